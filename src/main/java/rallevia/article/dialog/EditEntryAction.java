/*
 * Opens a PurchaseItemDialog for the single row selected in the owner's table. The dialog gets the
 * owner's controller, its rowId and the current number and name field texts, plus a callback that
 * refreshes the table.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rallevia.artikel.dialog.PurchaseItemDialog;

import tmtemplate.databox.DataboxZeile;

class EditEntryAction implements ActionListener {
        final ArticleEditPanel owner;

    EditEntryAction(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        int[] selectedIndexes = owner.table.getSelectedRows();
        // Zero or several selected rows do nothing.
        if (selectedIndexes.length != 1) {
            return;
        }
        DataboxZeile zeile = owner.tableModel.getObjNachIndex(selectedIndexes[0]);

        PurchaseItemDialog dialog = new PurchaseItemDialog(owner.controller, zeile,
                new EditEntryCallback(this)
                , owner.rowId, owner.numberField.getText(),owner.nameField.getText());
        dialog.setVisible(true);
    }
    }
