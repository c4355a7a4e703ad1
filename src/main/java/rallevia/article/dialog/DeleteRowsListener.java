/*
 * Removes the article rows selected in the panel's table after a yes/no question. Selected table
 * indices are mapped to rows through the panel's tableModel, and each row's column-5 value is
 * listed in the question. On yes, every collected row is removed from data table 3450 and passed
 * to tabOpener.deleteObjGui, and then the panel is refreshed.
 */
package rallevia.article.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsListener implements java.awt.event.ActionListener {

  final JTable table;
  final ArtikelPanel panel;

  DeleteRowsListener(ArtikelPanel panel, JTable table) {
    this.panel = panel;
    this.table = table;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    // Zeilen holen
    int[] selectedRows = table.getSelectedRows();
    List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
    String log = "";
    for (int i = 0; i < selectedRows.length; i++) {
      int row = selectedRows[i];
      // Indices without a row are skipped, so they appear neither in the question nor in the
      // removal.
      DataboxZeile dbz = panel.tableModel.getObjNachIndex(row);
      if (dbz == null) {
        continue;
      }
      zeilen.add(dbz);
      log = log + "\n" + dbz.get(5);
    }
    // Zur Sicherheit nachfragen
    String frage = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + log;
    int result = JOptionPane.showConfirmDialog(null, frage, panel.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
    // Any answer other than yes, including closing the dialog, leaves all rows in place.
    if (result != JOptionPane.OK_OPTION) {
      return;
    }
    // Löschen
    for (DataboxZeile z : zeilen) {
      panel.controller.getData().remove(3450, z);
      panel.tabOpener.deleteObjGui(z);
    }
    // Tabelle refreshen
    panel.refreshTable();
  }
}
