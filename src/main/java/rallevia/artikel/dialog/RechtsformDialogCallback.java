package rallevia.artikel.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects column 2 of the picked row in rechtsformCombo. The input must be a DataboxZeile,
 * because it is cast without a check.
 */
class RechtsformDialogCallback implements IListener {
    final LieferantPanel panel;

    RechtsformDialogCallback(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(Object objekt) {
        DataboxZeile zeile = (DataboxZeile) objekt;
        // While the combo is set, formInitialisiert reports false.
        this.panel.formInitialisiert = false;
        TmUtils.setComboItem(zeile.get(2), this.panel.rechtsformCombo);
        this.panel.formInitialisiert = true;
    }
}
