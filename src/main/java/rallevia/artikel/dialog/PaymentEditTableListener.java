package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Edits the selected payment charge in BookingDialog. Editing needs exactly one selected row; with
 * none or several selected, nothing happens. When the dialog calls back, the list is refreshed.
 */
class PaymentEditTableListener implements ActionListener, IListener {
    final SupplierTermsPanel panel;

    PaymentEditTableListener(SupplierTermsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.panel.getPaymentTable().getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = this.panel.paymentModel.getObjNachIndex(rows[0]);
        new BookingDialog(this.panel.mController, zeile, this, this.panel.mSF).setVisible(true);
    }

    @Override
    public void updateListener(Object objekt) {
        this.panel.refreshPayment();
    }
}
