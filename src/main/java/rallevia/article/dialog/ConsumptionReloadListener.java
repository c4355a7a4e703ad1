package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Filters the consumptions of the owning PurchaseOrderPanel anew on each action event.
 */
class ConsumptionReloadListener implements ActionListener {
        final PurchaseOrderPanel owner;

    ConsumptionReloadListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.applyConsumptionFilter();
    }
    }
