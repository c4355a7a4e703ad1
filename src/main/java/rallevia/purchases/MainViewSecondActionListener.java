package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to EinkaufEditPanel.access$800 for the panel given at construction.
 */
class MainViewSecondActionListener implements ActionListener {
    final EinkaufEditPanel owner;

    MainViewSecondActionListener(EinkaufEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        EinkaufEditPanel.access$800(owner, ae);
    }
}
