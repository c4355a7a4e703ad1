/*
 * Refreshes the ArticleEditPanel's table, reached through the NewEntryAction, on every
 * notification and ignores the event object.
 */
package rallevia.article.dialog;

import tmtemplate.einstellungen.IListener;

class NewEntryCallback implements IListener {
        final NewEntryAction owner;

    NewEntryCallback(NewEntryAction owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evt) {
        owner.owner.refreshTable();
    }
    }
