/*
 * Action listener forwarding each ActionEvent unchanged to onPurchaseFilterClear on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PurchaseFilterClearForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PurchaseFilterClearForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPurchaseFilterClear(e);
    }
    }
