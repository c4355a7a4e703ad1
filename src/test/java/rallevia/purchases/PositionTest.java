/*
 * Drives the head data and the positions table of a purchase: adding, editing, deleting,
 * consuming, filtering and exporting positions, picking list values, numbering new orders, and
 * refusing bad input. Each test starts with supplier Acme, article Screw with barcode 4001 and a
 * supplier price for it, a 19.00 tax rate, and order E-1 for Acme. New positions are built in
 * ArticlePositionDialog from a price chosen in PriceDialog. Stored rows are read back and compared
 * column by column, including the order's totals in columns 119 to 122 as positions change.
 */
package rallevia.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.article.dialog.ArticleEditPanel;
import rallevia.artikel.dialog.PriceDialog;
import rallevia.gui.AppGui;
import rallevia.ui.ConsumeDialog;
import rallevia.ui.ConsumeMultiDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.andere.DialogStrichcode;

/** The head data and the positions of a purchase (tab "general" of the order editor). */
public class PositionTest {

	private AppController data;
	private DataboxZeile supplier;
	private DataboxZeile screw;
	/**
	 * Every position and head check in these tests refers to this order's id.
	 */
	private DataboxZeile order;

	@Before
	public void orderWithSupplierAndPricedArticle() throws Exception {
		freshHome();
		data = store();
		supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		// Column 8 holds the barcode that the scan test types. With the price row below, the unit
		// price is 5.00 / 2 = 2.50.
		screw = seed(data, 3450, 4, "A-1", 5, "Screw", 8, "4001", 9, "pcs");
		// 2 pieces for 5.00 net at 19 %
		seed(data, 3461, 4, screw.getId(), 5, supplier.getId(), 8, "2.00", 10, "5.00", 11, "1", 13, "19.00");
		seed(data, 3499, 0, "19.00");
		// Column 25 ties the order to the supplier, so the price picker offers that supplier's
		// price.
		order = seed(data, 3400, 4, "E-1", 5, "Order 1", 25, supplier.getId());
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/** A position of the order, not wholly consumed. */
	private DataboxZeile position(String number, String name, String quantity, String consumed) {
		// The open quantity is the quantity minus the consumed amount; for example, 5.00 − 3.00
		// gives "2.00", because BigDecimal keeps the scale.
		String open = new BigDecimal(quantity).subtract(new BigDecimal(consumed)).toString();
		// Column 22 N marks the position as not fully consumed; 23 holds the consumed amount and
		// 24 the open amount.
		return seed(data, 3410, 4, order.getId(), 5, screw.getId(), 6, number, 7, name, 14, quantity, 22, "N", 23,
				consumed, 24, open);
	}

	private static DataboxZeile stored(int tabNr, DataboxZeile row) {
		return store().getData().getTabelle(tabNr, 0).getObjById(row.getId());
	}

	private static String fields(DataboxZeile row, int... columns) {
		StringBuilder text = new StringBuilder();
		for (int column : columns)
			text.append(text.length() == 0 ? "" : " ").append(row.get(column));
		return text.toString();
	}

	/** Starts the program and opens the seeded order through the main window. */
	private EinkaufEditPanel open() throws Exception {
		AppGui gui = start();
		// The order is taken from the running program's data and opened like a user would open it.
		DataboxZeile row = live.getData().getTabelle(3400, 0).getObjById(order.getId());
		run(() -> gui.oeffneEinkauf(row));
		return head(gui);
	}

	private static EinkaufEditPanel head(AppGui gui) throws Exception {
		// Only a showing head panel is taken, which is the order tab that is open.
		EinkaufEditPanel head = find(gui.getContentPane(), EinkaufEditPanel.class, Component::isShowing);
		assertNotNull("order tab", head);
		return head;
	}

	private static OrderEditPanel editor(EinkaufEditPanel head) {
		return (OrderEditPanel) SwingUtilities.getAncestorOfClass(OrderEditPanel.class, head);
	}

	private static String text(Object owner, String name) throws Exception {
		return edt(((JTextField) field(owner, name))::getText);
	}

	private static void type(Object owner, String name, String value) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(value));
	}

	private static JDialog titled(String title) throws Exception {
		return window(JDialog.class, d -> title.equals(d.getTitle()));
	}

	/** Chooses the row whose field shows the value in the framework list of a picker or list editor. */
	private static void choose(JDialog dialog, int column, String value) throws Exception {
		PE_TAB list = find(dialog, PE_TAB.class);
		// The value is matched in the given column of the list's table model.
		select((JTable) field(list, "table"), (TabellenModell) field(list, "tableModel"), column, value);
		click(button(dialog, s("uebernehmen")));
		settle();
	}

	/** Picks the article in the article list, then the supplier's price, and returns the position dialog. */
	private static ArticlePositionDialog pickArticleAndPrice(boolean article) throws Exception {
		// With false, the article list is skipped, as the barcode scan has already named the
		// article.
		if (article) {
			JDialog articles = titled(s("artikel_pl"));
			JTable table = (JTable) field(find(articles, rallevia.article.dialog.ArticleDict.class), "table");
			run(() -> table.setRowSelectionInterval(0, 0));
			click(button(articles, s("uebernehmen")));
		}
		PriceDialog prices = window(PriceDialog.class, d -> true);
		// The test waits until the price dialog owns focus before its table is touched.
		waitFor("focus in the price dialog", () -> prices.getFocusOwner() != null);
		run(() -> ((JTable) field(prices, "priceTable")).setRowSelectionInterval(0, 0));
		click((JButton) field(prices, "addButton"));
		// Adding the price is what opens the position dialog returned here.
		return window(ArticlePositionDialog.class, d -> true);
	}

	private static void save(ArticlePositionDialog dialog) throws Exception {
		click((JButton) field(dialog, "saveButton"));
		settle();
	}

	/** The text of the shown message box, which is then closed. */
	private static String message() throws Exception {
		JDialog d = window(JDialog.class, w -> w.getContentPane().getComponentCount() > 0
				&& w.getContentPane().getComponent(0) instanceof JOptionPane);
		String text = edt(() -> String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage()));
		click(button(d, UIManager.getString("OptionPane.okButtonText", d.getLocale())));
		// This waits until the box is hidden, rather than calling settle.
		waitFor("message closed", () -> !d.isShowing());
		return text;
	}

	private static File chooseFile(File file) throws Exception {
		// The chooser is recognized by a JFileChooser inside the dialog.
		JDialog d = window(JDialog.class, w -> inside(w, JFileChooser.class) != null);
		run(() -> {
			JFileChooser chooser = inside(d, JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		settle();
		// Approving only starts the write, so the test polls until the file exists.
		waitFor(file.getName(), file::isFile);
		return file;
	}

	/** find for use on the event thread. */
	private static <T extends Component> T inside(java.awt.Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			// Searches depth first and returns the first match, without descending into a match.
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof java.awt.Container) {
				T found = inside((java.awt.Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	// ---- jobs

	@Test
	public void positionAddedThroughArticleAndPriceThenEditedAndDeletedWithTheOrderTotals() throws Exception {
		EinkaufEditPanel head = open();
		clickLater(button(head, s("hinzufuegen")));
		ArticlePositionDialog add = pickArticleAndPrice(true);
		assertEquals(s("anlegen"), edt(add::getTitle));
		// The unit price comes from the chosen price: 5.00 / 2 = 2.50.
		assertEquals("2.50", text(add, "unitPriceField"));
		type(add, "quantityField", "4");
		// 4 × 2.50 = 10.00 net, 10.00 × 0.19 = 1.90 VAT, and 11.90 gross.
		assertEquals("10.00 1.90 11.90", text(add, "nettoField") + " " + text(add, "vatField") + " "
				+ text(add, "grossField"));
		save(add);

		DataboxZeile row = only(rows(3410));
		assertEquals(order.getId() + " " + screw.getId() + " A-1 Screw 4001 pcs",
				fields(row, 4, 5, 6, 7, 10, 11));
		assertEquals("2.50 4.00 10.00 1 19.00 10.00 1.90 11.90 N 0.00 4.00",
				fields(row, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24));
		assertEquals(1, count(head.positionenTabelle));
		// The order totals follow the only position: gross 11.90, VAT 1.90, net 10.00 and quantity
		// 4.00.
		assertEquals("11.90 1.90 10.00 4.00", fields(stored(3400, order), 119, 120, 121, 122));

		run(() -> head.positionenTabelle.setRowSelectionInterval(0, 0));
		clickLater(button(head, s("aendern")));
		ArticlePositionDialog edit = window(ArticlePositionDialog.class, d -> true);
		assertEquals(s("aendern"), edt(edit::getTitle));
		type(edit, "quantityField", "2");
		save(edit);
		// 2 × 2.50 = 5.00 net and 5.95 gross, and the order total follows.
		assertEquals("2.00 5.00 5.95", fields(only(rows(3410)), 14, 15, 21));
		assertEquals("5.95", stored(3400, order).get(119));

		run(() -> head.positionenTabelle.setRowSelectionInterval(0, 0));
		clickLater(button(head, s("loeschen")));
		// Deletion asks for confirmation, and yes answers it.
		yes();
		assertTrue(rows(3410).isEmpty());
		assertEquals(0, count(head.positionenTabelle));
		assertEquals("0.00", stored(3400, order).get(119));
	}

	@Test
	public void positionAddedByBarcodeAndAnUnknownCodeReported() throws Exception {
		EinkaufEditPanel head = open();
		clickLater(button(head, s("barcode")));
		DialogStrichcode scan = window(DialogStrichcode.class, d -> true);
		JTextField code = find(scan, JTextField.class, f -> "strichcode".equals(f.getName()));
		JLabel answer = find(scan, JLabel.class, l -> "meldung".equals(l.getName()));
		run(() -> {
			// The action event makes the scan dialog look up 9999, which matches no barcode.
			code.setText("9999");
			code.postActionEvent();
		});
		assertEquals(s("das_objekt_ist_nicht_gefunden."), edt(answer::getText));
		assertEquals(Color.RED, edt(answer::getForeground));

		// invokeLater is used because code 4001 opens the modal price dialog; a blocking call
		// would wait for that dialog to close.
		SwingUtilities.invokeLater(() -> {
			code.setText("4001");
			code.postActionEvent();
		});
		ArticlePositionDialog add = pickArticleAndPrice(false);
		assertEquals("A-1", text(add, "numberField"));
		click((JButton) field(add, "saveButton"));
		waitFor("scan answered", () -> s("das_objekt_ist_hinzugefuegt.").equals(answer.getText()));
		click(button(scan, s("schliessen")));
		settle();

		// A scanned position gets quantity 1.00 at unit price 2.50.
		assertEquals("A-1 4001 1.00 2.50", fields(only(rows(3410)), 6, 10, 14, 15));
		assertEquals(1, count(head.positionenTabelle));
		assertEquals("2.50 1.00", fields(stored(3400, order), 121, 122));
	}

	@Test
	public void statusChannelTypeAndStaffPickedAndTheirListsEdited() throws Exception {
		seed(data, 3404, 0, "Anna", 1, "J");
		seed(data, 3404, 0, "Ben", 1, "N");
		EinkaufEditPanel head = open();

		clickLater((JButton) field(head, "statusOeffnenButton"));
		choose(titled(s("status")), 1, s("abgeschlossen"));
		// For the order channel and the type, each pass adds a new entry through the list editor's
		// input box and then picks it in column 2.
		for (String[] list : new String[][] { { "bestellwegOeffnenButton", "bestellweg", "Fax" },
				{ "typOeffnenButton", "typ", "Resale" } }) {
			clickLater((JButton) field(head, list[0]));
			JDialog dialog = titled(s(list[1]));
			clickLater(button(dialog, s("neu")));
			// The input box is a different window from the list editor, found by its JOptionPane.
			JDialog input = window(JDialog.class, w -> w != dialog && inside(w, JOptionPane.class) != null);
			run(() -> inside(input, JTextField.class).setText(list[2]));
			click(button(input, UIManager.getString("OptionPane.okButtonText", input.getLocale())));
			waitFor("input closed", () -> !input.isShowing());
			choose(dialog, 2, list[2]);
		}
		clickLater((JButton) field(head, "bearbeiterOeffnenButton"));
		// Ben is picked from the staff list even though his column 1 is N.
		choose(titled(s("bearbeiter")), 0, "Ben");
		assertEquals(s("abgeschlossen") + " Fax Resale Ben", edt(() -> head.getStatusText() + " "
				+ head.getBestellwegText() + " " + head.getTypText() + " " + head.getBearbeiterText()));
		// After save, the status, channel, type and staff must land in columns 7 to 10.
		click((JButton) field(editor(head), "speichernButton"));

		assertEquals(s("abgeschlossen") + " Fax Resale Ben", fields(stored(3400, order), 7, 8, 9, 10));
		// anyMatch is used because the channel table may hold more entries than Fax.
		assertTrue(rows(3402).stream().anyMatch(r -> r.get(2).equals("Fax")));
		assertEquals("Resale", only(rows(3403)).get(2));
	}

	@Test
	public void positionsRefreshedAndFiltered() throws Exception {
		position("A-1", "Screw", "5.00", "0.00");
		EinkaufEditPanel head = open();
		// The new position goes straight into the running program's data, bypassing the editor.
		DataboxZeile nut = live.newDto();
		nut.set(4, "" + order.getId());
		nut.set(6, "A-2");
		nut.set(7, "Nut");
		run(() -> live.getData().add(3410, nut));
		// The table shows the new row only after a refresh.
		assertEquals(1, count(head.positionenTabelle));
		click(button(head, s("aktualisieren")));
		assertEquals(2, count(head.positionenTabelle));
		// The lowercase filter "nut" still matches the name Nut.
		type(head, "filterField", "nut");
		assertEquals(1, count(head.positionenTabelle));
		assertEquals("Nut", edt(() -> head.curPosModell.getObjNachIndex(0).get(7)));
	}

	@Test
	public void positionsPrintedSavedAsPdfAndExportedAsCsv() throws Exception {
		position("A-1", "Screw", "5.00", "0.00");
		EinkaufEditPanel head = open();
		File dir = Files.createTempDirectory("positions").toFile();

		clickLater(button(head, s("tabelle_ausdrucken")));
		// The test environment has no printer, so printing ends in this message.
		assertEquals(s("kein_drucker_gefunden"), message());

		clickLater(button(head, s("tabelle_als_pdf-datei_abspeichern")));
		File pdf = chooseFile(new File(dir, "positions.pdf"));
		waitFor("PDF written", () -> pdf.length() > 0);
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

		clickLater(button(head, s("tabelle_in_csv-format_exportieren")));
		File csv = chooseFile(new File(dir, "positions.csv"));
		List<String> lines = Files.readAllLines(csv.toPath());
		// The CSV holds a header line and one line for the single position.
		assertEquals(2, lines.size());
		assertTrue(lines.get(1), lines.get(1).contains("Screw") && lines.get(1).contains("5.00"));
	}

	@Test
	public void positionsConsumedOneByOneAndSeveralAtOnce() throws Exception {
		DataboxZeile screws = position("A-1", "Screws", "5.00", "0.00");
		DataboxZeile nuts = position("A-2", "Nuts", "3.00", "0.00");
		EinkaufEditPanel head = open();
		JButton consume = head.verbrauchenButton;
		// Consuming needs a selected position.
		assertFalse(edt(consume::isEnabled));

		select(head.positionenTabelle, head.curPosModell, 6, "A-1");
		clickLater(consume);
		ConsumeDialog one = window(ConsumeDialog.class, d -> true);
		waitFor("focus in the consume dialog", () -> one.getFocusOwner() != null);
		click((AbstractButton) field(one, "newConsumeRadio"));
		type(one, "newConsumeField", "Kitchen");
		type(one, "amountField", "2.00");
		click((JButton) field(one, "saveButton"));
		settle();
		// Consuming 2.00 of 5.00 gives consumed 2.00 and open 5.00 − 2.00 = 3.00; the position is
		// not yet fully consumed (N).
		assertEquals("N 2.00 3.00", fields(stored(3410, screws), 22, 23, 24));

		// With two rows selected, the several-at-once dialog opens.
		run(() -> head.positionenTabelle.setRowSelectionInterval(0, 1));
		clickLater(consume);
		ConsumeMultiDialog several = window(ConsumeMultiDialog.class, d -> true);
		waitFor("focus in the consume dialog", () -> several.getFocusOwner() != null);
		click((AbstractButton) field(several, "newConsumeRadio"));
		type(several, "newConsumeField", "Garage");
		click((JButton) field(several, "saveButton"));
		settle();
		// With no amount typed, the several-at-once dialog consumed all of each position's
		// remainder and marked both J.
		assertEquals("J 5.00 0.00", fields(stored(3410, screws), 22, 23, 24));
		assertEquals("J 3.00 0.00", fields(stored(3410, nuts), 22, 23, 24));
		run(() -> head.positionenTabelle.setRowSelectionInterval(0, 1));
		// Fully consumed positions leave the consume button disabled.
		assertFalse(edt(consume::isEnabled));
	}

	@Test
	public void articleOfAPositionOpenedAndAMissingOneReported() throws Exception {
		position("A-1", "Screw", "5.00", "0.00");
		// No article row has id 999999, so opening this position's article must fail.
		seed(data, 3410, 4, order.getId(), 5, 999999, 6, "X-1", 7, "Gone", 22, "N");
		EinkaufEditPanel head = open();
		AppGui gui = (AppGui) SwingUtilities.getWindowAncestor(head);
		// Opening an article needs a selected position.
		assertFalse(edt(head.artikelButton::isEnabled));

		select(head.positionenTabelle, head.curPosModell, 6, "X-1");
		clickLater(head.artikelButton);
		assertEquals(s("das_objekt_ist_nicht_gefunden."), message());

		select(head.positionenTabelle, head.curPosModell, 6, "A-1");
		click(head.artikelButton);
		ArticleEditPanel article = find(gui.getContentPane(), ArticleEditPanel.class, Component::isShowing);
		assertNotNull("article tab", article);
		assertEquals(screw.getId(), ((DataboxZeile) field(article, "objekt")).getId());
	}

	// ---- rules

	@Test
	public void newOrderNumberFollowsTheCounterPastUsedNumbersWithDefaults() throws Exception {
		// Counter 41 with E-42 and E-43 already used means the first new number must skip to E-44.
		data.setEinstellung(EinkaufEditPanel.praefixEinstellung, "E-");
		data.setEinstellung(EinkaufEditPanel.nummerEinstellung, "41");
		seed(data, 3400, 4, "E-42");
		seed(data, 3400, 4, "E-43");
		seed(data, 3404, 0, "Anna", 1, "N");
		// Ben has the J flag, so he becomes the default staff member of a new order.
		seed(data, 3404, 0, "Ben", 1, "J");
		AppGui gui = start();
		PurchasePanel journal = find(gui.getContentPane(), PurchasePanel.class);
		click(button(journal, s("einkauf")));
		EinkaufEditPanel first = head(gui);
		assertEquals("E-44", edt(first::getNummerText));
		assertEquals(s("einkauf") + " E-44", edt(first::getBezeichnungText));
		// The counter setting moves to the number handed out.
		assertEquals("44", live.getEinstellung(EinkaufEditPanel.nummerEinstellung));
		assertEquals(edt(() -> tmtemplate.tmUtils.TmDatum.getCurDatum(live)), edt(first::getBestelldatumText));
		assertEquals(s("bestellt") + " Ben", edt(() -> first.getStatusText() + " " + first.getBearbeiterText()));

		click(button(journal, s("einkauf")));
		// The second new order takes the next number after the stored counter.
		assertEquals("E-45", edt(head(gui)::getNummerText));
	}

	@Test
	public void emptyOrUsedNumberAndBadDateAreRefused() throws Exception {
		seed(data, 3400, 4, "E-2", 5, "Order 2");
		EinkaufEditPanel head = open();
		JButton saveOrder = (JButton) field(editor(head), "speichernButton");
		String today = edt(() -> tmtemplate.tmUtils.TmDatum.getCurDatum(live));
		// Each case makes exactly one field wrong. E-1 is the order's own number, so in the third
		// case only the date is bad.
		String[][] inputs = { { "", today, s("feld_leer") + ": " + s("nummer") },
				{ "E-2", today, s("nummer_bereits_vorhanden") },
				{ "E-1", "no date", s("feld_inkorrekt") + ": " + s("bestelldatum") } };
		for (String[] in : inputs) {
			type(head, "nummerField", in[0]);
			type(head, "bestelldatumField", in[1]);
			clickLater(saveOrder);
			String refusal = message();
			assertTrue(refusal, refusal.contains(in[2]));
		}
		// None of the refused saves changed the stored number or name.
		assertEquals("E-1 Order 1", fields(stored(3400, order), 4, 5));
	}

	@Test
	public void positionPriceUnitPriceAndTaxFollowEachOther() throws Exception {
		open();
		// The dialog is built directly, with a null row for a new position and a callback that
		// does nothing.
		ArticlePositionDialog dialog = edt(() -> new ArticlePositionDialog(live, null, r -> { }, order.getId(),
				supplier.getId()));
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		window(ArticlePositionDialog.class, d -> d == dialog);
		run(() -> {
			dialog.taxRateCombo.setSelectedItem("19.00");
			dialog.unitPriceField.setText("2.50");
			dialog.quantityField.setText("4");
		});
		// 2.50 × 4 = 10.00, taken as gross by default: 10.00 / 1.19 = 8.40 net and 1.60 VAT.
		assertEquals("10.00 8.40 1.60 10.00", text(dialog, "priceField") + " " + text(dialog, "nettoField") + " "
				+ text(dialog, "vatField") + " " + text(dialog, "grossField"));
		type(dialog, "priceField", "12.00");
		// Editing the price sets the unit price back: 12.00 / 4 = 3.00.
		assertEquals("3.00", text(dialog, "unitPriceField"));
		run(() -> dialog.grossNetCombo.setSelectedIndex(1));
		// Index 1 treats the price as net: 12.00 × 0.19 = 2.28 VAT and 14.28 gross.
		assertEquals("12.00 2.28 14.28", text(dialog, "nettoField") + " " + text(dialog, "vatField") + " "
				+ text(dialog, "grossField"));
		type(dialog, "quantityField", "x");
		// An unparsable quantity empties both the price and the gross.
		assertEquals("", text(dialog, "priceField") + text(dialog, "grossField"));
		type(dialog, "quantityField", "2");
		// The unit price of 3.00 is kept, so quantity 2 gives 6.00.
		assertEquals("6.00", text(dialog, "priceField"));
		type(dialog, "priceField", "x");
		assertEquals("", text(dialog, "grossField"));
		type(dialog, "quantityField", "3");
		// 3 × 3.00 = 9.00 net and 9.00 × 1.19 = 10.71 gross.
		assertEquals("9.00 10.71", text(dialog, "priceField") + " " + text(dialog, "grossField"));
	}

	@Test
	public void positionWithoutArticleOrBelowItsConsumedQuantityIsRefused() throws Exception {
		// This position has 3.00 of its 5.00 already consumed.
		DataboxZeile screws = position("A-1", "Screws", "5.00", "3.00");
		open();
		ArticlePositionDialog empty = edt(() -> new ArticlePositionDialog(live, null, r -> { }, order.getId(),
				supplier.getId()));
		SwingUtilities.invokeLater(() -> empty.setVisible(true));
		window(ArticlePositionDialog.class, d -> d == empty);
		// A new position without an article is refused.
		clickLater((JButton) field(empty, "saveButton"));
		String noArticle = message();
		assertTrue(noArticle, noArticle.contains(s("feld_leer") + ": " + s("artikel")));
		click((JButton) field(empty, "cancelButton"));
		settle();

		DataboxZeile row = live.getData().getTabelle(3410, 0).getObjById(screws.getId());
		ArticlePositionDialog edit = edt(() -> new ArticlePositionDialog(live, row, r -> { }, order.getId(),
				supplier.getId()));
		SwingUtilities.invokeLater(() -> edit.setVisible(true));
		window(ArticlePositionDialog.class, d -> d == edit);
		// Quantity 2 is below the 3.00 already consumed, so the save must be refused.
		type(edit, "quantityField", "2");
		clickLater((JButton) field(edit, "saveButton"));
		String tooFew = message();
		assertTrue(tooFew, tooFew.contains(s("die_anzahl_ist_unzulaessig.")) && tooFew.contains(s("bereits_verbraucht")));
		click((JButton) field(edit, "cancelButton"));
		settle();

		// Both refusals left the one stored position unchanged.
		assertEquals(1, rows(3410).size());
		assertEquals("5.00 3.00", fields(stored(3410, screws), 14, 23));
	}
}
