/*
 * Action listener for the refresh button that forwards each click to the panel's onRefresh.
 */
package rallevia.article.dialog;

class RefreshListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  RefreshListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onRefresh(evt);
  }
}
