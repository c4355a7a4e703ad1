/*
 * Hands each action event to clearFilter of its StockTablePanel, which registers this listener on
 * its refresh button.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFilterListener implements ActionListener {
    final StockTablePanel target;

    ClearFilterListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.clearFilter(evt);
    }
}
