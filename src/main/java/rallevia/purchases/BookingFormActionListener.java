package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to SupplierPanel.access$000 for the panel given at construction.
 */
class BookingFormActionListener implements ActionListener {
    final SupplierPanel owner;

    BookingFormActionListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SupplierPanel.access$000(owner, e);
    }
}
