/*
 * Relays every property change from the split pane it is registered on, the outer one, to the
 * panel's saveOuterDivider method.
 */
package rallevia.artikel.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OuterDividerListener implements PropertyChangeListener
{
    final SupplierTermsPanel panel;

    OuterDividerListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        panel.saveOuterDivider(evt);
    }
}
