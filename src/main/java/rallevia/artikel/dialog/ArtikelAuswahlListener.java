package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A new selection in the article table enables the open button and the add buttons of prices and
 * price comparison for exactly one article, and re-filters the tabs that follow the article. It
 * does nothing while the panel is being built, because the later filters do not exist yet.
 */
class ArtikelAuswahlListener implements ListSelectionListener {
    final LieferantPanel panel;

    ArtikelAuswahlListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting() || !this.panel.formInitialisiert) {
            return;
        }
        boolean einArtikel = this.panel.artikelTabelle.getSelectedRowCount() == 1;
        this.panel.artikelOeffnenButton.setEnabled(einArtikel);
        this.panel.preiseHinzufuegenButton.setEnabled(einArtikel);
        this.panel.preisvergleichHinzufuegenButton.setEnabled(einArtikel);
        this.panel.wendePreiseFilterAn();
        this.panel.wendeEinkaeufeFilterAn();
        this.panel.wendeEinkaufAlleFilterAn();
        this.panel.wendeEinkaufDetailFilterAn();
        this.panel.wendePreisvergleichFilterAn();
    }
}
