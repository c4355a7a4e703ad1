/*
 * Reacts to a selection notice by copying column 2 of a DataboxZeile into the panel's kategorieBox
 * and then letting the panel refilter; null and other inputs lead to no panel call.
 */
package rallevia.bestellung;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ComboSelectionListener implements IListener {
    final BestellpositionenPanel target;

    ComboSelectionListener(BestellpositionenPanel target) {
        this.target = target;
    }

    /**
     * Only a DataboxZeile changes the combo. Like the row selection listener, this then calls
     * applyFilter.
     */
    @Override
    public void updateListener(Object objekt) {
        if (objekt != null) {
            if (objekt instanceof DataboxZeile) {
                DataboxZeile zeile = (DataboxZeile) objekt;
                // initialized is false only while the combo is set and is true again before
                // applyFilter; unlike RowSelectionListener, applyFilter runs here only for a
                // DataboxZeile.
                target.initialized = false;
                fillCombo(zeile);
                target.initialized = true;
                target.applyFilter();
            } else if (objekt instanceof List) {
                for (Object listElement : (List) objekt) {
                }
            }
        }
    }

    private void fillCombo(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(2), target.kategorieBox);
    }
}
