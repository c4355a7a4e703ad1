/*
 * Action listener for the export button that forwards each click to the panel's onExport handler.
 */
package rallevia.article.dialog;

class ExportListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  ExportListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onExport(evt);
  }
}
