package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the quantity field to PriceDialog.onQuantityFieldFocus.
 */
class QuantityFieldFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    QuantityFieldFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onQuantityFieldFocus(evt);
    }
}
