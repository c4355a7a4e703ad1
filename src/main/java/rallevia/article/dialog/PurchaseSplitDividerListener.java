package rallevia.article.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes each property change event unchanged to PurchaseSplitPanel.onDividerMoved on the owning
 * panel.
 */
class PurchaseSplitDividerListener implements PropertyChangeListener {
        final PurchaseSplitPanel owner;

    PurchaseSplitDividerListener(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.onDividerMoved(evt);
    }
    }
