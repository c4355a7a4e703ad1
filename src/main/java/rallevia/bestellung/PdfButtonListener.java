/*
 * Hands each action event to savePdf of its StockTablePanel, which registers this listener on its
 * PDF button.
 */
package rallevia.bestellung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfButtonListener implements ActionListener {
    final StockTablePanel target;

    PdfButtonListener(StockTablePanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.savePdf(evt);
    }
}
