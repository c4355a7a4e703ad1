/*
 * Refresh callback that selects the payload row's column 2 value in the dialog's categoryCombo
 * while formInitialised is held false.
 */
package rallevia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ArtikelComboRefreshListener implements IListener
{

    final ConsumeDialog dialog;

    ArtikelComboRefreshListener(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void updateListener(Object obj)
    {
        // The payload must be a DataboxZeile; any other object makes this cast throw before the
        // flag is touched.
        DataboxZeile zeileKategorie = (DataboxZeile) obj;
        dialog.formInitialised = false;

        TmUtils.setComboItem(zeileKategorie.get(2), dialog.categoryCombo);

        dialog.formInitialised = true;
    }
}
