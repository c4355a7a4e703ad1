/*
 * Shows the comment hint in the dialog's hint label while the pointer is over the comment label,
 * and blanks it again with a single space on exit.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Entering calls labelAnmerkungen_mouseEntered, and leaving calls the dialog's exitHover.
 */
class CommentLabelHoverListener extends MouseAdapter
{

    final ConsumeMultiDialog dialog;

    CommentLabelHoverListener(ConsumeMultiDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
        dialog.labelAnmerkungen_mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
        dialog.exitHover(me);
    }
}
