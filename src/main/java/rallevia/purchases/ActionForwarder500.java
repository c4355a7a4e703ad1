package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's openArtikelAuswahl.
 */
class ActionForwarder500 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.openArtikelAuswahl(e);
}

final EinkaufEditPanel owner;

ActionForwarder500(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
