/*
 * Relays each action event unchanged to the owning EinkaufEditPanel's openLinkedObjekt, which does
 * the actual opening work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenLinkedObjektActionListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.openLinkedObjekt(e);
}

final EinkaufEditPanel owner;

OpenLinkedObjektActionListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
