// Replacement for the unavailable tmtemplate framework: the column layout of one view of a table.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

public class TabellenColumns {

	/** One column: the row field it shows, its text key, display position (-1 hidden), width, alignment and type. */
	public static class Spalte {
		public int dataIdx;
		public String key;
		public int position;
		public int width;
		public int alignment;
		public int type;

		Spalte(int dataIdx, String key, int position, int width, int alignment, int type) {
			this.dataIdx = dataIdx;
			this.key = key;
			this.position = position;
			this.width = width;
			this.alignment = alignment;
			this.type = type;
		}
	}

	private final int tabNr;
	private final int tabIdx;
	private final String version;
	private final List<Spalte> spalten = new ArrayList<>();

	public TabellenColumns(int tabNr, int tabIdx, String version) {
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.version = version;
	}

	public void addColumn(int dataIdx, String key, int position, int width, int alignment, int type) {
		spalten.add(new Spalte(dataIdx, key, position, width, alignment, type));
	}

	public String getVersion() {
		return version;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabIdx() {
		return tabIdx;
	}

	public List<Spalte> getSpalten() {
		return spalten;
	}
}
