package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the dialog's artikelLoeschen_actionPerformed handler.
 */
class ArtikelActionListenerThree implements ActionListener
{

    final ConsumeDialog dialog;

    ArtikelActionListenerThree(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        dialog.artikelLoeschen_actionPerformed(ae);
    }
}
