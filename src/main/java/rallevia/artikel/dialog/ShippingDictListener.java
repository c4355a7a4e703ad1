/*
 * ActionListener that routes clicks on the shipping dictionary button to onShippingDict of the
 * ShippingEditDialog it was built with.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShippingDictListener implements ActionListener {
  final ShippingEditDialog n;

  ShippingDictListener(ShippingEditDialog n) {
    this.n = n;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    n.onShippingDict(e);
  }
}
