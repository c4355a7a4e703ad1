package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of the payment table after confirmation.
 */
class PaymentDeleteTableListener extends DeleteSelectedRowsListener {

    PaymentDeleteTableListener(SupplierTermsPanel panel, int tableIndex) {
        super(panel.mController, tableIndex, panel.getPaymentTable(), panel.paymentModel, SupplierTermsPanel.paymentFirstColumn,
                panel::refreshPayment);
    }
}
