package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.savePurchasePdf on the owning panel.
 */
class PdfPurchaseListener implements ActionListener {
        final PurchaseOrderPanel owner;

    PdfPurchaseListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.savePurchasePdf(e);
    }
    }
