/*
 * Action listener forwarding each ActionEvent unchanged to onExportPurchases on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportPurchasesForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    ExportPurchasesForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onExportPurchases(e);
    }
    }
