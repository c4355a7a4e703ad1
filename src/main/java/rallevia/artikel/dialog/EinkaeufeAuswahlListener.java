package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the purchase button of the "Einkäufe" tab for exactly one selected row.
 */
class EinkaeufeAuswahlListener implements ListSelectionListener {
    final LieferantPanel panel;

    EinkaeufeAuswahlListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting() || !this.panel.formInitialisiert) {
            return;
        }
        this.panel.einkaeufeOeffnenButton.setEnabled(this.panel.einkaeufeTabelle.getSelectedRowCount() == 1);
    }
}
