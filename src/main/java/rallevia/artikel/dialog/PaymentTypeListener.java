/*
 * Routes clicks on the booking dialog's paymentTypeButton to onPaymentTypeClick, which opens the
 * EmployeeDict selection.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PaymentTypeListener implements ActionListener {
    final BookingDialog dialog;

    PaymentTypeListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onPaymentTypeClick(evt);
    }
}
