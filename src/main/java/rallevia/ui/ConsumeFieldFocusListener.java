/*
 * Attached to the new-consumption name field, so focusing that field switches ConsumeMultiDialog
 * to the new-consumption radio button; other focus events do nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the dialog's textfieldText_focusGained handler.
 */
class ConsumeFieldFocusListener extends FocusAdapter
{

    final ConsumeMultiDialog dialog;

    ConsumeFieldFocusListener(ConsumeMultiDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldText_focusGained(fe);
    }
}
