/*
 * Callback for the BuchungDialog opened by EditRowListener; every update, regardless of its
 * payload, makes the panel reload its prices.
 */
package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

class EditRowCallback implements IListener {

    final EditRowListener editListener;

    EditRowCallback(EditRowListener listener) {
        editListener = listener;
    }

    @Override
    public void updateListener(Object obj) {
        editListener.outer.aktualisierePreise();
    }
}
