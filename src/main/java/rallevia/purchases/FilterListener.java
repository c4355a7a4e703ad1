/*
 * Ties an action source to one PurchasePanel set at construction, handing every event on unchanged
 * with no checks of its own.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the click to the parent's saveAsPdf.
 */
class FilterListener implements ActionListener {
	final PurchasePanel parent;

	FilterListener(PurchasePanel parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.saveAsPdf(evt);
	}
}
