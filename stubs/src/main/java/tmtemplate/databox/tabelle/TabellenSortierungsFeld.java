// Replacement for the unavailable tmtemplate framework: one sort field, the row field and its column type.
package tmtemplate.databox.tabelle;

public class TabellenSortierungsFeld {

	private final int dataIdx;
	private final int type;

	public TabellenSortierungsFeld(int dataIdx, int type) {
		this.dataIdx = dataIdx;
		this.type = type;
	}

	public int getDataIdx() {
		return dataIdx;
	}

	public int getType() {
		return type;
	}
}
