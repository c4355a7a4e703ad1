/*
 * Relays the save button's action events to the dialog's save method, which validates, stores and
 * hides the form.
 */
package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDialogAction implements ActionListener {

	final EditRowDialog dialog;

	SaveDialogAction(EditRowDialog pDialog) {
		dialog = pDialog;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		dialog.save(pEvent);
	}
}
