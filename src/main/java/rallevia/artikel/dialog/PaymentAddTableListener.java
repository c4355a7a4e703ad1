package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.einstellungen.IListener;

/**
 * Opens BookingDialog for a new payment charge of the panel's supplier. When the dialog calls
 * back, the list is refreshed; the passed object is ignored.
 */
class PaymentAddTableListener implements ActionListener, IListener {
    final SupplierTermsPanel panel;

    PaymentAddTableListener(SupplierTermsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        new BookingDialog(this.panel.mController, null, this, this.panel.mSF).setVisible(true);
    }

    @Override
    public void updateListener(Object objekt) {
        this.panel.refreshPayment();
    }
}
