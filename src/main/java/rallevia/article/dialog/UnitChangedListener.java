/*
 * Selects the chosen data row's column 2 value in the owning ItemEditDialog's unit combo.
 */
package rallevia.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Applies the chosen unit (column 2) to the dialog's unit combo.
 */
class UnitChangedListener implements IListener {
    final ItemEditDialog owner;

    UnitChangedListener(ItemEditDialog owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        // The event object must be a DataboxZeile, or the cast throws ClassCastException.
        DataboxZeile zeile = (DataboxZeile) evtObj;
        owner.formInitialized = false;
        TmUtils.setComboItem(zeile.get(2), owner.unitCombo);
        owner.formInitialized = true;
    }
}
