/*
 * Forwards the folder button's action event to onSelectDict of the owning BuchungDialog.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionListener;

class SelectDictListener implements ActionListener {

    final BuchungDialog dlg;

    SelectDictListener(BuchungDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        dlg.onSelectDict(evt);
    }
}
