/*
 * Rebuilds, when needed, the column layout and the default sort of inventory tables 0, 1 and 100
 * for a given tableId, and stores them in the controller's data. Columns are rebuilt when none are
 * stored or their version differs from 1.04. The sort is rebuilt when none is stored or its
 * version differs from 1.02, and the two checks are independent. A rebuild creates a new object,
 * so the stored layout is replaced as a whole. Tables 1 and 100 get identical columns and sorts,
 * while table 0 differs in its third arguments and in its sort.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Diese Klasse beinhaltet Table-Einstellungen
 * für das Inventarsystem.
 */
public class InventoryTableSetup
{
	/**
	 * Das Setup für die Inventarsystem-TableID wird vorbereitet
	 * 
	 * @param c {@link Controller}
	 * @param tableId
	 *            Die TableID
	 * @param tableNr
	 *            Die TabellenNr
	 */
	public static void setupTable(Controller c, int tableId, int tableNr)
	{
		// Spalteneinstellungen holen
		TabellenColumns tcs = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableId,
				tableNr);
		// Compared by plain string equality, not by order, so a stored 1.05 would also lead to a
		// rebuild to 1.04.
		String verVersion = "1.04";

		// Neue Spaltendaten hinzufügen
		if( tcs == null || tcs.getVersion().equals(verVersion) == false )
		{
			tcs = new TabellenColumns(tableId, tableNr, verVersion);

			if( tableNr == 0 )
			{
				// In table 0 the third arguments 0 to 5 go to nummer, bezeichnung, kategorie,
				// subkategorie, barcode and status, and every other column has -1.
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				tcs.addColumn(4, "nummer", 0, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 1, 220, 2, 0);
				tcs.addColumn(6, "kategorie", 2, 220, 2, 0);
				tcs.addColumn(7, "subkategorie", 3, 220, 2, 0);
				tcs.addColumn(8, "barcode", 4, 220, 2, 0);
				tcs.addColumn(9, "einheit", -1, 220, 2, 0);
				tcs.addColumn(10, "status", 5, 220, 2, 0);
				tcs.addColumn(11, "mindestbestandmenge", -1, 220, 2, 0);
				tcs.addColumn(12, "beschreibung", -1, 220, 2, 0);
				tcs.addColumn(13, "detaillierte_beschreibung", -1, 220, 2, 0);
			}
			else if( tableNr == 1 )
			{
				// Same as table 0 except that barcode and status get -1, which leaves only 0 to 3
				// in use.
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				tcs.addColumn(4, "nummer", 0, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 1, 220, 2, 0);
				tcs.addColumn(6, "kategorie", 2, 220, 2, 0);
				tcs.addColumn(7, "subkategorie", 3, 220, 2, 0);
				tcs.addColumn(8, "barcode", -1, 220, 2, 0);
				tcs.addColumn(9, "einheit", -1, 220, 2, 0);
				tcs.addColumn(10, "status", -1, 220, 2, 0);
				tcs.addColumn(11, "mindestbestandmenge", -1, 220, 2, 0);
				tcs.addColumn(12, "beschreibung", -1, 220, 2, 0);
				tcs.addColumn(13, "detaillierte_beschreibung", -1, 220, 2, 0);
			}
			else if( tableNr == 100 )
			{
				// Matches table 1 column by column; the two lists are separate, so a change to one
				// must be repeated in the other to keep them equal.
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				tcs.addColumn(4, "nummer", 0, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 1, 220, 2, 0);
				tcs.addColumn(6, "kategorie", 2, 220, 2, 0);
				tcs.addColumn(7, "subkategorie", 3, 220, 2, 0);
				tcs.addColumn(8, "barcode", -1, 220, 2, 0);
				tcs.addColumn(9, "einheit", -1, 220, 2, 0);
				tcs.addColumn(10, "status", -1, 220, 2, 0);
				tcs.addColumn(11, "mindestbestandmenge", -1, 220, 2, 0);
				tcs.addColumn(12, "beschreibung", -1, 220, 2, 0);
				tcs.addColumn(13, "detaillierte_beschreibung", -1, 220, 2, 0);
			}

			c.getData().getTabellenSpalten().set(tcs);

			// Prüfen, ob Zeilen vorhanden sind
			checkRowsExist(c, tableId, tableNr);
		}

		// Sortierung einstellen
		TabellenSortierung ts = c.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(tableId, tableNr);

		// Neue Sortierdaten hinzufügen
		if( ts == null || ts.getVersion().equals("1.02") == false )
		{
			if( tableNr == 0 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				// (4, 6) equals the first and last arguments of the nummer column, the only column
				// in these layouts whose last argument is 6.
				felder[0] = new TabellenSortierungsFeld(4, 6);

				ts = new TabellenSortierung(tableId, tableNr, "1.02", false, felder);
			}
			else if( tableNr == 1 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				felder[0] = new TabellenSortierungsFeld(5, 0);

				// Tables 1 and 100 sort on (5, 0), the arguments of bezeichnung, and pass true
				// where table 0 passes false.
				ts = new TabellenSortierung(tableId, tableNr, "1.02", true, felder);
			}
			else if( tableNr == 100 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				felder[0] = new TabellenSortierungsFeld(5, 0);

				ts = new TabellenSortierung(tableId, tableNr, "1.02", true, felder);
			}

			// Stored with version 1.02, so a later call skips this block while that version is
			// stored.
			c.getData().getTabellenSortierungen().set(ts);
		}
	}



	/**
	 * Prüft ob Rows vorhanden sind.
	 * 
	 * @param c {@link Controller}
	 * @param tableId
	 *            Die TableID
	 * @param tableNr
	 *            Die TabellenNr
	 */
	private static void checkRowsExist(Controller c, int tableId, int tableNr)
	{
		// Prüfen ob noch keine Zeilen vorhanden sind
		if( c.getData().getTabelle(tableId, 0).getZeilen().isEmpty() )
		{

		}
	}

}
