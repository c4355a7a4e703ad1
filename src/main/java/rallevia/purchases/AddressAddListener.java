package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to addressAddActionPerformed of the panel given at construction.
 */
class AddressAddListener implements ActionListener {
    final SupplierPanel owner;

    AddressAddListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addressAddActionPerformed(e);
    }
}
