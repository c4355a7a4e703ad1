/*
 * Forwards each action event to OrderPrintPanel.onRefreshClick, which rebuilds the on-screen
 * preview from the data panels' current values.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener
  {
    final OrderPrintPanel panel;

    RefreshButtonListener(OrderPrintPanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
      panel.onRefreshClick(evt);
    }
  }
