/*
 * Rebuilds, when needed, the column layout and the default sort order of the article tables 0 and
 * 1 for a given tableId, and stores both in the controller's data. The columns and the sort are
 * checked separately. Each is rebuilt only when no entry is stored for that tableId and table
 * number, or when the stored version string differs from the one written here. A rebuild builds a
 * new object from scratch, so no stored setting is carried over once either version constant
 * changes.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Diese Klasse beinhaltet Table-Einstellungen der Artikeldatei.
 */
public class ArticleTableSetup
{
	/**
	 * Das Setup für die Artikeldatei-TableID wird vorbereitet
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
		// The check uses equals, so any other stored version, older or newer, leads to a rebuild;
		// changing this string is what makes a new layout reach existing data.
		String verVersion = "1.05";

		// Neue Spaltendaten hinzufügen
		if( tcs == null || tcs.getVersion().equals(verVersion) == false )
		{
			// Starts from an empty set that carries the new version, so no column of the stored
			// entry is kept.
			tcs = new TabellenColumns(tableId, tableNr, verVersion);

			// Among the third arguments of table 0, the values 0 to 6 each occur once: createdt 0,
			// nummer 1, artikelbezeichnung 2, anzahl 3, einheit 4, bewertung 5, kommentar 6. Every
			// other column has -1.
			if( tableNr == 0 )
			{
				// createdt and createtime share the first argument 0, and updatetime and updatedt
				// share 2; within each pair only the last argument, 1 or 2, differs.
				tcs.addColumn(0, "createdt", 0, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				tcs.addColumn(5, "nummer#verbrauch", -1, 100, 2, 0);
				tcs.addColumn(6, "bezeichnung#verbrauch", -1, 100, 2, 0);
				tcs.addColumn(7, "kategorie#verbrauch", -1, 100, 2, 0);
				
				// Luecke
				
				tcs.addColumn(9, "nummer", 1, 100, 2, 0);
				tcs.addColumn(10, "artikelbezeichnung", 2, 366, 2, 0);
				tcs.addColumn(11, "kategorie", -1, 100, 2, 0);
				tcs.addColumn(12, "subkategorie", -1, 100, 2, 0);
				tcs.addColumn(13, "barcode", -1, 100, 2, 0);
				tcs.addColumn(14, "einheit", 4, 100, 2, 0);
				
				// Luecke
				
				tcs.addColumn(16, "nummer#einkauf", -1, 100, 2, 0);
				tcs.addColumn(17, "bezeichnung#einkauf", -1, 100, 2, 0);
				tcs.addColumn(18, "bestelldatum#einkauf", -1, 100, 2, 0);
				tcs.addColumn(19, "zusatzfeld_1#einkauf", -1, 100, 2, 0);
				tcs.addColumn(20, "zusatzfeld_2#einkauf", -1, 100, 2, 0);
				tcs.addColumn(21, "zusatzfeld_3#einkauf", -1, 100, 2, 0);
				tcs.addColumn(22, "zusatzfeld_4#einkauf", -1, 100, 2, 0);
				tcs.addColumn(23, "zusatzfeld_5#einkauf", -1, 100, 2, 0);
				tcs.addColumn(24, "zusatzfeld_6#einkauf", -1, 100, 2, 0);
				tcs.addColumn(25, "zusatzfeld_7#einkauf", -1, 100, 2, 0);
				tcs.addColumn(26, "zusatzfeld_8#einkauf", -1, 100, 2, 0);
				tcs.addColumn(27, "zusatzfeld_9#einkauf", -1, 100, 2, 0);
				tcs.addColumn(28, "zusatzfeld_10#einkauf", -1, 100, 2, 0);
				
				tcs.addColumn(29, "lieferantennummer", -1, 100, 2, 0);
				tcs.addColumn(30, "lieferantenname", -1, 100, 2, 0);
				tcs.addColumn(31, "rechtsform#lieferant", -1, 100, 2, 0);
				tcs.addColumn(32, "lieferantengruppe", -1, 100, 2, 0);
				tcs.addColumn(33, "steuernummer#lieferant", -1, 100, 2, 0);
				tcs.addColumn(34, "zusatzfeld_1#lieferant", -1, 100, 2, 0);
				tcs.addColumn(35, "zusatzfeld_2#lieferant", -1, 100, 2, 0);
				tcs.addColumn(36, "zusatzfeld_3#lieferant", -1, 100, 2, 0);
				
				// anzahl is the only column in this layout whose last argument is 7.
				tcs.addColumn(37, "anzahl", 3, 100, 2, 7);
				tcs.addColumn(38, "bewertung", 5, 100, 2, 0);
				tcs.addColumn(39, "kommentar", 6, 449, 2, 0);
			}
			else if( tableNr == 1 )
			{
				// Same names and first arguments as table 0, but different non-negative third
				// arguments: 0 to 8 once each, on createdt, kategorie#verbrauch, nummer#verbrauch,
				// bezeichnung#verbrauch, anzahl, einheit, bewertung, kommentar and
				// lieferantenname.
				tcs.addColumn(0, "createdt", 0, 151, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				tcs.addColumn(5, "nummer#verbrauch", 2, 165, 2, 0);
				tcs.addColumn(6, "bezeichnung#verbrauch", 3, 341, 2, 0);
				tcs.addColumn(7, "kategorie#verbrauch", 1, 224, 2, 0);
				
				// Luecke
				
				tcs.addColumn(9, "nummer", -1, 100, 2, 0);
				tcs.addColumn(10, "artikelbezeichnung", -1, 366, 2, 0);
				tcs.addColumn(11, "kategorie", -1, 100, 2, 0);
				tcs.addColumn(12, "subkategorie", -1, 100, 2, 0);
				tcs.addColumn(13, "barcode", -1, 100, 2, 0);
				tcs.addColumn(14, "einheit", 5, 100, 2, 0);
				
				// Luecke
				
				tcs.addColumn(16, "nummer#einkauf", -1, 100, 2, 0);
				tcs.addColumn(17, "bezeichnung#einkauf", -1, 100, 2, 0);
				tcs.addColumn(18, "bestelldatum#einkauf", -1, 100, 2, 0);
				tcs.addColumn(19, "zusatzfeld_1#einkauf", -1, 100, 2, 0);
				tcs.addColumn(20, "zusatzfeld_2#einkauf", -1, 100, 2, 0);
				tcs.addColumn(21, "zusatzfeld_3#einkauf", -1, 100, 2, 0);
				tcs.addColumn(22, "zusatzfeld_4#einkauf", -1, 100, 2, 0);
				tcs.addColumn(23, "zusatzfeld_5#einkauf", -1, 100, 2, 0);
				tcs.addColumn(24, "zusatzfeld_6#einkauf", -1, 100, 2, 0);
				tcs.addColumn(25, "zusatzfeld_7#einkauf", -1, 100, 2, 0);
				tcs.addColumn(26, "zusatzfeld_8#einkauf", -1, 100, 2, 0);
				tcs.addColumn(27, "zusatzfeld_9#einkauf", -1, 100, 2, 0);
				tcs.addColumn(28, "zusatzfeld_10#einkauf", -1, 100, 2, 0);
				
				tcs.addColumn(29, "lieferantennummer", -1, 100, 2, 0);
				tcs.addColumn(30, "lieferantenname", 8, 225, 2, 0);
				tcs.addColumn(31, "rechtsform#lieferant", -1, 100, 2, 0);
				tcs.addColumn(32, "lieferantengruppe", -1, 100, 2, 0);
				tcs.addColumn(33, "steuernummer#lieferant", -1, 100, 2, 0);
				tcs.addColumn(34, "zusatzfeld_1#lieferant", -1, 100, 2, 0);
				tcs.addColumn(35, "zusatzfeld_2#lieferant", -1, 100, 2, 0);
				tcs.addColumn(36, "zusatzfeld_3#lieferant", -1, 100, 2, 0);
				
				tcs.addColumn(37, "anzahl", 4, 100, 2, 7);
				tcs.addColumn(38, "bewertung", 6, 93, 2, 0);
				tcs.addColumn(39, "kommentar", 7, 240, 2, 0);
			}

			// Passed to the store only after every column has been added.
			c.getData().getTabellenSpalten().set(tcs);

			// Prüfen, ob Zeilen vorhanden sind
			checkRowsExist(c, tableId, tableNr);
		}

		// Sortierung einstellen
		TabellenSortierung ts = c.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(tableId, tableNr);

		// Neue Sortierdaten hinzufügen
		if( ts == null || ts.getVersion().equals("1.04") == false )
		{
			// Sort settings have their own version, 1.04, which is checked apart from the column
			// version, so either one can be rebuilt without the other.
			if( tableNr == 0 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				// The two numbers equal the first and last arguments of the artikelbezeichnung
				// column in table 0, 10 and 0.
				felder[0] = new TabellenSortierungsFeld(10, 0);

				ts = new TabellenSortierung(tableId, tableNr, "1.04", false, felder);
			}
			else if( tableNr == 1 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				// Here the numbers match the first and last arguments of createdt, 0 and 1.
				felder[0] = new TabellenSortierungsFeld(0, 1);

				// Table 1 passes true where table 0 passes false.
				ts = new TabellenSortierung(tableId, tableNr, "1.04", true, felder);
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
