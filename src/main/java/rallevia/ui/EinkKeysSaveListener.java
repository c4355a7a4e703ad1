/*
 * Forwards clicks on the save button to EinkKeys.onSaveClicked, which validates, stores the row
 * and hides the dialog.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EinkKeysSaveListener implements ActionListener {
	final EinkKeys editDialog;

	EinkKeysSaveListener(EinkKeys editDialog) {
		this.editDialog = editDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editDialog.onSaveClicked(e);
	}
}
