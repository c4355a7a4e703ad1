/*
 * Action listener forwarding each ActionEvent unchanged to exportConsumptionTable on the
 * PurchaseOrderPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportConsumptionForwarder implements ActionListener {
        final PurchaseOrderPanel owner;

    ExportConsumptionForwarder(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.exportConsumptionTable(e);
    }
    }
