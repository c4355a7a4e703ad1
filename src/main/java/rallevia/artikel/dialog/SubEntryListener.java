/*
 * Opens a BuchungDialog for a new price row under the selected article and the panel's zeileId;
 * its callback refreshes the price list.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubEntryListener implements ActionListener {
    final LieferantPanel panel;

    SubEntryListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int artikelId = this.panel.ausgewaehlteArtikelId();
        // A value of -1 means no article is selected, so no dialog opens.
        if (artikelId == -1) {
            return;
        }
        new BuchungDialog(this.panel.controller, null, new SubEntryCallback(this), artikelId, this.panel.zeileId).setVisible(true);
    }
}
