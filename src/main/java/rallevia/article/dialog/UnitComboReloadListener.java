/*
 * Treats each notification as a DataboxZeile and selects its index-2 value in the owner's unit
 * combo, keeping owner.initialised false during the change and true after it.
 */
package rallevia.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class UnitComboReloadListener implements IListener {
        final ArticleEditPanel owner;

    UnitComboReloadListener(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evtObj) {
        DataboxZeile zeile = (DataboxZeile) evtObj;
        owner.initialised = false;

        TmUtils.setComboItem(zeile.get(2), owner.unitCombo);

        owner.initialised = true;
    }
}
