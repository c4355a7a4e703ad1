package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.clearPurchaseFilter on the owning panel.
 */
class RefreshPurchaseListener implements ActionListener {
        final PurchaseOrderPanel owner;

    RefreshPurchaseListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearPurchaseFilter(e);
    }
    }
