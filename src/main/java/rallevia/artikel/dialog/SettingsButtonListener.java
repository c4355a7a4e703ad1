package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the settings button click to PriceDialog.ignoreExtraAction. The popup comes from
 * TmTabelle.initEinstPopup, which initTable binds to the same button.
 */
class SettingsButtonListener implements ActionListener {

    final PriceDialog dlg;

    SettingsButtonListener(PriceDialog d) {
        dlg = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dlg.ignoreExtraAction(evt);
    }
}
