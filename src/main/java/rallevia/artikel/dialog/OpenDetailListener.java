/*
 * Opens a PurchaseItemDialog for a new entry on the article the panel has selected, looked up in
 * table 3450, and presets its supplier with the table 3470 row whose id is the panel's zeileId.
 * OpenDetailCallback refreshes the price comparison when the dialog reports a change.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class OpenDetailListener implements ActionListener {

    final LieferantPanel outer;

    OpenDetailListener(LieferantPanel panel) {
        outer = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int articleId = outer.ausgewaehlteArtikelId();
        DataboxZeile article = outer.controller
                .getData()
                .getTabelle(3450, 0)
                .getObjById(articleId);

        // No article row for the selected id means no dialog is opened.
        if (article == null)
            return;

        // A null row means nothing is being edited, so the dialog starts empty.
        PurchaseItemDialog dia = new PurchaseItemDialog(
                outer.controller,
                null,
                new OpenDetailCallback(this),
                article.getId(),
                article.get(4),
                article.get(5)
        );

        // Runs before setVisible so the supplier is already set when the dialog appears.
        dia.setSupplier(
                outer.controller
                        .getData()
                        .getTabelle(3470, 0)
                        .getObjById(outer.zeileId)
        );

        dia.setVisible(true);
    }
}
