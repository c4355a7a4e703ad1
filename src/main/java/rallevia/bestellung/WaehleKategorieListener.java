/*
 * Hands each action event unchanged to waehleKategorie of the BestellpositionenPanel given at
 * construction; the target never changes.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaehleKategorieListener implements ActionListener {
    final BestellpositionenPanel target;

    WaehleKategorieListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.waehleKategorie(evt);
    }
}
