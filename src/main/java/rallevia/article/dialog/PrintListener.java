/*
 * Action listener for the print button that forwards each click to the panel's onPrint.
 */
package rallevia.article.dialog;

class PrintListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  PrintListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onPrint(evt);
  }
}
