package rallevia.purchases;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls priceFieldFocusGained on the owning dialog when focus is gained. Losing focus does nothing.
 */
class EditDialogPriceFocusListener extends FocusAdapter {
    final ArticlePositionDialog owner;

    EditDialogPriceFocusListener(ArticlePositionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        owner.priceFieldFocusGained(focusevent);
    }
}
