/*
 * Routes the order editor's save button to saveAction, which recalculates totals and then
 * validates and stores the order.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
	final OrderEditPanel panel;

	SaveButtonListener(OrderEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.saveAction(evt);
	}
}
