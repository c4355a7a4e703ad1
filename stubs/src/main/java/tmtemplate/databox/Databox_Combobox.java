// Replacement for the unavailable tmtemplate framework: combo tables, a key in field 1 and its text in field 2.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class Databox_Combobox {

	/** Sets up the one-column layout under version; on a new layout an empty table gets the given keys. */
	public static void initTabelleCombo(Controller controller, int tabNr, int tabIdx, String version,
			List<String> eintraege) {
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabIdx);
		if (columns == null || !columns.getVersion().equals(version)) {
			columns = new TabellenColumns(tabNr, tabIdx, version);
			columns.addColumn(2, "bezeichnung", 0, 300, 2, 0);
			controller.getData().getTabellenSpalten().set(columns);

			if (eintraege != null && controller.getData().getTabelle(tabNr, tabIdx).getZeilen().isEmpty()) {
				for (String key : eintraege) {
					DataboxZeile zeile = controller.newDto();
					zeile.set(0, "1");
					zeile.set(1, key);
					controller.getData().add(tabNr, zeile);
				}
			}
		}
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabIdx);
		if (sortierung == null || !sortierung.getVersion().equals(version)) {
			controller.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, tabIdx, version, true,
					new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2, 0) }));
		}
		TmTemplate.translateDataboxTabelle(controller, tabNr, tabIdx, 1, 2);
	}

	/** An empty first item, then the column's text of each row, sorted where the view is sorted. */
	public static void fillComboAusDatabox(Controller controller, JComboBox combo, int tabNr, int tabIdx, int column) {
		List<String> werte = new ArrayList<>();
		for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, tabIdx).getZeilen())
			werte.add(zeile.get(column));
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabIdx);
		if (sortierung != null && sortierung.isSorted())
			werte.sort(String.CASE_INSENSITIVE_ORDER);
		combo.removeAllItems();
		combo.addItem("");
		for (String wert : werte)
			combo.addItem(wert);
	}
}
