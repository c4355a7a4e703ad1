/*
 * Forwards every button action event, unchanged, to the owning panel's openShippingEditor, which
 * does all of the work.
 */
package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenShippingEditorListener implements ActionListener
{
   final InvoiceEditPanel owner;

   OpenShippingEditorListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent eX)
   {
      owner.openShippingEditor(eX);
   }
}
