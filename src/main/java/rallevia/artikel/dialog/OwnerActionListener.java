/*
 * Forwards each action event, together with its panel, to a static handler of LieferantPanel.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
    final LieferantPanel panel;

    OwnerActionListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        LieferantPanel.access$2300(this.panel, evt);
    }
}
