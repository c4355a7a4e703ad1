package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's secondAction method.
 */
class SecondActionRelay implements ActionListener {

	final ShippingDict panel;

	SecondActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.secondAction(pEvent);
	}
}
