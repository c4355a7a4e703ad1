package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the discount edit button to the panel's onDiscountEdit.
 */
class DiscountEditListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onDiscountEdit(evt);
    }

    DiscountEditListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
