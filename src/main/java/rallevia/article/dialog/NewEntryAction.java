/*
 * Builds a PurchaseItemDialog with no row, the owner's controller, its rowId, the current number
 * and name texts, and a callback that refreshes the owner's table.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rallevia.artikel.dialog.PurchaseItemDialog;

class NewEntryAction implements ActionListener {
        final ArticleEditPanel owner;

    NewEntryAction(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        PurchaseItemDialog dialog = new PurchaseItemDialog(owner.controller, null, new NewEntryCallback(this)
                , owner.rowId, owner.numberField.getText(), owner.nameField.getText());
        dialog.openSupplierSettings();
        // The dialog becomes visible only when hasSupplier returns true after openSupplierSettings
        // has run.
        if (dialog.hasSupplier()) {
            dialog.setVisible(true);
        }
    }
    }
