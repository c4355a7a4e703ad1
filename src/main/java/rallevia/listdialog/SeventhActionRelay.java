package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's seventhAction method.
 */
class SeventhActionRelay implements ActionListener {

	final ShippingDict panel;

	SeventhActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.seventhAction(pEvent);
	}
}
