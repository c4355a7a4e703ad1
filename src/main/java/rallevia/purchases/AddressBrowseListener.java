package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to addressBrowseActionPerformed of the panel given at construction.
 */
class AddressBrowseListener implements ActionListener {
    final SupplierPanel owner;

    AddressBrowseListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addressBrowseActionPerformed(e);
    }
}
