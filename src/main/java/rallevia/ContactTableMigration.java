/*
 * Brings the stored column layout and sort order of one table view, chosen by tabNr and tabType,
 * up to fixed version strings. migrateTable reads the column set from the controller's data and
 * rebuilds it from scratch when it is missing or carries another version, stores it, and then
 * calls checkRows. It then checks the sort order the same way. The two version checks are
 * independent, so each string has to change on its own before its part is rebuilt.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class ContactTableMigration {
	public static void migrateTable(Controller controller, int tabNr, int tabType){
		// Spaltenänderungen machen...
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// Only exact string equality is tested. A stored "1.03" or "1.05" is replaced, but a
		// stored "1.04" is kept as it is, even if the entries below are edited.
		String version = "1.04";
		// Null is tested first, so getVersion is never called on a missing entry.
		if(columns == null || !columns.getVersion().equals(version)) {
			// The new set replaces the stored one whole, and nothing from the old layout is
			// carried over. For a tabType other than 0 or 1 no addColumn call runs, and the set is
			// stored as the constructor built it.
			columns = new TabellenColumns(tabNr, tabType, version);
			if(tabType == 0) {
				// The first argument repeats for the two create entries (0) and the two update
				// entries (2). After them it rises from 5 to 13.
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// In this branch the third arguments that are not -1 run 0, 1, 2, 3, for anrede,
				// name1, name2 and weitere_angaben.
				columns.addColumn(5, "anrede", 0, 143, 2, 0);
				columns.addColumn(6, "name1", 1, 136, 2, 0);
				columns.addColumn(7, "name2", 2, 137, 2, 0);
				columns.addColumn(8, "name3", -1, 220, 2, 0);
				columns.addColumn(9, "e-mail", -1, 220, 2, 0);
				columns.addColumn(10, "telefon", -1, 220, 2, 0);
				columns.addColumn(11, "handy", -1, 220, 2, 0);
				columns.addColumn(12, "fax", -1, 220, 2, 0);
				columns.addColumn(13, "weitere_angaben", 3, 725, 2, 0);
			}
			else if(tabType == 1) {
				// The list is the same as for tabType 0, except that weitere_angaben passes -1
				// instead of 3.
				columns.addColumn(0, "createdt", -1, 112, 2, 1);
				columns.addColumn(0, "createtime", -1, 100, 2, 2);
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				columns.addColumn(5, "anrede", 0, 143, 2, 0);
				columns.addColumn(6, "name1", 1, 136, 2, 0);
				columns.addColumn(7, "name2", 2, 137, 2, 0);
				columns.addColumn(8, "name3", -1, 220, 2, 0);
				columns.addColumn(9, "e-mail", -1, 220, 2, 0);
				columns.addColumn(10, "telefon", -1, 220, 2, 0);
				columns.addColumn(11, "handy", -1, 220, 2, 0);
				columns.addColumn(12, "fax", -1, 220, 2, 0);
				columns.addColumn(13, "weitere_angaben", -1, 725, 2, 0);
			}
			controller.getData().getTabellenSpalten().set(columns);
			checkRows(controller, tabNr, tabType);
		}
		// Sortierungsänderungen machen...
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		// Bumping only the column version above leaves a stored "1.02" sort order in place.
		String versionSortierung = "1.02";
		if(sortierung == null || !sortierung.getVersion().equals(versionSortierung)) {
			if(tabType == 0) {
				// 6 is the first argument given to name1 above. Both branches build this same
				// single field and differ only in the boolean passed to TabellenSortierung.
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(6, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, false, felder);
			}
			else if(tabType == 1) {
				TabellenSortierungsFeld[] felder = {new TabellenSortierungsFeld(6, 0)};
				sortierung = new TabellenSortierung(tabNr, tabType, versionSortierung, true, felder);
			}
			// For any other tabType no branch assigns, so set receives the object read above, or
			// null when none was stored.
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	private static void checkRows(Controller controller, int tabNr, int tabType) {
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
		}
	}
}
