package rallevia.artikel.dialog;

import tmtemplate.einstellungen.IListener;

/**
 * Refreshes the panel's discount list when DiscountDialog calls back. The passed object is ignored.
 */
class ListenerAdapter implements IListener {

    final OpenDialogListener parentListener;

    ListenerAdapter(OpenDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void updateListener(Object objekt) {
        this.parentListener.owner.refreshDiscount();
    }
}
