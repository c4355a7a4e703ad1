/*
 * Forwards a focus-gained event to onPriceFocus of the PurchaseItemDialog given to the
 * constructor.
 */
package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

class ListFocusListener extends FocusAdapter {

    final PurchaseItemDialog dlg;

    ListFocusListener(PurchaseItemDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onPriceFocus(evt);
    }
}
