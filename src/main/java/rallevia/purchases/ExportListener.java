/*
 * Binds an action source to the one PurchasePanel fixed at construction; the event reaches
 * exportCsv as is, without being inspected here.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the click to the parent's exportCsv.
 */
class ExportListener implements ActionListener {
	final PurchasePanel parent;

	ExportListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.exportCsv(evt);
	}
}
