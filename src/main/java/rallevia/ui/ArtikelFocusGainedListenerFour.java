/*
 * Passes each focus-gained event to ConsumeDialog.textfieldEan_focusGained; focus-lost keeps
 * FocusAdapter's empty default and does nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ArtikelFocusGainedListenerFour extends FocusAdapter
{

    final ConsumeDialog dialog;

    ArtikelFocusGainedListenerFour(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldEan_focusGained(fe);
    }
}
