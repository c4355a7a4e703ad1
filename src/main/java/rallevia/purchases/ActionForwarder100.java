package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's saveRow.
 */
class ActionForwarder100 implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.saveRow(e);
}

final InvoiceEditPanel owner;

ActionForwarder100(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
