/*
 * Hands each action event to printTable of its StockTablePanel, which registers this listener on
 * its print button.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener {
    final StockTablePanel target;

    PrintButtonListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.printTable(evt);
    }
}
