/*
 * Opens the edit dialog for the one selected table row and passes a RefreshListener, so the panel
 * reloads after a save.
 */
package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditRowListener implements ActionListener {

	final ShippingDict panel;

	EditRowListener(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {

		int[] selectedRows = panel.table.getSelectedRows();
		// Selecting zero rows or several rows does nothing.
		if (selectedRows.length != 1) {
			return;
		}
		DataboxZeile zeile = panel.model.getObjNachIndex(selectedRows[0]);
		EditRowDialog dialog = new EditRowDialog(panel.controller, zeile, new RefreshListener(this));
		dialog.setVisible(true);
	}
}
