/*
 * Forwards clicks on the cancel button to DiscountDialog.onCancel, which hides the dialog without
 * saving.
 */
package rallevia.artikel.dialog;

class DiscountCancelListener implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	DiscountCancelListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onCancel(e);
	}
}
