/*
 * Receives the row chosen in the article selection dialog and copies it into the ArtikelDialog
 * that opened the selection. A single DataboxZeile fills the dialog's visible article fields and
 * its hidden name and extra-text fields, and sets the dialog's articleId. The dialog's
 * formInitialised flag is cleared for the copy and set again afterwards.
 */
package rallevia.artikel.dialog;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ArticleSelectionListener implements IListener {

    final ArtikelDialog outer;

    ArticleSelectionListener(ArtikelDialog outer) {
        this.outer = outer;
    }

    /**
     * The selection row has its own column layout: columns 4 to 9 feed the six read-only text
     * fields, and columns 14 to 16 feed the names and extra text that the dialog later writes to
     * columns 11 to 13 of its own row.
     */
    private void applyZeile(DataboxZeile obj) {

        outer.articleId = obj.getId();
        outer.nummerField.setText(obj.get(4));
        outer.bezeichnungField.setText(obj.get(5));
        outer.kategorieField.setText(obj.get(6));
        outer.subkategorieField.setText(obj.get(7));
        outer.barcodeField.setText(obj.get(8));
        outer.einheitField.setText(obj.get(9));

        outer.kategorieName = obj.get(14);
        outer.subkategorieName = obj.get(15);
        outer.zusatzText = obj.get(16);
    }

    @Override
    public void updateListener(Object obj) {

        if (obj == null)
            return;

        // Einzelner Artikel
        if (obj instanceof DataboxZeile) {

            DataboxZeile zeile = (DataboxZeile) obj;
            // Cleared only for the copy; by the time a selection arrives the dialog constructor
            // has already set the flag to true, so setting it back to true restores the previous
            // state.
            outer.formInitialised = false;
            applyZeile(zeile);
            outer.formInitialised = true;
        }

        // mehrere Artikel
        else if (obj instanceof List) {

            for (Object element : (List) obj) {

            }
        }
    }
}
