package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onPrint method.
 */
class PrintActionRelay implements ActionListener {

	final ShippingDict panel;

	PrintActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onPrint(pEvent);
	}
}
