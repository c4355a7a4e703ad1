package rallevia.artikel.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards every property change of the inner split pane to saveInnerDivider.
 */
class InnerDividerListener implements PropertyChangeListener
{
    final SupplierTermsPanel panel;

    InnerDividerListener(SupplierTermsPanel pdm)
    {
        panel = pdm;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        panel.saveInnerDivider(evt);
    }
}
