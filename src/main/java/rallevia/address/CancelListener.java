/*
 * Forwards each click of the button it is registered on to the dialog's onCancel, which hides
 * without saving.
 */
package rallevia.address;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
    final AddressEditDialog dialog;

    CancelListener(AddressEditDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.onCancel(e);
    }
}
