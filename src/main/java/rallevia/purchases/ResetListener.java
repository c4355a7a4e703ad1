/*
 * Keeps the PurchasePanel given at construction and passes every action event straight on, doing
 * no work of its own.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the click to the parent's onRefresh.
 */
class ResetListener implements ActionListener {
	final PurchasePanel parent;

	ResetListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.onRefresh(evt);
	}
}
