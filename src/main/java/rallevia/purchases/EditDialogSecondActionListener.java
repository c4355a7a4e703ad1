package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArticlePositionDialog.access$100 for the dialog given at
 * construction.
 */
class EditDialogSecondActionListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogSecondActionListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ArticlePositionDialog.access$100(owner, actionevent);
    }
}
