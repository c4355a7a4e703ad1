package rallevia.artikel.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A row selected in the price table switches PriceDialog to "Preis auswählen", as focus on the
 * table does.
 */
class PriceTableSelectionListener implements ListSelectionListener {

    final PriceDialog dlg;

    PriceTableSelectionListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting() || dlg.priceTable.getSelectedRowCount() == 0) {
            return;
        }
        dlg.onSelectPriceFocus(null);
    }
}
