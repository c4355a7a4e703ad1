/*
 * Brings the stored column layout and sort order for one table and status up to the versions
 * written here. The columns are rebuilt for status 0 or 1 when they are missing or carry another
 * version string, and checkEmptyTable is called after each rebuild. The sort order is then checked
 * and replaced on its own version.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class EinkPaymentOptionSchema {

    public static void ensureTableSetup(Controller controller, int tabNr, int status) {
        TabellenColumns bestehendeSpalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, status);
        // The version is matched with equals, so any different stored string, not only an older
        // one, causes the layout to be rebuilt.
        String spaltenversion = "1.02";

        if (bestehendeSpalten == null || !bestehendeSpalten.getVersion().equals(spaltenversion)) {
            TabellenColumns spalten = new TabellenColumns(tabNr, status, spaltenversion);

            if (status == 0) {
                spalten.addColumn(0, "createdt", 0, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                // Status 0 and status 1 differ only in the last column's third and fourth
                // arguments: 01 and 200 here, 00 and 300 below. 01 is octal and equals 1.
                spalten.addColumn(4, "zahlungsmoeglichkeit", 01, 200, 2, 6);

            } else if (status == 1) {
                spalten.addColumn(0, "createdt", -1, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                spalten.addColumn(4, "zahlungsmoeglichkeit", 00, 300, 2, 6);
            }
            // This stores the fresh layout in place of any earlier one for this table and status.
            controller.getData().getTabellenSpalten().set(spalten);
            checkEmptyTable(controller, tabNr, status);
        }

        // Sortierung laden/erstellen
        TabellenSortierung bestehendeSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, status);
        String sortierungsversion = "1.02";

        if (bestehendeSortierung == null || !bestehendeSortierung.getVersion().equals(sortierungsversion)) {
            if (status == 0) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                // Status 0 passes false here, while status 1 passes true below; the sort field is
                // otherwise the same.
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, false, felder);

            } else if (status == 1) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 0) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);
            }
            // With a status other than 0 or 1, the unchanged loaded sorting, which may be null, is
            // what gets passed to set.
            controller.getData().getTabellenSortierungen().set(bestehendeSortierung);
        }
    }

    // Prüft, ob die Tabelle leer ist; es werden keine Werte angelegt
    private static void checkEmptyTable(Controller controller, int tabNr, int status) {
        // The table is fetched with 0 as its second argument regardless of status.
        boolean leer = controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty();
        if (leer) {
        }
    }
}
