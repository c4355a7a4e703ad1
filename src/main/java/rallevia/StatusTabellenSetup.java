/*
 * Builds and stores the column layout and row sorting for one status table. Each part is rebuilt
 * only when the stored copy for the table number and variant is missing or carries a different
 * version string: "1.02" for columns, "1.04" for sorting. Variants 0 and 1 get the same four
 * columns and the same two-field sort.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class StatusTabellenSetup {
	
	public static void initTabellen( Controller aController, int pTabNr, int pTabVariant ) {
		
		// specify column order and column width of tab and subTab
		//============================================================================
		
		TabellenColumns tabellenCol;
		String version = "1.02";
		tabellenCol = aController.getData().getTabellenSpalten().getTabellenColumnNachTabNr( pTabNr, pTabVariant );
		if ( ( tabellenCol == null ) || ( ! tabellenCol.getVersion().equals( version ) ) ) {
			tabellenCol = new TabellenColumns( pTabNr, pTabVariant, version );
			// Both variants list createdt, createtime, alter_status and neuer_status with third
			// arguments 0 to 3. A change to one branch must be repeated in the other to keep them
			// alike.
			if ( pTabVariant == 0 ) {
				tabellenCol.addColumn( 0, "createdt", 0, 112, 2, 1 );
				tabellenCol.addColumn( 0, "createtime", 1, 100, 2, 2 );
				tabellenCol.addColumn( 3, "alter_status", 2, 220, 2, 0 );
				tabellenCol.addColumn( 4, "neuer_status", 3, 220, 2, 0 );
			}
			else if ( pTabVariant == 1 ) {
				tabellenCol.addColumn( 0, "createdt", 0, 112, 2, 1 );
				tabellenCol.addColumn( 0, "createtime", 1, 100, 2, 2 );
				tabellenCol.addColumn( 3, "alter_status", 2, 220, 2, 0 );
				tabellenCol.addColumn( 4, "neuer_status", 3, 220, 2, 0 );		
			}
			aController.getData().getTabellenSpalten().set( tabellenCol );
			// Called only after a column rebuild. It reads table pTabNr with a fixed second
			// argument 0, ignoring pTabVariant.
			checkRowsEmpty( aController, pTabNr, pTabVariant );
		}

		// specify order of rows and set tab to sorted Mode
		//==================================================
		TabellenSortierung  tabSort;
		TabellenSortierungsFeld[] sortFelder;
		
		version = "1.04";
		tabSort = aController.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr( pTabNr, pTabVariant );

		if ( ( tabSort == null ) || ( ! tabSort.getVersion().equals( version ) ) ) {
			
			if ( pTabVariant == 0 ) {
				// Two sort fields in order, (0, 1) then (1, 2). A variant other than 0 or 1 leaves
				// tabSort as read above, and that value is what gets passed to set.
				sortFelder = new TabellenSortierungsFeld[2];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				sortFelder[1] = new TabellenSortierungsFeld( 1, 2 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
							                      true, //isSorted
							                      sortFelder );
			}
			else if ( pTabVariant == 1 ) {
				sortFelder = new TabellenSortierungsFeld[2];
				sortFelder[0] = new TabellenSortierungsFeld( 0, 1 );
				sortFelder[1] = new TabellenSortierungsFeld( 1, 2 );
				tabSort = new TabellenSortierung( pTabNr, pTabVariant, version, 
			                                      true, //isSorted
			                                      sortFelder );
			}


			aController.getData().getTabellenSortierungen().set( tabSort );
		}

	}

	private static void checkRowsEmpty( Controller aController, int pTabNr, int pTabVariant ) {
		// the result of this check is not used
		if ( aController.getData().getTabelle( pTabNr, 0 ).getZeilen().isEmpty() ) {
		}
	}
	
}
