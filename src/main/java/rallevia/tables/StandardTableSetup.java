/*
 * Sets up one index of a table: a versioned column layout and sort order, plus a seeded row whose
 * field 5 is "rechnung" when no row holds that value. After both versioned steps, every call runs
 * the text translation over fields 5 and 6, whatever the versions.
 */
package rallevia.tables;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class StandardTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        TabellenColumns lColumns = pController.getData().getTabellenSpalten().getTabellenColumnNachTabNr(pTabNr, pTabIdx);
        String lVersion = "1.05";


        if(lColumns == null || !lColumns.getVersion().equals(lVersion))
        {
            lColumns = new TabellenColumns(pTabNr, pTabIdx, lVersion);

            // Index 0 gets six columns, with createdt, createtime, standard and bezeichnung
            // numbered 0 to 3; index 1 gets only bezeichnung, numbered 0; any other index gets
            // none.
            if (pTabIdx == 0)
            {
                lColumns.addColumn(0, "createdt",           0,      110,   2, 1);
                lColumns.addColumn(0, "createtime",         1,      105,   2, 2);

                lColumns.addColumn(2, "updatetime",         -1,     200,   2, 2);    // UpdateTime
                lColumns.addColumn(2, "updatedt",           -1,     200,   2, 1);    // Update

                lColumns.addColumn(4, "standard",           2,      160,   2, 5);

                lColumns.addColumn(6,"bezeichnung",         3,      400,   2, 0);
            }
            else
            if (pTabIdx == 1)
            {
                lColumns.addColumn(6,"bezeichnung",         0,      300,   2, 0);
            }

            pController.getData().getTabellenSpalten().set(lColumns);

            // mandatory if no objects
            DataboxZeile lZeile = pController.getData().getTabelle(pTabNr, pTabIdx).suchen(5, "rechnung");
            if(lZeile == null)
            {
                lZeile = pController.newDto();

                lZeile.set(5, "rechnung");
                // Field 4 is the column registered as standard, with last argument 5.
                lZeile.set(4, "J"); // default selection

                // The creation and update fields 0 and 2 both get the current timestamp, which
                // fills the createdt and updatedt columns.
                lZeile.set(0, TmTimestamp.getCurTimeStamp());
                lZeile.set(2, TmTimestamp.getCurTimeStamp());

                pController.getData().add(pTabNr, lZeile);
            }
        }


        // Sortierung
        TabellenSortierung lSortierung = pController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(pTabNr, pTabIdx);
        // This is the same literal as the column version, but it is compared against the stored
        // sort definition on its own.
        lVersion = "1.05";

        if(lSortierung == null || !lSortierung.getVersion().equals(lVersion))
        {
            if (pTabIdx == 0)
            {
                // Both indexes sort on field 6, bezeichnung, with second argument 0 and flag true.
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(6,				0)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, true,
                                                     lFields);
            }
            else if (pTabIdx == 1)
            {
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(6,0)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, true,
                                                     lFields);
            }

            pController.getData().getTabellenSortierungen().set(lSortierung);
        }


        // basic text translation
        TmTemplate.translateDataboxTabelle(pController, pTabNr, pTabIdx, 5, 6);
    }

}
