/*
 * Builds and stores the column layout and the sort order for one of three indexes of a table. Each
 * part is rebuilt only when its stored version string is missing or differs from the literal here.
 * Indexes 0, 1 and 2 register the same fields under the same names. They differ in which columns
 * get a non-negative third argument, in a few widths and in the fifth argument of the two sum
 * columns. The three sort branches build identical definitions on field 0.
 */
package rallevia.tables;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class InvoiceTableSetup
{
    /**
     * Each call handles one pTabNr and pTabIdx pair, and the stored version is looked up per pair,
     * so after a version bump each index is rebuilt separately the next time upgrade is called for
     * it.
     */
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        TabellenColumns lColumns = pController.getData().getTabellenSpalten().getTabellenColumnNachTabNr(pTabNr, pTabIdx);
        // One literal covers all three layouts; if any of them changes without a change to this
        // string, pairs that already stored "1.17" keep their old layout.
        String lVersion = "1.17";

        if(lColumns == null || !lColumns.getVersion().equals(lVersion))
        {
            // The version given to the constructor is what the next call compares against; the new
            // definition starts empty and nothing from the old one is carried over.
            lColumns = new TabellenColumns(pTabNr, pTabIdx, lVersion);

            // Index 0 gives thirteen columns a non-negative third argument, numbered 0 to 12
            // without gaps: createdt 0, rechnungsdatum 1, nummer 2, bezeichnung 3, gastnummer 4,
            // name1 5, netto 6, brutto 7, zahlungsmethode 8, geldkonto 9, bezahlt 10, bezahlt_am
            // 11, zu_zahlen_bis 12.
            if (pTabIdx == 0)
            {
                // Fields 0 and 2 each carry two columns, a time column with last argument 2 and a
                // date column with last argument 1; here the time column is registered first.
                lColumns.addColumn(0,  "createtime",         -1, 200, 2, 2); // CreateTime
                lColumns.addColumn(0,  "createdt",           0,  113, 2, 1);

                lColumns.addColumn(2,  "updatetime",         -1, 200, 2, 2); // UpdateTime
                lColumns.addColumn(2,  "updatedt",           -1, 200, 2, 1); // Update

                lColumns.addColumn(4,  "bezeichnung",        3,  240, 2, 0); // Name
                lColumns.addColumn(5,  "adresse_kurz",       -1, 100, 2, 0);
                lColumns.addColumn(6,  "rechnungsdatum",     1,  100, 2, 3);
                lColumns.addColumn(7,  "externe_nummer",     -1, 100, 2, 6);
                lColumns.addColumn(8,  "nummer",             2,  68,  2, 6);
                // bezahlt is the only column in these layouts with last argument 5, while
                // rechnungsdatum, zu_zahlen_bis and bezahlt_am use 3.
                lColumns.addColumn(9,  "bezahlt",            10, 90,  2, 5);
                lColumns.addColumn(10, "zu_zahlen_bis",      12, 100, 2, 3);
                lColumns.addColumn(11, "bezahlt_am",         11, 100, 2, 3);

                // Fields 1, 3, 12, 14, 39, 40, 46, 48, 54, 61, 63 and 64 get no column in any of
                // the three layouts.
                lColumns.addColumn(13, "logo",               -1, 100, 2, 0);

                lColumns.addColumn(15, "adressbezeichnung",  -1, 100, 2, 0);
                lColumns.addColumn(16, "zeile_1",            -1, 100, 2, 0);
                lColumns.addColumn(17, "zeile_2",            -1, 100, 2, 0);
                lColumns.addColumn(18, "zeile_3",            -1, 100, 2, 0);
                lColumns.addColumn(19, "zeile_4",            -1, 100, 2, 0);
                lColumns.addColumn(20, "zeile_5",            -1, 100, 2, 0);
                lColumns.addColumn(21, "zeile_6",            -1, 100, 2, 0);
                lColumns.addColumn(22, "zeile_7",            -1, 100, 2, 0);
                lColumns.addColumn(23, "zeile_8",            -1, 100, 2, 0);
                lColumns.addColumn(24, "zeile_9",            -1, 100, 2, 0);
                lColumns.addColumn(25, "zeile_10",           -1, 100, 2, 0);
                lColumns.addColumn(26, "interne_notiz",      -1, 100, 2, 0);


                lColumns.addColumn(28, "gastnummer",         4,  131, 2, 6);
                lColumns.addColumn(29, "name1",              5,  293, 2, 0); // Name
                lColumns.addColumn(30, "name2",              -1, 100, 2, 0);
                lColumns.addColumn(31, "strasse,_hausnummer",-1, 100, 2, 0); // Str
                // postleitzahl takes last argument 6, as do externe_nummer, nummer, gastnummer and
                // spaltenanzahl; netto and brutto take 7.
                lColumns.addColumn(32, "postleitzahl",       -1, 100, 2, 6);
                lColumns.addColumn(33, "ort",                -1, 100, 2, 0); // Ort
                lColumns.addColumn(34, "land",               -1, 100, 2, 0);
                lColumns.addColumn(35, "anrede",             -1, 100, 2, 0); // Anrede
                lColumns.addColumn(36, "ansprechpartner",    -1, 100, 2, 0);
                lColumns.addColumn(37, "e-mail",             -1, 100, 2, 0);
                lColumns.addColumn(38, "telefon",            -1, 100, 2, 0);

                lColumns.addColumn(41, "textvorlage",        -1, 100, 2, 0);
                lColumns.addColumn(42, "textblock_1",        -1, 100, 2, 0);
                lColumns.addColumn(43, "textblock_2",        -1, 100, 2, 0);

                // Summe
                lColumns.addColumn(44, "netto",               6, 100, 4, 7); // Rechnungsbetrag
                // Both sum columns use 4 as the fifth argument at indexes 0 and 1 but 2 at index
                // 2, while every other column in the three layouts uses 2.
                lColumns.addColumn(45, "brutto",              7, 100, 4, 7); // Rechnungsbetrag

                lColumns.addColumn(47, "zahlungsmethode",     8, 170, 2, 0);


                // The bank fields 49 to 53 and the footer fields 55 to 60 keep width 100 and third
                // argument -1 at index 0; only index 2 widens some of them.
                lColumns.addColumn(49, "kontobezeichnung",       -1, 100, 2, 0);
                lColumns.addColumn(50, "kontoinhaber",           -1, 100, 2, 0);
                lColumns.addColumn(51, "iban",                   -1, 100, 2, 0);
                lColumns.addColumn(52, "bic",                    -1, 100, 2, 0);
                lColumns.addColumn(53, "bankname",               -1, 100, 2, 0);

                lColumns.addColumn(55, "fusszeilenbezeichnung",  -1, 100, 2, 0);
                lColumns.addColumn(56, "spaltenanzahl",          -1, 100, 2, 6);
                lColumns.addColumn(57, "spalte_1",               -1, 100, 2, 0);
                lColumns.addColumn(58, "spalte_2",               -1, 100, 2, 0);
                lColumns.addColumn(59, "spalte_3",               -1, 100, 2, 0);
                lColumns.addColumn(60, "spalte_4",               -1, 100, 2, 0);

                // geldkonto, with 9, is the last of the numbered columns at index 0; at indexes 1
                // and 2 its third argument is -1.
                lColumns.addColumn(62, "geldkonto",              9,  217, 2, 0);
                lColumns.addColumn(65, "verwendungszweck",       -1, 100, 2, 0);

                // status is registered last although its field, 27, lies between interne_notiz and
                // gastnummer, so registration order does not follow field order; the other two
                // layouts place it the same way.
                lColumns.addColumn(27, "status",                 -1, 100, 2, 0);
            }
            else
            {
                // The else branches nest, so index 1 and then index 2 are tested in turn; any
                // other index falls through and stores a column set with no columns.
                if (pTabIdx == 1)
                {
                    // Index 1 repeats index 0's fields, names, widths and last arguments, but
                    // numbers only three columns, rechnungsdatum 0, nummer 1 and bezeichnung 2,
                    // and gives -1 to every other third argument.
                    lColumns.addColumn(0,  "createtime",         -1, 200, 2, 2); // CreateTime
                    lColumns.addColumn(0,  "createdt",           -1, 113, 2, 1);

                    lColumns.addColumn(2,  "updatetime",         -1, 200, 2, 2); // UpdateTime
                    lColumns.addColumn(2,  "updatedt",           -1, 200, 2, 1); // Update

                    // bezeichnung gets 2 and width 200 here, where index 0 gives it 3 and width
                    // 240; this is the only width that differs from index 0.
                    lColumns.addColumn(4,  "bezeichnung",        2,  200, 2, 0); // Name
                    lColumns.addColumn(5,  "adresse_kurz",       -1, 100, 2, 0);
                    lColumns.addColumn(6,  "rechnungsdatum",     0,  100, 2, 3);
                    lColumns.addColumn(7,  "externe_nummer",     -1, 100, 2, 6);
                    lColumns.addColumn(8,  "nummer",             1,  68,  2, 6);
                    lColumns.addColumn(9,  "bezahlt",            -1, 90,  2, 5);
                    lColumns.addColumn(10, "zu_zahlen_bis",      -1, 100, 2, 3);
                    lColumns.addColumn(11, "bezahlt_am",         -1, 100, 2, 3);

                    lColumns.addColumn(13, "logo",               -1, 100, 2, 0);

                    lColumns.addColumn(15, "adressbezeichnung",  -1, 100, 2, 0);
                    lColumns.addColumn(16, "zeile_1",            -1, 100, 2, 0);
                    lColumns.addColumn(17, "zeile_2",            -1, 100, 2, 0);
                    lColumns.addColumn(18, "zeile_3",            -1, 100, 2, 0);
                    lColumns.addColumn(19, "zeile_4",            -1, 100, 2, 0);
                    lColumns.addColumn(20, "zeile_5",            -1, 100, 2, 0);
                    lColumns.addColumn(21, "zeile_6",            -1, 100, 2, 0);
                    lColumns.addColumn(22, "zeile_7",            -1, 100, 2, 0);
                    lColumns.addColumn(23, "zeile_8",            -1, 100, 2, 0);
                    lColumns.addColumn(24, "zeile_9",            -1, 100, 2, 0);
                    lColumns.addColumn(25, "zeile_10",           -1, 100, 2, 0);
                    lColumns.addColumn(26, "interne_notiz",      -1, 100, 2, 0);


                    // gastnummer and name1 keep index 0's widths of 131 and 293 even though their
                    // third argument is -1.
                    lColumns.addColumn(28, "gastnummer",         -1, 131, 2, 6);
                    lColumns.addColumn(29, "name1",              -1, 293, 2, 0); // Name
                    lColumns.addColumn(30, "name2",              -1, 100, 2, 0);
                    lColumns.addColumn(31, "strasse,_hausnummer",-1, 100, 2, 0); // Str
                    lColumns.addColumn(32, "postleitzahl",       -1, 100, 2, 6);
                    lColumns.addColumn(33, "ort",                -1, 100, 2, 0); // Ort
                    lColumns.addColumn(34, "land",               -1, 100, 2, 0);
                    lColumns.addColumn(35, "anrede",             -1, 100, 2, 0); // Anrede
                    lColumns.addColumn(36, "ansprechpartner",    -1, 100, 2, 0);
                    lColumns.addColumn(37, "e-mail",             -1, 100, 2, 0);
                    lColumns.addColumn(38, "telefon",            -1, 100, 2, 0);

                    lColumns.addColumn(41, "textvorlage",        -1, 100, 2, 0);
                    lColumns.addColumn(42, "textblock_1",        -1, 100, 2, 0);
                    lColumns.addColumn(43, "textblock_2",        -1, 100, 2, 0);

                    // Summe
                    lColumns.addColumn(44, "netto",               -1, 100, 4, 7); // Rechnungsbetrag
                    lColumns.addColumn(45, "brutto",              -1, 100, 4, 7); // Rechnungsbetrag

                    lColumns.addColumn(47, "zahlungsmethode",     -1, 170, 2, 0);


                    lColumns.addColumn(49, "kontobezeichnung",       -1, 100, 2, 0);
                    lColumns.addColumn(50, "kontoinhaber",           -1, 100, 2, 0);
                    lColumns.addColumn(51, "iban",                   -1, 100, 2, 0);
                    lColumns.addColumn(52, "bic",                    -1, 100, 2, 0);
                    lColumns.addColumn(53, "bankname",               -1, 100, 2, 0);

                    lColumns.addColumn(55, "fusszeilenbezeichnung",  -1, 100, 2, 0);
                    lColumns.addColumn(56, "spaltenanzahl",          -1, 100, 2, 6);
                    lColumns.addColumn(57, "spalte_1",               -1, 100, 2, 0);
                    lColumns.addColumn(58, "spalte_2",               -1, 100, 2, 0);
                    lColumns.addColumn(59, "spalte_3",               -1, 100, 2, 0);
                    lColumns.addColumn(60, "spalte_4",               -1, 100, 2, 0);

                    lColumns.addColumn(62, "geldkonto",              -1, 217, 2, 0);
                    lColumns.addColumn(65, "verwendungszweck",       -1, 100, 2, 0);

                    lColumns.addColumn(27, "status",                 -1, 100, 2, 0);
                }
                else
                {
                    // Index 2 numbers thirteen columns, 0 to 12: rechnungsdatum 0, nummer 1,
                    // bezeichnung 2, gastnummer through land 3 to 8, externe_nummer 9, netto 10,
                    // brutto 11, bezahlt 12.
                    if (pTabIdx == 2)
                    {
                        // As at index 1, the time and date columns of fields 0 and 2 are
                        // unnumbered, so rechnungsdatum takes 0.
                        lColumns.addColumn(0,  "createtime",         -1, 200, 2, 2); // CreateTime
                        lColumns.addColumn(0,  "createdt",           -1, 113, 2, 1);

                        lColumns.addColumn(2,  "updatetime",         -1, 200, 2, 2); // UpdateTime
                        lColumns.addColumn(2,  "updatedt",           -1, 200, 2, 1); // Update

                        lColumns.addColumn(4,  "bezeichnung",        2,  200, 2, 0); // Name
                        lColumns.addColumn(5,  "adresse_kurz",       -1, 100, 2, 0);
                        lColumns.addColumn(6,  "rechnungsdatum",     0,  100, 2, 3);
                        lColumns.addColumn(7,  "externe_nummer",     9,  100, 2, 6);
                        lColumns.addColumn(8,  "nummer",             1,  68,  2, 6);
                        // bezahlt is numbered last here with 12, where index 0 gives it 10.
                        lColumns.addColumn(9,  "bezahlt",            12, 90,  2, 5);
                        lColumns.addColumn(10, "zu_zahlen_bis",      -1, 100, 2, 3);
                        lColumns.addColumn(11, "bezahlt_am",         -1, 100, 2, 3);

                        lColumns.addColumn(13, "logo",               -1, 100, 2, 0);

                        lColumns.addColumn(15, "adressbezeichnung",  -1, 100, 2, 0);
                        lColumns.addColumn(16, "zeile_1",            -1, 100, 2, 0);
                        lColumns.addColumn(17, "zeile_2",            -1, 100, 2, 0);
                        lColumns.addColumn(18, "zeile_3",            -1, 100, 2, 0);
                        lColumns.addColumn(19, "zeile_4",            -1, 100, 2, 0);
                        lColumns.addColumn(20, "zeile_5",            -1, 100, 2, 0);
                        lColumns.addColumn(21, "zeile_6",            -1, 100, 2, 0);
                        lColumns.addColumn(22, "zeile_7",            -1, 100, 2, 0);
                        lColumns.addColumn(23, "zeile_8",            -1, 100, 2, 0);
                        lColumns.addColumn(24, "zeile_9",            -1, 100, 2, 0);
                        lColumns.addColumn(25, "zeile_10",           -1, 100, 2, 0);
                        lColumns.addColumn(26, "interne_notiz",      -1, 100, 2, 0);


                        lColumns.addColumn(28, "gastnummer",         3,  131, 2, 6);
                        lColumns.addColumn(29, "name1",              4,  293, 2, 0); // Name
                        lColumns.addColumn(30, "name2",              -1, 100, 2, 0);
                        // Unlike at indexes 0 and 1, strasse,_hausnummer, postleitzahl, ort and
                        // land get third arguments here.
                        lColumns.addColumn(31, "strasse,_hausnummer",5,  100, 2, 0); // Str
                        lColumns.addColumn(32, "postleitzahl",       6,  100, 2, 6);
                        lColumns.addColumn(33, "ort",                7,  100, 2, 0); // Ort
                        lColumns.addColumn(34, "land",               8,  100, 2, 0);
                        lColumns.addColumn(35, "anrede",             -1, 100, 2, 0); // Anrede
                        lColumns.addColumn(36, "ansprechpartner",    -1, 100, 2, 0);
                        lColumns.addColumn(37, "e-mail",             -1, 100, 2, 0);
                        lColumns.addColumn(38, "telefon",            -1, 100, 2, 0);

                        lColumns.addColumn(41, "textvorlage",        -1, 100, 2, 0);
                        lColumns.addColumn(42, "textblock_1",        -1, 100, 2, 0);
                        lColumns.addColumn(43, "textblock_2",        -1, 100, 2, 0);

                        // Summe
                        lColumns.addColumn(44, "netto",               10, 100, 2, 7); // Rechnungsbetrag
                        // Fifth argument 2 on both sum columns, where indexes 0 and 1 use 4.
                        lColumns.addColumn(45, "brutto",              11, 100, 2, 7); // Rechnungsbetrag

                        lColumns.addColumn(47, "zahlungsmethode",     -1, 170, 2, 0);


                        lColumns.addColumn(49, "kontobezeichnung",       -1, 100, 2, 0);
                        lColumns.addColumn(50, "kontoinhaber",           -1, 100, 2, 0);
                        lColumns.addColumn(51, "iban",                   -1, 100, 2, 0);
                        lColumns.addColumn(52, "bic",                    -1, 100, 2, 0);
                        // The widths 186, 198 and 150 on bankname, fusszeilenbezeichnung and
                        // spaltenanzahl replace the 100 used at indexes 0 and 1.
                        lColumns.addColumn(53, "bankname",               -1, 186, 2, 0);

                        lColumns.addColumn(55, "fusszeilenbezeichnung",  -1, 198, 2, 0);
                        lColumns.addColumn(56, "spaltenanzahl",          -1, 150, 2, 6);
                        lColumns.addColumn(57, "spalte_1",               -1, 100, 2, 0);
                        lColumns.addColumn(58, "spalte_2",               -1, 100, 2, 0);
                        lColumns.addColumn(59, "spalte_3",               -1, 100, 2, 0);
                        lColumns.addColumn(60, "spalte_4",               -1, 100, 2, 0);

                        lColumns.addColumn(62, "geldkonto",              -1, 217, 2, 0);
                        lColumns.addColumn(65, "verwendungszweck",       -1, 100, 2, 0);

                        lColumns.addColumn(27, "status",                 -1, 100, 2, 0);
                    }


                }

            }

            // This is stored even when pTabIdx matched no branch, so an unknown index still
            // records version 1.17 and is not rebuilt on later calls.
            pController.getData().getTabellenSpalten().set(lColumns);
        }


        // Sortierung
        TabellenSortierung lSortierung = pController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(pTabNr, pTabIdx);
        // The sort version is independent of the column version, so the two literals can be bumped
        // separately.
        lVersion = "1.04";

        if(lSortierung == null || !lSortierung.getVersion().equals(lVersion))
        {
            // The three branches build identical definitions, field 0 with second argument 1 and
            // flag false, so a change meant for one index must be made in its own branch.
            if (pTabIdx == 0)
            {
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(0,				1)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, false,
                                                     lFields);
            }
            else if (pTabIdx == 1)
            {
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(0,				1)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, false,
                                                     lFields);
            }
            else if (pTabIdx == 2)
            {
                TabellenSortierungsFeld[] lFields = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(0,				1)};
                lSortierung = new TabellenSortierung(pTabNr, pTabIdx, lVersion, false,
                                                     lFields);
            }

            pController.getData().getTabellenSortierungen().set(lSortierung);
        }
    }
}
