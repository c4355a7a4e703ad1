/*
 * Action listener forwarding each ActionEvent unchanged to onPrintPurchases on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPurchasesForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PrintPurchasesForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPrintPurchases(e);
    }
    }
