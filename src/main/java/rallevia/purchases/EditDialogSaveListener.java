package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArticlePositionDialog.saveButtonActionPerformed for the dialog given at
 * construction.
 */
class EditDialogSaveListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogSaveListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.saveButtonActionPerformed(actionevent);
    }
}
