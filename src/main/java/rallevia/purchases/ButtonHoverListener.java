/*
 * Forwards the mouse entering and leaving a component to EinkaufEditPanel's sterneButton4 enter
 * and exit handlers. Other mouse events keep MouseAdapter's empty defaults.
 */
package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonHoverListener extends MouseAdapter
  {
    final EinkaufEditPanel panel;

    ButtonHoverListener(EinkaufEditPanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent evt)
    {
      panel.sterneButton4MouseEntered(evt);
    }

    @Override
    public void mouseExited(MouseEvent evt)
    {
      panel.sterneButton4MouseExited(evt);
    }
  }
