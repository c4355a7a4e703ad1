/*
 * Hands each action event unchanged to filterZuruecksetzen of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterZuruecksetzenListener implements ActionListener {
    final BestellpositionenPanel target;

    FilterZuruecksetzenListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.filterZuruecksetzen(evt);
    }
}
