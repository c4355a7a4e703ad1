package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's noopAction4.
 */
class ActionForwarder2000 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.noopAction4(e);
}

final EinkaufEditPanel owner;

ActionForwarder2000(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
