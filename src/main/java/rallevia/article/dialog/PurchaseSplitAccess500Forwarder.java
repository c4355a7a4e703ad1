package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with the owner, to the static PurchaseSplitPanel.access$500.
 */
class PurchaseSplitAccess500Forwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    PurchaseSplitAccess500Forwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        PurchaseSplitPanel.access$500(owner, e);
    }
    }
