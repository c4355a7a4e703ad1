/*
 * A thin ActionListener whose only state is the PriceDialog given to its constructor; each event
 * is delegated without checks.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button click to PriceDialog.onSaveAction.
 */
class AddButtonListener implements ActionListener {

    final PriceDialog dlg;

    AddButtonListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dlg.onSaveAction(evt);
    }
}
