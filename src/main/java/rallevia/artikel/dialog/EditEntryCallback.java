/*
 * Refreshes the article list of the panel that owns the EditEntryListener when the edit dialog
 * calls back.
 */
package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

class EditEntryCallback implements IListener {
    final EditEntryListener parentListener;

    EditEntryCallback(EditEntryListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void updateListener(Object objekt) {
        this.parentListener.panel.aktualisiereArtikel();
    }
}
