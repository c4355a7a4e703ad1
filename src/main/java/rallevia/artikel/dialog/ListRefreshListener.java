/*
 * Passes a returned row to setSupplier of the PurchaseItemDialog, with formInitialised cleared
 * during the call.
 */
package rallevia.artikel.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ListRefreshListener implements IListener {
    final PurchaseItemDialog dlg;
    ListRefreshListener(PurchaseItemDialog d) {
        dlg = d;
    }
    @Override
    public void updateListener(Object obj) {
        // The argument is cast to a single row without any type check.
        DataboxZeile genomenRow = (DataboxZeile) obj;
        // formInitialised is false only while setSupplier runs.
        dlg.formInitialised = false;
        dlg.setSupplier(genomenRow);
        dlg.formInitialised = true;
    }
}
