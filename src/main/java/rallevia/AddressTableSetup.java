/*
 * Makes sure the stored column layout and sort order for one view of an address table exist and
 * match the version strings hard-coded below. initAddressTable looks up the saved columns by table
 * key and view id, rebuilds and stores them when they are absent or stale, then does the same for
 * the sort order under its own version. Column and sorting versions are checked independently, so
 * either can be rebuilt without touching the other. Views 0, 1 and 2 each get their own column
 * list.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class AddressTableSetup {

	public static void initAddressTable(Controller controller, int year, int orderingID) {
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten()
				.getTabellenColumnNachTabNr(year, orderingID);
		// Bumping this string is the only way to push edited column lines to existing data,
		// because a stored layout whose version equals it is kept as is. For example, a stored
		// "1.02" compared with "1.03" triggers a rebuild.
		final String version = "1.03";

		if (tabellenColumns == null || !tabellenColumns.getVersion().equals(version)) {
			// The new object starts empty, and for an orderingID other than 0, 1 or 2 none of the
			// branches below adds a column, so an empty layout carrying this version is stored.
			tabellenColumns = new TabellenColumns(year, orderingID, version);

			if (orderingID == 0) {
				tabellenColumns.addColumn(0, "createdt", 0, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				tabellenColumns.addColumn(4, "bezeichnung", 1, 220, 2, 0);
				tabellenColumns.addColumn(5, "empfaenger1", 2, 200, 2, 0);
				tabellenColumns.addColumn(6, "empfaenger2", -1, 220, 2, 0);
				tabellenColumns.addColumn(7, "strasse", 3, 220, 2, 0);
				tabellenColumns.addColumn(8, "hausnummer", 4, 135, 2, 0);
				tabellenColumns.addColumn(9, "plz", 5, 102, 2, 0);
				tabellenColumns.addColumn(10, "ort", 6, 168, 2, 0);
				tabellenColumns.addColumn(11, "provinz", -1, 220, 2, 0);
				tabellenColumns.addColumn(12, "land", 7, 220, 2, 0);
				tabellenColumns.addColumn(13, "standard", 8, 70, 2, 5);
				tabellenColumns.addColumn(14, "abweichender_rechnungsempfaenger", 9, 70, 2, 5);
			} else if (orderingID == 1) {
				// View 1 has the same columns as view 0 but without
				// abweichender_rechnungsempfaenger.
				tabellenColumns.addColumn(0, "createdt", 0, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				tabellenColumns.addColumn(4, "bezeichnung", 1, 220, 2, 0);
				tabellenColumns.addColumn(5, "empfaenger1", 2, 200, 2, 0);
				tabellenColumns.addColumn(6, "empfaenger2", -1, 220, 2, 0);
				tabellenColumns.addColumn(7, "strasse", 3, 220, 2, 0);
				tabellenColumns.addColumn(8, "hausnummer", 4, 135, 2, 0);
				tabellenColumns.addColumn(9, "plz", 5, 102, 2, 0);
				tabellenColumns.addColumn(10, "ort", 6, 168, 2, 0);
				tabellenColumns.addColumn(11, "provinz", -1, 220, 2, 0);
				tabellenColumns.addColumn(12, "land", 7, 220, 2, 0);
				tabellenColumns.addColumn(13, "standard", 8, 70, 2, 5);
			} else if (orderingID == 2) {
				// View 2 passes -1 as the third argument for every column except bezeichnung,
				// which gets 0, and widens most text columns to 220.
				tabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				tabellenColumns.addColumn(4, "bezeichnung", 0, 220, 2, 0);
				tabellenColumns.addColumn(5, "empfaenger1", -1, 220, 2, 0);
				tabellenColumns.addColumn(6, "empfaenger2", -1, 220, 2, 0);
				tabellenColumns.addColumn(7, "strasse", -1, 220, 2, 0);
				tabellenColumns.addColumn(8, "hausnummer", -1, 220, 2, 0);
				tabellenColumns.addColumn(9, "plz", -1, 220, 2, 0);
				tabellenColumns.addColumn(10, "ort", -1, 220, 2, 0);
				tabellenColumns.addColumn(11, "provinz", -1, 220, 2, 0);
				tabellenColumns.addColumn(12, "land", -1, 220, 2, 0);
				tabellenColumns.addColumn(13, "standard", -1, 70, 2, 5);
				tabellenColumns.addColumn(14, "abweichender_rechnungsempfaenger", -1, 70, 2, 5);
			}

			// Replaces the stored layout for this key and view; addDefaultRows is reached only on
			// this rebuild path, not on every start.
			controller.getData().getTabellenSpalten().set(tabellenColumns);
			addDefaultRows(controller, year, orderingID);
		}

		TabellenSortierung tabellenSortierungen = controller.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(year, orderingID);
		// This version is separate from the column version, so changing column lines alone never
		// rebuilds the sort order, and the reverse also holds.
		final String versionSorting = "1.02";

		if (tabellenSortierungen == null || !tabellenSortierungen.getVersion().equals(versionSorting)) {
			if (orderingID == 0) {
				// All three views sort by a single field whose first argument, 4, is the same
				// number given to the bezeichnung column above.
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(4, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			} else if (orderingID == 1) {
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(4, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			} else if (orderingID == 2) {
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(4, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			}

			controller.getData().getTabellenSortierungen().set(tabellenSortierungen);
		}


	}

	private static void addDefaultRows(Controller controller, int year, int orderingID) {
		if (controller.getData().getTabelle(year, 0).getZeilen().isEmpty()) {
		}
	}

}
