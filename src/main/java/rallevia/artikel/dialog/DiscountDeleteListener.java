package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the discount delete button to the panel's onDiscountDelete.
 */
class DiscountDeleteListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onDiscountDelete(evt);
    }

    DiscountDeleteListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
