/*
 * Forwards each click to onSelectArticle of the ArtikelDialog it holds, which opens the article
 * selection dialog.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectArticleListener implements ActionListener {
    final ArtikelDialog owner;

    SelectArticleListener(ArtikelDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSelectArticle(e);
    }
}
