/*
 * Hands every IListener update, registered by the panel on both date fields, straight to
 * PurchaseReportPanel.loadData.
 */
package rallevia.bestellung;

import tmtemplate.einstellungen.IListener;

class PurchaseRefreshListener implements IListener {

	final PurchaseReportPanel panel;

	PurchaseRefreshListener(PurchaseReportPanel p_panel) {
		panel = p_panel;
	}

	@Override
    public void updateListener(Object parameter) {
        panel.loadData();
    }
}
