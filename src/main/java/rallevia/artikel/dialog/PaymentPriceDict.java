package rallevia.artikel.dialog;

import tmtemplate.Controller;

/**
 * The payment charges of one supplier, to choose one.
 */
public class PaymentPriceDict extends SupplierPriceDict {

	public PaymentPriceDict(Controller controller, int mode, int supplierId) {
		super(controller, controller.s("zahlungsmoeglichkeiten"), SupplierTermsPanel.paymentTableId, mode, supplierId);
	}
}
