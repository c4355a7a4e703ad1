/*
 * Selects all text in the dialog's amount field whenever that field gains focus, so typing
 * replaces the previous value.
 */
package rallevia.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener for amount field
 */
class AmountFieldFocusListener extends FocusAdapter {
    /**
     * The dialog whose amount field this listener is registered on in initComponents.
     */
    private final ConsumptionDialog dialog;

    AmountFieldFocusListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void focusGained(FocusEvent e) {
        dialog.selectAmountText(e);
    } /** focusGained() */
} /** AmountFieldFocusListener class */
