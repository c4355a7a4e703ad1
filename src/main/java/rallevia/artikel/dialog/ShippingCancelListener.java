/*
 * ActionListener that forwards each click on the button it is attached to into
 * ShippingEditDialog.onCancel, passing the event on unchanged.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShippingCancelListener implements ActionListener {
    final ShippingEditDialog dialog;

    ShippingCancelListener(ShippingEditDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      dialog.onCancel(e);
    }
}
