/*
 * Button listener that hands each action event to TeilenDialog.onSave, which validates the entry
 * and then stores the split.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TeilenSaveListener implements ActionListener
{

    final TeilenDialog dialog;

    TeilenSaveListener(TeilenDialog teilenDialog)
    {
        dialog = teilenDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        dialog.onSave(ae);
    }
}
