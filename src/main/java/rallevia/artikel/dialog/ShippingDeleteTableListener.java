package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the shipping table after confirmation.
 */
class ShippingDeleteTableListener extends DeleteSelectedRowsListener {

    ShippingDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel.mController, tableIndex, panel.getShippingTable(), panel.shippingModel, SupplierTermsPanel.shippingFirstColumn,
                panel::refreshShipping);
    }
}
