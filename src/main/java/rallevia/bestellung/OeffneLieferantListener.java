/*
 * Hands each action event unchanged to oeffneLieferant of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OeffneLieferantListener implements ActionListener {
    final BestellpositionenPanel target;

    OeffneLieferantListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.oeffneLieferant(evt);
    }
}
