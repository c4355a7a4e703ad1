package rallevia.ui;

import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Books consumption entries and creates new numbered entries.
 */
public class ConsumptionBooker
{

    /**
     * Books an amount on a row of table 3410 and records it in table 3425.
     *
     * @param controller    The application controller
     * @param book          The row of table 3410 that is updated
     * @param anzahl        The booked amount
     * @param artikel       The row whose id and columns 4 to 6 are copied
     * @param bemerkungen   Stored in column 39
     * @param istAuslagern  Stored in column 38
     */
    public static void recordConsumption(Controller controller,
            DataboxZeile book,
            TmBetrag anzahl,
            DataboxZeile artikel,
            String bemerkungen,
            int istAuslagern)
    {
        // Any exception, including a null thema, is caught and reported through showFehler. Writes
        // that finished before the failure stay in place.
        try
        {
            // Current values of the book row
            TmBetrag neueZiele = TmBetrag.parseDbToTmbetrag_OhneException(book.get(14));
            TmBetrag verbraucht = TmBetrag.parseDbToTmbetrag_OhneException(book.get(23));
            TmBetrag uebrig = TmBetrag.parseDbToTmbetrag_OhneException(book.get(24));

            // Row of table 3400 referenced by the book row
            DataboxZeile thema = controller.getData().getTabelle(3400, 0)
                    .getObjById(book.get(4));

            // Update book row with new consumption values
            TmBetrag neuVerbraucht = verbraucht.plus(anzahl);
            // There is no lower bound here. Example: remaining 2 minus anzahl 3 stores -1.
            TmBetrag neuUebrig = uebrig.minus(anzahl);
            // Column 22 becomes "J" once the consumed total reaches the target in column 14, and
            // "N" otherwise. Example: target 10, consumed 7, anzahl 3 gives 10, so "J".
            if (neuVerbraucht.istKleiner(neueZiele))
            {
                book.set(22, "N");
            }
            else
            {
                book.set(22, "J");
            }
            book.set(23, neuVerbraucht);
            book.set(24, neuUebrig);
            // The book row is saved before the record below is built. A failure while building the
            // record leaves the booking saved.
            controller.getData().updateTabelle(3410, book);

            // Create consumption record
            DataboxZeile verbraucht2 = controller.newDto();
            verbraucht2.set(0, TmTimestamp.getCurTimeStamp());
            verbraucht2.set(2, TmTimestamp.getCurTimeStamp());

            // Artikel data
            verbraucht2.set(4, artikel.getId());
            verbraucht2.set(5, artikel.get(4));
            verbraucht2.set(6, artikel.get(5));
            verbraucht2.set(7, artikel.get(6));

            // Book data
            verbraucht2.set(8, book.get(5));
            verbraucht2.set(9, book.get(6));
            verbraucht2.set(10, book.get(7));
            verbraucht2.set(11, book.get(8));
            verbraucht2.set(12, book.get(9));
            verbraucht2.set(13, book.get(10));
            verbraucht2.set(14, book.get(11));
            verbraucht2.set(15, book.getId());

            // Thema data
            verbraucht2.set(16, thema.get(4));
            verbraucht2.set(17, thema.get(5));
            verbraucht2.set(18, thema.get(6));
            verbraucht2.set(19, thema.get(13));
            verbraucht2.set(20, thema.get(14));
            verbraucht2.set(21, thema.get(15));
            verbraucht2.set(22, thema.get(16));
            verbraucht2.set(23, thema.get(17));
            verbraucht2.set(24, thema.get(18));
            verbraucht2.set(25, thema.get(19));
            verbraucht2.set(26, thema.get(20));
            verbraucht2.set(27, thema.get(21));
            verbraucht2.set(28, thema.get(22));
            verbraucht2.set(29, thema.get(26));
            verbraucht2.set(30, thema.get(27));
            verbraucht2.set(31, thema.get(28));
            verbraucht2.set(32, thema.get(29));
            verbraucht2.set(33, thema.get(31));
            verbraucht2.set(34, thema.get(32));
            verbraucht2.set(35, thema.get(33));
            verbraucht2.set(36, thema.get(34));

            // The booked amount, the flag and the remark fill record columns 37 to 39.
            verbraucht2.set(37, anzahl);
            verbraucht2.set(38, istAuslagern);
            verbraucht2.set(39, bemerkungen);
            controller.getData().add(3425, verbraucht2);
        }
        catch (Exception e)
        {
            controller.showFehler();
        }
    }

    /**
     * Creates a new entry in table 3420 with a generated number and returns it.
     *
     * @param controller   The application controller
     * @param artikelnr    Stored in column 5
     * @param bezeichnung  Stored in column 6
     * @return The newly created row
     */
    public static DataboxZeile createEntry(Controller controller,
            String artikelnr,
            String bezeichnung)
    {
        // The key is unique only against rows already in table 3420 when this runs. Column 7
        // starts as an empty string.
        DataboxZeile neuezeile = controller.newDto();
        neuezeile.set(0, TmTimestamp.getCurTimeStamp());
        neuezeile.set(2, TmTimestamp.getCurTimeStamp());
        neuezeile.set(4, generateKey(controller));
        neuezeile.set(5, artikelnr);
        neuezeile.set(6, bezeichnung);
        neuezeile.set(7, "");
        controller.getData().add(3420, neuezeile);
        return neuezeile;
    }

    /**
     * Returns the prefix plus the first number above the stored counter that is not yet used in
     * column 4 of table 3420. Example: prefix "A", counter 41, A42 taken, so it returns A43. The
     * counter is not written back here.
     */
    private static String generateKey(Controller controller)
    {
        String prefix = controller.getDBEinstellung(EinkKeys.prefixSettingKey);
        // A missing prefix setting yields keys made of the number alone.
        if (prefix == null)
        {
            prefix = "";
        }
        int nr = controller.getDBEinstellungInt(EinkKeys.numberSettingKey);
        // Each pass scans the whole table, so the cost grows with the number of taken keys times
        // the table size.
        while (true)
        {
            nr++;
            String key = prefix + nr;
            if (isKeyTaken(controller, key) == false)
            {
                return key;
            }
        }
    }

    /**
     * Uses an exact equals comparison. A row whose column 4 is null throws NullPointerException.
     */
    private static boolean isKeyTaken(Controller controller, String nr)
    {
        // The raw double cast changes only the static element type; no element is converted.
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3420, 0).getZeilen())
        {
            if (zeile.get(4).equals(nr))
            {
                return true;
            }
        }
        return false;
    }
}
