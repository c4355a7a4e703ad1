package rallevia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click listener for choose article button
 */
class ChooseArticleButtonListener implements ActionListener {
    private final ConsumptionDialog dialog;

    ChooseArticleButtonListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens the filtered article selection; the chosen row returns through ArticleRowListener.
        dialog.onChooseArticleClicked(e);
    } /** actionPerformed() */
} /** ChooseArticleButtonListener class */
