/*
 * Sends mouse-entered and mouse-exited events to the dialog's two labelLpAb handlers; every other
 * mouse event keeps MouseAdapter's empty default, so clicks do nothing here.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArtikelMouseHoverListenerFour extends MouseAdapter
{

    final ConsumeDialog dialog;

    ArtikelMouseHoverListenerFour(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelLpAb_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelLpAb_mouseExited(me);
    }
}
