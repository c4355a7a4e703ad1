package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's noopAction3.
 */
class ActionForwarder2200 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.noopAction3(e);
}

final EinkaufEditPanel owner;

ActionForwarder2200(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
