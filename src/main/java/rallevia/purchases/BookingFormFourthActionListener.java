package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to addressBrowseActionPerformed of the panel given at construction.
 */
class BookingFormFourthActionListener implements ActionListener {
    final SupplierPanel owner;

    BookingFormFourthActionListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addressBrowseActionPerformed(e);
    }
}
