/*
 * Action listener that passes each ActionEvent straight to editStatuses on the ArticleEditPanel
 * given at construction.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditStatusesForwarder implements ActionListener {
        final ArticleEditPanel owner;

    EditStatusesForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.editStatuses(e);
    }
    }
