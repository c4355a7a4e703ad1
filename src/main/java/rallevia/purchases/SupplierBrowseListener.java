package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to supplierBrowseActionPerformed of the panel given at construction.
 */
class SupplierBrowseListener implements ActionListener {
    final SupplierPanel owner;

    SupplierBrowseListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.supplierBrowseActionPerformed(e);
    }
}
