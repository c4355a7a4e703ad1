/*
 * Keeps the column layout and sort order of a two-column name table in step with the version
 * strings below. Each is rebuilt and stored when it is missing or carries another version,
 * independently of the other. Views 0 and 1 differ only in the third argument of the bezeichnung
 * column.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class NameTableSetup {

	public static void initNameTable(Controller controller, int year, int orderingID) {
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten()
				.getTabellenColumnNachTabNr(year, orderingID);
		// Raise this whenever a column line changes, because a stored layout with an equal version
		// is never replaced.
		final String version = "1.01";

		if (tabellenColumns == null || !tabellenColumns.getVersion().equals(version)) {
			// For an orderingID other than 0 or 1 no column is added, so an empty layout carrying
			// this version is stored.
			tabellenColumns = new TabellenColumns(year, orderingID, version);

			if (orderingID == 0) {
				tabellenColumns.addColumn(0, "anzeigename", 0, 250, 2, 0);
				tabellenColumns.addColumn(1, "bezeichnung", 1, 70, 2, 5);
			} else if (orderingID == 1) {
				tabellenColumns.addColumn(0, "anzeigename", 0, 250, 2, 0);
				tabellenColumns.addColumn(1, "bezeichnung", -1, 70, 2,
						5);
			}

			controller.getData().getTabellenSpalten().set(tabellenColumns);
			addDefaultRows(controller, year, orderingID);
		}

		TabellenSortierung tabellenSortierungen = controller.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(year, orderingID);
		final String versionSorting = "1.02";

		if (tabellenSortierungen == null || !tabellenSortierungen.getVersion().equals(versionSorting)) {
			if (orderingID == 0) {
				// Both views sort by the field numbered 0, which is the same first argument given
				// to the anzeigename column.
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(0, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			} else if (orderingID == 1) {
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(0, 0)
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
