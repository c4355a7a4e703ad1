/*
 * ActionListener that forwards each click on the save button to ShippingEditDialog.onSave, which
 * validates and stores the row.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShippingSaveListener implements ActionListener {
    final ShippingEditDialog dialog;

    ShippingSaveListener(ShippingEditDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      dialog.onSave(e);
    }
}
