package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event straight to supplierZoomActionPerformed of the owning SupplierPanel.
 */
class SupplierZoomListener implements ActionListener {
    final SupplierPanel owner;

    SupplierZoomListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.supplierZoomActionPerformed(e);
    }
}
