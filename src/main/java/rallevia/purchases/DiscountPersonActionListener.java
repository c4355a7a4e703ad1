/*
 * Relays each action event unchanged to the owning InvoiceEditPanel's pickDiscountPerson, which
 * does the actual selection work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscountPersonActionListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.pickDiscountPerson(e);
}

final InvoiceEditPanel owner;

DiscountPersonActionListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
