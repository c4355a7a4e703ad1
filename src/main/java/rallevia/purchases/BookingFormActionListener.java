package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to supplierBrowseActionPerformed of the panel given at construction.
 */
class BookingFormActionListener implements ActionListener {
    final SupplierPanel owner;

    BookingFormActionListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.supplierBrowseActionPerformed(e);
    }
}
