/*
 * Callback for the dialog opened by EditDetailListener: every update, whatever object it carries,
 * refreshes that listener's panel price comparison.
 */
package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

class EditDetailCallback implements IListener {

    final EditDetailListener owner;

    EditDetailCallback(EditDetailListener listener) {
        owner = listener;
    }

    @Override
    public void updateListener(Object obj) {
        owner.outer.aktualisierePreisvergleich();
    }
}
