/*
 * Opens a PurchaseItemDialog to edit the single selected row of the panel's preisvergleichTabelle,
 * tied to the article the panel has selected, looked up in table 3450. The dialog reports back
 * through EditDetailCallback, which refreshes the price comparison.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditDetailListener implements ActionListener {

    final LieferantPanel outer;

    EditDetailListener(LieferantPanel panel) {
        outer = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int selectedRows[] = outer.preisvergleichTabelle.getSelectedRows();
        // Zero or several selected rows do nothing.
        if (selectedRows.length != 1)
            return;

        DataboxZeile obj = outer.preisvergleichModell.getObjNachIndex(selectedRows[0]);
        int articleId = outer.ausgewaehlteArtikelId();
        DataboxZeile article = outer.controller
                .getData()
                .getTabelle(3450, 0)
                .getObjById(articleId);

        // If table 3450 has no row for that id, the click is ignored.
        if (article == null)
            return;

        // The article row's id and its columns 4 and 5 are handed to the dialog together with the
        // selected row.
        PurchaseItemDialog dia = new PurchaseItemDialog(
                outer.controller,
                obj,
                new EditDetailCallback(this),
                article.getId(),
                article.get(4),
                article.get(5)
        );
        dia.setVisible(true);
    }
}
