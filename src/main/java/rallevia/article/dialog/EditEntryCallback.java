/*
 * Refreshes the ArticleEditPanel's table, reached through the EditEntryAction, on every
 * notification and ignores the event object.
 */
package rallevia.article.dialog;

import tmtemplate.einstellungen.IListener;

class EditEntryCallback implements IListener {
        final EditEntryAction owner;

    EditEntryCallback(EditEntryAction owner) { this.owner = owner; }

    @Override
    public void updateListener(Object evt) {
        owner.owner.refreshTable();
    }
    }
