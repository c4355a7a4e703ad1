/*
 * Hands each action event to openSettings of its StockTablePanel, which registers this listener on
 * its settings button.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsButtonListener implements ActionListener {
    final StockTablePanel target;

    SettingsButtonListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.openSettings(evt);
    }
}
