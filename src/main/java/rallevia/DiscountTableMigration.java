/*
 * Rebuilds one table view's stored column layout when it is missing or not at version "1.06", and
 * its sort order when that is not at "1.02". The column part is checked, stored and followed by
 * checkRows before the sort part is looked at. Both accepted tabType values, 0 and 1, get nearly
 * the same fourteen entries.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class DiscountTableMigration {
	public static void migrateTable(Controller controller, int tabNr, int tabType){
		// Spaltenänderungen machen...
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// Any stored version other than exactly "1.06" causes the whole layout to be rebuilt.
		String version = "1.06";
		if(columns == null || !columns.getVersion().equals(version)) {
			columns = new TabellenColumns(tabNr, tabType, version);
			if(tabType == 0) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// In both branches the non-negative third arguments are rabatt 0, preis 1,
				// prozentsatz 2 and typ 3. The branches differ only in rabatt's fourth argument,
				// 250 here and 180 for tabType 1.
				columns.addColumn(4, "rabatt", 0, 250, 2, 0);
				columns.addColumn(5, "kommentar", -1, 220, 2, 0);
				// preis, ust-satz, netto, ust, brutto and prozentsatz pass 4 and 7 as their last
				// two arguments. The other entries from rabatt on pass 2 and 0.
				columns.addColumn(6, "preis", 1, 100, 4, 7);
				// The first arguments skip 7 here and 13 before typ.
				columns.addColumn(8, "preistyp", -1, 220, 2, 0);
				columns.addColumn(9, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(10, "netto", -1, 220, 4, 7);
				columns.addColumn(11, "ust", -1, 220, 4, 7);
				columns.addColumn(12, "brutto", -1, 220, 4, 7);
				columns.addColumn(14, "typ", 3, 100, 2, 0);
				columns.addColumn(15, "prozentsatz", 2, 100, 4, 7);
			}
			else if(tabType == 1) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				columns.addColumn(4, "rabatt", 0, 180, 2, 0);
				columns.addColumn(5, "kommentar", -1, 220, 2, 0);
				columns.addColumn(6, "preis", 1, 100, 4, 7);
				columns.addColumn(8, "preistyp", -1, 220, 2, 0);
				columns.addColumn(9, "ust-satz", -1, 220, 4, 7);
				columns.addColumn(10, "netto", -1, 220, 4, 7);
				columns.addColumn(11, "ust", -1, 220, 4, 7);
				columns.addColumn(12, "brutto", -1, 220, 4, 7);
				columns.addColumn(14, "typ", 3, 100, 2, 0);
				columns.addColumn(15, "prozentsatz", 2, 100, 4, 7);
			}
			// For a tabType other than 0 or 1 the set is stored without added entries under
			// "1.06".
			controller.getData().getTabellenSpalten().set(columns);
			checkRows(controller, tabNr, tabType);
		}
		// Sortierungsänderungen machen...
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		// The sort version stays at "1.02" while the columns are at "1.06", so rebuilding the
		// columns does not by itself replace a stored sort order.
		String versionSortierung = "1.02";
		if(sortierung == null || !sortierung.getVersion().equals(versionSortierung)) {
			if(tabType == 0) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(4, 0)};
				// Both branches pass true and field 4, the first argument of rabatt, so tabType 0
				// and 1 end up with identical sort orders.
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			else if(tabType == 1) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(4, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			// For any other tabType, set receives the previously stored object, or null when none
			// existed.
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	private static void checkRows(Controller controller, int tabNr, int tabType) {
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
		}
	}
}
