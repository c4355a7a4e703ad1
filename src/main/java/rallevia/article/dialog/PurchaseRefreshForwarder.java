/*
 * Action listener forwarding each ActionEvent unchanged to onPurchaseRefresh on the
 * PurchaseOrderPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PurchaseRefreshForwarder implements ActionListener {
        final PurchaseOrderPanel owner;

    PurchaseRefreshForwarder(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPurchaseRefresh(e);
    }
    }
