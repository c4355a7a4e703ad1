/*
 * Selection listener built with an ArticleDict whose valueChanged ignores every event, so
 * selection changes where it is registered trigger no action.
 */
package rallevia.article.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EmptySelectionListener implements ListSelectionListener {
        final ArticleDict owner;

    EmptySelectionListener(ArticleDict owner) { this.owner = owner; }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // nothing happens here
    }
}
