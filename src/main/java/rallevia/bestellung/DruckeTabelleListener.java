package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event unchanged to drucken of the panel it was created for.
 */
class DruckeTabelleListener implements ActionListener {
    final BestellpositionenPanel target;

    DruckeTabelleListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.drucken(evt);
    }
}
