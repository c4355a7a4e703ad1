// Replacement for the unavailable tmtemplate framework: the sort order of one view of a table.
package tmtemplate.databox.tabelle;

public class TabellenSortierung {

	private final int tabNr;
	private final int tabIdx;
	private final String version;
	private final boolean sorted;
	private final TabellenSortierungsFeld[] felder;

	/** sorted false keeps the stored order until the user sorts a column. */
	public TabellenSortierung(int tabNr, int tabIdx, String version, boolean sorted, TabellenSortierungsFeld[] felder) {
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.version = version;
		this.sorted = sorted;
		this.felder = felder;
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

	public boolean isSorted() {
		return sorted;
	}

	public TabellenSortierungsFeld[] getFelder() {
		return felder;
	}
}
