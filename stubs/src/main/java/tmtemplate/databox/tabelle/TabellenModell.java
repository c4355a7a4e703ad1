// Replacement for the unavailable tmtemplate framework: the table model of one view of a data table, its rows filtered and sorted.
package tmtemplate.databox.tabelle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

public class TabellenModell extends AbstractTableModel {

	/** A cell: its GUI text, compared by the value behind it. */
	public static class Zelle implements Comparable<Zelle> {
		private final String text;
		private final Object key;

		Zelle(String text, Object key) {
			this.text = text;
			this.key = key;
		}

		@Override
		public int compareTo(Zelle other) {
			return vergleiche(key, other.key);
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private final Controller controller;
	private final int tabNr;
	private final int tabIdx;
	private final JTable table;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private final List<TabellenColumns.Spalte> spalten = new ArrayList<>();
	private List<DataboxZeile> zeilen = new ArrayList<>();

	public TabellenModell(Controller controller, int tabNr, int tabIdx, JTable table,
			PanelEinstellungListe_Filter_BenDef filter) {
		this.controller = controller;
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.table = table;
		this.filter = filter;
		leseSpalten();
		reload();
	}

	/** The visible columns of the stored layout in their display order. */
	void leseSpalten() {
		spalten.clear();
		TabellenColumns columns = getTabellenColumns();
		if (columns != null) {
			for (TabellenColumns.Spalte spalte : columns.getSpalten())
				if (spalte.position >= 0)
					spalten.add(spalte);
		}
		spalten.sort(Comparator.comparingInt(s -> s.position));
	}

	public TabellenColumns getTabellenColumns() {
		return controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabIdx);
	}

	List<TabellenColumns.Spalte> getSpalten() {
		return spalten;
	}

	/** Reads the rows anew, keeps those the filter lets through and sorts them as the view says. */
	public void reload() {
		List<DataboxZeile> neu = new ArrayList<>();
		for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, tabIdx).getZeilen())
			if (filter == null || filter.erfuellt(zeile))
				neu.add(zeile);
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabIdx);
		if (sortierung != null && sortierung.isSorted()) {
			neu.sort((a, b) -> {
				for (TabellenSortierungsFeld feld : sortierung.getFelder()) {
					int c = vergleiche(sortKey(a.get(feld.getDataIdx()), feld.getType()),
							sortKey(b.get(feld.getDataIdx()), feld.getType()));
					if (c != 0)
						return c;
				}
				return 0;
			});
		}
		zeilen = neu;
		fireTableDataChanged();
	}

	static Object sortKey(String wert, int type) {
		if (type == 6 || type == 7) {
			try {
				return new BigDecimal(wert.trim());
			} catch (NumberFormatException e) {
				return type == 7 ? BigDecimal.ZERO : wert.toLowerCase();
			}
		}
		return wert.toLowerCase();
	}

	static int vergleiche(Object a, Object b) {
		if (a instanceof BigDecimal && b instanceof BigDecimal)
			return ((BigDecimal) a).compareTo((BigDecimal) b);
		if (a instanceof BigDecimal)
			return -1;
		if (b instanceof BigDecimal)
			return 1;
		return ((String) a).compareTo((String) b);
	}

	/** The text a column of the given type shows for a stored field. */
	public static String anzeige(Controller controller, String wert, int type) {
		switch (type) {
		case 1:
			return TmDatum.getGuiDatumAusTS(controller, wert);
		case 2:
			return TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), wert);
		case 3:
			return TmDatum.dbToGui(controller, wert);
		case 5:
			return wert.equals("J") ? controller.s("ja") : wert.equals("N") ? controller.s("nein") : "";
		case 7:
			return TmBetrag.dbToGui(controller, wert);
		default:
			return wert;
		}
	}

	/** The header of a column; a key "a#b" reads "A (B)". */
	public String ueberschrift(String key) {
		int hash = key.indexOf('#');
		if (hash < 0)
			return controller.s(key);
		return controller.s(key.substring(0, hash)) + " (" + controller.s(key.substring(hash + 1)) + ")";
	}

	@Override
	public int getRowCount() {
		return zeilen.size();
	}

	@Override
	public int getColumnCount() {
		return spalten.size();
	}

	@Override
	public String getColumnName(int column) {
		return ueberschrift(spalten.get(column).key);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return Zelle.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		TabellenColumns.Spalte spalte = spalten.get(column);
		String wert = zeilen.get(row).get(spalte.dataIdx);
		return new Zelle(anzeige(controller, wert, spalte.type), sortKey(wert, spalte.type));
	}

	/** The row shown at this index of the table. */
	public DataboxZeile getObjNachIndex(int viewRow) {
		if (viewRow < 0 || viewRow >= table.getRowCount())
			return null;
		return zeilen.get(table.convertRowIndexToModel(viewRow));
	}

	/** Table number and view of this model. */
	public int[] getTabellenbeschreibung() {
		return new int[] { tabNr, tabIdx };
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabIdx() {
		return tabIdx;
	}
}
