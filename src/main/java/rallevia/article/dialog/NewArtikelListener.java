/*
 * Opens a tab for a new article by passing null to the panel's tabOpener, showing the wait cursor
 * while openTab runs.
 */
package rallevia.article.dialog;

class NewArtikelListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  NewArtikelListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.setCursorWait();
    panel.tabOpener.openTab(null);
    panel.setCursorDefault();
  }
}
