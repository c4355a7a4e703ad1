package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to EinkaufEditPanel.openTypEinstellung for the panel given at construction.
 */
class MainViewTypListener implements ActionListener {
    final EinkaufEditPanel owner;

    MainViewTypListener(EinkaufEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.openTypEinstellung(ae);
    }
}
