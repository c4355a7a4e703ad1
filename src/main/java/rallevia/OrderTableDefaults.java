/*
 * Builds and stores the default column layout and default sort order for one table view, picked by
 * tabNr and a sub-index tbnr of 0, 1 or 2, in the data held by the controller.
 * applyDefaultTableLayout first looks up the stored column layout. When none is found, or its
 * stamp differs from "1.09", it builds a new TabellenColumns from one of three hard-coded lists,
 * stores it and calls checkTableRows. It then runs the same check for the sort order against its
 * own stamp, "1.03", which is independent of the first. Both stores live in controller.getData(),
 * so an entry whose stamp already matches is kept as it is.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Has no fields. Its one public entry point is static, so callers need no instance and only pass
 * the controller whose data holds the column and sort stores.
 */
public class OrderTableDefaults {
	
	/** Methode zum Überprüfen und Generieren des Tabellenlayouts */
	public static void applyDefaultTableLayout(Controller controller, int tabNr, int tbnr) {
		
		
		
		// The lookup is keyed by the pair (tabNr, tbnr). A null result, like a stamp that differs,
		// sends the code into the rebuild branch below.
		TabellenColumns tabellenColumn = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tbnr);
		// Every layout built here carries this stamp, and the stored layout is compared against
		// it. Changing it, say from "1.09" to "1.10", makes each stored layout with the old stamp
		// get rebuilt on the next call. Leaving it unchanged means edits to the lists below never
		// reach a table that already has a matching layout stored.
		String version =  "1.09";
      
      // The test is exact string equality, so "1.9" and "1.09" count as different stamps. There is
      // no ordering between stamps: any stored stamp other than "1.09" is rebuilt, whether it
      // looks older or newer.
      if (tabellenColumn == null || !tabellenColumn.getVersion().equals(version)) {
         
         // Every column of the new layout comes from the list chosen below by tbnr. Nothing is
         // copied over from the layout found by the lookup above.
         TabellenColumns tabellenColumns = new TabellenColumns(tabNr, tbnr, version); // SpaltenVersion
     	   
         // The three lists are chosen by tbnr. They hold the same column names with the same
         // first, fifth and last arguments in the same order. They differ only in the third and
         // fourth arguments of a few entries. A column added to one list is therefore absent from
         // the other two unless it is added there as well.
         if (tbnr == 0) {
           // Each call passes a number, a column name and four more integers. In this tbnr 0 list
           // the third argument is -1 for most entries. Ten entries instead get one of 0 to 9,
           // each value used once: createdt 0, nummer 1, bezeichnung 2, bestelldatum 3, status 4,
           // bestellweg 5, typ 6, summe_brutto 7, bewertung 8, kommentar 9.
           tabellenColumns.addColumn(0,   "createdt",                               0,  112, 2, 1);
           // createdt and createtime share the first argument 0, just as updatetime and updatedt
           // share 2. The last argument tells each pair apart: 1 on the dt entry and 2 on the time
           // entry.
           tabellenColumns.addColumn(0,   "createtime",                      -1, 100, 2, 2);
           
           // The updated pair is listed time first, the reverse of the created pair above, and
           // both of its entries carry -1 as the third argument.
           tabellenColumns.addColumn(2,   "updatetime",                      -1, 100, 2, 2);
           tabellenColumns.addColumn(2,   "updatedt",                       -1,    100, 2, 1);
           
           // The tbnr 0 sort definition further down uses the pair (4, 6), which equals this
           // entry's first and last arguments. No other entry in the list has first argument 4.
           tabellenColumns.addColumn(4,   "nummer",                       1,  94,  2, 6);
           tabellenColumns.addColumn(5,   "bezeichnung",                     2,  158,  2,0);
           // The last argument 3 here also appears on bezahlt_am, zu_zahlen_bis and
           // versanddatum#versandart in all three lists.
           tabellenColumns.addColumn(6,   "bestelldatum",                 3,  122,  2, 3);
           tabellenColumns.addColumn(7,   "status",                       4,  155,  2, 0);
           
           tabellenColumns.addColumn(8,   "bestellweg",                        5,  128,  2, 0);
           tabellenColumns.addColumn(9,   "typ",                            6,  129,  2, 0);
           // bearbeiter sits between the entries with third arguments 6 and 8 but gets -1 itself.
           // The value 7 goes instead to summe_brutto near the end of the list.
           tabellenColumns.addColumn(10,  "bearbeiter",                         -1,  200,  2, 0);
           tabellenColumns.addColumn(11,  "bewertung",                          8,  122,  2, 0);
           // The fourth argument 574 is the largest in any of the three lists. tbnr 1 uses the
           // same value for this entry, while tbnr 2 uses 334.
           tabellenColumns.addColumn(12,  "kommentar",                       9,  574,  2, 0);
           // zusatzfeld_1 to zusatzfeld_10 take the consecutive first arguments 13 to 22, all with
           // the values -1, 200, 2, 0.
           tabellenColumns.addColumn(13,   "zusatzfeld_1",                -1,   200,  2, 0);
           tabellenColumns.addColumn(14,   "zusatzfeld_2",                -1,   200,  2, 0);
           tabellenColumns.addColumn(15,  "zusatzfeld_3",                -1,   200,  2, 0);
           tabellenColumns.addColumn(16,  "zusatzfeld_4",                -1,   200,  2, 0);
           tabellenColumns.addColumn(17,  "zusatzfeld_5",                -1,   200,  2, 0);
           tabellenColumns.addColumn(18,  "zusatzfeld_6",                -1,   200,  2, 0);
           tabellenColumns.addColumn(19,  "zusatzfeld_7",                -1,   200,  2, 0);
           tabellenColumns.addColumn(20,  "zusatzfeld_8",                -1,   200,  2, 0);
           tabellenColumns.addColumn(21,  "zusatzfeld_9",                -1,   200,  2, 0);
           tabellenColumns.addColumn(22,  "zusatzfeld_10",               -1,   200,  2, 0);
           
           // The first arguments skip 1, 3, 25, 36, 51, 55, 63, 67, 74, 85, 96, 100, 106 and 109,
           // and reuse 0 and 2, so the first argument does not match an entry's position in the
           // list.
           tabellenColumns.addColumn(23,  "detaillierte_beschreibung",      -1,   200,  2, 0);
           tabellenColumns.addColumn(24,  "bestellnummer",                  -1,   200,  2, 0);
           // Names containing '#' carry a suffix after it (lieferant, ansprechpartner, zahlung,
           // versandart, lieferadresse, rechnungsadresse, rabatt, summe). The same part before '#'
           // recurs under several suffixes, for example bemerkung#zahlung and
           // bemerkung#versandart, so entries are told apart only by the full string.
           tabellenColumns.addColumn(26,  "nummer#lieferant",                 -1, 200,  2, 0);
           tabellenColumns.addColumn(27,  "lieferantenname#lieferant",     -1,   200,  2, 0);
           tabellenColumns.addColumn(28,  "rechtsform#lieferant",           -1,   200,  2, 0);
           tabellenColumns.addColumn(29,  "lieferantengruppe#lieferant",         -1, 200,  2, 0);
           tabellenColumns.addColumn(30,  "status#lieferant",               -1,   200,  2, 0);
           tabellenColumns.addColumn(31,  "steuernummer#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(32,  "zusatzfeld_1#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(33,  "zusatzfeld_2#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(34,  "zusatzfeld_3#lieferant",         -1,   200,  2, 0);
           // The ansprechpartner entries take the first arguments 35 and 37 to 45.
           tabellenColumns.addColumn(35,  "kommentar#ansprechpartner",      -1,   200,  2, 0);
           tabellenColumns.addColumn(37,  "anrede#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(38,  "name1#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(39,  "name2#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(40,  "name3#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(41,  "e-mail#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(42,  "telefon#ansprechpartner",        -1,   200,  2, 0);
           tabellenColumns.addColumn(43,  "handy#ansprechpartner",         -1,    200,  2, 0);
           tabellenColumns.addColumn(44,  "fax#ansprechpartner",           -1,    200,  2, 0);
           tabellenColumns.addColumn(45,  "weitere_angaben#ansprechpartner", -1,  200,  2, 0);
           // The last argument 5 appears only on bezahlt, abweichender_rechnungsempfaenger,
           // rabatt_vorhanden and gilt_nur_fuer_bestellpositionen, in each of the three lists.
           tabellenColumns.addColumn(46,  "bezahlt",                        -1,   200, 2,  5);
           tabellenColumns.addColumn(47,  "bezahlt_am",                     -1,   200, 2,  3);
           tabellenColumns.addColumn(48,  "zu_zahlen_bis",                   -1,   200, 2,  3);
           tabellenColumns.addColumn(49,  "bearbeiter#zahlung",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(50,  "rechnungsnummer",                 -1,   200, 2,  0);
           tabellenColumns.addColumn(52,  "zahlungsweise#zahlung",                    -1, 200,  2,  0);
           tabellenColumns.addColumn(53,  "bemerkung#zahlung",                    -1, 200,  2,  0);
           // The fifth argument is 4 on exactly the entries whose last argument is 7, in all three
           // lists; every other entry has 2 there.
           tabellenColumns.addColumn(54,  "preis#zahlung",                    -1, 200,  4,  7);
           tabellenColumns.addColumn(56,  "preistyp#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(57,  "ust-satz#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(58,  "netto#zahlung",                   -1,   200,  4,  7);
           tabellenColumns.addColumn(59,  "ust#zahlung",                     -1,   200,  4,  7);
           tabellenColumns.addColumn(60,  "brutto#zahlung",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(61,  "versanddatum#versandart",          -1,  200,  2,  3);
           tabellenColumns.addColumn(62,  "bearbeiter#versandart",          -1,   200,  2,  0);
           tabellenColumns.addColumn(64,  "bezeichnung#versandart",         -1,   200,  2,  0);
           tabellenColumns.addColumn(65,  "bemerkung#versandart",            -1,   200,  2,  0);
           tabellenColumns.addColumn(66,  "preis#versandart",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(68,  "preistyp#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(69,  "ust-satz#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(70,  "netto#versandart",                -1,   200,  4,  7);
           tabellenColumns.addColumn(71,  "ust#versandart",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(72,  "brutto#versandart",               -1,   200,  4,  7);
           tabellenColumns.addColumn(73,  "kommentar#lieferadresse",          -1,  200,  2,  0);
           tabellenColumns.addColumn(75,  "bezeichnung#lieferadresse",      -1,   200,  2,  0);
           tabellenColumns.addColumn(76,  "empfaenger1#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(77,  "empfaenger2#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(78,  "strasse#lieferadresse",          -1,   200,  2,  0);
           tabellenColumns.addColumn(79,  "hausnummer#lieferadresse",        -1,  200,  2,  0);
           tabellenColumns.addColumn(80,  "plz#lieferadresse",               -1, 200,  2,  0);
           tabellenColumns.addColumn(81,  "ort#lieferadresse",               -1,  200,  2,  0);
           tabellenColumns.addColumn(82,  "provinz#lieferadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(83,  "land#lieferadresse",              -1, 200,  2,  0);
           tabellenColumns.addColumn(84,  "abweichender_rechnungsempfaenger", -1, 200,  2,  5);
           tabellenColumns.addColumn(86,  "bezeichnung#rechnungsadresse",    -1,  200,  2,  0);
           tabellenColumns.addColumn(87,  "empfaenger1#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(88,  "empfaenger2#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(89,  "strasse#rechnungsadresse",       -1,   200,  2,  0);
           tabellenColumns.addColumn(90,  "hausnummer#rechnungsadresse",     -1,   200,  2,  0);
           tabellenColumns.addColumn(91,  "plz#rechnungsadresse",            -1,  200,  2,  0);
           tabellenColumns.addColumn(92,  "ort#rechnungsadresse",            -1,   200,  2,  0);
           tabellenColumns.addColumn(93,  "provinz#rechnungsadresse",        -1,   200,  2,  0);
           tabellenColumns.addColumn(94,  "land#rechnungsadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(95,  "rabatt_vorhanden",                    -1, 200,  2,  5);
           tabellenColumns.addColumn(97,  "bezeichnung#rabatt",              -1,   200,  2,  0);
           tabellenColumns.addColumn(98,  "bemerkung#rabatt",                 -1,  200,  2,  0);
           tabellenColumns.addColumn(99,  "preis#rabatt",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(101, "preistyp#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(102, "ust-satz#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(103, "netto#rabatt",                     -1,  200,  4,  7);
           tabellenColumns.addColumn(104, "ust#rabatt",                      -1,   200,  4,  7);
           tabellenColumns.addColumn(105, "brutto#rabatt",                    -1,  200,  4,  7);
           tabellenColumns.addColumn(107, "typ#rabatt",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(108, "prozentsatz#rabatt",                -1,  200,  4,  7);
           // This is a second block of lieferant-suffixed entries, with first arguments 110 to
           // 118, separate from the 26 to 34 block near the top of the list.
           tabellenColumns.addColumn(110, "adresse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(111, "empfaenger1#lieferant",               -1,  200,  2,  0);
           tabellenColumns.addColumn(112, "empfaenger2#lieferant",                -1, 200,  2,  0);
           tabellenColumns.addColumn(113, "strasse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(114, "hausnummer#lieferant",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(115, "plz#lieferant",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(116, "ort#lieferant",                       -1,   200,  2,  0);
           tabellenColumns.addColumn(117, "provinz#lieferant",                   -1,   200,  2,  0);
           tabellenColumns.addColumn(118, "land#lieferant",                      -1,   200,  2,  0);
           // summe_brutto gets the third argument 7 here and 4 in both other lists, with the
           // fourth argument 129 in all three.
           tabellenColumns.addColumn(119, "summe_brutto",                    7,   129,  4,  7);
           tabellenColumns.addColumn(120, "summe_ust",                       -1,   200,  4,  7);
           tabellenColumns.addColumn(121, "summe_netto",                      -1,  200,  4,  7);
           // anzahl#summe has the fifth and last arguments 4 and 7, like the money entries around
           // it.
           tabellenColumns.addColumn(122, "anzahl#summe",                      -1, 200,  4,  7);
           tabellenColumns.addColumn(123, "weitere_kosten#summe",              -1,  200,  4,  7);
           tabellenColumns.addColumn(124, "rabatt#summe",                      -1, 200,  4,  7);
           // This is the last entry, with first argument 125. The other two lists end on the same
           // entry with the same values.
           tabellenColumns.addColumn(125, "gilt_nur_fuer_bestellpositionen", -1,  200,  2,  5);

          } else if (tbnr == 1) {
           
           // The tbnr 1 list has a non-negative third argument on five entries only, each value
           // used once: bestelldatum 0, nummer 1, bezeichnung 2, lieferantenname#lieferant 3,
           // summe_brutto 4.
           tabellenColumns.addColumn(0,   "createdt",                                  -1,    112, 2, 1);
           tabellenColumns.addColumn(0,   "createtime",                             -1,    100, 2, 2);

           tabellenColumns.addColumn(2,   "updatetime",                            -1,    100, 2, 2);
           tabellenColumns.addColumn(2,   "updatedt",                                  -1,    100, 2, 1);

           tabellenColumns.addColumn(4,   "nummer",                                  1,     94,  2, 6);
           tabellenColumns.addColumn(5,   "bezeichnung",                           2,    158,  2, 0);
           // Compared with tbnr 0, bestelldatum moves from 3 to 0 and createdt from 0 to -1. The
           // tbnr 1 sort below uses this entry's first and last arguments, the pair (6, 3).
           tabellenColumns.addColumn(6,   "bestelldatum",                           0,    122,  2, 3);
           // From status to kommentar the third argument is -1, while the fourth keeps the tbnr 0
           // values of 155, 128, 129, 200, 122 and 574.
           tabellenColumns.addColumn(7,   "status",                                 -1,  155,  2, 0);
           tabellenColumns.addColumn(8,   "bestellweg",                             -1,  128,  2, 0);
           tabellenColumns.addColumn(9,   "typ",                                    -1,  129,  2, 0);
           tabellenColumns.addColumn(10,  "bearbeiter",                             -1,  200,  2, 0);
           tabellenColumns.addColumn(11,  "bewertung",                              -1,  122,  2, 0);
           tabellenColumns.addColumn(12,  "kommentar",                              -1,  574,  2, 0);
           tabellenColumns.addColumn(13,   "zusatzfeld_1",                -1,   200,  2, 0);
           tabellenColumns.addColumn(14,   "zusatzfeld_2",                -1,   200,  2, 0);
           tabellenColumns.addColumn(15,  "zusatzfeld_3",                -1,   200,  2, 0);
           tabellenColumns.addColumn(16,  "zusatzfeld_4",                -1,   200,  2, 0);
           tabellenColumns.addColumn(17,  "zusatzfeld_5",                -1,   200,  2, 0);
           tabellenColumns.addColumn(18,  "zusatzfeld_6",                -1,   200,  2, 0);
           tabellenColumns.addColumn(19,  "zusatzfeld_7",                -1,   200,  2, 0);
           tabellenColumns.addColumn(20,  "zusatzfeld_8",                -1,   200,  2, 0);
           tabellenColumns.addColumn(21,  "zusatzfeld_9",                -1,   200,  2, 0);
           tabellenColumns.addColumn(22,  "zusatzfeld_10",               -1,   200,  2, 0);
           tabellenColumns.addColumn(23,  "detaillierte_beschreibung",      -1,   200,  2, 0);
           tabellenColumns.addColumn(24,  "bestellnummer",                  -1,   200,  2, 0);
           tabellenColumns.addColumn(26,  "nummer#lieferant",                 -1, 200,  2, 0);
           // Apart from the first block and summe_brutto, this is the only entry in the tbnr 1
           // list with a non-negative third argument.
           tabellenColumns.addColumn(27,  "lieferantenname#lieferant",     3,   200,  2, 0);
           tabellenColumns.addColumn(28,  "rechtsform#lieferant",           -1,   200,  2, 0);
           tabellenColumns.addColumn(29,  "lieferantengruppe#lieferant",         -1, 200,  2, 0);
           tabellenColumns.addColumn(30,  "status#lieferant",               -1,   200,  2, 0);
           tabellenColumns.addColumn(31,  "steuernummer#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(32,  "zusatzfeld_1#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(33,  "zusatzfeld_2#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(34,  "zusatzfeld_3#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(35,  "kommentar#ansprechpartner",      -1,   200,  2, 0);
           tabellenColumns.addColumn(37,  "anrede#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(38,  "name1#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(39,  "name2#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(40,  "name3#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(41,  "e-mail#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(42,  "telefon#ansprechpartner",        -1,   200,  2, 0);
           tabellenColumns.addColumn(43,  "handy#ansprechpartner",         -1,    200,  2, 0);
           tabellenColumns.addColumn(44,  "fax#ansprechpartner",           -1,    200,  2, 0);
           tabellenColumns.addColumn(45,  "weitere_angaben#ansprechpartner", -1,  200,  2, 0);
           tabellenColumns.addColumn(46,  "bezahlt",                        -1,   200, 2,  5);
           tabellenColumns.addColumn(47,  "bezahlt_am",                     -1,   200, 2,  3);
           tabellenColumns.addColumn(48,  "zu_zahlen_bis",                   -1,   200, 2,  3);
           tabellenColumns.addColumn(49,  "bearbeiter#zahlung",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(50,  "rechnungsnummer",                 -1,   200, 2,  0);
           tabellenColumns.addColumn(52,  "zahlungsweise#zahlung",                    -1, 200,  2,  0);
           tabellenColumns.addColumn(53,  "bemerkung#zahlung",                    -1, 200,  2,  0);
           tabellenColumns.addColumn(54,  "preis#zahlung",                    -1, 200,  4,  7);
           tabellenColumns.addColumn(56,  "preistyp#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(57,  "ust-satz#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(58,  "netto#zahlung",                   -1,   200,  4,  7);
           tabellenColumns.addColumn(59,  "ust#zahlung",                     -1,   200,  4,  7);
           tabellenColumns.addColumn(60,  "brutto#zahlung",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(61,  "versanddatum#versandart",          -1,  200,  2,  3);
           tabellenColumns.addColumn(62,  "bearbeiter#versandart",          -1,   200,  2,  0);
           tabellenColumns.addColumn(64,  "bezeichnung#versandart",         -1,   200,  2,  0);
           tabellenColumns.addColumn(65,  "bemerkung#versandart",            -1,   200,  2,  0);
           tabellenColumns.addColumn(66,  "preis#versandart",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(68,  "preistyp#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(69,  "ust-satz#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(70,  "netto#versandart",                -1,   200,  4,  7);
           tabellenColumns.addColumn(71,  "ust#versandart",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(72,  "brutto#versandart",               -1,   200,  4,  7);
           tabellenColumns.addColumn(73,  "kommentar#lieferadresse",          -1,  200,  2,  0);
           tabellenColumns.addColumn(75,  "bezeichnung#lieferadresse",      -1,   200,  2,  0);
           tabellenColumns.addColumn(76,  "empfaenger1#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(77,  "empfaenger2#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(78,  "strasse#lieferadresse",          -1,   200,  2,  0);
           tabellenColumns.addColumn(79,  "hausnummer#lieferadresse",        -1,  200,  2,  0);
           tabellenColumns.addColumn(80,  "plz#lieferadresse",               -1, 200,  2,  0);
           tabellenColumns.addColumn(81,  "ort#lieferadresse",               -1,  200,  2,  0);
           tabellenColumns.addColumn(82,  "provinz#lieferadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(83,  "land#lieferadresse",              -1, 200,  2,  0);
           tabellenColumns.addColumn(84,  "abweichender_rechnungsempfaenger", -1, 200,  2,  5);
           tabellenColumns.addColumn(86,  "bezeichnung#rechnungsadresse",    -1,  200,  2,  0);
           tabellenColumns.addColumn(87,  "empfaenger1#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(88,  "empfaenger2#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(89,  "strasse#rechnungsadresse",       -1,   200,  2,  0);
           tabellenColumns.addColumn(90,  "hausnummer#rechnungsadresse",     -1,   200,  2,  0);
           tabellenColumns.addColumn(91,  "plz#rechnungsadresse",            -1,  200,  2,  0);
           tabellenColumns.addColumn(92,  "ort#rechnungsadresse",            -1,   200,  2,  0);
           tabellenColumns.addColumn(93,  "provinz#rechnungsadresse",        -1,   200,  2,  0);
           tabellenColumns.addColumn(94,  "land#rechnungsadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(95,  "rabatt_vorhanden",                    -1, 200,  2,  5);
           tabellenColumns.addColumn(97,  "bezeichnung#rabatt",              -1,   200,  2,  0);
           tabellenColumns.addColumn(98,  "bemerkung#rabatt",                 -1,  200,  2,  0);
           tabellenColumns.addColumn(99,  "preis#rabatt",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(101, "preistyp#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(102, "ust-satz#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(103, "netto#rabatt",                     -1,  200,  4,  7);
           tabellenColumns.addColumn(104, "ust#rabatt",                      -1,   200,  4,  7);
           tabellenColumns.addColumn(105, "brutto#rabatt",                    -1,  200,  4,  7);
           tabellenColumns.addColumn(107, "typ#rabatt",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(108, "prozentsatz#rabatt",                -1,  200,  4,  7);
           tabellenColumns.addColumn(110, "adresse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(111, "empfaenger1#lieferant",               -1,  200,  2,  0);
           tabellenColumns.addColumn(112, "empfaenger2#lieferant",                -1, 200,  2,  0);
           tabellenColumns.addColumn(113, "strasse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(114, "hausnummer#lieferant",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(115, "plz#lieferant",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(116, "ort#lieferant",                       -1,   200,  2,  0);
           tabellenColumns.addColumn(117, "provinz#lieferant",                   -1,   200,  2,  0);
           tabellenColumns.addColumn(118, "land#lieferant",                      -1,   200,  2,  0);
           // The third argument 4 is the highest used in this list, so the values 0 to 4 each
           // occur once.
           tabellenColumns.addColumn(119, "summe_brutto",                   4,   129,  4,  7);
           tabellenColumns.addColumn(120, "summe_ust",                       -1,   200,  4,  7);
           tabellenColumns.addColumn(121, "summe_netto",                      -1,  200,  4,  7);
           tabellenColumns.addColumn(122, "anzahl#summe",                      -1, 200,  4,  7);
           tabellenColumns.addColumn(123, "weitere_kosten#summe",              -1,  200,  4,  7);
           tabellenColumns.addColumn(124, "rabatt#summe",                      -1, 200,  4,  7);
           tabellenColumns.addColumn(125, "gilt_nur_fuer_bestellpositionen", -1,  200,  2,  5);

          } else if (tbnr == 2) {
           
           // The tbnr 2 list has nine entries with a non-negative third argument, 0 to 8, each
           // used once: bestelldatum 0, nummer 1, bezeichnung 2, status 3, summe_brutto 4,
           // nummer#lieferant 5, lieferantenname#lieferant 6, bewertung 7, kommentar 8.
           tabellenColumns.addColumn(0,   "createdt",                                  -1,   112, 2,1);
           tabellenColumns.addColumn(0,   "createtime",                          -1,   100, 2,2);

           tabellenColumns.addColumn(2,   "updatetime",                           -1,   100, 2,2);
           tabellenColumns.addColumn(2,   "updatedt",                                  -1,   100, 2,1);

           // The first block matches tbnr 1, except that status gets 3 instead of -1 and bewertung
           // and kommentar get 7 and 8.
           tabellenColumns.addColumn(4,   "nummer",                                 1,     94,  2,6);
           tabellenColumns.addColumn(5,   "bezeichnung",                           2,    158,  2,0);
           tabellenColumns.addColumn(6,   "bestelldatum",                           0,    122,  2,3);
           tabellenColumns.addColumn(7,   "status",                                 3,    155,  2,0);
           tabellenColumns.addColumn(8,   "bestellweg",                             -1,   128,  2,0);
           tabellenColumns.addColumn(9,   "typ",                                    -1,   129,  2,0);
           tabellenColumns.addColumn(10,  "bearbeiter",                             -1,   200,  2,0);
           tabellenColumns.addColumn(11,  "bewertung",                              7,    122,  2,0);
           // The fourth argument is 334 here, where the other two lists use 574 for kommentar.
           tabellenColumns.addColumn(12,  "kommentar",                              8,    334,  2,0);

           tabellenColumns.addColumn(13,   "zusatzfeld_1",                -1,   200,  2, 0);
           tabellenColumns.addColumn(14,   "zusatzfeld_2",                -1,   200,  2, 0);
           tabellenColumns.addColumn(15,  "zusatzfeld_3",                -1,   200,  2, 0);
           tabellenColumns.addColumn(16,  "zusatzfeld_4",                -1,   200,  2, 0);
           tabellenColumns.addColumn(17,  "zusatzfeld_5",                -1,   200,  2, 0);
           tabellenColumns.addColumn(18,  "zusatzfeld_6",                -1,   200,  2, 0);
           tabellenColumns.addColumn(19,  "zusatzfeld_7",                -1,   200,  2, 0);
           tabellenColumns.addColumn(20,  "zusatzfeld_8",                -1,   200,  2, 0);
           tabellenColumns.addColumn(21,  "zusatzfeld_9",                -1,   200,  2, 0);
           tabellenColumns.addColumn(22,  "zusatzfeld_10",               -1,   200,  2, 0);
           tabellenColumns.addColumn(23,  "detaillierte_beschreibung",      -1,   200,  2, 0);
           tabellenColumns.addColumn(24,  "bestellnummer",                  -1,   200,  2, 0);
           // Unlike in the other lists, the two lieferant entries here get the third arguments 5
           // and 6 and the fourth arguments 151 and 283, instead of -1 and 200.
           tabellenColumns.addColumn(26,  "nummer#lieferant",                 5,   151,  2, 0);
           tabellenColumns.addColumn(27,  "lieferantenname#lieferant",             6,   283,  2, 0);
           tabellenColumns.addColumn(28,  "rechtsform#lieferant",           -1,   200,  2, 0);
           tabellenColumns.addColumn(29,  "lieferantengruppe#lieferant",         -1, 200,  2, 0);
           tabellenColumns.addColumn(30,  "status#lieferant",               -1,   200,  2, 0);
           tabellenColumns.addColumn(31,  "steuernummer#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(32,  "zusatzfeld_1#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(33,  "zusatzfeld_2#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(34,  "zusatzfeld_3#lieferant",         -1,   200,  2, 0);
           tabellenColumns.addColumn(35,  "kommentar#ansprechpartner",      -1,   200,  2, 0);
           tabellenColumns.addColumn(37,  "anrede#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(38,  "name1#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(39,  "name2#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(40,  "name3#ansprechpartner",          -1,   200,  2, 0);
           tabellenColumns.addColumn(41,  "e-mail#ansprechpartner",         -1,   200,  2, 0);
           tabellenColumns.addColumn(42,  "telefon#ansprechpartner",        -1,   200,  2, 0);
           tabellenColumns.addColumn(43,  "handy#ansprechpartner",         -1,    200,  2, 0);
           tabellenColumns.addColumn(44,  "fax#ansprechpartner",           -1,    200,  2, 0);
           tabellenColumns.addColumn(45,  "weitere_angaben#ansprechpartner", -1,  200,  2, 0);
           tabellenColumns.addColumn(46,  "bezahlt",                        -1,   200, 2,  5);
           tabellenColumns.addColumn(47,  "bezahlt_am",                     -1,   200, 2,  3);
           tabellenColumns.addColumn(48,  "zu_zahlen_bis",                   -1,   200, 2,  3);
           tabellenColumns.addColumn(49,  "bearbeiter#zahlung",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(50,  "rechnungsnummer",                 -1,   200, 2,  0);
           tabellenColumns.addColumn(52,  "zahlungsweise#zahlung",                    -1, 200,  2,  0);
           tabellenColumns.addColumn(53,  "bemerkung#zahlung",                    -1, 200,  2,  0);
           tabellenColumns.addColumn(54,  "preis#zahlung",                    -1, 200,  4,  7);
           tabellenColumns.addColumn(56,  "preistyp#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(57,  "ust-satz#zahlung",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(58,  "netto#zahlung",                   -1,   200,  4,  7);
           tabellenColumns.addColumn(59,  "ust#zahlung",                     -1,   200,  4,  7);
           tabellenColumns.addColumn(60,  "brutto#zahlung",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(61,  "versanddatum#versandart",          -1,  200,  2,  3);
           tabellenColumns.addColumn(62,  "bearbeiter#versandart",          -1,   200,  2,  0);
           tabellenColumns.addColumn(64,  "bezeichnung#versandart",         -1,   200,  2,  0);
           tabellenColumns.addColumn(65,  "bemerkung#versandart",            -1,   200,  2,  0);
           tabellenColumns.addColumn(66,  "preis#versandart",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(68,  "preistyp#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(69,  "ust-satz#versandart",               -1, 200,  4,  7);
           tabellenColumns.addColumn(70,  "netto#versandart",                -1,   200,  4,  7);
           tabellenColumns.addColumn(71,  "ust#versandart",                  -1,   200,  4,  7);
           tabellenColumns.addColumn(72,  "brutto#versandart",               -1,   200,  4,  7);
           tabellenColumns.addColumn(73,  "kommentar#lieferadresse",          -1,  200,  2,  0);
           tabellenColumns.addColumn(75,  "bezeichnung#lieferadresse",      -1,   200,  2,  0);
           tabellenColumns.addColumn(76,  "empfaenger1#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(77,  "empfaenger2#lieferadresse",      -1,  200,  2,  0);
           tabellenColumns.addColumn(78,  "strasse#lieferadresse",          -1,   200,  2,  0);
           tabellenColumns.addColumn(79,  "hausnummer#lieferadresse",        -1,  200,  2,  0);
           tabellenColumns.addColumn(80,  "plz#lieferadresse",               -1, 200,  2,  0);
           tabellenColumns.addColumn(81,  "ort#lieferadresse",               -1,  200,  2,  0);
           tabellenColumns.addColumn(82,  "provinz#lieferadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(83,  "land#lieferadresse",              -1, 200,  2,  0);
           tabellenColumns.addColumn(84,  "abweichender_rechnungsempfaenger", -1, 200,  2,  5);
           tabellenColumns.addColumn(86,  "bezeichnung#rechnungsadresse",    -1,  200,  2,  0);
           tabellenColumns.addColumn(87,  "empfaenger1#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(88,  "empfaenger2#rechnungsadresse",    -1,   200,  2,  0);
           tabellenColumns.addColumn(89,  "strasse#rechnungsadresse",       -1,   200,  2,  0);
           tabellenColumns.addColumn(90,  "hausnummer#rechnungsadresse",     -1,   200,  2,  0);
           tabellenColumns.addColumn(91,  "plz#rechnungsadresse",            -1,  200,  2,  0);
           tabellenColumns.addColumn(92,  "ort#rechnungsadresse",            -1,   200,  2,  0);
           tabellenColumns.addColumn(93,  "provinz#rechnungsadresse",        -1,   200,  2,  0);
           tabellenColumns.addColumn(94,  "land#rechnungsadresse",           -1,  200,  2,  0);
           tabellenColumns.addColumn(95,  "rabatt_vorhanden",                    -1, 200,  2,  5);
           tabellenColumns.addColumn(97,  "bezeichnung#rabatt",              -1,   200,  2,  0);
           tabellenColumns.addColumn(98,  "bemerkung#rabatt",                 -1,  200,  2,  0);
           tabellenColumns.addColumn(99,  "preis#rabatt",                  -1, 200,  4,  7);
           tabellenColumns.addColumn(101, "preistyp#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(102, "ust-satz#rabatt",                  -1,  200,  4,  7);
           tabellenColumns.addColumn(103, "netto#rabatt",                     -1,  200,  4,  7);
           tabellenColumns.addColumn(104, "ust#rabatt",                      -1,   200,  4,  7);
           tabellenColumns.addColumn(105, "brutto#rabatt",                    -1,  200,  4,  7);
           tabellenColumns.addColumn(107, "typ#rabatt",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(108, "prozentsatz#rabatt",                -1,  200,  4,  7);
           tabellenColumns.addColumn(110, "adresse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(111, "empfaenger1#lieferant",               -1,  200,  2,  0);
           tabellenColumns.addColumn(112, "empfaenger2#lieferant",                -1, 200,  2,  0);
           tabellenColumns.addColumn(113, "strasse#lieferant",                   -1,  200,  2,  0);
           tabellenColumns.addColumn(114, "hausnummer#lieferant",                 -1, 200,  2,  0);
           tabellenColumns.addColumn(115, "plz#lieferant",                       -1,  200,  2,  0);
           tabellenColumns.addColumn(116, "ort#lieferant",                       -1,   200,  2,  0);
           tabellenColumns.addColumn(117, "provinz#lieferant",                   -1,   200,  2,  0);
           tabellenColumns.addColumn(118, "land#lieferant",                      -1,   200,  2,  0);
           tabellenColumns.addColumn(119, "summe_brutto",                   4,   129,  4,  7);
           tabellenColumns.addColumn(120, "summe_ust",                       -1,   200,  4,  7);
           tabellenColumns.addColumn(121, "summe_netto",                      -1,  200,  4,  7);
           tabellenColumns.addColumn(122, "anzahl#summe",                      -1, 200,  4,  7);
           tabellenColumns.addColumn(123, "weitere_kosten#summe",              -1,  200,  4,  7);
           tabellenColumns.addColumn(124, "rabatt#summe",                      -1, 200,  4,  7);
           // This closing entry is the same in all three lists, so a list can be checked for
           // completeness by comparing its last line with the others.
           tabellenColumns.addColumn(125, "gilt_nur_fuer_bestellpositionen", -1,  200,  2,  5);
          }

          // Only reached when the stored layout was missing or stamped differently. A stored
          // layout with stamp "1.09" is never overwritten by this method.
          controller.getData().getTabellenSpalten().set(tabellenColumns);

          // This runs only after the rebuilt layout has been stored, and it is skipped whenever
          // the stored stamp already matched "1.09".
          checkTableRows(controller, tabNr, tbnr);
     }
     
     // This second lookup goes to the sort store, again keyed by (tabNr, tbnr). It runs on every
     // call, whether or not the column layout was rebuilt above.
     TabellenSortierung tabellenSortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr,tbnr);
     // Independent of the column stamp. Changing "1.09" does not reset a stored sort order, and
     // only a change to this value lets a new sort definition replace stored ones.
     String version2 = "1.03";
     
     // This is the same exact-equality test as for the layout. A null entry or any stamp other
     // than "1.03" leads to a rebuild. A matching stamp leaves the stored sort as it is, even when
     // the layout above was just replaced.
     if (tabellenSortierung == null || !tabellenSortierung.getVersion().equals(version2)) {
         
         
         // The sort definition is chosen by tbnr, like the column lists, but with only one field
         // per table.
         if (tbnr == 0) {
         // tbnr 0 sorts on one field built from (4, 6), the first and last arguments of the nummer
         // column. The false passed before the array is the same in all three branches.
         tabellenSortierung = new TabellenSortierung(tabNr, tbnr, version2, false,
                  new TabellenSortierungsFeld[] {
                           new TabellenSortierungsFeld(4, 6)
      });
    } else if (tbnr == 1) {
      // tbnr 1 uses a single field (6, 3), which matches the first and last arguments of the
      // bestelldatum column in its list.
      tabellenSortierung = new TabellenSortierung(tabNr, tbnr, version2, false,
               new TabellenSortierungsFeld[] {
                        new TabellenSortierungsFeld(6, 3)
            });
    } else if (tbnr == 2) {
      // This is identical to the tbnr 1 branch, but written separately, so changing one branch
      // does not change the other.
      tabellenSortierung = new TabellenSortierung(tabNr, tbnr, version2, false,
               new TabellenSortierungsFeld[] {
                        new TabellenSortierungsFeld(6, 3)
         });
    }
     
     // For tbnr 0 to 2 this stores the object just built, stamped "1.03". The next call with the
     // same (tabNr, tbnr) then finds a matching stamp and skips this block.
     controller.getData().getTabellenSortierungen().set(tabellenSortierung);
     }
}

  private static void checkTableRows(Controller controller, int tabNr, int tbnr) {
     
     if (controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
             
     }
  }

}
