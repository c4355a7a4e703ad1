/*
 * Opens a BuchungDialog for the one selected row of the panel's preiseTabelle, passing the panel's
 * selected article id and its zeileId. EditRowCallback reloads the prices when the dialog reports
 * back.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditRowListener implements ActionListener {

    final LieferantPanel outer;

    EditRowListener(LieferantPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int[] selected = outer.preiseTabelle.getSelectedRows();
        // Acts only when exactly one row is selected.
        if (selected.length != 1)
            return;

        DataboxZeile obj = outer.preiseModell.getObjNachIndex(selected[0]);
        int articleId = outer.ausgewaehlteArtikelId();
        // -1 means no article is selected; unlike EditDetailListener, the id is not checked
        // against a table.
        if (articleId == -1)
            return;

        BuchungDialog dia = new BuchungDialog(
                outer.controller,
                obj,
                new EditRowCallback(this),
                articleId,
                outer.zeileId
        );
        dia.setVisible(true);
    }
}
