/*
 * Sets up a table seeded with two status rows: a versioned column layout and sort order for views
 * 0 and 1, default rows while the table is still empty, and a translation pass through TmTemplate
 * on every call. Seeding runs only right after the column layout is rebuilt, and only if table
 * (year, 0) has no rows, so a later version bump does not add the rows again once data exists.
 */
package rallevia;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class OrderTableSetup {

	public static void initOrderTable(Controller controller, int year, int orderingID) {
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten()
				.getTabellenColumnNachTabNr(year, orderingID);
		final String version = "1.01";

		if (tabellenColumns == null || !tabellenColumns.getVersion().equals(version)) {
			tabellenColumns = new TabellenColumns(year, orderingID, version);

			if (orderingID == 0) {
				tabellenColumns.addColumn(1, "bezeichnung", 0, 300, 2, 0);
				tabellenColumns.addColumn(2, "nummer", 1, 70, 2, 6);
				tabellenColumns.addColumn(3, "standard", 2, 220, 2,
						5);
			} else if (orderingID == 1) {
				// View 1 narrows bezeichnung to 200 and passes -1 as the third argument for the
				// other two columns.
				tabellenColumns.addColumn(1, "bezeichnung", 0, 200, 2, 0);
				tabellenColumns.addColumn(2, "nummer", -1, 70, 2, 6);
				tabellenColumns.addColumn(3, "standard", -1, 220, 2,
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
				// Both views sort by field 1, the number given to bezeichnung above.
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(1, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			} else if (orderingID == 1) {
				TabellenSortierungsFeld[] saTableSorting = {
						new TabellenSortierungsFeld(1, 0)
				};
				tabellenSortierungen = new TabellenSortierung(year, orderingID, versionSorting, true,
						saTableSorting);
			}

			controller.getData().getTabellenSortierungen().set(tabellenSortierungen);
		}

		// Runs on every call, even when neither the layout nor the sorting was rebuilt.
		TmTemplate.translateDataboxTabelle(controller, year, orderingID, 0, 1);
	}

	private static void addDefaultRows(Controller controller, int year, int orderingID) {
		// The check always reads table (year, 0), so views 0 and 1 look at the same rows.
		if (controller.getData().getTabelle(year, 0).getZeilen().isEmpty()) {

			DataboxZeile newDBZeile;

			// bestellt
			newDBZeile = createStatusRow(controller, "bestellt", "10", "J");
			controller.getData().add(year, newDBZeile);

			// abgeschlossen
			newDBZeile = createStatusRow(controller, "abgeschlossen", "20", "N");
			controller.getData().add(year, newDBZeile);
		}
	}

	/**
	 * Builds one row from controller.newDto() and fills three cells at the fixed indexes 0, 2 and
	 * 3; any cell not set here keeps whatever newDto gives it.
	 */
	private static DataboxZeile createStatusRow(Controller controller, String bezeichnung, String nummer,
			String standard) {
		final int idx_BEZEICHNUNG = 0;
		final int idx_NUMMER = 2;
		final int idx_STANDARD = 3;

		DataboxZeile newDBZeile = controller.newDto();
		newDBZeile.set(idx_BEZEICHNUNG, bezeichnung);
		newDBZeile.set(idx_NUMMER, nummer);
		newDBZeile.set(idx_STANDARD, standard);

		return newDBZeile;
	}

}
