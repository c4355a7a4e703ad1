/*
 * Attached to the comment field of ConsumeMultiDialog, so gaining focus there selects the field's
 * whole text; other focus events do nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the dialog's textfieldAnmerkungen_focusGained handler.
 */
class CommentFieldFocusListener extends FocusAdapter
{

    final ConsumeMultiDialog dialog;

    CommentFieldFocusListener(ConsumeMultiDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldAnmerkungen_focusGained(fe);
    }
}
