package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to EinkaufEditPanel.openBearbeiterAuswahl for the panel given at construction.
 */
class MainViewBearbeiterListener implements ActionListener {
    final EinkaufEditPanel owner;

    MainViewBearbeiterListener(EinkaufEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.openBearbeiterAuswahl(ae);
    }
}
