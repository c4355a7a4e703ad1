package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.consumeSelected on the owning panel.
 */
class ConsumeListener implements ActionListener {
        final PurchaseOrderPanel owner;

    ConsumeListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.consumeSelected(e);
    }
    }
