/*
 * Action listener forwarding each ActionEvent unchanged to onOpenSupplier on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSupplierForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    OpenSupplierForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onOpenSupplier(e);
    }
    }
