package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.exportPurchaseTable on the owning panel.
 */
class ExportPurchaseListener implements ActionListener {
        final PurchaseOrderPanel owner;

    ExportPurchaseListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.exportPurchaseTable(e);
    }
    }
