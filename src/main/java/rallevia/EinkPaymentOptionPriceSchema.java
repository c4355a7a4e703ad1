/*
 * Keeps the stored column layout and sort order for one table and status in line with the version
 * strings written here. ensureTableSetup rebuilds the columns when none are stored or the stored
 * version differs, saves them and then calls checkEmptyTable. It then checks and, if needed,
 * replaces the sort order on its own version. Status 0 and status 1 get the same columns and the
 * same single sort field.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class EinkPaymentOptionPriceSchema {

    public static void ensureTableSetup(Controller controller, int tabNr, int status) {
        // Spalten laden/erstellen
        TabellenColumns bestehendeSpalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, status);
        // The version is compared by equality, so any other stored value, older or newer, triggers
        // a full rebuild. Editing the columns without changing this string has no effect on
        // layouts that are already stored.
        String spaltenversion = "1.03";

        if (bestehendeSpalten == null || !bestehendeSpalten.getVersion().equals(spaltenversion)) {
            TabellenColumns spalten = new TabellenColumns(tabNr, status, spaltenversion);

            if (status == 0) {
                // This column list is repeated verbatim in the status 1 branch. Both lists have to
                // be edited together if the two statuses are to keep the same layout.
                spalten.addColumn(0, "createdt", -1, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                spalten.addColumn(4, "zahlungsmoeglichkeit", 00, 250, 2, 0);
                spalten.addColumn(5, "kommentar", -1, 220, 2, 0);
                // 00 and 01 are octal literals with the values 0 and 1. Digits 8 or 9 written
                // after a leading zero would not compile.
                spalten.addColumn(6, "preis", 01, 100, 4, 7);
                spalten.addColumn(8, "preistyp", -1, 220, 2, 0);
                spalten.addColumn(9, "ust-satz", -1, 220, 4, 7);
                spalten.addColumn(10, "netto", -1, 220, 4, 7);
                spalten.addColumn(11, "ust", -1, 220, 4, 7);
                spalten.addColumn(12, "brutto", -1, 220, 4, 7);

            } else if (status == 1) {
                spalten.addColumn(0, "createdt", -1, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                spalten.addColumn(4, "zahlungsmoeglichkeit", 00, 250, 2, 0);
                spalten.addColumn(5, "kommentar", -1, 220, 2, 0);
                spalten.addColumn(6, "preis", 01, 100, 4, 7);
                spalten.addColumn(8, "preistyp", -1, 220, 2, 0);
                spalten.addColumn(9, "ust-satz", -1, 220, 4, 7);
                spalten.addColumn(10, "netto", -1, 220, 4, 7);
                spalten.addColumn(11, "ust", -1, 220, 4, 7);
                spalten.addColumn(12, "brutto", -1, 220, 4, 7);
            }
            // The new layout replaces the stored one as a whole; no columns are carried over from
            // bestehendeSpalten.
            controller.getData().getTabellenSpalten().set(spalten);
            // This only runs after a rebuild, so a call with matching versions never reaches it.
            checkEmptyTable(controller, tabNr, status);
        }

        // Sortierung laden/erstellen
        TabellenSortierung bestehendeSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, status);
        // This is "1.02" while the columns are at "1.03". The two are tracked separately, so
        // bumping one does not rebuild the other.
        String sortierungsversion = "1.02";

        if (bestehendeSortierung == null || !bestehendeSortierung.getVersion().equals(sortierungsversion)) {
            if (status == 0) {
                // Both branches build the same field, with 4 and 0 as its arguments.
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);

            } else if (status == 1) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);
            }
            // For any status other than 0 or 1, bestehendeSortierung still holds the loaded value,
            // which may be null, and that value is what set receives.
            controller.getData().getTabellenSortierungen().set(bestehendeSortierung);
        }
    }

    // Prüft, ob die Tabelle leer ist; es werden keine Werte angelegt
    private static void checkEmptyTable(Controller controller, int tabNr, int status) {
        // The emptiness test always reads the table with 0 as its second argument, whatever status
        // was passed in.
        boolean leer = controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty();
        if (leer) {
        }
    }
}
