/*
 * Refreshes the panel's price list when the BuchungDialog opened by SubEntryListener calls back.
 */
package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

class SubEntryCallback implements IListener {
    final SubEntryListener parentListener;

    SubEntryCallback(SubEntryListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void updateListener(Object objekt) {
        this.parentListener.panel.aktualisierePreise();
    }
}
