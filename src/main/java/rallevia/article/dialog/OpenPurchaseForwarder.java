/*
 * Action listener forwarding each ActionEvent unchanged to onOpenPurchase on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPurchaseForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    OpenPurchaseForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onOpenPurchase(e);
    }
    }
