package rallevia.purchases;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls access$300 on the owning dialog when focus is gained. Losing focus does nothing.
 */
class EditDialogFocusListener extends FocusAdapter {
    final ArticlePositionDialog owner;

    EditDialogFocusListener(ArticlePositionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        ArticlePositionDialog.access$300(owner, focusevent);
    }
}
