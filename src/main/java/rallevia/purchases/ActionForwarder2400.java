package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's handleAction2400.
 */
class ActionForwarder2400 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.handleAction2400(e);
}

final EinkaufEditPanel owner;

ActionForwarder2400(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
