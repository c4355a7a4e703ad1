/*
 * Keeps the column layout and sort order for one table and status in line with the versions
 * written here. For status 0 it also fills a newly set-up, empty table with two starting rows.
 * ensureTableSetup rebuilds the columns when they are missing or carry another version, then calls
 * seedDefaultRows. seedDefaultRows uses createAmountRow to build each row. The sort order is
 * checked afterwards against its own version.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmBetrag;

public class EinkVatRateSchema {

    public static void ensureTableSetup(Controller controller, int tabNr, int status) {
        TabellenColumns bestehendeSpalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, status);
        // The version is compared by equality, so any change of this string rebuilds the layout on
        // the next call.
        String spaltenversion = "1.04";

        if (bestehendeSpalten == null || !bestehendeSpalten.getVersion().equals(spaltenversion)) {
            TabellenColumns spalten = new TabellenColumns(tabNr, status, spaltenversion);

            if (status == 0) {
                // This single column sits at index 0, which is the index createAmountRow writes
                // the rate into.
                spalten.addColumn(0, "umsatzsteuersatz", 00, 220, 4, 7);

            } else if (status == 1) {
                spalten.addColumn(0, "createdt", 0, 112, 2, 1);
                spalten.addColumn(0, "createtime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatetime", -1, 100, 2, 2);
                spalten.addColumn(2, "updatedt", -1, 100, 2, 1);
                spalten.addColumn(4, "nummer", 01, 70, 2, 6);
                spalten.addColumn(5, "bezeichnung", 02, 220, 2, 0);
            }
            controller.getData().getTabellenSpalten().set(spalten);
            // Seeding only happens after a column rebuild. Example: with version "1.04" already
            // stored, nothing is added; after a bump on an empty table, the two rows are added
            // once, and a later bump finds the table non-empty and adds nothing.
            seedDefaultRows(controller, tabNr, status);
        }

        // Sortierung laden/erstellen
        TabellenSortierung bestehendeSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, status);
        // This is "1.03" against "1.04" for the columns; each one is rebuilt only when its own
        // string differs.
        String sortierungsversion = "1.03";

        if (bestehendeSortierung == null || !bestehendeSortierung.getVersion().equals(sortierungsversion)) {
            if (status == 0) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(0, 7) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);

            } else if (status == 1) {
                TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(4, 6) };
                bestehendeSortierung = new TabellenSortierung(tabNr, status, sortierungsversion, true, felder);
            }
            controller.getData().getTabellenSortierungen().set(bestehendeSortierung);
        }
    }

    // Legt bei leerer Tabelle die Steuersätze 0 und 19 an
    private static void seedDefaultRows(Controller controller, int tabNr, int status) {
        // The check reads the table with second argument 0, whatever status was passed in. The
        // rows, however, are added to tabNr directly.
        boolean leer = controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty();
        if (leer) {
            // Rows are added in the order 0, then 19, and each row is created fresh through
            // createAmountRow.
            controller.getData().add(tabNr, createAmountRow(controller, new TmBetrag(0L)));
            controller.getData().add(tabNr, createAmountRow(controller, new TmBetrag(19L)));
        }
    }

    /**
     * The DTO comes from controller.newDto(), and only field 0 is set, to the value
     * vatRate.getTmbetragToDb() returns. Any other fields keep whatever newDto gives them.
     */
    private static DataboxZeile createAmountRow(Controller controller, TmBetrag vatRate) {
        DataboxZeile dto = controller.newDto();
        dto.set(0, vatRate.getTmbetragToDb());
        return dto;
    }
}
