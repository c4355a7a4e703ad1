/*
 * Builds and stores the column layout and the sort order for one index of a table. Each part is
 * guarded by its own version string, so the work happens only when the stored definition is
 * missing or carries a different version. Only index 0 receives columns and a sort, and each
 * rebuild replaces the stored definition instead of merging into it.
 */
package rallevia.tables;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class BookingTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        TabellenColumns lColumns = pController.getData().getTabellenSpalten().getTabellenColumnNachTabNr(pTabNr, pTabIdx);
        // This is compared with equals against the stored version, so any edit to the column list
        // below needs a new literal, or layouts that already stored this version stay as they are.
        String lVersion = "1.16";

        if(lColumns == null || !lColumns.getVersion().equals(lVersion))
        {
            lColumns = new TabellenColumns(pTabNr, pTabIdx, lVersion);

            // For any index other than 0, an empty column set stamped with this version is stored.
            if (pTabIdx == 0)
            {
                // Fields 0 and 2 each get two columns under different names, one with last
                // argument 1 and one with last argument 2.
                lColumns.addColumn(0, "createdt",           -1,     113, 2, 1);
                lColumns.addColumn(0, "createtime",         -1,     200, 2, 2); // CreateTime

                lColumns.addColumn(2, "updatedt",           -1,     200, 2, 1); // Update
                lColumns.addColumn(2, "updatetime",         -1,     200, 2, 2); // UpdateTime

                lColumns.addColumn(5,   "bezeichnung",          1,      380, 2, 0);

                lColumns.addColumn(6,   "buchungsnummer",       0,      150, 2, 6);
                lColumns.addColumn(7,   "typ",                  -1,     200, 2, 6);


                lColumns.addColumn(8,   "preis",                -1,     200, 2, 7);

                lColumns.addColumn(9,   "anzahl",               2,      80,  2, 7);
                lColumns.addColumn(10,  "einheit",              3,      136, 2, 0);
                lColumns.addColumn(11,  "netto",                4,      145, 4, 7);

                lColumns.addColumn(12,  "umsatzsteuersatz",     -1,     200, 4, 7);
                lColumns.addColumn(13,  "umsatzsteuer",         -1,     200, 4, 7);
                lColumns.addColumn(14,  "brutto",               5,      145, 4, 7);
            }


            pController.getData().getTabellenSpalten().set(lColumns);
        }


        // Sortierung
        TabellenSortierung lSortierung = pController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(pTabNr, pTabIdx);
        // The sort has its own version, separate from the column version, so bumping one literal
        // rebuilds only that part.
        lVersion = "1.03";

        if(lSortierung == null || !lSortierung.getVersion().equals(lVersion))
        {
            if (pTabIdx == 0)
            {
                // Sorts on field 5, the field registered as bezeichnung.
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(5,				0)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, true,
                                                     lFields);
            }


            pController.getData().getTabellenSortierungen().set(lSortierung);
        }
    }
}
