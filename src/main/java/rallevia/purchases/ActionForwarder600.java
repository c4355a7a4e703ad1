package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's handleAction600.
 */
class ActionForwarder600 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.handleAction600(e);
}

final EinkaufEditPanel owner;

ActionForwarder600(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
