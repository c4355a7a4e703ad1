package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's printPositionen.
 */
class PrintPositionenListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.printPositionen(e);
}

final EinkaufEditPanel owner;

PrintPositionenListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
