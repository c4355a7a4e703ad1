package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the price field to PriceDialog.onPriceFieldFocus.
 */
class PriceFieldFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    PriceFieldFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onPriceFieldFocus(evt);
    }
}
