package rallevia.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Applies the chosen category (column 2) to the dialog's category combo and refills its
 * subcategories.
 */
class CategorySelectedListener implements IListener {
    final ItemEditDialog owner;

    CategorySelectedListener(ItemEditDialog owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        DataboxZeile zeile = (DataboxZeile) evtObj;
        owner.formInitialized = false;
        TmUtils.setComboItem(zeile.get(2), owner.categoryCombo);
        owner.fillFilteredCombo(owner.subcategoryCombo, zeile.get(2));
        owner.formInitialized = true;
    }
}
