package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArticlePositionDialog.selectArticleButtonActionPerformed for the dialog given at
 * construction.
 */
class EditDialogSelectArticleListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogSelectArticleListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.selectArticleButtonActionPerformed(actionevent);
    }
}
