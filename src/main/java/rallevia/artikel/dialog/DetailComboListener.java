/*
 * Applies a chosen row to the panel: the row's field 2 selects the item in lieferantengruppeCombo.
 * The panel's formInitialisiert flag is false during that change and set back to true afterwards.
 */
package rallevia.artikel.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class DetailComboListener implements IListener {
    final LieferantPanel panel;

    DetailComboListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(Object objekt) {
        DataboxZeile zeile = (DataboxZeile) objekt;
        this.panel.formInitialisiert = false;
        TmUtils.setComboItem(zeile.get(2), this.panel.lieferantengruppeCombo);
        this.panel.formInitialisiert = true;
    }
}
