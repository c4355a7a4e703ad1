/*
 * Forwards every action event from the button it is registered on, the discount settings button,
 * to the panel's onDiscountSettings method.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscountSettingsListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onDiscountSettings(evt);
    }

    DiscountSettingsListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
