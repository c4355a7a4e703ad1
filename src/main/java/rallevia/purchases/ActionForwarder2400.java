package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's exportPositionen.
 */
class ActionForwarder2400 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.exportPositionen(e);
}

final EinkaufEditPanel owner;

ActionForwarder2400(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
