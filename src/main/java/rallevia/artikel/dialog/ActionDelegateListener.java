/*
 * Hands every action event, together with the panel given at construction, to the static
 * LieferantPanel.forwardAction, so the panel itself decides how to react.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateListener implements ActionListener {

    final LieferantPanel panel;

    ActionDelegateListener(LieferantPanel outer) {
        panel = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LieferantPanel.forwardAction(panel, e);
    }
}
