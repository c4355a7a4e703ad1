/*
 * Passes every property change event, together with the panel given at construction, to the static
 * LieferantPanel.forwardPropertyChange, so the panel decides how to react.
 */
package rallevia.artikel.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeForwarder implements PropertyChangeListener {

    final LieferantPanel outer;

    PropertyChangeForwarder(LieferantPanel panel) {
        outer = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        LieferantPanel.forwardPropertyChange(outer, evt);
    }
}
