/*
 * Shows counts and totals of the purchases in a date range. loadData runs from the refresh button
 * or the enter listener of either date field, re-reads tables 3400 and 3410, and overwrites every
 * value label. Purchases are filtered with ReportFilter.imZeitraum, and the ids of those kept
 * decide which positions count. The constructor only fills the date fields, so the value labels
 * stay empty until the first loadData.
 */
package rallevia.bestellung;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;

/**
 * Zusammenfassung der Auswertungen: für den Zeitraum die Zahl der Einkäufe, ihrer
 * Bestellpositionen, Lieferanten und Artikel und die Summen netto, USt und brutto der Einkäufe.
 * Der Zeitraum gilt wie in den Berichten (ReportFilter.imZeitraum).
 */
public class SummaryPanel extends JPanel {

	/**
	 * Static, so every new panel overwrites it; EvaluationTabs reads it right after construction.
	 */
	public static String title;
	private Controller controller;
	private final JTextField fromField = new JTextField(9);
	private final JTextField toField = new JTextField(9);
	/**
	 * Value labels stay empty until loadData sets them, and each refresh replaces all seven texts.
	 */
	final JLabel einkaeufeWert = new JLabel();
	final JLabel positionenWert = new JLabel();
	final JLabel lieferantenWert = new JLabel();
	final JLabel artikelWert = new JLabel();
	final JLabel nettoWert = new JLabel();
	final JLabel ustWert = new JLabel();
	final JLabel bruttoWert = new JLabel();

	public SummaryPanel(Controller p_controller) {
		super(new BorderLayout());
		controller = p_controller;
		title = controller.s("zusammenfassung");

		// Standard wie in den Berichten: vom 1. des Monats vor 12 Monaten bis zum 1. des nächsten Monats
		Date heute = TmDatum.getCurDatum();
		// Day 01 of the current month and year is the anchor for both defaults.
		Date ersterTag = TmDatum.getDateFrom_String("01", TmDatum.getMM_ausDate(heute), TmDatum.getYYYY_ausDate(heute));
		// 2 is Calendar.MONTH, so the range runs from the anchor minus 12 months to the anchor
		// plus one month. Because imZeitraum counts the whole end day, that first day of the next
		// month is included too.
		fromField.setText(TmDatum.dateToGui(controller, TmDatum.getDatum_Plus(ersterTag, 2, -12)));
		toField.setText(TmDatum.dateToGui(controller, TmDatum.getDatum_Plus(ersterTag, 2, 1)));

		JButton refreshButton = new JButton(controller.s("aktualisieren"));
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadData();
			}
		});
		// One listener serves both date fields, and its parameter is ignored.
		IListener enter = new IListener() {
			public void updateListener(Object parameter) {
				loadData();
			}
		};
		TmListeners.initEnterListener(enter, fromField);
		TmListeners.initEnterListener(enter, toField);

		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
		filterPanel.add(new JLabel(controller.s("ab") + ":"));
		filterPanel.add(fromField);
		filterPanel.add(new JLabel(controller.s("bis") + ":"));
		filterPanel.add(toField);
		filterPanel.add(refreshButton);

		// Zero rows means any number of rows in two columns, so each caption pairs with the value
		// added right after it.
		JPanel werte = new JPanel(new GridLayout(0, 2, 20, 6));
		werte.setBorder(BorderFactory.createEmptyBorder(10, 33, 10, 10));
		werte.add(new JLabel(controller.s("einkaeufe") + ":"));
		werte.add(einkaeufeWert);
		werte.add(new JLabel(controller.s("bestellpositionen") + ":"));
		werte.add(positionenWert);
		werte.add(new JLabel(controller.s("lieferante") + ":"));
		werte.add(lieferantenWert);
		werte.add(new JLabel(controller.s("artikel_pl") + ":"));
		werte.add(artikelWert);
		werte.add(new JLabel(controller.s("summe_netto") + ":"));
		werte.add(nettoWert);
		werte.add(new JLabel(controller.s("summe_ust") + ":"));
		werte.add(ustWert);
		werte.add(new JLabel(controller.s("summe_brutto") + ":"));
		werte.add(bruttoWert);
		// Wrapping the grid in a left FlowLayout keeps it at its preferred size instead of letting
		// BorderLayout.CENTER stretch it.
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		oben.add(werte);

		add(filterPanel, BorderLayout.NORTH);
		add(oben, BorderLayout.CENTER);
	}

	/**
	 * Wie loadData der Berichte: ein ungültiges Datum oder ab nach bis ergibt die Fehlermeldung.
	 */
	final void loadData() {
		Date von = TmDatum.guiToDate(controller, fromField.getText());
		Date bis = TmDatum.guiToDate(controller, toField.getText());
		// Equal dates are accepted and cover that one whole day. A null from either parse also
		// ends here.
		if (von == null || bis == null || von.after(bis)) {
			controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
			return;
		}
		// Purchase ids are kept as strings because position field 4 is compared as text.
		Set<String> einkaufIds = new HashSet<>();
		Set<String> lieferanten = new HashSet<>();
		Set<String> artikel = new HashSet<>();
		int positionen = 0;
		TmBetrag netto = new TmBetrag();
		TmBetrag ust = new TmBetrag();
		TmBetrag brutto = new TmBetrag();
		for (DataboxZeile einkauf : controller.getData().getTabelle(3400, 0).getZeilen()) {
			if (!ReportFilter.imZeitraum(einkauf, von, bis))
				continue;
			einkaufIds.add("" + einkauf.getId());
			// The sets count each supplier id once. A purchase with an empty field 25 adds to the
			// purchase count and the sums but not to the suppliers.
			if (!einkauf.get(25).isEmpty())
				lieferanten.add(einkauf.get(25));
			netto = netto.plus(TmBetrag.parseDbToTmbetrag_OhneException(einkauf.get(121)));
			ust = ust.plus(TmBetrag.parseDbToTmbetrag_OhneException(einkauf.get(120)));
			brutto = brutto.plus(TmBetrag.parseDbToTmbetrag_OhneException(einkauf.get(119)));
		}
		// A position counts when its field 4 names a purchase kept above. For example, three
		// positions of one purchase, two sharing an article and one with an empty field 5, give
		// positions 3 and articles 1.
		for (DataboxZeile position : controller.getData().getTabelle(3410, 0).getZeilen()) {
			if (!einkaufIds.contains(position.get(4)))
				continue;
			positionen++;
			if (!position.get(5).isEmpty())
				artikel.add(position.get(5));
		}
		einkaeufeWert.setText("" + einkaufIds.size());
		positionenWert.setText("" + positionen);
		lieferantenWert.setText("" + lieferanten.size());
		artikelWert.setText("" + artikel.size());
		// The currency sign is appended only to the three amounts, not to the counts.
		String waehrung = " " + controller.getWaehrungszeichen();
		nettoWert.setText(netto.getTmbetragToGui(controller) + waehrung);
		ustWert.setText(ust.getTmbetragToGui(controller) + waehrung);
		bruttoWert.setText(brutto.getTmbetragToGui(controller) + waehrung);
	}
}
