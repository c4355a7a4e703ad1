package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's openBestellwegEinstellung.
 */
class OpenBestellwegEinstellungListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.openBestellwegEinstellung(e);
}

final EinkaufEditPanel owner;

OpenBestellwegEinstellungListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
