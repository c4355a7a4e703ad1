/*
 * Sends mouse-entered and mouse-exited events to the dialog's two labelKpNetto handlers; every
 * other mouse event keeps MouseAdapter's empty default, so clicks do nothing here.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArtikelMouseHoverListenerThree extends MouseAdapter
{

    final ConsumeDialog dialog;

    ArtikelMouseHoverListenerThree(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelKpNetto_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelKpNetto_mouseExited(me);
    }
}
