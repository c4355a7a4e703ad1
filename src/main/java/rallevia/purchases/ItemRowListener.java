/*
 * Hands an incoming supplier DataboxZeile to the owning SupplierPanel's setSupplier, with
 * formReady false for the whole call.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ItemRowListener implements IListener {

private void refreshItem(DataboxZeile zeile) {
	// Takes the given supplier row over into the owner.
	this.owner.setSupplier(zeile);
}

@Override
public void updateListener(Object parameterObjekt) {
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formReady is set back to true only after setSupplier returns. Null input, and input
			// that is neither a row nor a list, is ignored.
			this.owner.formReady = false;
			refreshItem(zeile);
			this.owner.formReady = true;
		}
		else if (parameterObjekt instanceof List) {
			List liste = (List) parameterObjekt;
			for (Object obj: liste) {
			}
		}
	}
}


final SupplierPanel owner;

ItemRowListener(SupplierPanel owner) {
		this.owner = owner;
}
}
