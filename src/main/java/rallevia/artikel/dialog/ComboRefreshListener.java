/*
 * Receives the result of the dictionary selection opened in BuchungDialog.onSelectDict and selects
 * the matching tax-rate entry in that dialog.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class ComboRefreshListener implements IListener {

    final BuchungDialog dlg;

    ComboRefreshListener(BuchungDialog d) {
        dlg = d;
    }

    private void setComboFromRow(DataboxZeile row) {
        // Column 0 of the chosen row is formatted as an amount, the same form initTexts uses for
        // the combo entries.
        TmUtils.setComboItem(TmBetrag.dbToGui(dlg.controller, row.get(0)), dlg.taxRateCombo);
    }

    @Override
    public void updateListener(Object dtos) {
        // A null result, such as a selection closed without choosing, changes nothing.
        if (dtos == null) {
            return;
        }

        if (dtos instanceof DataboxZeile) {
            DataboxZeile row = (DataboxZeile) dtos;

            // The flag is cleared while the combo changes and set again afterwards.
            dlg.formInitialisiert = false;
            setComboFromRow(row);
            dlg.formInitialisiert = true;
            return;
        }

        if (dtos instanceof List) {
            // Mehrfachauswahl wird hier nicht ausgewertet
            for (Object element : (List) dtos) {
            }
        }
    }
}
