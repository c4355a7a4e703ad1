/*
 * Action listener that hands each ActionEvent, together with the ArticleEditPanel it was built
 * with, to the static ArticleEditPanel.access$600.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArticleEditAccess600Forwarder implements ActionListener {
        final ArticleEditPanel owner;

    ArticleEditAccess600Forwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArticleEditPanel.access$600(owner, e);
    }
    }
