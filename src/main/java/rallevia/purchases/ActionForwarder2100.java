package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's noopAction2.
 */
class ActionForwarder2100 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.noopAction2(e);
}

final EinkaufEditPanel owner;

ActionForwarder2100(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
