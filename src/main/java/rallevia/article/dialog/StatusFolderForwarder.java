/*
 * Action listener forwarding each ActionEvent unchanged to onStatusFolderAction on the
 * ArticleEditPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusFolderForwarder implements ActionListener {
        final ArticleEditPanel owner;

    StatusFolderForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onStatusFolderAction(e);
    }
    }
