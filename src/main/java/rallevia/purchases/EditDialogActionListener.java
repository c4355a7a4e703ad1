package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArticlePositionDialog.access$000 for the dialog it was built with.
 */
class EditDialogActionListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogActionListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArticlePositionDialog.access$000(owner, e);
    }
}
