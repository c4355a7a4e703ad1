/*
 * Forwards every button action event, unchanged, to the owning panel's pickDiscountEmployee, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickDiscountEmployeeListener implements ActionListener
{
   final InvoiceEditPanel owner;

   PickDiscountEmployeeListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.pickDiscountEmployee(eX);
   }
}
