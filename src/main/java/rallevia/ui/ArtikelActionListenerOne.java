/*
 * Forwards every action event unchanged to the owning ConsumeDialog's comboKat_actionPerformed,
 * which holds all of the handling logic.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArtikelActionListenerOne implements ActionListener
{

    final ConsumeDialog dialog;

    ArtikelActionListenerOne(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        dialog.comboKat_actionPerformed(ae);
    }
}
