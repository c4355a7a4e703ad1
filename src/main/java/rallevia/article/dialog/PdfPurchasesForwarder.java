/*
 * Action listener forwarding each ActionEvent unchanged to onPdfPurchases on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfPurchasesForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PdfPurchasesForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPdfPurchases(e);
    }
    }
