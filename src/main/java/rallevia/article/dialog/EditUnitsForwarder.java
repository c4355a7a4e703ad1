/*
 * Action listener that passes each ActionEvent straight to editUnits on the ArticleEditPanel given
 * at construction.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditUnitsForwarder implements ActionListener {
        final ArticleEditPanel owner;

    EditUnitsForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.editUnits(e);
    }
    }
