package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's eighthAction method.
 */
class EighthActionRelay implements ActionListener {

	final ShippingDict panel;

	EighthActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.eighthAction(pEvent);
	}
}
