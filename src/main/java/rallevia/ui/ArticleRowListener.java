package rallevia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Receives the article row chosen in the selection dialog
 */
class ArticleRowListener implements IListener {
    private final ConsumptionDialog dialog;

    ArticleRowListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void updateListener(Object zeileObj) {
        // Expects a DataboxZeile; the flag is cleared during the fill so isFormInitialisiert
        // reports false.
        DataboxZeile row = (DataboxZeile) zeileObj;

        dialog.formInitialized = false;
        dialog.fillArticleFields(row);
        dialog.formInitialized = true;
    } /** updateListener() */
} /** ArticleRowListener class */
