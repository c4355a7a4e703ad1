package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onAdd method.
 */
class AddActionRelay implements ActionListener {

	final ShippingDict panel;

	AddActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onAdd(pEvent);
	}
}
