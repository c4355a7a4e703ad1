package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's aendernButtonActionPerformed.
 */
class AendernButtonListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.aendernButtonActionPerformed(e);
}

final EinkaufEditPanel owner;

AendernButtonListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
