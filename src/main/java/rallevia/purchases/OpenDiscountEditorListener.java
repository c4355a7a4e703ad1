/*
 * Forwards every button action event, unchanged, to the owning panel's openDiscountEditor, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDiscountEditorListener implements ActionListener
{
   final InvoiceEditPanel owner;

   OpenDiscountEditorListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.openDiscountEditor(eX);
   }
}
