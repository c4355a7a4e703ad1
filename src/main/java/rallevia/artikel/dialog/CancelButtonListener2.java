package rallevia.artikel.dialog;

/**
 * Routes cancel-button clicks to DiscountDialog.onCancel, which only hides the dialog.
 */
class CancelButtonListener2 implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	CancelButtonListener2(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onCancel(e);
	}
}
