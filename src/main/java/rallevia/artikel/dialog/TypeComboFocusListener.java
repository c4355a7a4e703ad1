package rallevia.artikel.dialog;

import java.awt.event.FocusAdapter;

/**
 * Forwards focus gain of the type combo to PriceDialog.onTypeComboFocus.
 */
class TypeComboFocusListener extends FocusAdapter {

    final PriceDialog dlg;

    TypeComboFocusListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
        dlg.onTypeComboFocus(evt);
    }
}
