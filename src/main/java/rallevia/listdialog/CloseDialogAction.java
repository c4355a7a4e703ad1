/*
 * Relays the cancel button's action events to the dialog's close method, which hides the dialog
 * without saving anything.
 */
package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction implements ActionListener {

	final EditRowDialog dialog;

	CloseDialogAction(EditRowDialog pDialog) {
		dialog = pDialog;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		dialog.close(pEvent);
	}
}
