package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to SupplierPanel.access$400 for the panel given at construction.
 */
class BookingFormFourthActionListener implements ActionListener {
    final SupplierPanel owner;

    BookingFormFourthActionListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SupplierPanel.access$400(owner, e);
    }
}
