// Replacement for the unavailable tmtemplate framework: the registry of sort orders, kept per table and view in a file of the data directory.
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.Data;

public class TabellenSortierungen {

	private final File datei;
	private final Map<String, TabellenSortierung> sortierungen = new LinkedHashMap<>();

	public TabellenSortierungen(File datei) {
		this.datei = datei;
		for (String line : Data.leseZeilen(datei)) {
			List<String> felder = Data.felder(line);
			TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[felder.size() - 4];
			for (int i = 0; i < sortFelder.length; i++) {
				String[] teile = felder.get(i + 4).split(",");
				sortFelder[i] = new TabellenSortierungsFeld(Integer.parseInt(teile[0]), Integer.parseInt(teile[1]));
			}
			sortierungen.put(felder.get(0) + "/" + felder.get(1), new TabellenSortierung(Integer.parseInt(felder.get(0)),
					Integer.parseInt(felder.get(1)), felder.get(2), Boolean.parseBoolean(felder.get(3)), sortFelder));
		}
	}

	/** The stored sort order, or null when none is stored. */
	public TabellenSortierung getTabellenSortierungNachTabNr(int tabNr, int tabIdx) {
		return sortierungen.get(tabNr + "/" + tabIdx);
	}

	/** Replaces the stored sort order of the same table and view; null is ignored. */
	public void set(TabellenSortierung sortierung) {
		if (sortierung == null)
			return;
		sortierungen.put(sortierung.getTabNr() + "/" + sortierung.getTabIdx(), sortierung);
		StringBuilder text = new StringBuilder();
		for (TabellenSortierung s : sortierungen.values()) {
			text.append(s.getTabNr()).append('\t').append(s.getTabIdx()).append('\t').append(Data.escape(s.getVersion()))
					.append('\t').append(s.isSorted());
			for (TabellenSortierungsFeld f : s.getFelder())
				text.append('\t').append(f.getDataIdx()).append(',').append(f.getType());
			text.append('\n');
		}
		Data.schreibe(datei, text.toString());
	}
}
