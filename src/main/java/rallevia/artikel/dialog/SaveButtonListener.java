/*
 * Forwards each save button action to onSaveClicked of the ArtikelDialog it holds, which validates
 * the input and stores the row.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
    final ArtikelDialog owner;

    SaveButtonListener(ArtikelDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSaveClicked(e);
    }
}
