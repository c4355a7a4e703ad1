/*
 * ActionListener that routes clicks on the tax dictionary button to onTaxDict of the dialog it was
 * built with.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaxDictListener implements ActionListener {
  final ShippingEditDialog n;

  TaxDictListener(ShippingEditDialog n) {
    this.n = n;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    n.onTaxDict(e);
  }
}
