/*
 * Passes each action event it receives, unchanged, to onRefresh of the panel given at
 * construction.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupplierButtonListener implements ActionListener {

	final SupplierReportPanel panel;

	SupplierButtonListener(SupplierReportPanel p_panel) {
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onRefresh(e);
	}
}
