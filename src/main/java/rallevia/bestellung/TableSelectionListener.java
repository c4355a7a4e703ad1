/*
 * Receives row selection changes of the StockTablePanel table, on whose selection model
 * registerListeners adds it.
 */
package rallevia.bestellung;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {
    final StockTablePanel target;

    TableSelectionListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }
}
