/*
 * Drives two evaluation screens end to end. The first is the order positions list, with filters
 * for date, category, article, supplier and consumed, and with brutto, ust and netto sums. The
 * second is the stock table, rebuilt from articles and positions. Each test seeds a fresh data
 * directory, starts the window, selects the evaluations tab and the wanted sub-tab, and acts
 * through buttons, pickers, message boxes and file choosers. Results are checked against the
 * widgets and, for stock, against the rows of table 3498 written by a refresh.
 */
package rallevia.bestellung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.artikel.dialog.EditContentPanel;
import rallevia.gui.AppGui;
import rallevia.purchases.OrderEditPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;

public class PositionsStockTest {

	private AppController data;

	/**
	 * Gives every test its own data directory; freshHome is called first and the store is fetched
	 * afterwards for seeding.
	 */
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

	private static final String NOW = TmTimestamp.getCurTimeStamp();

	/**
	 * Seeds table 3450 with number, name and the minimum in field 11; the stock rows show this
	 * minimum, as "10.00" in field 8 of the refresh test.
	 */
	private DataboxZeile article(String number, String name, String minimum) {
		return seed(data, 3450, 4, number, 5, name, 11, minimum);
	}

	private DataboxZeile supplier(String number, String name) {
		return seed(data, 3470, 4, number, 5, name);
	}

	/**
	 * The supplier id goes into field 25; a null supplier stores an empty string there.
	 */
	private DataboxZeile purchase(String name, DataboxZeile supplier) {
		return seed(data, 3400, 4, name, 5, name, 25, supplier == null ? "" : supplier.getId());
	}

	/** A position bought at the time, netto and ust making the brutto. */
	private DataboxZeile position(String created, String name, DataboxZeile purchase, DataboxZeile article,
			String category, String netto, String ust, String brutto, String consumed) {
		// The created timestamp in field 0 decides whether the period filter keeps the position. A
		// null purchase or article leaves that field empty. Field 22 holds the consumed flag, "J"
		// or "N".
		return seed(data, 3410, 0, created, 4, purchase == null ? "" : purchase.getId(),
				5, article == null ? "" : article.getId(), 7, name, 8, category, 19, netto, 20, ust, 21, brutto,
				22, consumed);
	}

	/** A position of the article: ordered, consumed and not consumed quantity. */
	private void stock(DataboxZeile article, String ordered, String consumed, String open) {
		// Stock positions are dated now and carry no purchase, only the article id and the
		// ordered, consumed and open quantities in fields 14, 23 and 24.
		seed(data, 3410, 0, NOW, 5, article.getId(), 14, ordered, 23, consumed, 24, open);
	}

	// ---- screens

	private static EvaluationTabs evaluations(AppGui gui) throws Exception {
		// Fails with a message when the evaluations tab is missing, then selects it in the main
		// tabbed pane.
		EvaluationTabs tabs = find(gui, EvaluationTabs.class);
		assertNotNull("evaluations tab", tabs);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(tabs));
		return tabs;
	}

	/** The positions list, filled with "refresh" (it starts empty). */
	private static BestellpositionenPanel positions(AppGui gui) throws Exception {
		// Clicks refresh once, because the list stays empty until then.
		BestellpositionenPanel panel = find(evaluations(gui), BestellpositionenPanel.class);
		click(button(panel, s("aktualisieren")));
		return panel;
	}

	private static StockTablePanel stockTable(AppGui gui) throws Exception {
		EvaluationTabs tabs = evaluations(gui);
		// The stock panel is a sub-tab of the evaluations tabs and is selected there.
		StockTablePanel panel = find(tabs, StockTablePanel.class);
		run(() -> ((JTabbedPane) field(tabs, "tabbedPane")).setSelectedComponent(panel));
		return panel;
	}

	/** Field 7 (name) of the listed positions, in table order. */
	private static List<String> names(BestellpositionenPanel panel) throws Exception {
		// Walks the model in table row order; tests that don't depend on order sort the result
		// first.
		TabellenModell model = (TabellenModell) field(panel, "tabellenModell");
		return edt(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < panel.tabelle.getRowCount(); i++)
				names.add(model.getObjNachIndex(i).get(7));
			return names;
		});
	}

	/** Brutto, ust and netto sum as shown. */
	private static String sums(BestellpositionenPanel panel) throws Exception {
		// Joins the three sums as brutto / ust / netto, for example "17.85 / 2.85 / 15.00"; empty
		// fields give " /  / ".
		return edt(() -> ((JTextField) field(panel, "summeBruttoFeld")).getText() + " / "
				+ ((JTextField) field(panel, "summeUstFeld")).getText() + " / "
				+ ((JTextField) field(panel, "summeNettoFeld")).getText());
	}

	private static void type(Object owner, String name, String text) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(text));
	}

	/**
	 * Turns a database date into the form the date fields accept, using the running program's
	 * settings.
	 */
	private static String gui(String dbDate) {
		return TmDatum.dbToGui(live, dbDate);
	}

	/** The first component of the type; called on the event thread. */
	private static <T> T in(Container root, Class<T> type) {
		// Depth first: each child is checked, then its subtree is searched before the next
		// sibling; returns null when nothing matches.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			T found = c instanceof Container ? in((Container) c, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static int rowShowing(JTable table, String text) {
		// Returns the first row in which any cell's text equals the text, or -1 when none does or
		// the table is null.
		for (int r = 0; table != null && r < table.getRowCount(); r++)
			for (int c = 0; c < table.getColumnCount(); c++)
				if (text.equals(String.valueOf(table.getValueAt(r, c))))
					return r;
		return -1;
	}

	/** Opens the picker behind the button and takes the row that shows the text. */
	private static void pick(AbstractButton opener, String text) throws Exception {
		clickLater(opener);
		// Waits for a dialog whose table already shows the text, so the picker's rows are loaded
		// before one is selected.
		JDialog dialog = window(JDialog.class, d -> rowShowing(in(d, JTable.class), text) >= 0);
		JTable table = find(dialog, JTable.class);
		run(() -> table.setRowSelectionInterval(rowShowing(table, text), rowShowing(table, text)));
		click(button(dialog, s("uebernehmen")));
		settle();
	}

	/** The text of the showing message, closed with OK. */
	private static String message() throws Exception {
		JDialog box = window(JDialog.class, d -> in(d, JOptionPane.class) != null);
		String text = edt(() -> String.valueOf(in(box, JOptionPane.class).getMessage()));
		click(button(box, UIManager.getString("OptionPane.okButtonText", box.getLocale())));
		settle();
		return text;
	}

	/** Answers the save dialog with a new file and returns what was written. */
	private static String saved(AbstractButton button, String suffix) throws Exception {
		// The temp file is deleted right after creation, so isFile only becomes true once the
		// program has written it.
		File file = Files.createTempFile("evaluation", suffix).toFile();
		file.delete();
		clickLater(button);
		JDialog dialog = window(JDialog.class, d -> in(d, JFileChooser.class) != null);
		JFileChooser chooser = find(dialog, JFileChooser.class);
		run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		settle();
		waitFor("the file", file::isFile);
		// ISO-8859-1 maps every byte to one char, so a PDF's binary content still reads for the
		// %PDF check.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	// ---- jobs

	@Test
	public void positionsOfThePeriodFilteredByCategoryAndConsumedWithSumsAndReset() throws Exception {
		seed(data, 3451, 2, "Metal");
		seed(data, 3451, 2, "Chem");
		position(NOW, "Screws", null, null, "Metal", "10.00", "1.90", "11.90", "J");
		position(NOW, "Glue", null, null, "Chem", "5.00", "0.95", "5.95", "N");
		position("2001-05-01 10:00:00", "Nails", null, null, "Metal", "1.00", "0.19", "1.19", "J");
		BestellpositionenPanel panel = positions(start());
		assertEquals(List.of("Glue", "Screws"), sorted(names(panel)));
		assertEquals("17.85 / 2.85 / 15.00", sums(panel));

		// Picking Chem leaves only Glue, so the sums drop to its own 5.95 / 0.95 / 5.00.
		pick((AbstractButton) field(panel, "kategorieWaehlenButton"), "Chem");
		assertEquals("Chem", edt(panel.kategorieBox::getSelectedItem));
		assertEquals(List.of("Glue"), names(panel));
		assertEquals("5.95 / 0.95 / 5.00", sums(panel));

		// Filters are cleared before the consumed box is ticked, so only Screws, flagged J,
		// remains.
		click(button(panel, s("filter_loeschen")));
		click((JCheckBox) field(panel, "bereitsVerbrauchtBox"));
		assertEquals(List.of("Screws"), names(panel));

		// Clearing resets the category to index 0, unticks the box and lists both positions again.
		click(button(panel, s("filter_loeschen")));
		assertEquals(0, (int) edt(panel.kategorieBox::getSelectedIndex));
		assertFalse(edt(((JCheckBox) field(panel, "bereitsVerbrauchtBox"))::isSelected));
		assertEquals(List.of("Glue", "Screws"), sorted(names(panel)));
	}

	@Test
	public void articleAndSupplierChosenInTheirDialogsFilterThePositions() throws Exception {
		DataboxZeile acme = supplier("L-1", "Acme");
		DataboxZeile bolt = supplier("L-2", "Bolt Ltd");
		DataboxZeile screw = article("A-1", "Screw", "");
		DataboxZeile glue = article("A-2", "Glue", "");
		position(NOW, "Screws at Acme", purchase("P-1", acme), screw, "", "1.00", "0.19", "1.19", "N");
		position(NOW, "Glue at Acme", purchase("P-2", acme), glue, "", "1.00", "0.19", "1.19", "N");
		position(NOW, "Screws at Bolt", purchase("P-3", bolt), screw, "", "1.00", "0.19", "1.19", "N");
		BestellpositionenPanel panel = positions(start());

		pick((AbstractButton) field(panel, "artikelWaehlenButton"), "Screw");
		assertEquals("A-1 Screw", edt(() -> panel.artikelNummerFeld.getText() + " " + panel.artikelBezeichnungFeld.getText()));
		assertEquals(List.of("Screws at Acme", "Screws at Bolt"), sorted(names(panel)));

		pick((AbstractButton) field(panel, "lieferantWaehlenButton"), "Acme");
		assertEquals("L-1 Acme", edt(() -> panel.lieferantNummerFeld.getText() + " " + panel.lieferantNameFeld.getText()));
		assertEquals(List.of("Screws at Acme"), names(panel));

		// Clearing empties the article and supplier fields and lists all three positions again.
		click(button(panel, s("filter_loeschen")));
		assertEquals("", edt(panel.artikelNummerFeld::getText) + edt(panel.lieferantNameFeld::getText));
		assertEquals(3, names(panel).size());
	}

	@Test
	public void purchaseAndSupplierOfTheSelectedPositionOpenInTheirTabs() throws Exception {
		DataboxZeile acme = supplier("L-1", "Acme");
		position(NOW, "Screws", purchase("Shed", acme), null, "", "1.00", "0.19", "1.19", "N");
		position(NOW, "Glue", purchase("Roof", acme), null, "", "1.00", "0.19", "1.19", "N");
		AppGui gui = start();
		BestellpositionenPanel panel = positions(gui);
		assertFalse(edt(panel.einkaufButton::isEnabled));
		assertFalse(edt(panel.lieferantDetailButton::isEnabled));

		select(panel.tabelle, (TabellenModell) field(panel, "tabellenModell"), 7, "Screws");
		assertTrue(edt(panel.einkaufButton::isEnabled));
		assertTrue(edt(panel.lieferantDetailButton::isEnabled));
		click(panel.einkaufButton);
		OrderEditPanel order = find(gui.getContentPane(), OrderEditPanel.class, Component::isShowing);
		assertNotNull("purchase tab", order);
		JTabbedPane orderTabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, order);
		assertEquals("Shed", edt(() -> orderTabs.getTitleAt(orderTabs.indexOfComponent(order))));

		// The evaluations tab is selected again before its second button is used.
		evaluations(gui);
		click(panel.lieferantDetailButton);
		EditContentPanel editor = find(gui, EditContentPanel.class, EditContentPanel::isShowing);
		assertNotNull("supplier tab", editor);
		JTabbedPane supplierTabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, editor);
		assertEquals("Acme", edt(() -> supplierTabs.getTitleAt(supplierTabs.indexOfComponent(editor))));
	}

	@Test
	public void positionsPrintedAndSavedAsCsvAndPdf() throws Exception {
		position(NOW, "Screws", null, null, "", "10.00", "1.90", "11.90", "N");
		BestellpositionenPanel panel = positions(start());

		String csv = saved(button(panel, s("tabelle_in_csv-format_exportieren")), ".csv");
		assertTrue(csv, csv.contains("Screws") && csv.contains("11.90"));
		assertTrue(saved(button(panel, s("tabelle_als_pdf-datei_abspeichern")), ".pdf").startsWith("%PDF"));
		clickLater(button(panel, s("tabelle_ausdrucken")));
		assertEquals(s("kein_drucker_gefunden"), message());
	}

	@Test
	public void stockTableRebuiltFromArticlesAndPositionsOnRefresh() throws Exception {
		DataboxZeile screw = article("A-1", "Screw", "10.00");
		stock(screw, "20.00", "5.00", "15.00");
		AppGui gui = start();
		StockTablePanel panel = stockTable(gui);
		JTable table = (JTable) field(panel, "table");
		assertEquals(0, (int) edt(table::getRowCount));

		click(button(panel, s("aktualisieren")));
		assertEquals(1, (int) edt(table::getRowCount));
		DataboxZeile row = rows(3498).get(0);
		assertEquals("" + screw.getId() + " A-1 Screw 10.00 | 20.00 5.00 15.00 5.00", row.get(0) + " " + row.get(1) + " "
				+ row.get(2) + " " + row.get(8) + " | " + row.get(9) + " " + row.get(10) + " " + row.get(11) + " " + row.get(12));

		String csv = saved(button(panel, s("tabelle_in_csv-format_exportieren")), ".csv");
		assertTrue(csv, csv.contains("Screw") && csv.contains("15.00"));
		assertTrue(saved(button(panel, s("tabelle_als_pdf-datei_abspeichern")), ".pdf").startsWith("%PDF"));
		clickLater(button(panel, s("tabelle_ausdrucken")));
		assertEquals(s("kein_drucker_gefunden"), message());
	}

	// ---- rules

	/** From and to day both count, whole; an unreadable date leaves list and sums as they were. */
	@Test
	public void periodHoldsTheFromAndToDaysAndAnUnreadableDateChangesNothing() throws Exception {
		// The four timestamps sit on and just outside the edges of 2020-01-01 to 2020-03-15. Their
		// amounts 1, 2, 4 and 8 are powers of two, so each sum shows which positions counted: 3.00
		// means from day and to day only.
		position("2020-01-01 00:00:00", "from day", null, null, "", "1.00", "0.00", "1.00", "N");
		position("2020-03-15 23:59:59", "to day", null, null, "", "2.00", "0.00", "2.00", "N");
		position("2019-12-31 23:59:59", "before", null, null, "", "4.00", "0.00", "4.00", "N");
		position("2020-03-16 00:00:00", "after", null, null, "", "8.00", "0.00", "8.00", "N");
		BestellpositionenPanel panel = positions(start());

		type(panel, "vonDatumFeld", gui("2020-01-01"));
		type(panel, "bisDatumFeld", gui("2020-03-15"));
		assertEquals(List.of("from day", "to day"), sorted(names(panel)));
		assertEquals("3.00 / 0.00 / 3.00", sums(panel));

		// A to date that can't be read leaves the earlier list and sums in place.
		type(panel, "bisDatumFeld", "no date");
		assertEquals(List.of("from day", "to day"), sorted(names(panel)));
		assertEquals("3.00 / 0.00 / 3.00", sums(panel));
	}

	@Test
	public void positionWithoutADateListsNothingAndBlanksTheSums() throws Exception {
		position(NOW, "Glue", null, null, "", "5.00", "0.95", "5.95", "N");
		position("", "undated", null, null, "", "1.00", "0.00", "1.00", "N");
		// The panel is found without positions(), and refresh is clicked with clickLater so the
		// test can answer the error box.
		BestellpositionenPanel panel = find(evaluations(start()), BestellpositionenPanel.class);
		clickLater(button(panel, s("aktualisieren")));
		assertEquals(s("unerwarteter_fehler"), answer());
		assertEquals(List.of(), names(panel));
		assertEquals(" /  / ", sums(panel));
	}

	/** Per article the sums of its positions only; none gives zeros; each refresh starts over. */
	@Test
	public void stockSumsEachArticlesPositionsAndIsRebuiltOnEveryRefresh() throws Exception {
		// Screw's two positions add up to ordered 8 + 4 = 12, consumed 2 + 4 = 6 and open 6 + 0 =
		// 6, and 6 minus the minimum 10 gives -4. Tape has no positions and no minimum, so every
		// figure is 0.00.
		DataboxZeile screw = article("A-1", "Screw", "10.00");
		DataboxZeile glue = article("A-2", "Glue", "3.00");
		stock(screw, "8.00", "2.00", "6.00");
		stock(screw, "4.00", "4.00", "0.00");
		stock(glue, "1.00", "0.00", "1.00");
		article("A-3", "Tape", "");
		AppGui gui = start();
		StockTablePanel panel = stockTable(gui);
		click(button(panel, s("aktualisieren")));
		assertEquals(List.of("A-1 12.00 6.00 6.00 -4.00", "A-2 1.00 0.00 1.00 -2.00", "A-3 0.00 0.00 0.00 0.00"), stockRows());

		// After Glue is removed from the live data and the filter is typed, table 3498 no longer
		// holds Glue, while the shown table keeps only the row matching "Screw".
		run(() -> live.getData().remove(3450, live.getData().getTabelle(3450, 0).getObjById(glue.getId())));
		type(panel, "filterField", "Screw");
		assertEquals(List.of("A-1 12.00 6.00 6.00 -4.00", "A-3 0.00 0.00 0.00 0.00"), stockRows());
		assertEquals(1, (int) edt(((JTable) field(panel, "table"))::getRowCount));
	}

	private static List<String> stockRows() {
		// Number plus the four figures of each row in table 3498, sorted so the check doesn't
		// depend on row order.
		List<String> lines = new ArrayList<>();
		for (DataboxZeile row : rows(3498))
			lines.add(row.get(1) + " " + row.get(9) + " " + row.get(10) + " " + row.get(11) + " " + row.get(12));
		return sorted(lines);
	}

	private static List<String> sorted(List<String> list) {
		// Sorts a copy by natural order, leaving the given list unchanged.
		List<String> copy = new ArrayList<>(list);
		copy.sort(null);
		return copy;
	}
}
