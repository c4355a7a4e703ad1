package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the discount add button to the panel's onDiscountAdd.
 */
class DiscountAddListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onDiscountAdd(evt);
    }

    DiscountAddListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
