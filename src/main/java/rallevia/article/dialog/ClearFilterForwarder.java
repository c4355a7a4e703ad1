/*
 * Action listener that passes each ActionEvent straight to clearFilter on the ArticleEditPanel
 * given at construction.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFilterForwarder implements ActionListener {
    final ArticleEditPanel owner;

    ClearFilterForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearFilter(e);
    }
}
