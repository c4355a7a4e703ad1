/*
 * Sends mouse-entered to labelPreis_mouseEntered and mouse-exited to labelEAN_mouseExited on the
 * dialog; every other mouse event keeps MouseAdapter's empty default.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArtikelMouseHoverListenerTwo extends MouseAdapter
{

    final ConsumeDialog dialog;

    ArtikelMouseHoverListenerTwo(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelPreis_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelEAN_mouseExited(me);
    }
}
