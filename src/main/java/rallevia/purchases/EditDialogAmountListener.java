/*
 * Fills the dialog's price inputs from a DataboxZeile: a unit price from columns 10 and 8, the
 * combo index from column 11 and the tax combo from column 13, then focuses the quantity field.
 */
package rallevia.purchases;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class EditDialogAmountListener implements IListener {
    final ArticlePositionDialog owner;

    EditDialogAmountListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        // The cast sits outside the try, so a wrong type escapes to the caller.
        DataboxZeile zx = (DataboxZeile) o;
        // Any failure is swallowed; fields already set keep their new values.
        try {
            TmBetrag tmBetrag = TmBetrag.getDbToTmbetrag(zx.get(10));
            TmBetrag tmMenge = TmBetrag.getDbToTmbetrag(zx.get(8));
            TmBetrag tmEinzel;
            // A zero quantity skips division: 12 and 3 give 4, while 12 and 0 give 12.
            if (tmMenge.istGleich(new TmBetrag())) {
                tmEinzel = tmBetrag;
            } else {
                tmEinzel = tmBetrag.dividieren(tmMenge);
            }
            owner.unitPriceField.setText(tmEinzel.getTmbetragToGui(owner.controller));
            if (zx.get(11).equals("1")) 
                owner.grossNetCombo.setSelectedIndex(1);
            else 
                owner.grossNetCombo.setSelectedIndex(0);
            TmUtils.setComboItem(TmBetrag.dbToGui(owner.controller, zx.get(13)), owner.taxRateCombo);
            owner.quantityField.requestFocus();
        } catch (Exception e) {
            
        }
    }
}
