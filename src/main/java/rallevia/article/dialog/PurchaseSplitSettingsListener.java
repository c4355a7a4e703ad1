package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseSplitPanel.purchaseSettingsButtonActionPerformed on the owning panel.
 */
class PurchaseSplitSettingsListener implements ActionListener {
        final PurchaseSplitPanel owner;

    PurchaseSplitSettingsListener(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.purchaseSettingsButtonActionPerformed(e);
    }
    }
