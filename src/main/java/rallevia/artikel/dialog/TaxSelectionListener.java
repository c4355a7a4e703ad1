/*
 * IListener handed to the dictionary dialog opened by onTaxDict: a returned DataboxZeile has its
 * column 0 converted to GUI amount format and selected in the edit dialog's tax combo box.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

class TaxSelectionListener implements IListener {
  final ShippingEditDialog n;

  TaxSelectionListener(ShippingEditDialog n) {
    this.n = n;
  }

  /*******************************************
   * selectTaxItem
   **
   * @param row
   *******************************************/
  private void selectTaxItem(DataboxZeile row) {
    // Same dbToGui conversion that populate used to build the taxCombo entries, so the text can
    // match one of them.
    TmUtils.setComboItem(TmBetrag.dbToGui(n.controller, row.get(0)), n.taxCombo);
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
        // Lowered around the selection so that isFormInitialisiert reports false while the combo
        // is changed from code.
        n.initialised = false;
        selectTaxItem(row);
        n.initialised = true;
      } else if (o instanceof List) {
        for (Object row: (List<Object>)o) {
        }
      }
    }
  }
}
