package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the parent's onEvent.
 */
class ParentEventForwarder implements ActionListener {
	final PurchasePanel parent;

	ParentEventForwarder(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.onEvent(evt);
	}
}
