/*
 * Rebuilds the stored column layout and sort order of one table view when either is missing or its
 * version string differs. Three tabType values are accepted: 0, 1 and 100. Each gets the same
 * fourteen entries with its own third and fourth arguments. The column set is stored and followed
 * by checkRows before the sort order is checked against its own separate version.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class SupplierTableMigration {
	public static void migrateTable(Controller controller, int tabNr, int tabType){
		// Spaltenänderungen machen...
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// Only an exact "1.04" keeps the stored layout. Any other value, including a later one, is
		// replaced whole.
		String version = "1.04";
		if(columns == null || !columns.getVersion().equals(version)) {
			// For a tabType other than 0, 1 or 100 the set is stored without added entries.
			columns = new TabellenColumns(tabNr, tabType, version);
			if(tabType == 0) {
				// In this branch createdt takes 8, closing a run from 0 to 8: nummer 0,
				// bezeichnung 1, rechtsform 2, lieferantengruppe 3, status 4, steuernummer 5,
				// interne_notiz 6, zusatzfeld_1 7, createdt 8.
				columns.addColumn(0, "createdt", 8, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// In all three branches nummer is the only entry after the update pair to pass 6
				// as last argument, and it keeps a fourth argument of 70.
				columns.addColumn(4, "nummer", 0, 70, 2, 6);
				// The fourth arguments in this branch vary per entry, while tabType 1 and 100 set
				// most entries to 220.
				columns.addColumn(5, "bezeichnung", 1, 413, 2, 0);
				columns.addColumn(6, "rechtsform", 2, 148, 2, 0);
				columns.addColumn(7, "lieferantengruppe", 3, 171, 2, 0);
				columns.addColumn(8, "status", 4, 102, 2, 0);
				columns.addColumn(9, "steuernummer", 5, 144, 2, 0);
				columns.addColumn(10, "zusatzfeld_1", 7, 160, 2, 0);
				columns.addColumn(11, "zusatzfeld_2", -1, 220, 2, 0);
				columns.addColumn(12, "zusatzfeld_3", -1, 220, 2, 0);
				columns.addColumn(13, "interne_notiz", 6, 437, 2, 0);
			}
			else if(tabType == 1) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				columns.addColumn(4, "nummer", -1, 70, 2, 6);
				// bezeichnung is the only entry here with a non-negative third argument. All
				// entries except nummer (70) and bezeichnung (350) pass 220 as fourth argument.
				columns.addColumn(5, "bezeichnung", 0, 350, 2, 0);
				columns.addColumn(6, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(7, "lieferantengruppe", -1, 220, 2, 0);
				columns.addColumn(8, "status", -1, 220, 2, 0);
				columns.addColumn(9, "steuernummer", -1, 220, 2, 0);
				columns.addColumn(10, "zusatzfeld_1", -1, 220, 2, 0);
				columns.addColumn(11, "zusatzfeld_2", -1, 220, 2, 0);
				columns.addColumn(12, "zusatzfeld_3", -1, 220, 2, 0);
				columns.addColumn(13, "interne_notiz", -1, 220, 2, 0);
			}
			else if(tabType == 100) {
				// tabType 100 runs createdt 0, nummer 1, bezeichnung 2. Here bezeichnung passes
				// 220 rather than the 350 it has for tabType 1.
				columns.addColumn(0, "createdt", 0, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				columns.addColumn(4, "nummer", 1, 70, 2, 6);
				columns.addColumn(5, "bezeichnung", 2, 220, 2, 0);
				columns.addColumn(6, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(7, "lieferantengruppe", -1, 220, 2, 0);
				columns.addColumn(8, "status", -1, 220, 2, 0);
				columns.addColumn(9, "steuernummer", -1, 220, 2, 0);
				columns.addColumn(10, "zusatzfeld_1", -1, 220, 2, 0);
				columns.addColumn(11, "zusatzfeld_2", -1, 220, 2, 0);
				columns.addColumn(12, "zusatzfeld_3", -1, 220, 2, 0);
				columns.addColumn(13, "interne_notiz", -1, 220, 2, 0);
			}
			controller.getData().getTabellenSpalten().set(columns);
			checkRows(controller, tabNr, tabType);
		}
		// Sortierungsänderungen machen...
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		// "1.03" is independent of the column version "1.04". Changing only one of them rebuilds
		// only its own part.
		String versionSortierung = "1.03";
		if(sortierung == null || !sortierung.getVersion().equals(versionSortierung)) {
			if(tabType == 0) {
				// tabType 0 sorts on 4, the first argument of nummer. Types 1 and 100 sort on 5,
				// that of bezeichnung. All three pass true.
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(4, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 1) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(5, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 100) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(5, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			// For a tabType other than 0, 1 or 100, sortierung keeps the value read above, so set
			// receives the stored object or null.
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	private static void checkRows(Controller controller, int tabNr, int tabType) {
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
		}
	}
}
