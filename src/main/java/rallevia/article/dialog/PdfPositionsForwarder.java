/*
 * Action listener forwarding each ActionEvent unchanged to onPdfPositions on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfPositionsForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PdfPositionsForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPdfPositions(e);
    }
    }
