/*
 * Refreshes the panel reached through the edit listener when the dialog reports a save; pTag is
 * ignored.
 */
package rallevia.listdialog;

import tmtemplate.einstellungen.IListener;

class RefreshListener implements IListener {

	final EditRowListener editor;

	RefreshListener(EditRowListener pPanel) {
		editor = pPanel;
	}

	@Override
	public void updateListener(Object pTag) {
		editor.panel.refresh();
	}
}
