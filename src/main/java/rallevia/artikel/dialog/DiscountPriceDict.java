package rallevia.artikel.dialog;

import tmtemplate.Controller;

/**
 * The discounts of one supplier, to choose one.
 */
public class DiscountPriceDict extends SupplierPriceDict {

	public DiscountPriceDict(Controller controller, int mode, int supplierId) {
		super(controller, controller.s("rabatte"), SupplierTermsPanel.discountTableId, mode, supplierId);
	}
}
