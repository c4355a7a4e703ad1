/*
 * Routes clicks on the booking dialog's taxRateButton to onTaxRateClick, which opens the
 * PaymentOptionDict selection.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaxRateListener implements ActionListener {
    final BookingDialog dialog;

    TaxRateListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onTaxRateClick(evt);
    }
}
