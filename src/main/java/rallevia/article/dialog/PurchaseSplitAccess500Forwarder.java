package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseSplitPanel.onEmptyAction on the owning panel.
 */
class PurchaseSplitAccess500Forwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PurchaseSplitAccess500Forwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEmptyAction(e);
    }
    }
