package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's exportPositionen.
 */
class ExportPositionenListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.exportPositionen(e);
}

final EinkaufEditPanel owner;

ExportPositionenListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
