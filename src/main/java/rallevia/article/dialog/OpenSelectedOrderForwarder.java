/*
 * Action listener forwarding each ActionEvent unchanged to openSelectedOrder on the
 * PurchaseOrderPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSelectedOrderForwarder implements ActionListener {
        final PurchaseOrderPanel owner;

    OpenSelectedOrderForwarder(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.openSelectedOrder(e);
    }
    }
