package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's handleAction2200.
 */
class ActionForwarder2200 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.handleAction2200(e);
}

final EinkaufEditPanel owner;

ActionForwarder2200(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
