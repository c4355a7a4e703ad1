/*
 * Action listener forwarding each ActionEvent unchanged to onPositionFilterClear on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PositionFilterClearForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PositionFilterClearForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPositionFilterClear(e);
    }
    }
