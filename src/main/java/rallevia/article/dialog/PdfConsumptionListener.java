package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to PurchaseOrderPanel.saveConsumptionPdf on the owning panel.
 */
class PdfConsumptionListener implements ActionListener {
        final PurchaseOrderPanel owner;

    PdfConsumptionListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.saveConsumptionPdf(e);
    }
    }
