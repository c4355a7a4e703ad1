/*
 * Action listener that hands each ActionEvent, together with the ArticleEditPanel it was built
 * with, to the static ArticleEditPanel.access$700.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArticleEditAccess700Forwarder implements ActionListener {
        final ArticleEditPanel owner;

    ArticleEditAccess700Forwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArticleEditPanel.access$700(owner, e);
    }
    }
