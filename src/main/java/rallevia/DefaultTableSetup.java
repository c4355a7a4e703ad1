/*
 * Rebuilds, when needed, the column layout and the default sort of the generic tables 0, 1 and 2
 * for a given tableId, and stores them in the controller's data. Columns are rebuilt when none are
 * stored or their version differs from 1.05. The sort is rebuilt when none is stored or its
 * version differs from 1.04, and each check runs on its own. All three tables get the same eight
 * columns and differ only in third arguments and in the boolean of the sort.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Diese Klasse beinhaltet Default-Einstellungen für Tabellen.
 */
public class DefaultTableSetup
{
	/**
	 * Das Setup für die Default-TableID wird vorbereitet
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
		String verVersion = "1.05";

		// Neue Spaltendaten hinzufügen
		if( tcs == null || tcs.getVersion().equals(verVersion) == false )
		{
			tcs = new TabellenColumns(tableId, tableNr, verVersion);

			// In each table the first arguments 0 and 2 are each used twice: createdt and updatedt
			// end in 1, createtime and updatetime in 2.
			if( tableNr == 0 )
			{
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				// In table 0 the non-negative third arguments are kategorie 0 and bezeichnung 1,
				// and nummer has -1.
				tcs.addColumn(4, "nummer", -1, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 1, 250, 2, 0);
				tcs.addColumn(6, "kategorie", 0, 150, 2, 0);
				tcs.addColumn(7, "beschreibung", -1, 220, 2, 0);
			}
			else if( tableNr == 1 )
			{
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				// Table 1 uses all three: kategorie 0, nummer 1, bezeichnung 2.
				tcs.addColumn(4, "nummer", 1, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 2, 250, 2, 0);
				tcs.addColumn(6, "kategorie", 0, 150, 2, 0);
				tcs.addColumn(7, "beschreibung", -1, 220, 2, 0);
			}
			else if( tableNr == 2 )
			{
				tcs.addColumn(0, "createdt", -1, 112, 2, 1);
				tcs.addColumn(0, "createtime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatetime", -1, 100, 2, 2);
				tcs.addColumn(2, "updatedt", -1, 100, 2, 1);
				// Compared with table 0, nummer and kategorie swap roles: nummer takes 0 and
				// kategorie -1.
				tcs.addColumn(4, "nummer", 0, 70, 2, 6);
				tcs.addColumn(5, "bezeichnung", 1, 250, 2, 0);
				tcs.addColumn(6, "kategorie", -1, 150, 2, 0);
				tcs.addColumn(7, "beschreibung", -1, 220, 2, 0);
			}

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
			if( tableNr == 0 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				// All three sorts use (5, 0), the first and last arguments of the bezeichnung
				// column.
				felder[0] = new TabellenSortierungsFeld(5, 0);

				ts = new TabellenSortierung(tableId, tableNr, "1.04", false, felder);
			}
			else if( tableNr == 1 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				felder[0] = new TabellenSortierungsFeld(5, 0);

				// Tables 1 and 2 pass true and table 0 passes false; apart from that the three
				// sort settings match.
				ts = new TabellenSortierung(tableId, tableNr, "1.04", true, felder);
			}
			else if( tableNr == 2 )
			{
				TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
				felder[0] = new TabellenSortierungsFeld(5, 0);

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
