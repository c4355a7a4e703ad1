/*
 * Forwards every button action event, unchanged, to the owning panel's pickPaymentMethod, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickPaymentMethodListener implements ActionListener
{
   final InvoiceEditPanel owner;

   PickPaymentMethodListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.pickPaymentMethod(eX);
   }
}
