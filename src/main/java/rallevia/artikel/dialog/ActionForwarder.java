/*
 * Holds the dialog passed in and hands every action event straight to its closeDialog method,
 * adding no checks and keeping no state of its own.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button click to PriceDialog.closeDialog.
 */
class ActionForwarder implements ActionListener {

    final PriceDialog outer;

    ActionForwarder(PriceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.closeDialog(e);
    }
}
