/*
 * Forwards a label's hover events to a ConsumeMultiDialog, so the dialog's own handler methods
 * decide what entering and leaving do. MouseAdapter leaves every other mouse event empty.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Entering calls labelKunde_mouseEntered, and leaving calls labelWievielStk_mouseExited, on the
 * same dialog.
 */
class PositionsLabelHoverListener extends MouseAdapter
{

    final ConsumeMultiDialog dialog;

    PositionsLabelHoverListener(ConsumeMultiDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelKunde_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.labelWievielStk_mouseExited(me);
    }
}
