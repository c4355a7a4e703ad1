package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the payment add button to the panel's onPaymentAdd.
 */
class PaymentAddListener
    implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onPaymentAdd(evt);
    }

    PaymentAddListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    final SupplierTermsPanel panel;
}
