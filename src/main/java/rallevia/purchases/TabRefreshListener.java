/*
 * Recolours an OrderEditPanel's tab titles on each notification, ignoring the passed object; the
 * picture panel receives this listener.
 */
package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

class TabRefreshListener implements IListener {
	final OrderEditPanel panel;

	TabRefreshListener(OrderEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public void updateListener(Object objekt) {
		panel.refreshTabColors();
	}
}
