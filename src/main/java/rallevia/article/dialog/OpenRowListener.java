/*
 * Opens the article selected in the panel's table through tabOpener, mapping the selected index to
 * a row via tableModel and showing the wait cursor meanwhile.
 */
package rallevia.article.dialog;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class OpenRowListener implements java.awt.event.ActionListener {

  final JTable table;
  final ArtikelPanel panel;

  OpenRowListener(ArtikelPanel panel, JTable table) {
    this.panel = panel;
    this.table = table;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    int[] selectedRows = table.getSelectedRows();
    // Acts only when exactly one row is selected; no selection or several selected rows do
    // nothing.
    if (selectedRows.length != 1) {
      return;
    }
    DataboxZeile dbZeile = panel.tableModel.getObjNachIndex(selectedRows[0]);
    panel.setCursorWait();
    panel.tabOpener.openTab(dbZeile);
    panel.setCursorDefault();
  }
}
