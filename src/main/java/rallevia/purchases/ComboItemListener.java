/*
 * Selects a value in the owning invoice panel's discount price combo box whenever a data row
 * arrives through the IListener callback. The row's first column is converted for display with the
 * panel's controller before it is selected. A null parameter, or anything that is not a
 * DataboxZeile, leaves the combo unchanged.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

/*--------------------------------------------------------------------------------------------------------------------*
 * Listener that selects the received value in the discount combo box                                                 *
 *--------------------------------------------------------------------------------------------------------------------*/
class ComboItemListener implements IListener
{
   /**
    * Supplies the controller, the discountPriceCombo and the formInitialized flag that are used on
    * each update.
    */
   final InvoiceEditPanel owner;

   ComboItemListener(InvoiceEditPanel owner)
   {
      this.owner = owner;
   }

   /*-----------------------------------------------------------------------------------------------------------------*
    * Update combo box                                                                                      *
    *-----------------------------------------------------------------------------------------------------------------*/
   private void updateComboItem(DataboxZeile zeile)
   {
      // Uses column 0 only, so the row needs at least one value, and the combo is given the
      // converted amount rather than the raw stored value.
      TmUtils.setComboItem(TmBetrag.dbToGui(owner.controller, zeile.get(0)), owner.discountPriceCombo);
   }

   /*-----------------------------------------------------------------------------------------------------------------*
    * Receives a data row and shows its first value in the combo box                                                  *
    *-----------------------------------------------------------------------------------------------------------------*/
   @Override
   public void updateListener(Object param)
   {
      if (param != null)
         if (param instanceof DataboxZeile)
         {
            DataboxZeile zeile = (DataboxZeile) param;
            // The flag is false while the combo changes, so panel code that reads formInitialized
            // during the selection sees false. It is then set to true whatever its value was
            // before.
            owner.formInitialized = false;
            updateComboItem(zeile);
            owner.formInitialized = true;
         }
         else if (param instanceof List)
            for (Object entry : ((List) param))
            {

            }
   }
}
