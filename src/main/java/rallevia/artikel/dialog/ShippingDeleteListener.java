/*
 * Forwards each action event from the shipping delete button to the onShippingDelete method of the
 * panel it was built with.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShippingDeleteListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onShippingDelete(evt);
    }

    ShippingDeleteListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
