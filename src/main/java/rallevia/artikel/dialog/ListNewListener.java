/*
 * Forwards an action event to onSave of the PurchaseItemDialog given to the constructor.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class ListNewListener implements ActionListener {

    final PurchaseItemDialog dlg;

    ListNewListener(PurchaseItemDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onSave(evt);
    }
}
