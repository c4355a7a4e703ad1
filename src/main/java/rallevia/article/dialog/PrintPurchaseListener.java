package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.printPurchaseTable on the owning panel.
 */
class PrintPurchaseListener implements ActionListener {
        final PurchaseOrderPanel owner;

    PrintPurchaseListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printPurchaseTable(e);
    }
    }
