/*
 * Opens an ItemEditDialog with no row, using the ArticleDict's controller and a SaveEntryCallback
 * that hands the row it receives back to that ArticleDict.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewEntryDialogAction implements ActionListener  {
        final ArticleDict owner;

    NewEntryDialogAction(ArticleDict owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        new ItemEditDialog(owner.controller, null, new SaveEntryCallback(this))
                .setVisible(true);
    }
    }
