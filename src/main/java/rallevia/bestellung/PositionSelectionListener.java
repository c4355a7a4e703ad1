package rallevia.bestellung;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Attached to the selection model of the positions table in initListeners: the "Einkauf" and
 * "Lieferant" buttons are enabled exactly when one row is selected.
 */
class PositionSelectionListener implements ListSelectionListener {
    final BestellpositionenPanel target;

    PositionSelectionListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        boolean eineZeile = target.tabelle.getSelectedRowCount() == 1;
        target.einkaufButton.setEnabled(eineZeile);
        target.lieferantDetailButton.setEnabled(eineZeile);
    }
}
