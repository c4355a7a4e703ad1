/*
 * Action listener forwarding each ActionEvent unchanged to pickCategory on the ArticleEditPanel it
 * was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class PickCategoryForwarder implements ActionListener {
        final ArticleEditPanel owner;

     PickCategoryForwarder(ArticleEditPanel owner) { this.owner = owner; }

     @Override
     public void actionPerformed(ActionEvent e) {
        owner.pickCategory(e);
    }
    }
