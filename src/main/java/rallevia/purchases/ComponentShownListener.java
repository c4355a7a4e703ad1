/*
 * Calls OrderPrintPanel.onShown each time the listened component becomes visible, which rebuilds
 * the preview. Other component events are ignored.
 */
package rallevia.purchases;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentShownListener extends ComponentAdapter
{
  final OrderPrintPanel panel;

  ComponentShownListener(OrderPrintPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void componentShown(ComponentEvent evt)
  {
    panel.onShown(evt);
  }
}
