/*
 * Hides the consumption dialog when the cancel button is clicked, without validating, booking or
 * notifying anyone.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click listener for cancel button
 */
class CancelButtonListener implements ActionListener {
    private final ConsumptionDialog dialog;

    CancelButtonListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only hides the dialog, through hideDialog; the listener passed to the dialog is not
        // called on this path.
        dialog.hideDialog(e);
    } /** actionPerformed() */
} /** CancelButtonListener class */
