package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArticlePositionDialog.cancelButtonActionPerformed for the dialog it was built with.
 */
class EditDialogActionListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogActionListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cancelButtonActionPerformed(e);
    }
}
