package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's sixthAction method.
 */
class SixthActionRelay implements ActionListener {

	final ShippingDict panel;

	SixthActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.sixthAction(pEvent);
	}
}
