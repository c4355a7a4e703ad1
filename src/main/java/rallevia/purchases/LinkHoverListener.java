/*
 * Forwards the mouse entering and leaving a component to EinkaufEditPanel's sterneButton5 enter
 * and exit handlers. Other mouse events keep MouseAdapter's empty defaults.
 */
package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkHoverListener extends MouseAdapter
  {
    final EinkaufEditPanel panel;

    LinkHoverListener(EinkaufEditPanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent evt)
    {
      panel.sterneButton5MouseEntered(evt);
    }

    @Override
    public void mouseExited(MouseEvent evt)
    {
      panel.sterneButton5MouseExited(evt);
    }
  }
