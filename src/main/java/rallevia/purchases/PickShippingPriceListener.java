/*
 * Forwards every button action event, unchanged, to the owning panel's pickShippingPrice, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickShippingPriceListener implements ActionListener
{
   final InvoiceEditPanel owner;

   PickShippingPriceListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.pickShippingPrice(eX);
   }
}
