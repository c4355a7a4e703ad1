/*
 * Lets a SettingsPanel take button clicks as an ActionListener, holding no state besides the
 * owner.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to SettingsPanel.invoiceBrowseActionPerformed.
 */
class SettingsPanelActionListener implements ActionListener {
    /**
     * Set once at construction; a null owner fails only when an event arrives.
     */
    final SettingsPanel owner;

    SettingsPanelActionListener(SettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.invoiceBrowseActionPerformed(ae);
    }
}
