package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onFilterEnter method.
 */
class FilterEnterActionRelay implements ActionListener {

	final ShippingDict panel;

	FilterEnterActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onFilterEnter(pEvent);
	}
}
