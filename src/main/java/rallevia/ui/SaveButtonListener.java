/*
 * Starts the dialog's save path when the save button is clicked: validation, booking, notifying
 * the caller and hiding.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click listener for save button
 */
class SaveButtonListener implements ActionListener {
    private final ConsumptionDialog dialog;

    SaveButtonListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void actionPerformed(ActionEvent e) {
        // The same path that Enter in the amount or comment field takes.
        dialog.onSaveClicked(e);
    } /** actionPerformed() */
} /** SaveButtonListener class */
