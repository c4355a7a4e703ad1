package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the discount table after confirmation.
 */
class DiscountDeleteTableListener extends DeleteSelectedRowsListener {

    DiscountDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel.mController, tableIndex, panel.getDiscountTable(), panel.discountModel, SupplierTermsPanel.discountFirstColumn,
                panel::refreshDiscount);
    }
}
