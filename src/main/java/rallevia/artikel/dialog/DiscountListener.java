/*
 * Receives the row picked in the DiscountDictionary selection dialog and selects its column 4
 * value in DiscountDialog.discountCombo.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class DiscountListener implements IListener {

	final DiscountDialog adaptee;

	DiscountListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Uses the raw text of column 4, the same column in which DiscountDialog stores its discount
	 * selection.
	 */
	private void updateDiscountCombo(DataboxZeile row) {
		TmUtils.setComboItem(row.get(4),
				adaptee.discountCombo);
	}

	@Override
	// wird vom DiscountDictionary-Auswahldialog aufgerufen,
	// mit argument = row aus Discount-Tabelle
	public void updateListener(Object argument) {
		if (argument != null) {
			if (argument instanceof DataboxZeile) {
				DataboxZeile row = (DataboxZeile) argument;
				// Cleared during the update so that isFormInitialisiert reports false while code
				// sets the combo.
				adaptee.formInitialised = false;
				updateDiscountCombo(row);
				adaptee.formInitialised = true;
			} else if (argument instanceof List) {
				List<?> rows = (List<?>) argument;
				for (Object item : rows) {
				}
			}
		}
	}
}
