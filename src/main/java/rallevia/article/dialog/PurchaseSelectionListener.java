/*
 * Keeps the panel's open buttons and position list in step with the purchase table's selection.
 */
package rallevia.article.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PurchaseSelectionListener
   implements ListSelectionListener
   {
   final PurchaseSplitPanel owner;

   PurchaseSelectionListener(PurchaseSplitPanel owner)
      {
      this.owner = owner;
      }
   
   /**
    * Any selection count other than one, zero included, disables both open buttons before the
    * position list is rebuilt.
    */
   @Override
   public void valueChanged(ListSelectionEvent e)
      {
      // Buttonaktivitaet setzen
      owner.purchaseButton.setEnabled(owner.purchaseTable.getSelectedRows().length == 1);
      owner.supplierButton.setEnabled(owner.purchaseTable.getSelectedRows().length == 1);
      owner.refreshPositionFilter();
      }
   }
