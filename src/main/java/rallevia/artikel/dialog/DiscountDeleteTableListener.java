package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the discount table after confirmation.
 */
class DiscountDeleteTableListener extends DeleteTermsListener {

    DiscountDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel, tableIndex, panel.getDiscountTable(), panel.discountModel, SupplierTermsPanel.discountFirstColumn);
    }

    @Override
    void refresh() {
        this.panel.refreshDiscount();
    }
}
