/*
 * Forwards clicks on betragPickButton to DiscountDialog.onSelectBetrag.
 */
package rallevia.artikel.dialog;

class BetragPickListener implements java.awt.event.ActionListener {

	final DiscountDialog adaptee;

	BetragPickListener(DiscountDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onSelectBetrag(e);
	}
}
