package rallevia.artikel.dialog;

import tmtemplate.Controller;

/**
 * The shipping charges of one supplier, to choose one.
 */
public class ShippingPriceDict extends SupplierPriceDict {

	public ShippingPriceDict(Controller controller, int mode, int supplierId) {
		super(controller, controller.s("versandarten"), SupplierTermsPanel.shippingTableId, mode, supplierId);
	}
}
