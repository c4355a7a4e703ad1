/*
 * When notified through updateListener, calls feldeGeaendert(0) on the stored edit panel. It does
 * so only once the order panel's formularInitialisiert flag is set, so notifications during form
 * setup are ignored.
 */
package rallevia.purchases;

import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

class SettingsChangeListener implements IListener
{
  final EinkaufEditPanel orderData;
  final InterfacePanel_Edit editPanel;

  SettingsChangeListener(EinkaufEditPanel orderData, InterfacePanel_Edit editPanel)
  {
    this.orderData = orderData;
    this.editPanel = editPanel;
  }

  @Override
  public void updateListener(Object ob)
  {
    if (orderData.formularInitialisiert)
    {
      editPanel.feldeGeaendert(0);
    }
  }
}
