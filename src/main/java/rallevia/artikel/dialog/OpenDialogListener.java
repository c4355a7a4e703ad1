/*
 * Opens a new, empty DiscountDialog using the owning SupplierTermsPanel's mController and mSF;
 * updates come back through a ListenerAdapter that wraps this listener.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener implements ActionListener {

    final SupplierTermsPanel owner;

    OpenDialogListener(SupplierTermsPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new DiscountDialog(
                owner.mController,
                null,
                new ListenerAdapter(this),
                owner.mSF
        ).setVisible(true);
    }
}
