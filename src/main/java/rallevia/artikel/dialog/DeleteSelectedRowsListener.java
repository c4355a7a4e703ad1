/*
 * Collects the objects behind the selected table rows and asks a single confirmation that names
 * them. Only on yes does it remove each one from the controller's data and then run the refresh
 * callback.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/**
 * Removes the selected rows of a table from the data table at tableIndex, but only after a yes/no
 * confirmation that lists their nameColumn, as DeleteEntriesListener does for the article table;
 * then refresh shows the table again.
 */
class DeleteSelectedRowsListener implements ActionListener {
    final Controller controller;
    final int tableIndex;
    final JTable table;
    final TabellenModell model;
    final int nameColumn;
    final Runnable refresh;

    DeleteSelectedRowsListener(Controller controller, int tableIndex, JTable table, TabellenModell model,
            int nameColumn, Runnable refresh) {
        this.controller = controller;
        this.tableIndex = tableIndex;
        this.table = table;
        this.model = model;
        this.nameColumn = nameColumn;
        this.refresh = refresh;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.table.getSelectedRows();
        List daten = new ArrayList();
        String meldung = "";
        for (int i = 0; i < rows.length; ++i) {
            DataboxZeile zeile = this.model.getObjNachIndex(rows[i]);
            // Rows the model cannot map to an object are skipped, so they are neither listed nor
            // removed.
            if (zeile == null) continue;
            daten.add(zeile);
            // Each name goes on its own line: for rows named A and B the list becomes "\nA\nB".
            // With nothing selected, the question still appears with no names.
            meldung = meldung + "\n" + zeile.get(this.nameColumn);
        }
        String rueckfrageText = this.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        // Option type 0 is YES_NO_OPTION and answer 0 is YES_OPTION, so choosing no or closing the
        // question removes nothing.
        int antwort = JOptionPane.showConfirmDialog(null, rueckfrageText + "\n" + meldung, this.controller.s("bestaetigung"), 0);
        if (antwort != 0) {
            return;
        }
        // The collected objects are removed, not the selected indices, so earlier removals cannot
        // shift which rows are hit.
        for (DataboxZeile zeile : (List<DataboxZeile>) daten) {
            this.controller.getData().remove(this.tableIndex, zeile);
        }
        this.refresh.run();
    }
}
