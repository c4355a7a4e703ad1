/*
 * On a DataboxZeile notification, selects that row's index-2 value in the owner's category combo
 * and then refills the owner's subcategory combo from the same value.
 */
package rallevia.article.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class CategoryComboListener implements IListener {
        final ArticleEditPanel owner;

    CategoryComboListener(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        if (evtObj != null) {
            if (evtObj instanceof DataboxZeile) {
                DataboxZeile zeile = (DataboxZeile) evtObj;
                // owner.initialised reads false while both combos are updated and true again
                // afterwards; if refreshCombos throws, it stays false.
                owner.initialised = false;

                refreshCombos(zeile);

                owner.initialised = true;
            }
            else if (evtObj instanceof List) {
                for (Object o : (List) evtObj) {
                }
            }
        }
    }

    private void refreshCombos(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(2), owner.categoryCombo);
        owner.fillSubcategoryCombo(owner.subcategoryCombo, zeile.get(2));
    }
}
