package rallevia.bestellung;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Ein Reiter einer Auswertung: die Zeilen der Tabelle (3400 Einkäufe, 3470 Lieferanten oder 3450
 * Artikel), die im Zeitraum eingekauft wurden und den Status haben, gruppiert nach der Spalte
 * groupColumn. Pro Gruppe: Anzahl der Zeilen und die Summen netto, USt und brutto.
 * Der Zeitraum gilt für den Einkauf: Bestelldatum (3400 Spalte 6), ohne Bestelldatum das
 * Anlagedatum (Spalte 0). Ein Lieferant zählt mit den Einkäufen, deren Spalte 25 auf ihn zeigt,
 * ein Artikel mit den Bestellpositionen (3410) dieser Einkäufe.
 */
public class ReportFilter extends JPanel {

	private final Controller controller;
	private final String title;
	private final int groupColumn;
	private final int table;
	private final int statusColumn;
	final DefaultTableModel model;

	public ReportFilter(Controller controller, String title, int groupColumn, int table, int statusColumn) {
		super(new BorderLayout());
		this.controller = controller;
		this.title = title;
		this.groupColumn = groupColumn;
		this.table = table;
		this.statusColumn = statusColumn;
		String anzahl = table == 3470 ? "lieferante" : table == 3450 ? "artikel_pl" : "einkaeufe";
		model = new DefaultTableModel(new Object[] { title, controller.s(anzahl), controller.s("summe_netto"),
				controller.s("summe_ust"), controller.s("summe_brutto") }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		JTable jTable = new JTable(model);
		TmTabelle.setStyle(jTable);
		add(new JScrollPane(jTable), BorderLayout.CENTER);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Liest die Tabellen neu und füllt die Gruppen. status "" = alle Stati.
	 */
	public void refresh(Date von, Date bis, String status) {
		// Gruppe -> ids der gezählten Zeilen und die Summen netto, ust, brutto
		Map<String, Set<Integer>> ids = new TreeMap<>();
		Map<String, TmBetrag[]> summen = new TreeMap<>();

		List<DataboxZeile> einkaeufe = controller.getData().getTabelle(3400, 0).getZeilen();
		Set<String> einkaufIds = new HashSet<>();
		for (DataboxZeile einkauf : einkaeufe) {
			if (!imZeitraum(einkauf, von, bis))
				continue;
			einkaufIds.add("" + einkauf.getId());
			if (table == 3400) {
				zaehle(ids, summen, einkauf, status, einkauf, 121, 120, 119);
			} else if (table == 3470) {
				DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(einkauf.get(25));
				zaehle(ids, summen, lieferant, status, einkauf, 121, 120, 119);
			}
		}
		if (table == 3450) {
			for (DataboxZeile position : controller.getData().getTabelle(3410, 0).getZeilen()) {
				if (!einkaufIds.contains(position.get(4)))
					continue;
				DataboxZeile artikel = controller.getData().getTabelle(3450, 0).getObjById(position.get(5));
				zaehle(ids, summen, artikel, status, position, 19, 20, 21);
			}
		}

		model.setRowCount(0);
		for (String gruppe : ids.keySet()) {
			TmBetrag[] summe = summen.get(gruppe);
			model.addRow(new Object[] { gruppe, "" + ids.get(gruppe).size(), summe[0].getTmbetragToGui(controller),
					summe[1].getTmbetragToGui(controller), summe[2].getTmbetragToGui(controller) });
		}
	}

	// Die Zeile zählt in ihrer Gruppe, die Beträge aus betragZeile (netto, ust, brutto) kommen dazu.
	private void zaehle(Map<String, Set<Integer>> ids, Map<String, TmBetrag[]> summen, DataboxZeile zeile,
			String status, DataboxZeile betragZeile, int netto, int ust, int brutto) {
		if (zeile == null)
			return;
		if (!status.isEmpty() && !zeile.get(statusColumn).equals(status))
			return;
		String gruppe = zeile.get(groupColumn);
		if (!ids.containsKey(gruppe)) {
			ids.put(gruppe, new HashSet<>());
			summen.put(gruppe, new TmBetrag[] { new TmBetrag(), new TmBetrag(), new TmBetrag() });
		}
		ids.get(gruppe).add(zeile.getId());
		TmBetrag[] summe = summen.get(gruppe);
		summe[0] = summe[0].plus(TmBetrag.parseDbToTmbetrag_OhneException(betragZeile.get(netto)));
		summe[1] = summe[1].plus(TmBetrag.parseDbToTmbetrag_OhneException(betragZeile.get(ust)));
		summe[2] = summe[2].plus(TmBetrag.parseDbToTmbetrag_OhneException(betragZeile.get(brutto)));
	}

	/**
	 * Liegt der Einkauf im Zeitraum? Der Tag bis zählt ganz mit.
	 */
	static boolean imZeitraum(DataboxZeile einkauf, Date von, Date bis) {
		Date datum = TmTimestamp.getDateFromTimeStamp(einkauf.get(6), TmDatum.DB_FORMAT);
		if (datum == null)
			datum = TmTimestamp.getDateFromTimeStamp(einkauf.get(0));
		if (datum == null)
			return false;
		return !datum.before(von) && datum.before(TmDatum.getDatum_Plus(bis, Calendar.DATE, 1));
	}
}
