package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to its SettingsPanel through access$000.
 */
class SettingsPanelActionListener implements ActionListener {
    final SettingsPanel owner;

    SettingsPanelActionListener(SettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        SettingsPanel.access$000(owner, ae);
    }
}
