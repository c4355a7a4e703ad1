/*
 * Forwards each click of the button it is registered on to the dialog's onSave, which starts a
 * save.
 */
package rallevia.address;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener
{
    final AddressEditDialog dialog;

    SaveListener(AddressEditDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.onSave(e);
    }
}
