package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the tax combo to PriceDialog.onTaxComboFocus.
 */
class TaxComboFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    TaxComboFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onTaxComboFocus(evt);
    }
}
