package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's loeschenButtonActionPerformed.
 */
class LoeschenButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.loeschenButtonActionPerformed(e);
}

final EinkaufEditPanel owner;

LoeschenButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
