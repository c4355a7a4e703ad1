/*
 * Keeps the supplier button of the price comparison enabled only while exactly one price row is
 * selected.
 */
package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the supplier button of the price comparison for exactly one selected price.
 */
class PreisvergleichAuswahlListener implements ListSelectionListener {
    final LieferantPanel panel;

    PreisvergleichAuswahlListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // Ignores selection events still in progress, and those fired while the panel's
        // formInitialisiert flag is false.
        if (evt.getValueIsAdjusting() || !this.panel.formInitialisiert) {
            return;
        }
        this.panel.preisvergleichLieferantOeffnenButton.setEnabled(this.panel.preisvergleichTabelle.getSelectedRowCount() == 1);
    }
}
