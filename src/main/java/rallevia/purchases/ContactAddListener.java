package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to contactAddActionPerformed of the panel given at construction.
 */
class ContactAddListener implements ActionListener {
    final SupplierPanel owner;

    ContactAddListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.contactAddActionPerformed(e);
    }
}
