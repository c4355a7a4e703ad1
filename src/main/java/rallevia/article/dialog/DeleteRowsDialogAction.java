/*
 * Deletes the rows selected in the ArticleDict's table after a yes/no confirmation. Each selected
 * row is looked up in the table model and listed in the dialog. On YES every listed row is removed
 * from the controller's data under index, and the ArticleDict's table is refreshed.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsDialogAction implements ActionListener  {
        final ArticleDict owner;
        /**
         * Passed as the first argument to getData().remove for every deleted row.
         */
        final int index;

    DeleteRowsDialogAction(ArticleDict owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no selection the list stays empty, but the confirmation dialog still appears.
        int[] aktuelleSelektionen = owner.table.getSelectedRows();
        List<DataboxZeile> zuLoeschendeObjekte = new ArrayList();

        String errorString = "";
        for (int i = 0; i < aktuelleSelektionen.length; i++) {
            int selektierter = aktuelleSelektionen[i];

            // When getObjNachIndex returns null, that selected row is skipped and appears neither
            // in the dialog nor in the deletion.
            DataboxZeile zuLoeschen = owner.tableModel.getObjNachIndex(selektierter);
            if (zuLoeschen != null) {
                zuLoeschendeObjekte.add(zuLoeschen);

                // Each listed row shows its ArticleDict.NUMBER_COLUMN value on its own line.
                String errorMsg = zuLoeschen.get(ArticleDict.NUMBER_COLUMN);
                errorString += "\n" + errorMsg;
            }
        }

        String bestaetigung = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        int selection = JOptionPane.showConfirmDialog(null, bestaetigung + "\n" + errorString
                , owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
        // Choosing No or closing the dialog returns before any row is removed.
        if (selection != JOptionPane.YES_OPTION)
            return;

        // now delete every object
        for (DataboxZeile zeile: zuLoeschendeObjekte) {
            owner.controller.getData().remove(index, zeile);
        }

        // Runs only after all removals, so the table is redrawn once for the whole batch.
        owner.refreshTable();
    }
}
