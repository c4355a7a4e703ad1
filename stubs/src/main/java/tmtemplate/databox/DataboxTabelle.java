// Replacement for the unavailable tmtemplate framework: the rows of one table as seen through one of its views.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Data;

public class DataboxTabelle {

	private final Data data;
	private final int tabNr;
	private final int tabIdx;
	private final List<DataboxZeile> zeilen;

	public DataboxTabelle(Data data, int tabNr, int tabIdx, List<DataboxZeile> zeilen) {
		this.data = data;
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.zeilen = zeilen;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabIdx() {
		return tabIdx;
	}

	/** The rows in stored order; the list is a copy, the rows are the stored ones. */
	public List<DataboxZeile> getZeilen() {
		return new ArrayList<>(zeilen);
	}

	public List<DataboxZeile> getZeilenForUpdate() {
		return getZeilen();
	}

	public DataboxZeile getObjById(int id) {
		for (DataboxZeile zeile : zeilen) {
			if (zeile.getId() == id)
				return zeile;
		}
		return null;
	}

	public DataboxZeile getObjById(String id) {
		try {
			return getObjById(Integer.parseInt(id.trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The row with this id, or null. */
	public DataboxZeile getZeile(int id) {
		return getObjById(id);
	}

	/** Writes the table; with loeschen the rows marked by setLoeschflag are dropped first. */
	public void speichern(boolean loeschen) {
		if (loeschen)
			zeilen.removeIf(zeile -> zeile.loeschflag);
		data.speichern(tabNr);
	}

	/** The first row whose field column equals value, or null. */
	public DataboxZeile suchen(int column, String value) {
		for (DataboxZeile zeile : zeilen) {
			if (zeile.get(column).equals(value))
				return zeile;
		}
		return null;
	}
}
