/*
 * Forwards clicks on discountPickButton to DiscountDialog.onSelectDiscount, which opens the
 * discount selection dialog.
 */
package rallevia.artikel.dialog;

class DiscountPickListener implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	DiscountPickListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onSelectDiscount(e);
	}

}
