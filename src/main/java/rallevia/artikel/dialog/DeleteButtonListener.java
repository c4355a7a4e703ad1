package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button click to PriceDialog.ignoreAction. The rows are removed by
 * PriceDeleteListener, which initTable adds to the same button.
 */
class DeleteButtonListener implements ActionListener {

    final PriceDialog dlg;

    DeleteButtonListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dlg.ignoreAction(evt);
    }
}
