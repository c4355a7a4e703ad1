package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's openPaymentEditor.
 */
class ActionForwarder100 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.openPaymentEditor(e);
}

final InvoiceEditPanel owner;

ActionForwarder100(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
