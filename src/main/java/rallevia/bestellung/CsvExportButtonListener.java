/*
 * Hands each action event to exportCsv of its StockTablePanel, which registers this listener on
 * its export button.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CsvExportButtonListener implements ActionListener {
    final StockTablePanel target;

    CsvExportButtonListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.exportCsv(evt);
    }
}
