/*
 * Hands each action event unchanged to waehleLieferant of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaehleLieferantListener implements ActionListener {
    final BestellpositionenPanel target;

    WaehleLieferantListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.waehleLieferant(evt);
    }
}
