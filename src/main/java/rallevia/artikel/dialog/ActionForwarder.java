package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action, together with its dialog, to PriceDialog.forwardAction.
 */
class ActionForwarder implements ActionListener {

    final PriceDialog outer;

    ActionForwarder(PriceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PriceDialog.forwardAction(outer, e);
    }
}
