/*
 * Versions a single-column layout on field 2 for one index of a table and, whenever that layout is
 * rebuilt, adds the rows "erstellt" and "abgeschlossen" if they are missing. Every call runs the
 * text translation over fields 1 and 2, and every index gets the same sort on field 2.
 */
package rallevia.tables;

import java.util.Arrays;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class StatusTableSetup
{

    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        TabellenColumns lColumns = pController.getData().getTabellenSpalten().getTabellenColumnNachTabNr(pTabNr, pTabIdx);
        String lVersion = "1.07";


        if(lColumns == null || !lColumns.getVersion().equals(lVersion))
        {
            lColumns = new TabellenColumns(pTabNr, pTabIdx, lVersion);

            lColumns.addColumn(2, "status",           0,     200,   2,        0);

            pController.getData().getTabellenSpalten().set(lColumns);

            // Rows are seeded only when the column version changes, and only after the new layout
            // is stored.
            addStatusRows(pController, pTabNr,  pTabIdx);
        }

        // basic text translation
        TmTemplate.translateDataboxTabelle(pController, pTabNr, pTabIdx, 1, 2);


        // Sortierung
        TabellenSortierung lSortierung = pController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(pTabNr, pTabIdx);
        lVersion = "1.04";

        if(lSortierung == null || !lSortierung.getVersion().equals(lVersion))
        {
            {
                // There is no index branch here, so every index gets the same sort on field 2.
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2,				0)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, true,
                                                     lFields);
            }

            pController.getData().getTabellenSortierungen().set(lSortierung);
        }
    }


    private static void addStatusRows(Controller pController, int pTabNr, int pTabIdx)
    {

        // The order of this list is the order in which rows are added when both are missing.
        List<String> lRows = Arrays.asList(new String[] { "erstellt", "abgeschlossen" });

        DataboxTabelle lTabelle = pController.getData().getTabelle(pTabNr, pTabIdx);

        for(String lStatus : lRows)
        {

            // The lookup by field 1 makes seeding repeatable: a value already present is skipped,
            // so rows are not duplicated.
            if(lTabelle.suchen(1, lStatus) == null)
            {
                DataboxZeile lZeile = pController.newDto();
                lZeile.set(0, "1");
                lZeile.set(1, lStatus);

                pController.getData().add(pTabNr, lZeile);
            }
        }
    }



}
