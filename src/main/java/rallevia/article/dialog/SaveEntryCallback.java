/*
 * Casts each notification to a DataboxZeile and stores it in the ArticleDict's newRow. Only after
 * that does it call eintragUebernehmen on that ArticleDict's entryPanel.
 */
package rallevia.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class SaveEntryCallback implements IListener {
        final NewEntryDialogAction owner;

    SaveEntryCallback(NewEntryDialogAction owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evt) {
        owner.owner.newRow = (DataboxZeile) evt;
        owner.owner.entryPanel.eintragUebernehmen();
    }
    }
