package rallevia.artikel.dialog;

/**
 * Routes save-button clicks to DiscountDialog.onSave, which validates before storing.
 */
class SaveButtonListener2 implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	SaveButtonListener2(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onSave(e);
	}
}
