/*
 * Passes every action event it receives on to the owning settings panel's onSortieren handler.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

	final SettingsPanel owner;

	ActionForwarder(SettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

		owner.onSortieren(evt);
	}
}
