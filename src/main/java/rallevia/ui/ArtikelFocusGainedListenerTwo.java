/*
 * Passes each focus-gained event to ConsumeDialog.textfieldGebinde_focusGained; focus-lost keeps
 * FocusAdapter's empty default and does nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ArtikelFocusGainedListenerTwo extends FocusAdapter
{

    final ConsumeDialog dialog;

    ArtikelFocusGainedListenerTwo(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldGebinde_focusGained(fe);
    }
}
