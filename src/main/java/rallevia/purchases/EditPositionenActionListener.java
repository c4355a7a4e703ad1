/*
 * Relays each action event unchanged to the owning EinkaufEditPanel's editPositionen, which does
 * the actual editing work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPositionenActionListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.editPositionen(e);
}

final EinkaufEditPanel owner;

EditPositionenActionListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
