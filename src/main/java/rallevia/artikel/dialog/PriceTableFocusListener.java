package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the price table to PriceDialog.onSelectPriceFocus.
 */
class PriceTableFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    PriceTableFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onSelectPriceFocus(evt);
    }
}
