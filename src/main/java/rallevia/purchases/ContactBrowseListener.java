package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to contactBrowseActionPerformed of the panel given at construction.
 */
class ContactBrowseListener implements ActionListener {
    final SupplierPanel owner;

    ContactBrowseListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.contactBrowseActionPerformed(e);
    }
}
