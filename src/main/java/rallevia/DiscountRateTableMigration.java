/*
 * Rebuilds the stored column layout and sort order of one table view when either is missing or its
 * version string differs from the fixed one here. The columns are handled first and the sorting
 * second. Each part is written back to the controller's data only when it is rebuilt.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class DiscountRateTableMigration {
	public static void migrateTable(Controller controller, int tabNr, int tabType){
		// Spaltenänderungen machen...
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// The match must be exact: a stored "1.01" is replaced, while a stored "1.02" keeps its
		// old layout even if the entries below change.
		String version = "1.02";
		if(columns == null || !columns.getVersion().equals(version)) {
			columns = new TabellenColumns(tabNr, tabType, version);
			if(tabType == 0) {
				// Here createdt takes 0 as third argument and rabatt takes 1, the only
				// non-negative values in this branch.
				columns.addColumn(0, "createdt", 0, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				columns.addColumn(4, "rabatt", 1, 200, 2, 6);
			}
			else if(tabType == 1) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// This differs from the tabType 0 rabatt entry only in the third and fourth
				// arguments (0 and 300 against 1 and 200).
				columns.addColumn(4, "rabatt", 0, 300, 2, 6);
			}
			controller.getData().getTabellenSpalten().set(columns);
			checkRows(controller, tabNr, tabType);
		}
		// Sortierungsänderungen machen...
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		String versionSortierung = "1.02";
		if(sortierung == null || !sortierung.getVersion().equals(versionSortierung)) {
			if(tabType == 0) {
				// Field 4 is the first argument of rabatt. The two branches differ only in the
				// boolean, false here and true for tabType 1.
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(4, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, false, felder);
			}
			else if(tabType == 1) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(4, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			// For a tabType other than 0 or 1, sortierung keeps the value read above, so set
			// receives the stored object or null.
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	private static void checkRows(Controller controller, int tabNr, int tabType) {
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
		}
	}
}
