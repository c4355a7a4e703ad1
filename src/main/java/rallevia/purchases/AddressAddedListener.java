/*
 * Takes a DataboxZeile from updateListener and hands it to setAddress of the SupplierPanel fixed
 * at construction.
 */
package rallevia.purchases;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class AddressAddedListener implements IListener {
    final SupplierPanel owner;

    AddressAddedListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        // Any other type throws ClassCastException here; null passes the cast unchanged.
        DataboxZeile zbox = (DataboxZeile) o;
        owner.setAddress(zbox);
    }
}
