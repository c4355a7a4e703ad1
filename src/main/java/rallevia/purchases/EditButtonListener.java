package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's noopAction5.
 */
class EditButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.noopAction5(e);
}

final EinkaufEditPanel owner;

EditButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
