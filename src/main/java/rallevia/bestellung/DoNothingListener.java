package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event unchanged to nothing of the panel it was created for.
 */
class DoNothingListener implements ActionListener {
    final BestellpositionenPanel target;

    DoNothingListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.nothing(evt);
    }
}
