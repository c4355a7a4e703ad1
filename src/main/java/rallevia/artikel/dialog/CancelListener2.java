package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button click to the dialog's onCancel method.
 */
class CancelListener2 implements ActionListener {
    final ShippingEditDialog n;

    CancelListener2(ShippingEditDialog n) {
      this.n = n;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      n.onCancel(e);
    }
}
