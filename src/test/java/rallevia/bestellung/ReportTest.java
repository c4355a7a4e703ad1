/*
 * Drives the evaluations tab of the running application end to end. Each test seeds purchases,
 * positions and the rows they refer to, starts the GUI and opens one report panel through
 * evaluation. It then types a period, and for the purchase report also a status, presses the
 * refresh button and compares the rows of a titled report tab or the summary labels. Swing is
 * touched only inside run or edt. A modal message is opened with clickLater and answered by
 * refreshWithError. The @Before method gives each test a new home directory and store, so seeded
 * rows do not carry over between tests.
 */
package rallevia.bestellung;

import static org.junit.Assert.assertEquals;
import static rallevia.article.dialog.ArticleGui.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

public class ReportTest {

	/**
	 * Store of the fresh home directory; purchase and position seed into it before start() brings
	 * up the GUI.
	 */
	private AppController data;

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	// ---- data

	/** A purchase ordered on the day (yyyy-MM-dd, "" for none) with netto and ust. */
	private DataboxZeile purchase(String ordered, String status, int column, String value, DataboxZeile supplier,
			String netto, String ust) {
		// brutto is derived rather than passed: BigDecimal keeps the larger scale, so "100.00"
		// plus "19.00" gives "119.00" and "1.00" plus "0" gives "1.00", and toPlainString avoids
		// exponent notation.
		String brutto = new java.math.BigDecimal(netto).add(new java.math.BigDecimal(ust)).toPlainString();
		// An empty order day leaves both the creation timestamp and the order day empty; otherwise
		// creation is 09:00 of that day. A null supplier stores an empty reference instead of an
		// id.
		return seed(data, 3400, 0, ordered.isEmpty() ? "" : ordered + " 09:00:00", 6, ordered, 7, status,
				column, value, 25, supplier == null ? "" : supplier.getId(), 119, brutto, 120, ust, 121, netto);
	}

	private DataboxZeile position(DataboxZeile purchase, DataboxZeile article, String netto, String ust) {
		// Same brutto rule as purchase; the position refers to its purchase and its article by
		// their ids.
		String brutto = new java.math.BigDecimal(netto).add(new java.math.BigDecimal(ust)).toPlainString();
		return seed(data, 3410, 4, purchase.getId(), 5, article.getId(), 19, netto, 20, ust, 21, brutto);
	}

	// ---- screens

	/** Selects the evaluations tab and in it the panel of the type. */
	private static <T extends JPanel> T evaluation(AppGui gui, Class<T> type) throws Exception {
		// Two levels of tabs: the evaluations tab is selected in the main window first, then the
		// wanted panel inside it, so that panel is the one showing.
		EvaluationTabs tabs = find(gui, EvaluationTabs.class);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(tabs));
		T panel = find(tabs, type);
		run(() -> ((JTabbedPane) field(tabs, "tabbedPane")).setSelectedComponent(panel));
		return panel;
	}

	/** Types the period (yyyy-MM-dd) into the panel's date fields. */
	private static void period(JPanel panel, String from, String to) throws Exception {
		run(() -> {
			((JTextField) field(panel, "fromField")).setText(TmDatum.dbToGui(live, from));
			((JTextField) field(panel, "toField")).setText(TmDatum.dbToGui(live, to));
		});
	}

	private static void status(JPanel panel, String status) throws Exception {
		run(() -> ((JComboBox) field(panel, "selectCombo")).setSelectedItem(status));
	}

	/** The rows of the report tab titled by the key: group, count, netto, ust, brutto. */
	private static List<String> lines(JPanel panel, String titleKey) throws Exception {
		// One panel holds several ReportFilter tabs; the one whose title equals the translated key
		// is taken.
		ReportFilter tab = find(panel, ReportFilter.class, f -> f.getTitle().equals(s(titleKey)));
		return edt(() -> {
			List<String> lines = new ArrayList<>();
			// Reads the table model on the event thread and joins the cells of a row with "|", for
			// example "e-mail|2|300.00|57.00|357.00"; each cell is cast to String, so the model
			// must hold text.
			for (int row = 0; row < tab.model.getRowCount(); row++) {
				List<String> cells = new ArrayList<>();
				for (int col = 0; col < tab.model.getColumnCount(); col++)
					cells.add((String) tab.model.getValueAt(row, col));
				lines.add(String.join("|", cells));
			}
			return lines;
		});
	}

	/** Refreshes through the button; the error message that shows instead, or null. */
	private static String refreshWithError(JPanel panel) throws Exception {
		// clickLater rather than click, because the message dialog is modal and a blocking click
		// would not return until it closed.
		clickLater(button(panel, s("aktualisieren")));
		// Waits for the dialog whose first content component is a JOptionPane, then presses OK by
		// the look and feel's localized button text.
		JDialog d = window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane);
		String message = (String) ((JOptionPane) d.getContentPane().getComponent(0)).getMessage();
		click(button(d, UIManager.getString("OptionPane.okButtonText", d.getLocale())));
		settle();
		return message;
	}

	// ---- jobs

	@Test
	public void purchaseReportGroupsThePurchasesOfPeriodAndStatus() throws Exception {
		// The two status texts are seeded in 3401; status() later selects "open" by its text.
		seed(data, 3401, 1, "open");
		seed(data, 3401, 1, "done");
		purchase("2023-03-10", "open", 8, "e-mail", null, "100.00", "19.00");
		purchase("2023-03-20", "open", 8, "e-mail", null, "200.00", "38.00");
		purchase("2023-03-21", "open", 8, "telefon", null, "10.00", "1.90");
		purchase("2023-03-22", "done", 8, "telefon", null, "50.00", "9.50");
		PurchaseReportPanel report = evaluation(start(), PurchaseReportPanel.class);

		period(report, "2023-03-01", "2023-03-31");
		status(report, "open");
		click(button(report, s("aktualisieren")));

		// Only March purchases with status open count: e-mail 100.00 + 200.00 = 300.00 netto,
		// 19.00 + 38.00 = 57.00 ust, 357.00 brutto. The done telefon purchase is left out.
		assertEquals(Arrays.asList("e-mail|2|300.00|57.00|357.00", "telefon|1|10.00|1.90|11.90"),
				lines(report, "bestellweg"));
	}

	@Test
	public void articleReportGroupsTheArticlesOfThePurchasesInThePeriod() throws Exception {
		DataboxZeile screw = seed(data, 3450, 5, "Screw", 6, "Metal");
		DataboxZeile nail = seed(data, 3450, 5, "Nail", 6, "Metal");
		DataboxZeile glue = seed(data, 3450, 5, "Glue", 6, "Chem");
		// The purchase's own totals are zero, so the expected sums come only from its positions.
		DataboxZeile march = purchase("2023-03-10", "", 8, "", null, "0", "0");
		position(march, screw, "10.00", "1.90");
		position(march, screw, "5.00", "0.95");
		position(march, nail, "20.00", "3.80");
		position(march, glue, "1.00", "0.19");
		// A May purchase lies outside the period, so its glue position must not reach Chem.
		position(purchase("2023-05-10", "", 8, "", null, "0", "0"), glue, "7.00", "1.33");
		ArticleReportPanel report = evaluation(start(), ArticleReportPanel.class);

		period(report, "2023-03-01", "2023-03-31");
		click(button(report, s("aktualisieren")));

		// Count is articles, not positions: Metal has three positions but two articles, screw and
		// nail, with netto 10.00 + 5.00 + 20.00 = 35.00, ust 6.65 and brutto 41.65. Chem holds
		// only the March glue.
		assertEquals(Arrays.asList("Chem|1|1.00|0.19|1.19", "Metal|2|35.00|6.65|41.65"), lines(report, "kategorie"));
	}

	@Test
	public void supplierReportGroupsTheSuppliersOfThePurchasesInThePeriod() throws Exception {
		DataboxZeile acme = seed(data, 3470, 5, "Acme", 6, "GmbH");
		DataboxZeile bolt = seed(data, 3470, 5, "Bolt", 6, "GmbH");
		DataboxZeile corp = seed(data, 3470, 5, "Corp", 6, "AG");
		purchase("2023-03-10", "", 8, "", acme, "100.00", "19.00");
		purchase("2023-03-11", "", 8, "", acme, "10.00", "1.90");
		purchase("2023-03-12", "", 8, "", bolt, "1.00", "0.19");
		purchase("2023-03-13", "", 8, "", corp, "5.00", "0.95");
		SupplierReportPanel report = evaluation(start(), SupplierReportPanel.class);

		period(report, "2023-03-01", "2023-03-31");
		click(button(report, s("aktualisieren")));

		// Count is suppliers, not purchases: GmbH covers two Acme purchases and one Bolt purchase,
		// so 2, with netto 100.00 + 10.00 + 1.00 = 111.00, ust 21.09 and brutto 132.09.
		assertEquals(Arrays.asList("AG|1|5.00|0.95|5.95", "GmbH|2|111.00|21.09|132.09"), lines(report, "rechtsform"));
	}

	@Test
	public void summaryCountsAndSumsThePeriod() throws Exception {
		DataboxZeile acme = seed(data, 3470, 5, "Acme");
		DataboxZeile screw = seed(data, 3450, 5, "Screw");
		DataboxZeile nail = seed(data, 3450, 5, "Nail");
		DataboxZeile first = purchase("2023-03-10", "", 8, "", acme, "100.00", "19.00");
		position(first, screw, "60.00", "11.40");
		position(first, nail, "40.00", "7.60");
		position(purchase("2023-03-11", "", 8, "", acme, "10.00", "1.90"), screw, "10.00", "1.90");
		// This April purchase lies outside the period and has no supplier.
		position(purchase("2023-04-01", "", 8, "", null, "7.00", "1.33"), nail, "7.00", "1.33");
		SummaryPanel summary = evaluation(start(), SummaryPanel.class);

		period(summary, "2023-03-01", "2023-03-31");
		click(button(summary, s("aktualisieren")));

		// Amounts end in a space and the live currency sign.
		String euro = " " + live.getWaehrungszeichen();
		// Expected: 2 purchases, 3 positions (two in the first, one in the second), 1 supplier, 2
		// articles, netto 100.00 + 10.00 = 110.00, ust 20.90 and brutto 130.90.
		assertEquals(Arrays.asList("2", "3", "1", "2", "110.00" + euro, "20.90" + euro, "130.90" + euro),
				edt(() -> Arrays.asList(summary.einkaeufeWert.getText(), summary.positionenWert.getText(),
						summary.lieferantenWert.getText(), summary.artikelWert.getText(), summary.nettoWert.getText(),
						summary.ustWert.getText(), summary.bruttoWert.getText())));
	}

	// ---- rules

	/** From and to day count whole, the order date before the creation date; blank values are a group. */
	@Test
	public void periodTakesBothDaysAndTheCreationDateOfAnUnorderedPurchase() throws Exception {
		purchase("2023-02-28", "", 9, "", null, "1.00", "0");
		purchase("2023-03-01", "", 9, "", null, "2.00", "0");
		purchase("2023-03-31", "", 9, "", null, "4.00", "0");
		purchase("2023-04-01", "", 9, "", null, "8.00", "0");
		// Created in the last minute of the period with no order day, so it counts by its creation
		// date. Only netto is set, so it adds nothing to brutto.
		seed(data, 3400, 0, "2023-03-31 23:59:00", 121, "16.00");
		// Created inside the period but ordered after it: the order day decides, and the row is
		// left out.
		seed(data, 3400, 0, "2023-03-15 10:00:00", 6, "2023-04-02", 121, "32.00");
		PurchaseReportPanel report = evaluation(start(), PurchaseReportPanel.class);

		period(report, "2023-03-01", "2023-03-31");
		click(button(report, s("aktualisieren")));

		// Counted: 2.00, 4.00 and 16.00, so 3 rows and netto 22.00. Brutto is 2.00 + 4.00 = 6.00
		// because the seeded row has none. The empty first cell is the group of blank values.
		assertEquals(Arrays.asList("|3|22.00|0.00|6.00"), lines(report, "typ"));
	}

	@Test
	public void aWrongPeriodIsRefusedAndKeepsTheLastResult() throws Exception {
		purchase("2023-03-10", "", 8, "e-mail", null, "1.00", "0");
		PurchaseReportPanel report = evaluation(start(), PurchaseReportPanel.class);
		period(report, "2023-03-01", "2023-03-31");
		click(button(report, s("aktualisieren")));

		// A from day after the to day must be refused.
		period(report, "2023-04-01", "2023-03-31");
		assertEquals(s("bitte_ueberpruefen_sie_ihre_angaben."), refreshWithError(report));
		// A from value that is no date is refused the same way.
		run(() -> ((JTextField) field(report, "fromField")).setText("no date"));
		assertEquals(s("bitte_ueberpruefen_sie_ihre_angaben."), refreshWithError(report));

		// Neither refused refresh replaced the rows of the first refresh.
		assertEquals(Arrays.asList("e-mail|1|1.00|0.00|1.00"), lines(report, "bestellweg"));
	}
}
