package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

/**
 * Deletes the selected rows of PriceDialog's price table from table eventId after one confirmation
 * that lists their prices.
 */
class DeleteRowsListener2 implements ActionListener {

    final int eventId;
    final PriceDialog dialog;

    DeleteRowsListener2(PriceDialog dia, int id) {
        this.dialog = dia;
        eventId = id;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int[] selectedRows = dialog.priceTable.getSelectedRows();
        List<DataboxZeile> selectedObjects = new ArrayList<>();
        String text = "";

        for (int i = 0; i < selectedRows.length; i++) {
            DataboxZeile zeile = dialog.tableModel.getObjNachIndex(selectedRows[i]);
            if (zeile == null)
                continue;

            selectedObjects.add(zeile);
            text += "\n" + zeile.get(10);//Preis
        }

        String question = dialog.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        int ret = JOptionPane.showConfirmDialog(null, question + "\n" + text, dialog.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
        if (ret != JOptionPane.YES_OPTION)
            return;

        for (DataboxZeile zeile : selectedObjects) {
            dialog.controller.getData().remove(eventId, zeile);
        }

        dialog.refreshTable();
    }
}
