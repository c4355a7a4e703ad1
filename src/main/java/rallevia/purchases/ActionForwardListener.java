package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the edit panel's hinzufuegenButtonActionPerformed.
 */
class ActionForwardListener implements ActionListener
{
  final EinkaufEditPanel panel;

  ActionForwardListener(EinkaufEditPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent evt)
  {
    panel.hinzufuegenButtonActionPerformed(evt);
  }
}
