/*
 * Forwards each action event from the shipping add button to the onShippingAdd method of the panel
 * it was built with.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShippingAddListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onShippingAdd(evt);
    }

    ShippingAddListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
