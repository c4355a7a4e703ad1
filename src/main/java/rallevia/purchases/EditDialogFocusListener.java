package rallevia.purchases;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls unitPriceFieldFocusGained on the owning dialog when focus is gained. Losing focus does nothing.
 */
class EditDialogFocusListener extends FocusAdapter {
    final ArticlePositionDialog owner;

    EditDialogFocusListener(ArticlePositionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        owner.unitPriceFieldFocusGained(focusevent);
    }
}
