package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Only a single DataboxZeile reaches setArticle. Null and other types leave the dialog
 * unchanged.
 */
class EditDialogRowListener implements IListener {
    final ArticlePositionDialog owner;

    EditDialogRowListener(ArticlePositionDialog owner) {
        this.owner = owner;
    }

    private void applyRow(DataboxZeile z) {
        owner.setArticle(z);
    }

    @Override
    public void updateListener(Object parData) {
        if (parData == null)
            return;
        if (parData instanceof DataboxZeile) {
            DataboxZeile z = (DataboxZeile) parData;
            // initialised is false only while the row is applied. If setArticle throws, it stays
            // false.
            owner.initialised = false;
            applyRow(z);
            owner.initialised = true;
        } else
        if (parData instanceof List) {
            // a list of rows is walked but not applied
            for (Object row : (List) parData) {}
        }
    }
}
