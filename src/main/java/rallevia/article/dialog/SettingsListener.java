/*
 * Action listener for the settings button that forwards each click to the panel's onSettings.
 */
package rallevia.article.dialog;

class SettingsListener implements java.awt.event.ActionListener {

  final ArtikelPanel panel;

  SettingsListener(ArtikelPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    panel.onSettings(evt);
  }
}
