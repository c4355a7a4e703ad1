// Replacement for the unavailable tmtemplate framework: the registry of column layouts, kept per table and view in a file of the data directory.
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.Data;

public class TabellenSpalten {

	private final File datei;
	private final Map<String, TabellenColumns> layouts = new LinkedHashMap<>();

	public TabellenSpalten(File datei) {
		this.datei = datei;
		for (String line : Data.leseZeilen(datei)) {
			List<String> felder = Data.felder(line);
			TabellenColumns columns = new TabellenColumns(Integer.parseInt(felder.get(0)),
					Integer.parseInt(felder.get(1)), felder.get(2));
			for (String spalte : felder.subList(3, felder.size())) {
				String[] teile = spalte.split(",", 6);
				columns.addColumn(Integer.parseInt(teile[0]), teile[5], Integer.parseInt(teile[1]),
						Integer.parseInt(teile[2]), Integer.parseInt(teile[3]), Integer.parseInt(teile[4]));
			}
			layouts.put(felder.get(0) + "/" + felder.get(1), columns);
		}
	}

	/** The stored layout, or null when none is stored. */
	public TabellenColumns getTabellenColumnNachTabNr(int tabNr, int tabIdx) {
		return layouts.get(tabNr + "/" + tabIdx);
	}

	/** Replaces the stored layout of the same table and view. */
	public void set(TabellenColumns columns) {
		layouts.put(columns.getTabNr() + "/" + columns.getTabIdx(), columns);
		StringBuilder text = new StringBuilder();
		for (TabellenColumns c : layouts.values()) {
			text.append(c.getTabNr()).append('\t').append(c.getTabIdx()).append('\t').append(Data.escape(c.getVersion()));
			for (TabellenColumns.Spalte s : c.getSpalten())
				text.append('\t').append(Data.escape(s.dataIdx + "," + s.position + "," + s.width + "," + s.alignment
						+ "," + s.type + "," + s.key));
			text.append('\n');
		}
		Data.schreibe(datei, text.toString());
	}
}
