/*
 * Opens the selected table row through the panel's tab opener, with the wait cursor shown around
 * the call.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class OpenRowListener implements ActionListener {
	final JTable table;
	final PurchasePanel parent;

	OpenRowListener(PurchasePanel parent, JTable tabelle) {
		this.parent = parent;
		table = tabelle;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		int[] selRows = table.getSelectedRows();
		// Zero or several selected rows make the action do nothing; only a single selection
		// reaches openTab.
		if (selRows.length != 1) {
			return;
		}
		DataboxZeile obj = parent.tableModel.getObjNachIndex(selRows[0]);
		parent.setCursorWait();
		parent.tabOpener.openTab(obj);
		parent.setCursorDefault();
	}
}
