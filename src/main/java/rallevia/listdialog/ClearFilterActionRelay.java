package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onClearFilter method.
 */
class ClearFilterActionRelay implements ActionListener {

	final ShippingDict panel;

	ClearFilterActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onClearFilter(pEvent);
	}
}
