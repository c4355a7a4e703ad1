/*
 * Recolours an OrderEditPanel's tab titles whenever notified, ignoring the passed object; the file
 * panel is given this listener.
 */
package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

class FormChangeListener implements IListener {
	final OrderEditPanel panel;

	FormChangeListener(OrderEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public void updateListener(Object objekt) {
		panel.refreshTabColors();
	}
}
