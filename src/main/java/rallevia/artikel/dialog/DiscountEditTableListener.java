package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Edits the selected discount in DiscountDialog. Editing needs exactly one selected row; with none
 * or several selected, nothing happens. When the dialog calls back, the list is refreshed.
 */
class DiscountEditTableListener implements ActionListener, IListener {
    final SupplierTermsPanel panel;

    DiscountEditTableListener(SupplierTermsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int[] rows = this.panel.getDiscountTable().getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = this.panel.discountModel.getObjNachIndex(rows[0]);
        new DiscountDialog(this.panel.mController, zeile, this, this.panel.mSF).setVisible(true);
    }

    @Override
    public void updateListener(Object objekt) {
        this.panel.refreshDiscount();
    }
}
