package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the purchase and supplier buttons of "Einkäufe (Alle)" for exactly one selected
 * purchase, and shows the rows of all selected purchases in the lower table.
 */
class EinkaufAlleAuswahlListener implements ListSelectionListener {
    final LieferantPanel panel;

    EinkaufAlleAuswahlListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting() || !this.panel.formInitialisiert) {
            return;
        }
        boolean einEinkauf = this.panel.einkaufAlleTabelle.getSelectedRowCount() == 1;
        this.panel.einkaufAlleOeffnenButton.setEnabled(einEinkauf);
        this.panel.lieferantOeffnenButton.setEnabled(einEinkauf);
        this.panel.wendeEinkaufDetailFilterAn();
    }
}
