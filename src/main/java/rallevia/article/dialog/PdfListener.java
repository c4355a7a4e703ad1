/*
 * Action listener for the PDF button that forwards each click to onPdf.
 */
package rallevia.article.dialog;

class PdfListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  PdfListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onPdf(evt);
  }
}
