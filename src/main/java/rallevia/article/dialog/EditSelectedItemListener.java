/*
 * Opens ItemEditDialog for the one selected table row and refreshes the article panel once that
 * dialog has saved.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditSelectedItemListener implements ActionListener {
	final ArticleDict panel;

	EditSelectedItemListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		int[] rows = panel.table.getSelectedRows();

		// Mehrfachselektion nicht möglich
		if (rows.length != 1) {
			// Zero selected rows also end here.
			return;
		}

		// Zeile holen
		int row = rows[0];
		DataboxZeile zeile = panel.tableModel.getObjNachIndex(row);

		// The dialog is modal, so this call blocks until it is hidden.
		ItemEditDialog dialog = new ItemEditDialog(panel.controller, zeile, new EditDialogSavedListener(this));
		dialog.setVisible(true);
	}

}
