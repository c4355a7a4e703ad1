/*
 * Forwards each action event to OrderPrintPanel.printFromToolbar, which renders the order to a PDF
 * and prints it under a wait cursor.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener
  {
    final OrderPrintPanel panel;

    PrintButtonListener(OrderPrintPanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
      panel.printFromToolbar(evt);
    }
  }
