package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's pickPaymentMethod.
 */
class DetailActionForwarder000 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.pickPaymentMethod(e);
}

final InvoiceEditPanel owner;

DetailActionForwarder000(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
