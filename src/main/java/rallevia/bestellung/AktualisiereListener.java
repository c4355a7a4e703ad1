/*
 * Hands each action event unchanged to aktualisiere of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AktualisiereListener implements ActionListener {
    final BestellpositionenPanel target;

    AktualisiereListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.aktualisiere(evt);
    }
}
