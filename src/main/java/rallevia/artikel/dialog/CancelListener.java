/*
 * Forwards the cancel button's action event to onCancel of the owning BuchungDialog.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final BuchungDialog dlg;

    CancelListener(BuchungDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onCancel(evt);
    }
}
