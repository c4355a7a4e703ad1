/*
 * Action listener for the panel's edit button that forwards each click to onEdit.
 */
package rallevia.article.dialog;

class EditListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  EditListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onEdit(evt);
  }
}
