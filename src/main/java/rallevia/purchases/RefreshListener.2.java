/*
 * Hands every action event unchanged to jButton2ActionPerformed of the PurchasePanel given at
 * construction.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final PurchasePanel parent;

	RefreshListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.jButton2ActionPerformed(evt);
	}
}
