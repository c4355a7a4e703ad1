/*
 * Asks for confirmation, then removes the rows selected in the owner's table from data table
 * tabIndex and refreshes the owner. The selected rows are collected before the question is shown,
 * so the list that is deleted matches the list the user saw.
 */
package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsListener implements ActionListener {

	final ShippingDict owner;
	final int tabIndex;

	DeleteRowsListener(ShippingDict pOwner, int pTabIndex) {
		owner = pOwner;
		tabIndex = pTabIndex;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		String meldung;

		int[] selectedRows = owner.table.getSelectedRows();
		List liste = new ArrayList();
		meldung = "";
		for (int i = 0; i < selectedRows.length; i++) {
			int selRow = selectedRows[i];
			DataboxZeile zeile = owner.model.getObjNachIndex(selRow);
			if (zeile != null) {
				liste.add(zeile);
				// Each row adds a newline and its name column, so rows A and B give the header, a
				// blank line, then A and B.
				meldung += "\n" + zeile.get(ShippingDict.storage_place_nameIndex);
			}
		}
		meldung = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + meldung;
		String titel = owner.controller.s("bestaetigung");
		// Any answer other than yes, including closing the question, leaves every row in place.
		if (JOptionPane.showConfirmDialog(null, meldung, titel, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (Object o : liste) {
			DataboxZeile zeile = (DataboxZeile)o;
			owner.controller.getData().remove(tabIndex, zeile);
		}
		// This refresh also runs when no row was selected and nothing was removed.
		owner.refresh();
	}
}
