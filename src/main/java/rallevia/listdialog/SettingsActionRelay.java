package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onSettings method.
 */
class SettingsActionRelay implements ActionListener {

	final ShippingDict panel;

	SettingsActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onSettings(pEvent);
	}
}
