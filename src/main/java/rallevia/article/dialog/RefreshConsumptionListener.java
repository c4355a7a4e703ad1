package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.clearConsumptionFilter on the owning
 * panel.
 */
class RefreshConsumptionListener implements ActionListener {
        final PurchaseOrderPanel owner;

    RefreshConsumptionListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearConsumptionFilter(e);
    }
    }
