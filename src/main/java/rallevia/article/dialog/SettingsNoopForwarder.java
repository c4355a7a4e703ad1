/*
 * Action listener forwarding each ActionEvent unchanged to onSettingsNoop on the
 * PurchaseSplitPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsNoopForwarder implements ActionListener {
        final PurchaseSplitPanel owner;

    SettingsNoopForwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSettingsNoop(e);
    }
    }
