package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the shipping table after confirmation.
 */
class ShippingDeleteTableListener extends DeleteTermsListener {

    ShippingDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel, tableIndex, panel.getShippingTable(), panel.shippingModel, SupplierTermsPanel.shippingFirstColumn);
    }

    @Override
    void refresh() {
        this.panel.refreshShipping();
    }
}
