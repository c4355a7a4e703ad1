package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Only a single DataboxZeile is applied, through setAddress. Null and other types change nothing.
 */
class AddressChosenListener implements IListener {
    final SupplierPanel owner;

    AddressChosenListener(SupplierPanel owner) {
        this.owner = owner;
    }

    private void applyRow(DataboxZeile z) {
        owner.setAddress(z);
    }

    @Override
    public void updateListener(Object parData) {
        if (parData == null)
            return;
        if (parData instanceof DataboxZeile) {
            DataboxZeile z = (DataboxZeile) parData;
            // formReady is false only while the row is applied. If setAddress throws, it stays
            // false.
            owner.formReady = false;
            applyRow(z);
            owner.formReady = true;
        } else
        if (parData instanceof List) {
            // a list of rows is walked but not applied
            for (Object row : (List) parData) {}
        }
    }
}
