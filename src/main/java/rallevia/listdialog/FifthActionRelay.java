package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's fifthAction method.
 */
class FifthActionRelay implements ActionListener {

	final ShippingDict panel;

	FifthActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.fifthAction(pEvent);
	}
}
