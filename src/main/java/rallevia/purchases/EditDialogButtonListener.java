package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event straight to selectUnitButtonActionPerformed of the owning ArticlePositionDialog.
 */
class EditDialogButtonListener implements ActionListener {
    final ArticlePositionDialog owner;

    EditDialogButtonListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectUnitButtonActionPerformed(e);
    }
}
