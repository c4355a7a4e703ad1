package rallevia.artikel.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Takes the row picked in the selection dialog and selects its column 4 name in paymentCombo.
 */
class PaymentOptionUpdateListener implements IListener {

    final BookingDialog dialog;

    PaymentOptionUpdateListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    private void selectPaymentOption(DataboxZeile data) {
        TmUtils.setComboItem(data.get(4), this.dialog.paymentCombo);
    }

    @Override
    public void updateListener(Object objekt) {
        if (objekt == null) {
            return;
        }
        if (objekt instanceof DataboxZeile) {
            DataboxZeile zeile = (DataboxZeile) objekt;
            // While the combo changes programmatically, isFormInitialisiert reports false.
            this.dialog.formReady = false;
            this.selectPaymentOption(zeile);
            this.dialog.formReady = true;
        }
    }
}
