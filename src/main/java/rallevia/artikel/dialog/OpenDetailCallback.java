/*
 * Callback for the PurchaseItemDialog opened by OpenDetailListener; any update refreshes the
 * owning panel's price comparison.
 */
package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

class OpenDetailCallback implements IListener {

    final OpenDetailListener owner;
    OpenDetailCallback(OpenDetailListener listener) {
        owner = listener;
    }

    @Override
    public void updateListener(Object obj) {
        owner.outer.aktualisierePreisvergleich();
    }
}
