/*
 * Relays each action event unchanged to the owning InvoiceEditPanel's pickDiscountPrice, which
 * does the actual selection work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscountPriceActionListener implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	this.owner.pickDiscountPrice(e);
}

final InvoiceEditPanel owner;

DiscountPriceActionListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
