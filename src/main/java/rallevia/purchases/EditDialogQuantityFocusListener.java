package rallevia.purchases;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls quantityFieldFocusGained on the owning dialog when focus is gained. Losing focus does nothing.
 */
class EditDialogQuantityFocusListener extends FocusAdapter {
    final ArticlePositionDialog owner;

    EditDialogQuantityFocusListener(ArticlePositionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        owner.quantityFieldFocusGained(focusevent);
    }
}
