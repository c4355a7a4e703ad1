/*
 * Keeps the stored column layout and sort order of one table view at fixed version strings,
 * rebuilding each from scratch when it is missing or differs. Four tabType values, 0 to 3, each
 * get the same eighteen entries, with their own third and fourth arguments. Branches 2 and 3 name
 * the text entry bemerkung instead of kommentar. The columns are rebuilt, stored and followed by
 * checkRows before the sort order is checked on its own version.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class PositionTableMigration {
	public static void migrateTable(Controller controller, int tabNr, int tabType){
		// Spaltenänderungen machen...
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// The comparison is on strings, so a stored "1.1" or "1.09" does not equal "1.10" and
		// triggers a rebuild. Only a stored "1.10" keeps the existing layout.
		String version = "1.10";
		if(columns == null || !columns.getVersion().equals(version)) {
			// For a tabType outside 0 to 3 no entries are added, and the set is stored as
			// constructed.
			columns = new TabellenColumns(tabNr, tabType, version);
			if(tabType == 0) {
				// In every branch the create pair shares first argument 0 and the update pair
				// shares 2. After them, first arguments run from 6 to 20 with 11 skipped.
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// The non-negative third arguments here run anzahl 0, einheit 1, preis 2,
				// kommentar 3, datum 4. Every other entry passes -1.
				columns.addColumn(6, "datum", 4, 127, 2, 3);
				columns.addColumn(7, "kommentar", 3, 517, 2, 0);
				columns.addColumn(8, "anzahl", 0, 84, 4, 7);
				columns.addColumn(9, "einheit", 1, 96, 2, 0);
				// preis and the four entries after preistyp pass 4 and 7 as their last two
				// arguments, the same in all four branches.
				columns.addColumn(10, "preis", 2, 127, 4, 7);
				columns.addColumn(12, "preistyp", -1, 220, 2, 0);
				columns.addColumn(13, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(14, "netto", -1, 220, 4, 7);
				columns.addColumn(15, "ust", -1, 220, 4, 7);
				columns.addColumn(16, "brutto", -1, 220, 4, 7);
				
				columns.addColumn(17, "lieferantennummer", -1, 220, 2, 0);
				columns.addColumn(18, "lieferantenname", -1, 220, 2, 0);
				columns.addColumn(19, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(20, "lieferantengruppe", -1, 220, 2, 0);
			}
			else if(tabType == 1) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// Here datum passes -1 and lieferantenname takes 0, giving the run lieferantenname
				// 0, preis 1, anzahl 2, einheit 3, kommentar 4.
				columns.addColumn(6, "datum", -1, 127, 2, 3);
				columns.addColumn(7, "kommentar", 4, 517, 2, 0);
				columns.addColumn(8, "anzahl", 2, 84, 4, 7);
				columns.addColumn(9, "einheit", 3, 96, 2, 0);
				columns.addColumn(10, "preis", 1, 127, 4, 7);
				columns.addColumn(12, "preistyp", -1, 220, 2, 0);
				columns.addColumn(13, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(14, "netto", -1, 220, 4, 7);
				columns.addColumn(15, "ust", -1, 220, 4, 7);
				columns.addColumn(16, "brutto", -1, 220, 4, 7);
				
				columns.addColumn(17, "lieferantennummer", -1, 220, 2, 0);
				columns.addColumn(18, "lieferantenname", 0, 220, 2, 0);
				columns.addColumn(19, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(20, "lieferantengruppe", -1, 220, 2, 0);
			}
			else if(tabType == 2) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// bemerkung keeps first argument 7, the one kommentar has in branches 0 and 1. The
				// run here is preis 0, anzahl 1, einheit 2, datum 3, bemerkung 4.
				columns.addColumn(6, "datum", 3, 115, 2, 3);
				columns.addColumn(7, "bemerkung", 4, 266, 2, 0);
				columns.addColumn(8, "anzahl", 1, 69, 4, 7);
				columns.addColumn(9, "einheit", 2, 74, 2, 0);
				columns.addColumn(10, "preis", 0, 127, 4, 7);
				columns.addColumn(12, "preistyp", -1, 220, 2, 0);
				columns.addColumn(13, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(14, "netto", -1, 220, 4, 7);
				columns.addColumn(15, "ust", -1, 220, 4, 7);
				columns.addColumn(16, "brutto", -1, 220, 4, 7);
				
				columns.addColumn(17, "lieferantennummer", -1, 220, 2, 0);
				columns.addColumn(18, "lieferantenname", -1, 220, 2, 0);
				columns.addColumn(19, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(20, "lieferantengruppe", -1, 220, 2, 0);
			}
			else if(tabType == 3) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// This branch alone gives lieferantennummer and lieferantenname non-negative third
				// arguments and widened fourth ones (161, 316). Its run is datum 0,
				// lieferantennummer 1, lieferantenname 2, anzahl 3, einheit 4, preis 5, bemerkung
				// 6.
				columns.addColumn(6, "datum", 0, 115, 2, 3);
				columns.addColumn(7, "bemerkung", 6, 266, 2, 0);
				columns.addColumn(8, "anzahl", 3, 97, 4, 7);
				columns.addColumn(9, "einheit", 4, 118, 2, 0);
				columns.addColumn(10, "preis", 5, 127, 4, 7);
				columns.addColumn(12, "preistyp", -1, 220, 2, 0);
				columns.addColumn(13, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(14, "netto", -1, 220, 4, 7);
				columns.addColumn(15, "ust", -1, 220, 4, 7);
				columns.addColumn(16, "brutto", -1, 220, 4, 7);
				
				columns.addColumn(17, "lieferantennummer", 1, 161, 2, 0);
				columns.addColumn(18, "lieferantenname", 2, 316, 2, 0);
				columns.addColumn(19, "rechtsform", -1, 220, 2, 0);
				columns.addColumn(20, "lieferantengruppe", -1, 220, 2, 0);
			}
			controller.getData().getTabellenSpalten().set(columns);
			checkRows(controller, tabNr, tabType);
		}
		// Sortierungsänderungen machen...
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		// "1.05" is checked separately from the column version "1.10", so bumping one does not
		// rebuild the other.
		String versionSortierung = "1.05";
		if(sortierung == null || !sortierung.getVersion().equals(versionSortierung)) {
			if(tabType == 0) {
				// 10 and 7 are also the first and last addColumn arguments of preis. tabType 2 and
				// 3 build the same field.
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(10, 7)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 1) {
				// tabType 1 alone sorts on 18, the first argument of lieferantenname, with 0 as
				// the second value.
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(18, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 2) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(10, 7)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 3) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(10, 7)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			// Every branch passes true. For a tabType outside 0 to 3, sortierung stays as read, so
			// set receives the stored object or null.
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	private static void checkRows(Controller controller, int tabNr, int tabType) {
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
		}
	}
}
