/*
 * On a DataboxZeile notification, selects that row's index-4 value in the owner's subcategory
 * combo. owner.initialised is held false during the change and set true afterwards. Null or other
 * event types leave the combo unchanged.
 */
package rallevia.article.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class SubcategoryComboListener implements IListener {
        final ArticleEditPanel owner;

    SubcategoryComboListener(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        if (evtObj != null) {
            if (evtObj instanceof DataboxZeile) {
                DataboxZeile zeile = (DataboxZeile) evtObj;
                owner.initialised = false;

                refreshCombo(zeile);

                owner.initialised = true;
            }
            else if (evtObj instanceof List) {
                for (Object o : (List) evtObj) {
                }
            }
        }
    }

    /**
     * Only calls setComboItem; unlike the category listener, no combo is refilled.
     */
    private void refreshCombo(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(4), owner.subcategoryCombo);
    }
}
