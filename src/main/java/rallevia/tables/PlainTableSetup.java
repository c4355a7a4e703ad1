/*
 * Builds the column layout and the sort order of one table tab and stores them in the controller's
 * data, each on its own. A stored layout or sort order is kept as it is while its version string
 * equals the one set here. Only when it is missing or has a different version is it replaced by a
 * new one.
 */
package rallevia.tables;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * The plain layout of the generic tables that no screen of the program reads: created and
 * changed stamps, number and name, sorted by name. Index 0 shows all columns, any other index the
 * name alone.
 */
public class PlainTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        // Looked up per tab number and tab index, so every caller and every index gets its own
        // stored layout.
        TabellenColumns lColumns = pController.getData().getTabellenSpalten().getTabellenColumnNachTabNr(pTabNr, pTabIdx);
        String lVersion = "1.01";

        // Changing the version string below makes every stored layout of this form get rebuilt and
        // overwritten on the next call.
        if(lColumns == null || !lColumns.getVersion().equals(lVersion))
        {
            lColumns = new TabellenColumns(pTabNr, pTabIdx, lVersion);

            // The branch depends only on the index: index 0 gets the full column set, any other
            // index a single column.
            if (pTabIdx == 0)
            {
                lColumns.addColumn(0, "createdt",           0,      110,   2, 1);
                lColumns.addColumn(0, "createtime",         -1,     105,   2, 2);
                lColumns.addColumn(2, "updatetime",         -1,     105,   2, 2);
                lColumns.addColumn(2, "updatedt",           -1,     110,   2, 1);
                lColumns.addColumn(4, "nummer",             1,      70,    2, 6);
                lColumns.addColumn(5, "bezeichnung",        2,      300,   2, 0);
            }
            else
            {
                lColumns.addColumn(5, "bezeichnung",        0,      300,   2, 0);
            }

            pController.getData().getTabellenSpalten().set(lColumns);
        }

        // Sortierung
        TabellenSortierung lSortierung = pController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(pTabNr, pTabIdx);
        // Set again because the sort order carries its own version, which can be raised apart from
        // the column version.
        lVersion = "1.01";

        if(lSortierung == null || !lSortierung.getVersion().equals(lVersion))
        {
            // A single sort field, so the tab sorts on one key only.
            TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(5, 0)};
            lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, true, lFields);

            pController.getData().getTabellenSortierungen().set(lSortierung);
        }
    }
}
