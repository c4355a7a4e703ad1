/*
 * Builds and stores the column layout and the row sorting for one article table, identified by a
 * table number and a variant from 0 to 8. initTabellen reads the stored TabellenColumns and
 * TabellenSortierung for that pair from the controller's data. It replaces each one only when it
 * is missing or its version string differs from the one hard-coded here. The two parts are
 * independent: columns are checked against "1.20" and sorting against "1.05", so either can be
 * rebuilt without the other. After a column rebuild, checkRowsEmpty is called with the same
 * arguments.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * set column order, column width and row sorting of the article tables
 */
public class ArtikelTabellenSetup {
	
	/**
	 * Entry point for one table number and variant. Variants 0 to 8 each have a hard-coded layout
	 * and sorting. A call with any other variant still runs both version checks, but no branch
	 * matches it.
	 */
	public static void initTabellen( Controller aController, int pTabNr, int pTabVariant ) {
		
		// specify column order and column width of tab and subTab
		//============================================================================
		TabellenColumns tabellenCol;
		// A stored layout is kept as long as its version equals this string. Editing any addColumn
		// line below therefore has no effect on layouts already stored unless this string is
		// changed too. Any difference, higher or lower, triggers a rebuild.
		String version = "1.20";
		// Looks up the stored layout for this exact table number and variant; null means none has
		// been stored yet.
		tabellenCol = aController.getData().getTabellenSpalten().getTabellenColumnNachTabNr( pTabNr, pTabVariant );
		// The null test comes first, so the short-circuit || only calls getVersion on an existing
		// layout.
		if ( ( tabellenCol == null ) || ( ! tabellenCol.getVersion().equals( version ) ) ) {
			// Starts a fresh layout stamped with the current version for the branches below to
			// fill. For a variant outside 0 to 8 none of them runs, so a layout with no columns
			// added is stored.
			tabellenCol = new TabellenColumns( pTabNr, pTabVariant, version );
			if ( pTabVariant == 0 ) {
				// Each addColumn takes a number, a name and four more numbers. In every variant
				// the third argument is -1 for most entries, and the rest get distinct values
				// forming an unbroken run from 0. Here the run is artikelbezeichnung 0, faktor 1,
				// einheit 2, brutto 3 and bereits_verbraucht 4. The first argument 0 is shared by
				// createdt and createtime, 2 by updatetime and updatedt, and 16 is never used.
				tabellenCol.addColumn(  0, "createdt",                -1, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				// Variant 0 writes nummer, kategorie, subkategorie, barcode and einheit with the
				// "#artikel" suffix, and the entries at 23 and 24 with the "anzahl#" prefix.
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      0, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode#artikel",         -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit#artikel",         2, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				// einzelpreis, faktor, preis, ust-satz, netto, ust, brutto and the entries at 23
				// and 24 use 4 and 7 as their last two arguments. The date and time entries use 2
				// with 1 or 2, bereits_verbraucht at 22 uses 2 and 5, and the rest use 2 and 0.
				// Each first argument and name keeps the same last two arguments in all nine
				// variants.
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  1, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  3, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      4, 118, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
 			}
			else if ( pTabVariant == 1 ) {
				// Variants 1 to 3 use plain names without the "#artikel" suffix or the "anzahl#"
				// prefix, so the entries at 22 and 23 both carry the name bereits_verbraucht.
				// Variant 1 has the run kategorie 0, subkategorie 1, nummer 2, barcode 3,
				// artikelbezeichnung 4, nicht_verbraucht 5 and einheit 6.
				tabellenCol.addColumn(  0, "createdt",                -1, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer",                  2, 161, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      4, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie",               0, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie",            1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 3, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 6, 252, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  -1, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  -1, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "bereits_verbraucht",      -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "nicht_verbraucht",        5, 209, 4, 7 );
			}
			else if ( pTabVariant == 2 ) {
				// Variants 2 and 3 are identical. Only four entries get a non-negative third
				// argument: nummer 0, artikelbezeichnung 1, nicht_verbraucht 2 and einheit 3.
				// Those entries also get the smaller fourth arguments 80 and 150.
				tabellenCol.addColumn(  0, "createdt",                -1, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer",                  0, 80, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 150, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie",               -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie",            -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 3, 80, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  -1, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  -1, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "bereits_verbraucht",      -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "nicht_verbraucht",        2, 80, 4, 7 );
			}
			else if ( pTabVariant == 3 ) {
				// Same entries as variant 2, so a change meant for both has to be made in both
				// branches.
				tabellenCol.addColumn(  0, "createdt",                -1, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer",                  0, 80, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 150, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie",               -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie",            -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 3, 80, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  -1, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  -1, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "bereits_verbraucht",      -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "nicht_verbraucht",        2, 80, 4, 7 );
			}
			else if ( pTabVariant == 4 ) {
				// From variant 4 on, createdt gets 0 as its third argument. Variants 4, 5 and 8
				// are identical: they suffix nummer, kategorie and subkategorie with "#artikel"
				// but leave barcode and einheit plain. Their run is createdt 0, artikelbezeichnung
				// 1, faktor 2, einheit 3, brutto 4.
				tabellenCol.addColumn(  0, "createdt",                0, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 3, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  2, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  4, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
			}
			else if ( pTabVariant == 5 ) {
				// Identical to variant 4.
				tabellenCol.addColumn(  0, "createdt",                0, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 3, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  2, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  4, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
			}
			else if ( pTabVariant == 6 ) {
				// Variants 6 and 7 put the "#artikel" suffix on all five of nummer, kategorie,
				// subkategorie, barcode and einheit. Both use narrower fourth arguments for
				// bemerkung (192), einzelpreis (139) and preis (141). Variant 6 also gives
				// bereits_verbraucht 8 and bemerkung 9, making its run 0 to 9.
				tabellenCol.addColumn(  0, "createdt",                0, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode#artikel",         -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit#artikel",         3, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               9, 192, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             4, 139, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  2, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 141, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   5, 130, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     6, 121, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  7, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      8, 185, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
			}
			else if ( pTabVariant == 7 ) {
				// Differs from variant 6 only in bemerkung and bereits_verbraucht, which get -1
				// here, leaving the run 0 to 7.
				tabellenCol.addColumn(  0, "createdt",                0, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode#artikel",         -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit#artikel",         3, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 192, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             4, 139, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  2, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 141, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   5, 130, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     6, 121, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  7, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 185, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
			}
			else if ( pTabVariant == 8 ) {
				// Same entries as variants 4 and 5.
				tabellenCol.addColumn(  0, "createdt",                0, 112, 2, 1 );
				tabellenCol.addColumn(  0, "createtime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatetime",              -1, 100, 2, 2 );
				tabellenCol.addColumn(  2, "updatedt",                -1, 100, 2, 1 );
				tabellenCol.addColumn(  6, "nummer#artikel",          -1, 220, 2, 0 );
				tabellenCol.addColumn(  7, "artikelbezeichnung",      1, 418, 2, 0 );
				tabellenCol.addColumn(  8, "kategorie#artikel",       -1, 178, 2, 0 );
				tabellenCol.addColumn(  9, "subkategorie#artikel",    -1, 189, 2, 0 );
				tabellenCol.addColumn( 10, "barcode",                 -1, 220, 2, 0 );
				tabellenCol.addColumn( 11, "einheit",                 3, 152, 2, 0 );
				tabellenCol.addColumn( 12, "bemerkung",               -1, 220, 2, 0 );
				tabellenCol.addColumn( 13, "einzelpreis",             -1, 220, 4, 7 );
				tabellenCol.addColumn( 14, "faktor",                  2, 123, 4, 7 );
				tabellenCol.addColumn( 15, "preis",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 17, "typ",                     -1, 220, 2, 0 );
				tabellenCol.addColumn( 18, "ust-satz",                -1, 220, 4, 7 );
				tabellenCol.addColumn( 19, "netto",                   -1, 220, 4, 7 );
				tabellenCol.addColumn( 20, "ust",                     -1, 220, 4, 7 );
				tabellenCol.addColumn( 21, "brutto",                  4, 118, 4, 7 );
				tabellenCol.addColumn( 22, "bereits_verbraucht",      -1, 118, 2, 5 );
				tabellenCol.addColumn( 23, "anzahl#bereits_verbraucht", -1, 118, 4, 7 );
				tabellenCol.addColumn( 24, "anzahl#nicht_verbraucht", -1, 118, 4, 7 );
			}

			// Only reached when the layout was missing or outdated, so a stored layout with the
			// current version is never written here.
			aController.getData().getTabellenSpalten().set( tabellenCol );
			// Called only after a column rebuild; a rebuild of the sorting alone does not reach
			// it.
			checkRowsEmpty( aController, pTabNr, pTabVariant );
		}

		// specify order of rows and set tab to sorted Mode
		//==================================================
		TabellenSortierung  tabSort;
		TabellenSortierungsFeld[] sortFelder;
		
		// Sorting has its own version tag, reusing the variable. Changing "1.20" above does not
		// rebuild the sorting, and a sort change only takes effect on stored entries if this
		// string changes.
		version = "1.05";
		// Same table number and variant as the layout, but read from the separate sorting store.
		tabSort = aController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr( pTabNr, pTabVariant );

		// Same replacement rule as for the columns: a missing entry or any different version
		// string.
		if ( ( tabSort == null ) || ( ! tabSort.getVersion().equals( version ) ) ) {
			
			if ( pTabVariant == 0 ) {
				// Every variant sorts by a single field, so each array has length 1 and each
				// TabellenSortierung is created with isSorted true.
				sortFelder = new TabellenSortierungsFeld[1];
				// Variants 0 and 4 to 8 use the field (0, 1). Its first value 0 equals the first
				// argument given to createdt and createtime in addColumn.
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
							                      true, //isSorted
							                      sortFelder );
			}
			else if ( pTabVariant == 1 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				// Variants 1 to 3 use (7, 0) instead. Its 7 equals the first argument given to
				// artikelbezeichnung in addColumn.
				sortFelder[0] = new TabellenSortierungsFeld( 7, 0 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 2 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 7, 0 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 3 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 7, 0 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 4 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 5 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 6 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 7 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
			else if ( pTabVariant == 8 ) {
				sortFelder = new TabellenSortierungsFeld[1];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}
		
			// For a variant outside 0 to 8 no branch assigns tabSort. The value read above, null
			// or the outdated stored sorting, is then what gets passed here.
			aController.getData().getTabellenSortierungen().set( tabSort );
		}

	}

	/**
	 * Looks up table pTabNr with a fixed 0 as the second argument, so pTabVariant is not used. The
	 * if body is empty, so the call does nothing beyond those lookups.
	 */
	private static void checkRowsEmpty( Controller aController, int pTabNr, int pTabVariant ) {
		// the result of this check is not used
		if ( aController.getData().getTabelle( pTabNr, 0 ).getZeilen().isEmpty() ) {
		}
	}
	
}
