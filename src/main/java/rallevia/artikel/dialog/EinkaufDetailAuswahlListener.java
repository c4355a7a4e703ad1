/*
 * Keeps the article button under the purchase detail table enabled only while exactly one of its
 * rows is selected.
 */
package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the article button below "Einkäufe (Alle)" for exactly one selected purchase row.
 */
class EinkaufDetailAuswahlListener implements ListSelectionListener {
    final LieferantPanel panel;

    EinkaufDetailAuswahlListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // Ignores selection events still in progress, and those fired while the panel's
        // formInitialisiert flag is false.
        if (evt.getValueIsAdjusting() || !this.panel.formInitialisiert) {
            return;
        }
        this.panel.einkaufDetailArtikelOeffnenButton.setEnabled(this.panel.einkaufDetailTabelle.getSelectedRowCount() == 1);
    }
}
