/*
 * Forwards each action event to OrderPrintPanel.savePdf, which asks for a target file and exports
 * the order as a PDF.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfButtonListener implements ActionListener
  {
    final OrderPrintPanel panel;

    PdfButtonListener(OrderPrintPanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
      panel.savePdf(evt);
    }
  }
