/*
 * Ensures the column layout and the sort order stored for one table and status match the version
 * strings written here. ensureTableSetup rebuilds the columns when none exist or the versions
 * differ, stores them and then calls checkEmptyTable. It then does the same for the sorting,
 * against a separate version. Status 0 and status 1 receive identical columns and an identical
 * sort field.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class EinkShippingPriceSchema {

    public static void ensureTableSetup(Controller controller, int tabNr, int status) {
        // Spalten laden/erstellen
        TabellenColumns bestehendeSpalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, status);
        // Any stored version other than exactly "1.03" leads to a rebuild. A column change only
        // reaches existing setups if this string is changed too.
        String spaltenversion = "1.03";

        if (bestehendeSpalten == null || !bestehendeSpalten.getVersion().equals(spaltenversion)) {
            TabellenColumns spalten = new TabellenColumns(tabNr, status, spaltenversion);

            if (status == 0) {
                // This list matches the status 1 list below entry for entry, so keeping both
                // statuses alike means editing both lists.
                spalten.addColumn(0, "createdt", -1, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                // 00 and 01 are octal literals with the values 0 and 1. A leading-zero literal
                // containing 8 or 9 is a compile error.
                spalten.addColumn(4, "versandart", 00, 250, 2, 0);
                spalten.addColumn(5, "kommentar", -1, 220, 2, 0);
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
                spalten.addColumn(4, "versandart", 00, 250, 2, 0);
                spalten.addColumn(5, "kommentar", -1, 220, 2, 0);
                spalten.addColumn(6, "preis", 01, 100, 4, 7);
                spalten.addColumn(8, "preistyp", -1, 220, 2, 0);
                spalten.addColumn(9, "ust-satz", -1, 220, 4, 7);
                spalten.addColumn(10, "netto", -1, 220, 4, 7);
                spalten.addColumn(11, "ust", -1, 220, 4, 7);
                spalten.addColumn(12, "brutto", -1, 220, 4, 7);
            }
            // The whole layout is replaced; nothing from bestehendeSpalten is reused.
            controller.getData().getTabellenSpalten().set(spalten);
            // This runs only on the rebuild path, never when the stored version already matches.
            checkEmptyTable(controller, tabNr, status);
        }

        // Sortierung laden/erstellen
        TabellenSortierung bestehendeSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, status);
        // The sorting is at "1.02" while the columns are at "1.03". Each is compared only against
        // its own string.
        String sortierungsversion = "1.02";

        if (bestehendeSortierung == null || !bestehendeSortierung.getVersion().equals(sortierungsversion)) {
            if (status == 0) {
                // Both statuses build this same single field, with 4 and 0 as its arguments.
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);

            } else if (status == 1) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);
            }
            // For any status other than 0 or 1, neither branch runs, and the loaded value, which
            // may be null, is stored as is.
            controller.getData().getTabellenSortierungen().set(bestehendeSortierung);
        }
    }

    // Prüft, ob die Tabelle leer ist; es werden keine Werte angelegt
    private static void checkEmptyTable(Controller controller, int tabNr, int status) {
        // The rows are read from the table with second argument 0, whatever status was given.
        boolean leer = controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty();
        if (leer) {
        }
    }
}
