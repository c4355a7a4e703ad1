// Replacement for the unavailable tmtemplate framework: the layout of a subcategory table, its category in field 2 and its name in field 4.
package tmtemplate.gui.standard.katSubkat;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class Tm_0000_Subkat {

	public static void initTabelle(Controller controller, int tabNr, int tabIdx) {
		String version = "1.01";
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabIdx);
		if (columns == null || !columns.getVersion().equals(version)) {
			columns = new TabellenColumns(tabNr, tabIdx, version);
			columns.addColumn(2, "kategorie", 0, 200, 2, 0);
			columns.addColumn(4, "subkategorie", 1, 300, 2, 0);
			controller.getData().getTabellenSpalten().set(columns);
		}
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabIdx);
		if (sortierung == null || !sortierung.getVersion().equals(version)) {
			controller.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, tabIdx, version, true,
					new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2, 0), new TabellenSortierungsFeld(4, 0) }));
		}
	}
}
