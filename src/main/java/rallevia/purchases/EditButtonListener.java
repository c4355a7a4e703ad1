package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's refreshListe, which reloads the positions.
 */
class EditButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.refreshListe();
}

final EinkaufEditPanel owner;

EditButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
