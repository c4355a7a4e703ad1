/*
 * Deletes the rows selected in a PurchasePanel table once the user confirms. It first collects the
 * row objects and shows each one's field 5 in a yes/no dialog, then removes each from data table
 * 3400 and from its open tab, and refreshes the panel once at the end.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsListener implements ActionListener {
	final JTable table;
	final PurchasePanel parent;

	DeleteRowsListener(PurchasePanel parent, JTable tabelle) {
		this.parent = parent;
		table = tabelle;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		int[] selRows = table.getSelectedRows();
		List<DataboxZeile> liste = new ArrayList<DataboxZeile>();
		String objektNamen = "";
		for (int i = 0; i < selRows.length; i++) {
			int row = selRows[i];
			DataboxZeile obj = parent.tableModel.getObjNachIndex(row);
			// Indices that resolve to null are skipped, so they are neither listed nor deleted.
			if (obj != null) {
				liste.add(obj);
				objektNamen = objektNamen + "\n" + obj.get(5);
			}
		}
		String msg = parent.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		msg = msg + "\n" + objektNamen;
		int auswahl = JOptionPane.showConfirmDialog(null, msg, parent.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (auswahl != JOptionPane.YES_OPTION) {
			return;
		}

		for (DataboxZeile obj : liste) {
			parent.controller.getData().remove(3400, obj);
			parent.tabOpener.deleteObjGui(obj);
		}
		parent.refresh();
	}
}
