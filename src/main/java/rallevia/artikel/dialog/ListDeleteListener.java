/*
 * Forwards an action event to onOpenSupplierSettings of the PurchaseItemDialog given to the
 * constructor.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class ListDeleteListener implements ActionListener {

    final PurchaseItemDialog dlg;

    ListDeleteListener(PurchaseItemDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onOpenSupplierSettings(evt);
    }
}
