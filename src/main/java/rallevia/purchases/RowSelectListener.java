/*
 * Listener that is handed a single DataboxZeile, has the owning settings panel select that row and
 * marks the panel's selectButton selected. The panel's updating flag is false during this. Null
 * input is ignored.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowSelectListener implements IListener {

	final SettingsPanel owner;

	RowSelectListener(SettingsPanel owner) {
		this.owner = owner;
	}

	private void showRow(DataboxZeile zeile) {
		owner.selectRow(zeile);
		owner.selectButton.setSelected(true);
	}

	@Override
	public void updateListener(Object objekt) {
		if (objekt == null)
			return;

		if (objekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) objekt;
			// Afterwards updating is always true, whatever it was before; if selectRow throws, it
			// stays false.
			owner.updating = false;
			showRow(zeile);
			owner.updating = true;
		} else if (objekt instanceof List) {
			// ist Liste
			List<DataboxZeile> zeilen = (List<DataboxZeile>) objekt;
			for (Object z : zeilen) {
			}

		}
	}

}
