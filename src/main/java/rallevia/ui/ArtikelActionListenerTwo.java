/*
 * Adapter that holds a final ConsumeDialog reference and passes each action event it receives,
 * together with the event, to that dialog.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the dialog's saveAction handler.
 */
class ArtikelActionListenerTwo implements ActionListener
{

    final ConsumeDialog dialog;

    ArtikelActionListenerTwo(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        dialog.saveAction(ae);
    }
}
