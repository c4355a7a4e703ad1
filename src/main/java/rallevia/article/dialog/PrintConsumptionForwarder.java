/*
 * Action listener forwarding each ActionEvent unchanged to printConsumptionTable on the
 * PurchaseOrderPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintConsumptionForwarder implements ActionListener {
        final PurchaseOrderPanel owner;

    PrintConsumptionForwarder(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printConsumptionTable(e);
    }
    }
