// Replacement for the unavailable tmtemplate framework: one table row, its fields addressed by index and kept as text.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.tmUtils.TmBetrag;

public class DataboxZeile {

	private int id;
	private final List<String> werte = new ArrayList<>();
	/** Set by setLoeschflag; DataboxTabelle.speichern(true) drops the row. */
	boolean loeschflag;
	/** Table number and view a new row was made for (insertTabIdAndSubId). */
	int tabNr;
	int tabIdx;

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

	/** Marks the row as deleted; it leaves the store when its table is saved with speichern(true). */
	public void setLoeschflag(boolean loeschflag) {
		this.loeschflag = loeschflag;
	}

	/** Tags a new row with the table number and view of the list (TabellenModell.getTabellenbeschreibung). */
	public void insertTabIdAndSubId(Controller controller, int[] tabellenbeschreibung) {
		tabNr = tabellenbeschreibung[0];
		tabIdx = tabellenbeschreibung[1];
	}

	/** The texts the shown columns of that view give for this row, separated by blanks. */
	public String getAlleWerte(Controller controller, int tabNr, int tabIdx) {
		StringBuilder text = new StringBuilder();
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabIdx);
		if (columns != null)
			for (TabellenColumns.Spalte spalte : columns.getSpalten())
				if (spalte.position >= 0)
					text.append(TabellenModell.anzeige(controller, get(spalte.dataIdx), spalte.type)).append(' ');
		return text.toString();
	}

	public List<String> cloneWerte() {
		return new ArrayList<>(werte);
	}

	public void setWerte(List<String> neueWerte) {
		werte.clear();
		werte.addAll(neueWerte);
	}
}
