/*
 * Forwards clicks on the dialog's cancel button to EinkKeys.onCancel, which hides it without
 * saving.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final EinkKeys editDialog;

	CancelListener(EinkKeys editDialog) {
		this.editDialog = editDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editDialog.onCancel(e);
	}
}
