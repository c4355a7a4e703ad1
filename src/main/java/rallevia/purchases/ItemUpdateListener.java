/*
 * Listener that is handed a single DataboxZeile and passes it to the owning settings panel's
 * applyRow. The panel's updating flag is false during that call. Null input is ignored.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ItemUpdateListener implements IListener {

	final SettingsPanel owner;

	ItemUpdateListener(SettingsPanel owner) {
		this.owner = owner;
	}

	private void updateRow(DataboxZeile zeile) {
		owner.applyRow(zeile);
	}

	@Override
	public void updateListener(Object objekt) {
		if (objekt == null)
			return;

		if (objekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) objekt;
			// Afterwards updating is always true, whatever it was before; if applyRow throws, it
			// stays false.
			owner.updating = false;
			updateRow(zeile);
			owner.updating = true;
		} else if (objekt instanceof List) {
			// ist Liste
			List<DataboxZeile> zeilen = (List<DataboxZeile>) objekt;
			for (Object z : zeilen) {
			}

		}
	}

}
