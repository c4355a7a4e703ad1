package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's firstAction method.
 */
class FirstActionRelay implements ActionListener {

	final ShippingDict panel;

	FirstActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.firstAction(pEvent);
	}
}
