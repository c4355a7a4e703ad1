/*
 * Copies the id and columns 4 and 5 of a DataboxZeile into artikelFilter and the two artikel
 * fields of the panel, then makes the panel refilter.
 */
package rallevia.bestellung;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowSelectionListener implements IListener {
    final BestellpositionenPanel target;

    RowSelectionListener(BestellpositionenPanel target) {
        this.target = target;
    }

    @Override
    public void updateListener(Object objekt) {
        if (objekt != null) {
            if (objekt instanceof DataboxZeile) {
                DataboxZeile zeile = (DataboxZeile) objekt;
                // initialized stays false while fillFields writes the panel's fields.
                target.initialized = false;
                fillFields(zeile);
                target.initialized = true;
            } else if (objekt instanceof List) {
                for (Object listElement : (List) objekt) {
                }
            }
        }
        // Runs on every call, also for null or a list, so the panel refilters even when no field
        // was changed.
        target.applyFilter();
    }

    private void fillFields(DataboxZeile zeile) {
        target.artikelFilter = zeile.getId();
        target.artikelNummerFeld.setText(zeile.get(4));
        target.artikelBezeichnungFeld.setText(zeile.get(5));
    }
}
