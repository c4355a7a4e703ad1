package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onRefresh method.
 */
class RefreshActionRelay implements ActionListener {

	final ShippingDict panel;

	RefreshActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onRefresh(pEvent);
	}
}
