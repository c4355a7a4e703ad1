/*
 * Passes each action event it receives, unchanged, to onComboChanged of the panel given at
 * construction.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupplierComboListener implements ActionListener {

	final SupplierReportPanel panel;

	SupplierComboListener(SupplierReportPanel p_panel) {
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onComboChanged(e);
	}
}
