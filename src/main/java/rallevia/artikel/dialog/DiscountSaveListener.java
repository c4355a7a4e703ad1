/*
 * Forwards clicks on the save button to DiscountDialog.onSave, which validates the input and
 * stores the row.
 */
package rallevia.artikel.dialog;

class DiscountSaveListener implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	DiscountSaveListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onSave(e);
	}
}
