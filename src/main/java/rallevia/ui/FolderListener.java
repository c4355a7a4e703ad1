/*
 * Forwards clicks on the folder button beside the category combo to EinkKeys.onFolderClicked,
 * which opens the category editor.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderListener implements ActionListener {
	final EinkKeys editDialog;

	FolderListener(EinkKeys editDialog) {
		this.editDialog = editDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editDialog.onFolderClicked(e);
	}
}
