/*
 * IListener handed to the dictionary dialog opened by onShippingDict: when a single DataboxZeile
 * comes back, its column 4 is selected in the edit dialog's shipping combo box, and the dialog's
 * initialised flag is lowered during the change.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ShippingSelectionListener implements IListener {
  final ShippingEditDialog n;

  ShippingSelectionListener(ShippingEditDialog n) {
    this.n = n;
  }

  /*******************************************
   * selectShippingItem
   **
   * @param row
   *******************************************/
  private void selectShippingItem(DataboxZeile row) {
    // Uses column 4, the same index loadRow reads the shipping method from.
    TmUtils.setComboItem(row.get(4), n.shippingCombo);
  }

  /*******************************************
   * updateListener
   **
   * @param o
   *******************************************/
  @SuppressWarnings("unchecked")
	@Override
  public void updateListener(Object o) {
    if (o != null) {
      if (o instanceof DataboxZeile) {
        DataboxZeile row = (DataboxZeile)o;
        // Lowered around the change so that isFormInitialisiert reports false while the combo is
        // set from code and not by the user.
        n.initialised = false;
        selectShippingItem(row);
        n.initialised = true;
      } else if (o instanceof List) {
        for (Object row: (List<Object>)o) {
        }
      }
    }
  }
}
