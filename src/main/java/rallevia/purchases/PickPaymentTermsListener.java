package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owning panel's pickPaymentPrice.
 */
class PickPaymentTermsListener implements ActionListener
{
   final InvoiceEditPanel owner;

   PickPaymentTermsListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.pickPaymentPrice(eX);
   }
}
