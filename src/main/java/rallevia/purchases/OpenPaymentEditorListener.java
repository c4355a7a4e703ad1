/*
 * Forwards every button action event, unchanged, to the owning panel's openPaymentEditor, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPaymentEditorListener implements ActionListener
{
   final InvoiceEditPanel owner;

   OpenPaymentEditorListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.openPaymentEditor(eX);
   }
}
