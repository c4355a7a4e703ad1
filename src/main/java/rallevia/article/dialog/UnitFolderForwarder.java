/*
 * Action listener that passes each ActionEvent straight to onUnitFolderAction on the
 * ArticleEditPanel given at construction.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnitFolderForwarder implements ActionListener {
        final ArticleEditPanel owner;

    UnitFolderForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onUnitFolderAction(e);
    }
    }
