package rallevia.purchases;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls priceFieldFocusGained on the owning dialog when focus is gained. Losing focus does nothing.
 */
class EditDialogThirdFocusListener extends FocusAdapter {
    final ArticlePositionDialog owner;

    EditDialogThirdFocusListener(ArticlePositionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        owner.priceFieldFocusGained(focusevent);
    }
}
