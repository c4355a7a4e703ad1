package rallevia.article.dialog;

import tmtemplate.einstellungen.IListener;

/**
 * After a booking or split, reloads the positions, the consumptions and the detail fields of the
 * owning PurchaseOrderPanel. The object passed in is ignored.
 */
class ConsumeCallback implements IListener {
        final PurchaseOrderPanel owner;

    ConsumeCallback(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evt) {
        owner.refreshPurchaseTable();
        owner.applyConsumptionFilter();
        owner.clearDetailFields();
    }
    }
