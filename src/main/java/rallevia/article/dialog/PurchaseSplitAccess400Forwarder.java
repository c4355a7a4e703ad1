package rallevia.article.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes each property change event, with the owner, to the static PurchaseSplitPanel.access$400.
 */
class PurchaseSplitAccess400Forwarder implements PropertyChangeListener {
        final PurchaseSplitPanel owner;

    PurchaseSplitAccess400Forwarder(PurchaseSplitPanel owner) { this.owner = owner; }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        PurchaseSplitPanel.access$400(owner, evt);
    }
    }
