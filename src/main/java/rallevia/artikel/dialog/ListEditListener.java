/*
 * Forwards an action event to onSelectSupplier of the PurchaseItemDialog given to the constructor.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class ListEditListener implements ActionListener {

    final PurchaseItemDialog dlg;

    ListEditListener(PurchaseItemDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onSelectSupplier(evt);
    }
}
