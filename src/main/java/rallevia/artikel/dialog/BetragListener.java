/*
 * Receives the row picked in the selection dialog that DiscountDialog.onSelectBetrag opens, and
 * selects that row's formatted column 0 value in the dialog's betragCombo.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class BetragListener implements IListener {

	final DiscountDialog adaptee;

	BetragListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Formats column 0 with TmBetrag.dbToGui so that it matches the entries fillTexts put into
	 * betragCombo.
	 */
	private void updateBetragCombo(DataboxZeile row) {
		TmUtils.setComboItem(TmBetrag.dbToGui(adaptee.controller, row.get(0)),
				adaptee.betragCombo);
	}

	@Override
	// wird aus dem Auswahldialog des Ust-Satzes aufgerufen,
	// mit argument = row aus Umsatzsteuer-Tabelle
	public void updateListener(Object argument) {
		if (argument != null) {
			if (argument instanceof DataboxZeile) {
				DataboxZeile row = (DataboxZeile) argument;
				// Cleared around the change so that isFormInitialisiert reports false while code
				// sets the combo.
				adaptee.formInitialised = false;
				updateBetragCombo(row);
				adaptee.formInitialised = true;
			} else if (argument instanceof List) {
				List<?> rows = (List<?>) argument;
				for (Object item : rows) {
				}
			}
		}
	}
}
