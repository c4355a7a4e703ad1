/*
 * Selects the chosen data row's column 4 value in the owning ItemEditDialog's subcategory combo.
 */
package rallevia.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Applies the chosen subcategory (column 4) to the dialog's subcategory combo.
 */
class SubcategorySelectedListener implements IListener {
    final ItemEditDialog owner;

    SubcategorySelectedListener(ItemEditDialog owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        DataboxZeile zeile = (DataboxZeile) evtObj;
        // The flag reads false only while the combo selection changes and is set back to true
        // right after.
        owner.formInitialized = false;
        TmUtils.setComboItem(zeile.get(4), owner.subcategoryCombo);
        owner.formInitialized = true;
    }
}
