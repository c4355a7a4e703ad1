/*
 * Sends mouse-entered and mouse-exited events to the dialog's two labelMWSt handlers; every other
 * mouse event keeps MouseAdapter's empty default, so clicks do nothing here.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArtikelMouseHoverListenerFive extends MouseAdapter
{

    final ConsumeDialog dialog;

    ArtikelMouseHoverListenerFive(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelMWSt_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelMWSt_mouseExited(me);
    }
}
