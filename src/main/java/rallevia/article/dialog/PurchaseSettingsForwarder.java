/*
 * Action listener forwarding each ActionEvent unchanged to onPurchaseSettings on the
 * PurchaseOrderPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PurchaseSettingsForwarder implements ActionListener {
        final PurchaseOrderPanel owner;

    PurchaseSettingsForwarder(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPurchaseSettings(e);
    }
    }
