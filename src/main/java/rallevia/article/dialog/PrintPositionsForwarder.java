/*
 * Action listener forwarding each ActionEvent unchanged to onPrintPositions on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPositionsForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PrintPositionsForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPrintPositions(e);
    }
    }
