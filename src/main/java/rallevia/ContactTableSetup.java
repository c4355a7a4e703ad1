package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Diese Klasse beinhaltet Table-Einstellungen
 * für das Contactsystem.
 */
public class ContactTableSetup
{
	/**
	 * Das Setup für die Contactsystem-TableID wird vorbereitet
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
		// Only an exact match with the stored version string keeps the stored column set. Any
		// other value rebuilds it from the defaults below.
		String verVersion = "1.05";

		// Neue Spaltendaten hinzufügen
		if( tcs == null || tcs.getVersion().equals(verVersion) == false )
		{
			tcs = new TabellenColumns(tableId, tableNr, verVersion);

			if( tableNr == 0 )
			{
				// Table 0 has no update columns. Its createdt and createtime share first argument
				// 2, where table 1 uses 0.
				tcs.addColumn(2, "createdt", -1, 112, 2, 1);
				tcs.addColumn(2, "createtime", -1, 100, 2, 2);
				// In table 0 the non-negative third arguments run 0 to 5 with no repeats, with
				// referenznummer last.
				tcs.addColumn(3, "referenznummer", 5, 170, 2, 0);
				tcs.addColumn(4, "kommentar", -1, 220, 2, 0);
				tcs.addColumn(5, "nummer", 0, 118, 2, 0);
				tcs.addColumn(6, "bezeichnung", 1, 441, 2, 0);
				tcs.addColumn(7, "kategorie", 2, 144, 2, 0);
				tcs.addColumn(8, "subkategorie", 3, 144, 2, 0);
				tcs.addColumn(9, "barcode", 4, 138, 2, 0);
				tcs.addColumn(10, "einheit", -1, 220, 2, 0);
				tcs.addColumn(11, "zusatzfeld_1", -1, 220, 2, 0);
				tcs.addColumn(12, "zusatzfeld_2", -1, 220, 2, 0);
				tcs.addColumn(13, "zusatzfeld_3", -1, 220, 2, 0);
				
				// Luecke
				
				tcs.addColumn(18, "internetseite", -1, 220, 2, 0);
			}
			else if( tableNr == 1 )
			{
				tcs.addColumn(0, "createdt", 0, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				tcs.addColumn(4, "nummer", 1, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 2, 220, 2, 0);
			}

			// This is stored before checkRowsExist runs, and only after a version mismatch.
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
				felder[0] = new TabellenSortierungsFeld(5, 0);

				// Only table 0 passes false.
				ts = new TabellenSortierung(tableId, tableNr, "1.02", false, felder);
			}
			else if( tableNr == 1 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				// 4 and 6 equal the first and last addColumn arguments of "nummer" in table 1.
				felder[0] = new TabellenSortierungsFeld(4, 6);

				ts = new TabellenSortierung(tableId, tableNr, "1.02", true, felder);
			}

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
