/*
 * Converts the first value of an incoming DataboxZeile from stored form to display form with
 * TmBetrag.dbToGui, then selects the result in the owner's shippingPriceCombo.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class ShippingBetragComboListener implements IListener {

private void fillBetragCombo(DataboxZeile zeile) {
	// The owner's controller is passed to dbToGui together with the raw value. The combo gets the
	// converted string, not the raw one.
	TmUtils.setComboItem(TmBetrag.dbToGui(this.owner.controller, zeile.get(0)), this.owner.shippingPriceCombo);
}

@Override
public void updateListener(Object parameterObjekt) {
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formInitialized reads false only while the combo is set. Null input, and input that
			// is neither a row nor a list, is ignored.
			this.owner.formInitialized = false;
			fillBetragCombo(zeile);
			this.owner.formInitialized = true;
		}
		else if (parameterObjekt instanceof List) {
			List liste = (List) parameterObjekt;
			for (Object obj: liste) {
			}
		}
	}
}


final InvoiceEditPanel owner;

ShippingBetragComboListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
