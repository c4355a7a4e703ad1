/*
 * Deletes the rows selected in the panel's price table after a single confirmation. It gathers the
 * selected rows and their display texts, asks yes or no, then removes each row from the data table
 * given at construction and refreshes the price list.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

class DeleteSubEntriesListener implements ActionListener {
    final int tableIndex;
    final LieferantPanel panel;

    DeleteSubEntriesListener(LieferantPanel panel, int tableIndex) {
        this.panel = panel;
        this.tableIndex = tableIndex;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.panel.preiseTabelle.getSelectedRows();
        List daten = new ArrayList();
        String meldung = "";
        for (int i = 0; i < rows.length; ++i) {
            int pos = rows[i];
            DataboxZeile zeile = this.panel.preiseModell.getObjNachIndex(pos);
            // Positions that yield no row are skipped, so they neither appear in the message nor
            // get removed.
            if (zeile == null) continue;
            daten.add(zeile);
            // Each row is listed by its field LieferantPanel.einkaufAlleModus.
            meldung = meldung + "\n" + zeile.get(LieferantPanel.einkaufAlleModus);
        }
        String rueckfrageText = this.panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        int antwort = JOptionPane.showConfirmDialog(null, rueckfrageText + "\n" + meldung, this.panel.controller.s("bestaetigung"), 0);
        // Option type 0 is YES_NO_OPTION and answer 0 is YES_OPTION; any other answer, including
        // closing the dialog, aborts.
        if (antwort != 0) {
            return;
        }
        for (DataboxZeile zeile : (List<DataboxZeile>) daten) {
            this.panel.controller.getData().remove(this.tableIndex, zeile);
        }
        this.panel.aktualisierePreise();
    }
}
