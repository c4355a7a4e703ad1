/*
 * Selects a tax rate in the booking dialog from a row chosen in a selection dialog. The row's
 * column 0 is formatted with TmBetrag.dbToGui, the same way populateLabels builds the combo items,
 * so the texts match.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class TaxRateUpdateListener implements IListener {
    final BookingDialog dialog;

    TaxRateUpdateListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    private void selectTaxRate(DataboxZeile data) {
        TmUtils.setComboItem(TmBetrag.dbToGui(this.dialog.controller, data.get(0)), this.dialog.taxRateCombo);
    }

    @Override
    public void updateListener(Object objekt) {
        // A null result changes nothing.
        if (objekt == null) {
            return;
        }
        if (objekt instanceof DataboxZeile) {
            DataboxZeile zeile = (DataboxZeile) objekt;
            // While the combo changes, formReady is false, so isFormInitialisiert reports false;
            // it is set back to true right after.
            this.dialog.formReady = false;
            this.selectTaxRate(zeile);
            this.dialog.formReady = true;
        } else if (objekt instanceof List) {
            for (Object o : (List) objekt) {
            }
        }
    }
}
