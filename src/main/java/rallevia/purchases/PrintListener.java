/*
 * Holds one PurchasePanel from construction and hands every action event to its printTable without
 * looking at it.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the click to the parent's printTable.
 */
class PrintListener implements ActionListener {
	final PurchasePanel parent;

	PrintListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.printTable(evt);
	}
}
