package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the remark field to PriceDialog.onNewPriceFocus.
 */
class RemarkFieldFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    RemarkFieldFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onNewPriceFocus(evt);
    }
}
