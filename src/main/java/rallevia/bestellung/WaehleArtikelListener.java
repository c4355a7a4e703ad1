/*
 * Hands each action event unchanged to waehleArtikel of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaehleArtikelListener implements ActionListener {
    final BestellpositionenPanel target;

    WaehleArtikelListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.waehleArtikel(evt);
    }
}
