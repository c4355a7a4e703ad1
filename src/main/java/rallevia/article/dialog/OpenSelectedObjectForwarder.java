/*
 * Action listener forwarding each ActionEvent unchanged to openSelectedObject on the
 * ArticleEditPanel it was constructed with.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSelectedObjectForwarder implements ActionListener {
    final ArticleEditPanel owner;

    OpenSelectedObjectForwarder(ArticleEditPanel owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.openSelectedObject(e);
    }
}
