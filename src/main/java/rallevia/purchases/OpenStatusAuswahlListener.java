package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's openStatusAuswahl.
 */
class OpenStatusAuswahlListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.openStatusAuswahl(e);
}

final EinkaufEditPanel owner;

OpenStatusAuswahlListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
