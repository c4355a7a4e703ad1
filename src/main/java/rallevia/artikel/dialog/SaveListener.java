/*
 * Forwards the save button's action event to onSave of the owning BuchungDialog.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

    final BuchungDialog dlg;

    SaveListener(BuchungDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onSave(evt);
    }
}
