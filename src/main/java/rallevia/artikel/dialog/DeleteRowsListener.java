/*
 * Deletes the rows selected in the panel's preisvergleichTabelle after a yes or no question that
 * lists each row's LieferantPanel.einkaufAlleModusZusatz column. Selected view indices are turned
 * into rows through the panel's preisvergleichModell, the confirmed rows are removed under
 * eventId, and the panel's price comparison is refreshed.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsListener implements ActionListener {

    /**
     * Used only as the first argument of getData().remove for every deleted row.
     */
    final int eventId;
    final LieferantPanel panel;

    DeleteRowsListener(LieferantPanel cont, int id) {
        this.panel = cont;
        eventId = id;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int[] selectedRows = panel.preisvergleichTabelle.getSelectedRows();
        List<DataboxZeile> selectedObjects = new ArrayList<>();
        String text = "";

        for (int i = 0; i < selectedRows.length; i++) {

            int idx = selectedRows[i];
            DataboxZeile zeile = panel.preisvergleichModell.getObjNachIndex(idx);
            // An index with no model row is skipped, so it is neither listed nor removed.
            if (zeile == null)
                continue;

            selectedObjects.add(zeile);
            text += "\n" + zeile.get(LieferantPanel.einkaufAlleModusZusatz);
        }

        String question = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        // With nothing selected the question still appears with an empty list; answering yes then
        // removes nothing but still refreshes.
        int ret = JOptionPane.showConfirmDialog(null, question + "\n" + text, panel.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
        
        // Any answer other than yes, including closing the question window, aborts without
        // changes.
        if (ret != JOptionPane.YES_OPTION)
            return;

        // The rows were collected before asking, so removing one does not shift which rows are
        // removed next.
        for (DataboxZeile zeile : selectedObjects) {
            panel.controller.getData().remove(eventId, zeile);
        }

        panel.aktualisierePreisvergleich();
    }
}
