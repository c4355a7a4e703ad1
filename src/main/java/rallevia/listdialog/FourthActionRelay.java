package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's fourthAction method.
 */
class FourthActionRelay implements ActionListener {

	final ShippingDict panel;

	FourthActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.fourthAction(pEvent);
	}
}
