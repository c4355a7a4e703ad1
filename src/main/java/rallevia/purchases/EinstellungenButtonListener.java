package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's einstellungenButtonActionPerformed.
 */
class EinstellungenButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.einstellungenButtonActionPerformed(e);
}

final EinkaufEditPanel owner;

EinstellungenButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
