/*
 * On every selection change in the owner's purchase table, the purchase and supplier buttons are
 * enabled only for exactly one selected row. The consume button is enabled when any selected row's
 * column 22 is not "J". The listener then reapplies the consumption filter and clears the detail
 * fields.
 */
package rallevia.article.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import tmtemplate.databox.DataboxZeile;

class SelectionChangeListener implements ListSelectionListener {
        final PurchaseOrderPanel owner;

    SelectionChangeListener(PurchaseOrderPanel owner) { this.owner = owner; }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.purchaseButton.setEnabled(owner.purchaseTable.getSelectedRows().length == 1);
        owner.supplierButton.setEnabled(owner.purchaseTable.getSelectedRows().length == 1);

        // enabled as soon as one selected row is not marked "J"
        boolean enabled = false;
        int[] selection = owner.purchaseTable.getSelectedRows();
        // Example: if the selected rows hold "J" then "N" in column 22, the loop enables the
        // button at the second row and stops. An empty selection, or rows that are all "J", leave
        // it disabled.
        for (int i = 0; i < selection.length; i++) {
            int selected = selection[i];
            DataboxZeile zeile = owner.purchaseModel.getObjNachIndex(selected);
            if (!zeile.get(22).equals("J")) {
                enabled = true;
                break;
            }
        }
        owner.consumeButton.setEnabled(enabled);

        owner.applyConsumptionFilter();
        owner.clearDetailFields();
    }
    }
