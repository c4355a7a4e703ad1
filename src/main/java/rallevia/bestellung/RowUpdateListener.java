/*
 * Copies the id and columns 4 and 5 of a DataboxZeile into lieferantFilter and the two lieferant
 * fields of the panel, then makes the panel refilter.
 */
package rallevia.bestellung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowUpdateListener implements IListener {
    final BestellpositionenPanel target;

    RowUpdateListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void updateListener(Object objekt) {
        // The cast requires a DataboxZeile; a null passes the cast and then fails at getId.
        DataboxZeile zeile = (DataboxZeile) objekt;
        target.initialized = false;
        target.lieferantFilter = zeile.getId();
        target.lieferantNummerFeld.setText(zeile.get(4));
        target.lieferantNameFeld.setText(zeile.get(5));
        target.initialized = true;
        target.applyFilter();
    }
}
