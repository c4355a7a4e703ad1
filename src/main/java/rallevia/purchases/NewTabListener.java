/*
 * Calls the panel's tab opener with null, showing the wait cursor only while that call runs.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewTabListener implements ActionListener {
	final PurchasePanel parent;

	NewTabListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.setCursorWait();
		parent.tabOpener.openTab(null);
		parent.setCursorDefault();
	}
}
