package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onExport method.
 */
class ExportActionRelay implements ActionListener {

	final ShippingDict panel;

	ExportActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onExport(pEvent);
	}
}
