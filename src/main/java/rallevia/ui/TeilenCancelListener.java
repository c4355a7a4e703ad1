/*
 * Button listener that hands each action event to TeilenDialog.onCancel, which hides the dialog
 * without saving anything.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TeilenCancelListener implements ActionListener
{

    final TeilenDialog dialog;

    TeilenCancelListener(TeilenDialog teilenDialog)
    {
        dialog = teilenDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        dialog.onCancel(ae);
    }
}
