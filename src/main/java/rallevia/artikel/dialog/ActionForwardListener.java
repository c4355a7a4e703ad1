/*
 * Routes each action event to oeffneStatusDialog on the LieferantPanel passed in at construction;
 * the listener keeps no state of its own.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwardListener implements ActionListener {

    final LieferantPanel outer;

    ActionForwardListener(LieferantPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.oeffneStatusDialog(e);
    }
}
