/*
 * Relays each action event unchanged to the owning EinkaufEditPanel's saveAsPdf, which does all
 * the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.saveAsPdf(e);
}

final EinkaufEditPanel owner;

AddButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
