/*
 * Forwards an action event to onCancel of the PurchaseItemDialog given to the constructor.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class ListActionListener implements ActionListener {

    final PurchaseItemDialog dlg;

    ListActionListener(PurchaseItemDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onCancel(evt);
    }
}
