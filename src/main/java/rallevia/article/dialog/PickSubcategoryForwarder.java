/*
 * Action listener forwarding each ActionEvent unchanged to pickSubcategory on the ArticleEditPanel
 * it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickSubcategoryForwarder implements ActionListener {
        final ArticleEditPanel owner;

    PickSubcategoryForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.pickSubcategory(e);
    }
    }
