/*
 * Action listener for the panel's delete button that forwards each click to the panel's onDelete
 * handler.
 */
package rallevia.article.dialog;

class DeleteListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  DeleteListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onDelete(evt);
  }
}
