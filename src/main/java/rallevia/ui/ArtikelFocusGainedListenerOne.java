/*
 * Passes each focus-gained event to ConsumeDialog.textfieldBezeichnung_focusGained; focus-lost
 * keeps FocusAdapter's empty default and does nothing.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ArtikelFocusGainedListenerOne extends FocusAdapter
{

    final ConsumeDialog dialog;

    ArtikelFocusGainedListenerOne(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.textfieldBezeichnung_focusGained(fe);
    }
}
