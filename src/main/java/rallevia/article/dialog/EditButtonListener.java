package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.splitConsumption on the owning panel.
 */
class EditButtonListener implements ActionListener {
        final PurchaseOrderPanel owner;

    EditButtonListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.splitConsumption(e);
    }
    }
