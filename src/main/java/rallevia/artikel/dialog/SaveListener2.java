package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save button click to the dialog's onSave method.
 */
class SaveListener2 implements ActionListener {
    final ShippingEditDialog n;

    SaveListener2(ShippingEditDialog n) {
      this.n = n;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      n.onSave(e);
    }
}
