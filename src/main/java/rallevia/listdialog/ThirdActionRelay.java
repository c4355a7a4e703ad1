package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's thirdAction method.
 */
class ThirdActionRelay implements ActionListener {

	final ShippingDict panel;

	ThirdActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.thirdAction(pEvent);
	}
}
