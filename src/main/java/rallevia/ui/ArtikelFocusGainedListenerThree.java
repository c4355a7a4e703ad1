/*
 * Passes each focus-gained event to ConsumeDialog.textfieldPreis_focusGained; focus-lost keeps
 * FocusAdapter's empty default and does nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ArtikelFocusGainedListenerThree extends FocusAdapter
{

    final ConsumeDialog dialog;

    ArtikelFocusGainedListenerThree(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldPreis_focusGained(fe);
    }
}
