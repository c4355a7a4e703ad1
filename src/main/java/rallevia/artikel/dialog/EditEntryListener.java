/*
 * Opens an ArtikelDialog for the one article row selected in the panel's table. It passes the
 * panel's zeileId and a callback that refreshes the article list.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditEntryListener implements ActionListener {
    final LieferantPanel panel;

    EditEntryListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.panel.artikelTabelle.getSelectedRows();
        // With no selection or several selected rows, nothing happens.
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeileModell = this.panel.artikelModell.getObjNachIndex(rows[0]);
        new ArtikelDialog(this.panel.controller, zeileModell, new EditEntryCallback(this), this.panel.zeileId).setVisible(true);
    }
}
