/*
 * Action listener forwarding each ActionEvent unchanged to onExportPositions on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportPositionsForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    ExportPositionsForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onExportPositions(e);
    }
    }
