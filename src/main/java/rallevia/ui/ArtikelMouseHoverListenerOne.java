/*
 * Sends mouse-entered to labelBezeichnung_mouseEntered and mouse-exited to
 * labelGebinde_mouseExited on the dialog; every other mouse event keeps MouseAdapter's empty
 * default.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArtikelMouseHoverListenerOne extends MouseAdapter
{

    final ConsumeDialog dialog;

    ArtikelMouseHoverListenerOne(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelBezeichnung_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelGebinde_mouseExited(me);
    }
}
