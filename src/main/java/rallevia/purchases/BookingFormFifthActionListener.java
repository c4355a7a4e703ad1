package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to addressAddActionPerformed of the panel given at construction.
 */
class BookingFormFifthActionListener implements ActionListener {
    final SupplierPanel owner;

    BookingFormFifthActionListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addressAddActionPerformed(e);
    }
}
