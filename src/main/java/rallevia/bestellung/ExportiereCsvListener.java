package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event unchanged to export of the panel it was created for.
 */
class ExportiereCsvListener implements ActionListener {
    final BestellpositionenPanel target;

    ExportiereCsvListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.export(evt);
    }
}
