/*
 * Passes an incoming DataboxZeile straight to the owner's fillShippingFromRow. The cast is
 * unchecked, and formInitialized is not toggled around the call.
 */
package rallevia.purchases;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ShippingRowListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	DataboxZeile zeile = (DataboxZeile) parameterObjekt;
	this.owner.fillShippingFromRow(zeile);
}

final InvoiceEditPanel owner;

ShippingRowListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
