/*
 * Calls onCancel on the ArtikelDialog passed in whenever its button fires, which hides the dialog
 * without saving.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    final ArtikelDialog owner;

    CancelButtonListener(ArtikelDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
