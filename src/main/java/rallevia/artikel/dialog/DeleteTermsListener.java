package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/**
 * Removes the selected rows of one of the panel's tables from the data table at tableIndex, but
 * only after a yes/no confirmation, as DeleteEntriesListener does for the article table.
 */
abstract class DeleteTermsListener implements ActionListener {
    final int tableIndex;
    final SupplierTermsPanel panel;
    final JTable table;
    final TabellenModell model;
    final int nameColumn;

    DeleteTermsListener(SupplierTermsPanel panel, int tableIndex, JTable table, TabellenModell model, int nameColumn) {
        this.panel = panel;
        this.tableIndex = tableIndex;
        this.table = table;
        this.model = model;
        this.nameColumn = nameColumn;
    }

    /** Shows the table again after the removal. */
    abstract void refresh();

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.table.getSelectedRows();
        List daten = new ArrayList();
        String meldung = "";
        for (int i = 0; i < rows.length; ++i) {
            DataboxZeile zeile = this.model.getObjNachIndex(rows[i]);
            if (zeile == null) continue;
            daten.add(zeile);
            meldung = meldung + "\n" + zeile.get(this.nameColumn);
        }
        String rueckfrageText = this.panel.mController.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        int antwort = JOptionPane.showConfirmDialog(null, rueckfrageText + "\n" + meldung, this.panel.mController.s("bestaetigung"), 0);
        if (antwort != 0) {
            return;
        }
        for (DataboxZeile zeile : (List<DataboxZeile>) daten) {
            this.panel.mController.getData().remove(this.tableIndex, zeile);
        }
        this.refresh();
    }
}
