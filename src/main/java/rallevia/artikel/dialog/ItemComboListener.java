/*
 * Applies a chosen row to the panel: the row's field 2 selects the item in statusCombo. The
 * panel's formInitialisiert flag is false during that change and set back to true afterwards.
 */
package rallevia.artikel.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ItemComboListener implements IListener {
    final LieferantPanel panel;

    ItemComboListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(Object objekt) {
        DataboxZeile zeile = (DataboxZeile) objekt;
        this.panel.formInitialisiert = false;
        TmUtils.setComboItem(zeile.get(2), this.panel.statusCombo);
        this.panel.formInitialisiert = true;
    }
}
