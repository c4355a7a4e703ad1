// Replacement for the unavailable tmtemplate framework: one table row, its fields addressed by index and kept as text.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.tmUtils.TmBetrag;

public class DataboxZeile {

	private int id;
	private final List<String> werte = new ArrayList<>();

	public DataboxZeile() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The field's text, "" when it was never set. */
	public String get(int column) {
		return column < werte.size() ? werte.get(column) : "";
	}

	public void set(int column, String value) {
		while (werte.size() <= column)
			werte.add("");
		werte.set(column, value == null ? "" : value);
	}

	public void set(int column, int value) {
		set(column, String.valueOf(value));
	}

	public void set(int column, TmBetrag value) {
		set(column, value.getTmbetragToDb());
	}

	public List<String> cloneWerte() {
		return new ArrayList<>(werte);
	}

	public void setWerte(List<String> neueWerte) {
		werte.clear();
		werte.addAll(neueWerte);
	}
}
