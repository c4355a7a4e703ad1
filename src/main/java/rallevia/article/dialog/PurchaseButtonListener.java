package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.openSelectedItem on the owning panel.
 */
class PurchaseButtonListener implements ActionListener {
        final PurchaseOrderPanel owner;

    PurchaseButtonListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.openSelectedItem(e);
    }
    }
