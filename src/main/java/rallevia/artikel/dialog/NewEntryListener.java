/*
 * Creates an ArtikelDialog for a new row (null entry) and runs its article selection first. The
 * dialog is shown only when that selection produced an article.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewEntryListener implements ActionListener {
    final LieferantPanel panel;

    NewEntryListener(LieferantPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ArtikelDialog dlg = new ArtikelDialog(this.panel.controller, null, new NewEntryCallback(this), this.panel.zeileId);
        dlg.openArticleSelection();
        if (dlg.hasArticle()) {
            dlg.setVisible(true);
        }
    }
}
