/*
 * Makes sure the column layout and the sort order stored for one table and status match the
 * versions written here, and rebuilds either one when it is missing or its version string differs.
 * ensureTableSetup handles the columns first: it builds a TabellenColumns for status 0 or 1,
 * stores it and then calls checkEmptyTable. It then handles the sorting the same way, against its
 * own version. Both objects are written back through controller.getData(), and the next call
 * compares against what is stored there.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class EinkArticleSchema {

    public static void ensureTableSetup(Controller controller, int tabNr, int status) {
        TabellenColumns bestehendeSpalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, status);
        // The check below is string equality, not an ordering, so a stored "1.09" and a stored
        // "1.11" are both replaced. Changing the column list without changing this string leaves
        // layouts that are already stored untouched.
        String spaltenversion = "1.10";

        if (bestehendeSpalten == null || !bestehendeSpalten.getVersion().equals(spaltenversion)) {
            TabellenColumns spalten = new TabellenColumns(tabNr, status, spaltenversion);

            if (status == 0) {
                // Literals such as 00 to 07 are octal in Java and have the values 0 to 7. A value
                // written as 08 or 09 would not compile.
                spalten.addColumn(1, "nummer", 00, 70, 2, 6);
                spalten.addColumn(2, "bezeichnung", 01, 220, 2, 0);
                spalten.addColumn(3, "kategorie", -1, 220, 2, 0);
                spalten.addColumn(4, "subkategorie", -1, 220, 2, 0);
                spalten.addColumn(5, "barcode", -1, 220, 2, 0);
                spalten.addColumn(6, "einheit", 02, 150, 2, 0);
                spalten.addColumn(7, "status", -1, 220, 2, 0);
                spalten.addColumn(8, "mindestbestandmenge", 03, 150, 4, 7);
                spalten.addColumn(9, "summe", 04, 150, 4, 7);
                spalten.addColumn(10, "bereits_verbraucht", 05, 150, 4, 7);
                spalten.addColumn(11, "nicht_verbraucht", 06, 150, 4, 7);
                spalten.addColumn(12, "anzahl_-_mindestbestandmenge", 07, 150, 4, 7);

            } else if (status == 1) {
                spalten.addColumn(0, "createdt", 0, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                spalten.addColumn(4, "nummer", 01, 70, 2, 6);
                spalten.addColumn(5, "bezeichnung", 02, 220, 2, 0);
            }
            controller.getData().getTabellenSpalten().set(spalten);
            // This call only happens right after the columns have been rebuilt, not on every call.
            checkEmptyTable(controller, tabNr, status);
        }

        // Sortierung laden/erstellen
        TabellenSortierung bestehendeSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, status);
        // This version is checked separately from the column version, so the sort order can be
        // rebuilt while the layout stays, and the other way round.
        String sortierungsversion = "1.10";

        if (bestehendeSortierung == null || !bestehendeSortierung.getVersion().equals(sortierungsversion)) {
            if (status == 0) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(2, 6) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);

            } else if (status == 1) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 6) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);
            }
            // When status is neither 0 nor 1, neither branch assigns a value, so the object loaded
            // above, which may be null, is what gets passed to set.
            controller.getData().getTabellenSortierungen().set(bestehendeSortierung);
        }
    }

    // Prüft, ob die Tabelle leer ist; es werden keine Werte angelegt
    private static void checkEmptyTable(Controller controller, int tabNr, int status) {
        // The table is looked up with 0 as its second argument, whatever status was passed in.
        boolean leer = controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty();
        if (leer) {
        }
    }
}
