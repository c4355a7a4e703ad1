package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the payment table after confirmation.
 */
class PaymentDeleteTableListener extends DeleteTermsListener {

    PaymentDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel, tableIndex, panel.getPaymentTable(), panel.paymentModel, SupplierTermsPanel.paymentFirstColumn);
    }

    @Override
    void refresh() {
        this.panel.refreshPayment();
    }
}
