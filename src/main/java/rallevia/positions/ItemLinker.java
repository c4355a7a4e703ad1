/*
 * Adds a row to table 3460 that pairs a row of table 3450 with a row of table 3470, copying
 * selected fields of both into it. link looks up both rows by id and calls linkExists, which scans
 * table 3460, so a row is added only when both lookups succeed and the id pair is not yet linked.
 */
package rallevia.positions;

import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTimestamp;

public class ItemLinker
{

    public static void link(Controller pController, int pInvoiceId, int pItemId)
    {
        DataboxZeile lItem = pController.getData().getTabelle(3450, 0).getObjById(pInvoiceId);
        DataboxZeile lPosition = pController.getData().getTabelle(3470, 0).getObjById(pItemId);
        // A null lookup or an existing link for this pair makes the call do nothing, and the
        // caller is not told which case applied.
        if ((lItem != null) &&
            (lPosition != null) &&
            !linkExists(pController, pInvoiceId, pItemId))
        {
            DataboxZeile lLink = pController.newDto();

            // Rechnung
            lLink.set(0, pInvoiceId);
            lLink.set(1, pItemId);

            lLink.set(2, TmTimestamp.getCurTimeStamp());
            // Fields 3 and 4 start as empty strings; fields 5 to 13 copy fields 4 to 9 and 14 to
            // 16 of the table 3450 row.
            lLink.set(3, "");

            lLink.set(4, "");
            lLink.set(5, lItem.get(4));

            lLink.set(6, lItem.get(5));
            lLink.set(7, lItem.get(6));
            lLink.set(8, lItem.get(7));
            lLink.set(9, lItem.get(8));
            lLink.set(10, lItem.get(9));

            lLink.set(11, lItem.get(14));
            lLink.set(12, lItem.get(15));
            lLink.set(13, lItem.get(16));

            // Artikel
            lLink.set(14, lPosition.get(4));

            lLink.set(15, lPosition.get(5));
            lLink.set(16, lPosition.get(6));
            lLink.set(17, lPosition.get(7));

            pController.getData().add(3460, lLink);
        }
    }


    private static boolean linkExists(Controller pController, int pRechnungNr, int pArtikelNr)
    {
        // Ids are compared as decimal text, so id 42 matches a stored "42"; the scan is linear
        // over every link row.
        for(DataboxZeile lLink: (List<DataboxZeile>) (List) pController.getData().getTabelle(3460, 0).getZeilen())
        {
            if(lLink.get(0).equals("" +pRechnungNr) &&
               lLink.get(1).equals("" +pArtikelNr))
            {
                return true;
            }
        }

        return false;
    }
}
