/*
 * Bound to one PurchasePanel at construction; each action event is passed on unchanged, with no
 * confirmation or checks here.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the click to the parent's onDelete.
 */
class ReloadListener implements ActionListener {
	final PurchasePanel parent;

	ReloadListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.onDelete(evt);
	}
}
