package rallevia.listdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onSavePdf method.
 */
class SavePdfActionRelay implements ActionListener {

	final ShippingDict panel;

	SavePdfActionRelay(ShippingDict pPanel) {
		panel = pPanel;
	}

	@Override
	public void actionPerformed(ActionEvent pEvent) {
		panel.onSavePdf(pEvent);
	}
}
