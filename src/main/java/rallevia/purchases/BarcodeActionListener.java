/*
 * Relays each action event unchanged to the owning EinkaufEditPanel's onBarcode and keeps no state
 * besides that panel.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BarcodeActionListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.onBarcode(e);
}

final EinkaufEditPanel owner;

BarcodeActionListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
