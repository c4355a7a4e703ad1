/*
 * Drives the running Swing application to check the purchases area end to end: the journal tab
 * with its filters, refresh, open, delete and export, and the order editor with its save, close
 * prompt, extra fields, pictures, attachments and status history. Another group of tests checks
 * the totals a save computes from discounts and charges. Before each test a fresh data directory
 * is set up, and rows are seeded into numbered tables before or after the window starts.
 * Components are reached by field name and driven through run and edt, and modal dialogs are
 * answered by answer or by a file chooser after a clickLater. Each test ends by asserting stored
 * rows and widget state.
 */
package rallevia.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.article.dialog.ArticleGui;
import rallevia.article.dialog.PurchaseOrderPanel;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.TmPanelFotos;

public class PurchaseTest {

	/**
	 * Store opened before the window starts; seed helpers that run before start write through it.
	 */
	private AppController data;

	@Before
	public void freshDataDirectory() throws Exception {
		// Runs before store() so that each test opens its store on an empty home.
		freshHome();
		data = store();
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * Seeds a row in table 3400 with the number at field 4 and the name at field 5; tests later
	 * read field 5 back as the name.
	 */
	private DataboxZeile purchase(String number, String name) {
		return seed(data, 3400, 4, number, 5, name, 6, "2026-12-01");
	}

	/** Selects the purchases tab of the main window and returns its journal. */
	private static PurchasePanel journal(AppGui gui) throws Exception {
		// The purchases tab has to be the selected tab of the main window so that the journal
		// inside it is showing for clicks and dialogs.
		ShoppingPanel shopping = find(gui, ShoppingPanel.class);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(shopping));
		return find(shopping, PurchasePanel.class);
	}

	private static OrderEditPanel shownOrder(AppGui gui) throws Exception {
		// Only a showing order panel counts, so with several orders open this returns the one on
		// the selected tab.
		OrderEditPanel panel = find(gui.getContentPane(), OrderEditPanel.class, Component::isShowing);
		assertNotNull("order tab", panel);
		return panel;
	}

	private static OrderEditPanel open(AppGui gui, DataboxZeile seeded) throws Exception {
		// Looks the row up by id in table 3400 of the running application's data, so the editor
		// gets that table's row rather than the one seed returned.
		DataboxZeile row = live.getData().getTabelle(3400, 0).getObjById(seeded.getId());
		run(() -> gui.oeffneEinkauf(row));
		return shownOrder(gui);
	}

	private static JTable table(Object panel) {
		return (JTable) field(panel, "table");
	}

	private static String title(OrderEditPanel order) throws Exception {
		// The order panel sits directly in a tab, so its enclosing tabbed pane gives the title at
		// its own index.
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, order);
		return edt(() -> tabs.getTitleAt(tabs.indexOfComponent(order)));
	}

	private static void type(Object owner, String name, String text) throws Exception {
		run(() -> ((javax.swing.text.JTextComponent) field(owner, name)).setText(text));
	}

	/** A change on the extra-fields tab, which enables the save button. */
	private static void change(OrderEditPanel order) throws Exception {
		type(field(order, "rechnungPanel"), "fieldInput10", "changed");
	}

	private static void save(OrderEditPanel order) throws Exception {
		JButton save = (JButton) field(order, "speichernButton");
		// Asserting first makes a save attempted with nothing changed fail here, instead of
		// silently clicking a disabled button.
		assertTrue("save enabled", edt(save::isEnabled));
		click(save);
	}

	/** The first component of the type in the window; called on the event thread. */
	private static <T> T in(java.awt.Container root, Class<T> type) {
		// Depth-first search: each child is tested and then searched before its next sibling. The
		// root itself is never tested, and null comes back when nothing matches.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			T found = c instanceof java.awt.Container ? in((java.awt.Container) c, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static boolean holds(java.awt.Container root, Class<?> type) {
		return in(root, type) != null;
	}

	/** The showing dialog with a message pane, answered with the button of that text. */
	private static String answer(String buttonText) throws Exception {
		// Picks the showing dialog that contains a message pane. Its message is read before the
		// click, while the dialog still exists.
		JDialog d = window(JDialog.class, w -> holds(w, JOptionPane.class));
		String message = String.valueOf(edt(() -> in(d, JOptionPane.class).getMessage()));
		click(button(d, buttonText));
		settle();
		return message;
	}

	private static File chooseFile(String suffix) throws Exception {
		// Only a unique name is wanted, so the temp file is deleted and does not exist when the
		// export writes to it.
		File file = Files.createTempFile("journal", suffix).toFile();
		file.delete();
		JDialog dialog = window(JDialog.class, d -> holds(d, JFileChooser.class));
		JFileChooser chooser = find(dialog, JFileChooser.class);
		run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		settle();
		return file;
	}

	// ---- jobs

	@Test
	public void journalIsTheFirstTabAndFiltersByTextStatusRatingAndSupplier() throws Exception {
		AppGui gui = start();
		JTabbedPane main = (JTabbedPane) field(gui, "tabbedPane");
		// The journal must sit at index 0 of the main tabs and be selected once journal() has run.
		assertEquals(s("meine_einkaeufe"), edt(() -> main.getTitleAt(0)));
		PurchasePanel list = journal(gui);
		assertEquals(0, edt(main::getSelectedIndex).intValue());
		JComboBox status = (JComboBox) field(list, "statusCombo");
		// Item 1 of the status combo is used as the status of the first and third seeded rows.
		String ordered = edt(() -> (String) status.getItemAt(1));
		// These rows are written after start into the running data, so the journal shows them only
		// after the refresh click.
		seed(live, 3400, 4, "P-1", 5, "Screws", 7, ordered, 11, "3", 26, "S-10");
		seed(live, 3400, 4, "P-2", 5, "Nails", 7, "other", 11, "5", 26, "S-20");
		seed(live, 3400, 4, "P-3", 5, "Glue", 7, ordered, 11, "5", 26, "X-30");
		click(button(list, s("aktualisieren")));
		JTable table = table(list);
		assertEquals(3, count(table));

		// Mixed case still matches "Nails", so the text filter ignores case.
		type(list, "filterField", "nAIl");
		assertEquals("Nails", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));
		assertEquals(1, count(table));
		type(list, "filterField", "");
		// Status alone leaves Screws and Glue, and rating 5 then leaves only Glue.
		run(() -> status.setSelectedItem(ordered));
		assertEquals(2, count(table));
		run(() -> ((JComboBox) field(list, "ratingCombo")).setSelectedItem("5"));
		assertEquals("Glue", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));
		// Glue's supplier is X-30, so "s-" leaves no row and the count label reads [0].
		type(list, "supplierField", "s-");
		assertEquals(0, count(table));
		assertEquals("[0]", edt(((JLabel) field(list, "countLabel"))::getText));

		// Refresh reloads all three rows and also clears the supplier filter.
		click(button(list, s("aktualisieren")));
		assertEquals(3, count(table));
		assertEquals("", edt(((JTextField) field(list, "supplierField"))::getText));
	}

	@Test
	public void newPurchaseFromJournalIsSavedAndItsTabRetitled() throws Exception {
		AppGui gui = start();
		PurchasePanel list = journal(gui);
		click(button(list, s("einkauf")));
		OrderEditPanel order = shownOrder(gui);
		assertEquals(s("neue_bestellung"), title(order));
		type(field(order, "stammdatenPanel"), "bezeichnungField", "Screws for the shed");
		save(order);

		// Exactly one row exists in table 3400 after the save. It carries the typed name and a
		// non-empty number at field 4, and the tab title changes from the new-order title to that
		// name.
		DataboxZeile row = only(rows(3400));
		assertEquals("Screws for the shed", row.get(5));
		assertFalse(row.get(4).isEmpty());
		assertEquals("Screws for the shed", title(order));
		assertEquals(1, count(table(list)));
		assertFalse(edt(((JButton) field(order, "speichernButton"))::isEnabled));
	}

	@Test
	public void purchaseOpenedFromJournalOnceAndDeletedAfterConfirmation() throws Exception {
		purchase("P-1", "Screws");
		purchase("P-2", "Nails");
		AppGui gui = start();
		PurchasePanel list = journal(gui);
		JTable table = table(list);
		select(table, list.tableModel, 5, "Screws");
		click(button(list, s("aendern")));
		OrderEditPanel order = shownOrder(gui);
		assertEquals("Screws", title(order));
		ShoppingPanel shopping = find(gui, ShoppingPanel.class);
		JTabbedPane tabs = (JTabbedPane) field(shopping, "tabbedPane");
		journal(gui);
		run(() -> tabs.setSelectedIndex(0));
		// Opening the same purchase again adds no tab: there are still two tabs, the journal and
		// one order, and the order tab is selected.
		click(button(list, s("aendern")));
		assertEquals(2, edt(tabs::getTabCount).intValue());
		assertEquals(1, edt(tabs::getSelectedIndex).intValue());

		run(() -> tabs.setSelectedIndex(0));
		select(table, list.tableModel, 5, "Nails");
		// The delete is pressed with clickLater and answered through the confirmation dialog,
		// whose question must mention the count of one row.
		clickLater(button(list, s("loeschen")));
		String question = answer(s("ja"));
		assertTrue(question, question.contains("1"));

		assertEquals("Screws", only(rows(3400)).get(5));
		assertEquals(1, count(table));
	}

	@Test
	public void closingAChangedPurchaseAsksAndSavesOnYes() throws Exception {
		DataboxZeile seeded = purchase("P-1", "Screws");
		AppGui gui = start();
		OrderEditPanel order = open(gui, seeded);
		change(order);
		// Closing the changed tab raises the save question. Answering yes stores the text typed
		// into fieldInput10 at field 22 and removes the order panel.
		clickLater(button(gui.getContentPane(), "tabClose"));
		String question = answer(UIManager.getString("OptionPane.yesButtonText", gui.getLocale()));

		assertEquals(s("moechten_sie_die_vorgenommenen_aenderungen_speichern"), question);
		assertEquals("changed", only(rows(3400)).get(22));
		assertNull(find(gui, OrderEditPanel.class));
	}

	@Test
	public void extraFieldsAndDescriptionAreSavedAndTheirTabsNoLongerGrey() throws Exception {
		DataboxZeile seeded = purchase("P-1", "Screws");
		OrderEditPanel order = open(start(), seeded);
		JTabbedPane tabs = (JTabbedPane) field(order, "tabs");
		// Tab 4 starts grey on a fresh purchase. Saving fieldInput3 to field 15 and the
		// description to field 23 turns tabs 4 and 5 to another colour.
		assertEquals(Color.GRAY, edt(() -> tabs.getForegroundAt(4)));
		type(field(order, "rechnungPanel"), "fieldInput3", "Dock 3");
		type(field(order, "anhangPanel"), "textArea", "Deliver\nin the morning");
		save(order);

		DataboxZeile row = only(rows(3400));
		assertEquals("Dock 3", row.get(15));
		assertEquals("Deliver\nin the morning", row.get(23));
		assertFalse(Color.GRAY.equals(edt(() -> tabs.getForegroundAt(4))));
		assertFalse(Color.GRAY.equals(edt(() -> tabs.getForegroundAt(5))));
	}

	@Test
	public void pictureAddedToThePurchase() throws Exception {
		File png = Files.createTempFile("picture", ".png").toFile();
		// A 4 by 4 image is written so that the chooser picks a readable PNG file.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		DataboxZeile seeded = purchase("P-1", "Screws");
		OrderEditPanel order = open(start(), seeded);
		JTabbedPane tabs = (JTabbedPane) field(order, "tabs");
		PicturesPanel pictures = (PicturesPanel) field(order, "kommentarPanel");
		run(() -> tabs.setSelectedComponent(pictures));
		clickLater(button(find(pictures, TmPanelFotos.class), "fotoHinzufuegen"));
		JDialog dialog = window(JDialog.class, d -> holds(d, JFileChooser.class));
		JFileChooser chooser = find(dialog, JFileChooser.class);
		run(() -> {
			chooser.setSelectedFile(png);
			chooser.approveSelection();
		});
		settle();

		// The picture row in table 3406 holds the purchase id at field 0, and the pictures tab
		// (index 8) stops being grey.
		assertEquals("" + seeded.getId(), only(rows(3406)).get(0));
		assertFalse(Color.GRAY.equals(edt(() -> tabs.getForegroundAt(8))));
	}

	@Test
	public void fileAttachedToThePurchase() throws Exception {
		File text = Files.createTempFile("offer", ".txt").toFile();
		Files.write(text.toPath(), "offer".getBytes(StandardCharsets.UTF_8));
		DataboxZeile seeded = purchase("P-1", "Screws");
		OrderEditPanel order = open(start(), seeded);
		JTabbedPane tabs = (JTabbedPane) field(order, "tabs");
		assertEquals(Color.GRAY, edt(() -> tabs.getForegroundAt(7)));
		clickLater(button(order, "dateiHinzufuegen"));
		JDialog dialog = window(JDialog.class, d -> holds(d, JFileChooser.class));
		JFileChooser chooser = find(dialog, JFileChooser.class);
		run(() -> {
			chooser.setSelectedFile(text);
			chooser.approveSelection();
		});
		settle();

		// One attachment row in table 10220 links to the purchase through field 1 and keeps the
		// file name at field 3. Tab 7 stops being grey after the attach.
		DataboxZeile file = only(rows(10220));
		assertEquals("" + seeded.getId(), file.get(1));
		assertEquals(text.getName(), file.get(3));
		assertFalse(Color.GRAY.equals(edt(() -> tabs.getForegroundAt(7))));
	}

	@Test
	public void journalExportedAsCsvAndPdf() throws Exception {
		purchase("P-1", "Screws");
		PurchasePanel list = journal(start());
		clickLater(button(list, s("tabelle_in_csv-format_exportieren")));
		File csv = chooseFile(".csv");
		String written = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
		// The CSV line puts number and name side by side, separated by a semicolon.
		assertTrue(written, written.contains("P-1;Screws"));

		clickLater(button(list, s("tabelle_als_pdf-datei_abspeichern")));
		File pdf = chooseFile(".pdf");
		// ISO-8859-1 maps each byte to one character, so the PDF header bytes can be compared as
		// text.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	public void purchaseOpenedFromTheArticlesPurchaseList() throws Exception {
		DataboxZeile screw = seed(data, 3450, 4, "A-1", 5, "Screw");
		DataboxZeile seeded = purchase("P-1", "Screws");
		// Links a position row in table 3410 to the purchase (field 4) and the article (field 5),
		// so the article's purchase list has one row to select.
		seed(data, 3410, 4, seeded.getId(), 5, screw.getId(), 6, "A-1", 7, "Screw", 14, "5.00", 22, "N", 23, "0.00", 24, "5.00");
		AppGui gui = start();
		PurchaseOrderPanel orders = find(ArticleGui.open(gui, screw), PurchaseOrderPanel.class);
		run(() -> ((JTable) field(orders, "purchaseTable")).setRowSelectionInterval(0, 0));
		click((JButton) field(orders, "purchaseButton"));

		JTabbedPane main = (JTabbedPane) field(gui, "tabbedPane");
		// The button switches the main window to the purchases tab and shows the linked order
		// there.
		assertTrue(edt(() -> main.getSelectedComponent() instanceof ShoppingPanel));
		OrderEditPanel order = shownOrder(gui);
		assertEquals(seeded.getId(), order.getObj().getId());
		assertEquals("Screws", title(order));
	}

	// ---- rules

	private DataboxZeile orderWithCharges(String onlyPositions) {
		// Table 3499 gets a row holding 19.00 before the order is seeded.
		seed(data, 3499, 0, "19.00");
		DataboxZeile order = seed(data, 3400, 4, "P-1", 5, "Screws", 54, "11.90", 55, "0", 57, "19.00", 66, "5.00", 67,
				"1", 69, "19.00", 125, onlyPositions);
		seed(data, 3410, 4, order.getId(), 14, "2.00", 19, "100.00", 20, "19.00", 21, "119.00");
		// This position belongs to id 999999, not to the order. The quantity of 2.00 in the
		// expected totals shows that its 7.00 is left out.
		seed(data, 3410, 4, 999999, 14, "7.00", 19, "7.00", 20, "0.00", 21, "7.00");
		return order;
	}

	/** Gross, VAT, net, quantity, further costs, discount (fields 119 to 124) after a save. */
	private static String totals() {
		DataboxZeile row = only(rows(3400));
		return row.get(119) + " " + row.get(120) + " " + row.get(121) + " " + row.get(122) + " " + row.get(123) + " "
				+ row.get(124);
	}

	@Test
	public void percentDiscountAppliesToPositionsOnlyOrToTheWholeOrder() throws Exception {
		// With "J" at field 125, the 20 % applies only to the positions.
		DataboxZeile seeded = orderWithCharges("J");
		OrderEditPanel order = open(start(), seeded);
		run(() -> ((JTextField) field(field(order, "zahlungsPanel"), "discountPercentField")).setText("20"));
		save(order);
		// positions 119.00 less 20 % = 95.20 (VAT 15.20, net 80.00), then 11.90 and 5.95 of charges
		assertEquals("113.05 18.05 95.00 2.00 17.85 23.80", totals());

		// Unticked, the discount covers the whole order: the 21.85 of VAT and 115.00 of net each
		// fall by 20 %, to 17.48 and 92.00, while the 17.85 charges stay listed as further costs.
		run(() -> ((javax.swing.JCheckBox) field(field(order, "zahlungsPanel"), "forOrderItemsCheckBox")).setSelected(false));
		save(order);
		// 136.85 with the charges, less 20 % = 27.37
		assertEquals("109.48 17.48 92.00 2.00 17.85 27.37", totals());
	}

	@Test
	public void fixedDiscountIsSplitByItsRateAndNeverLeavesANegativeNet() throws Exception {
		DataboxZeile seeded = seed(data, 3400, 4, "P-1", 5, "Screws", 95, "J", 99, "11.90", 100, "0", 102, "19.00", 106,
				"1", 125, "J");
		seed(data, 3499, 0, "19.00");
		seed(data, 3410, 4, seeded.getId(), 14, "1.00", 19, "100.00", 20, "19.00", 21, "119.00");
		OrderEditPanel order = open(start(), seeded);
		// A change is needed only to enable saving, since the seeded row itself carries the
		// discount.
		change(order);
		save(order);
		assertEquals("107.10 17.10 90.00 1.00 0.00 11.90", totals());

		run(() -> ((JTextField) field(field(order, "zahlungsPanel"), "discountAmountField")).setText("200.00"));
		save(order);
		// A 200.00 discount exceeds the 119.00 gross. Gross, VAT and net stop at 0.00 and do not
		// go negative, while the discount is still stored as 200.00.
		assertEquals("0.00 0.00 0.00 1.00 0.00 200.00", totals());
	}

	@Test
	public void statusChangesAreRecordedInTheHistoryTab() throws Exception {
		DataboxZeile seeded = purchase("P-1", "Screws");
		OrderEditPanel order = open(start(), seeded);
		JComboBox status = (JComboBox) field(field(order, "stammdatenPanel"), "statusCombo");
		String first = edt(() -> (String) status.getItemAt(1));
		String second = edt(() -> (String) status.getItemAt(2));
		run(() -> status.setSelectedItem(first));
		save(order);
		run(() -> status.setSelectedItem(second));
		save(order);
		change(order);
		// The third save changes only an extra field, so it adds no history row; two status
		// changes give exactly two rows.
		save(order);

		List<DataboxZeile> history = rows(3408);
		assertEquals(2, history.size());
		// The later row records the purchase id, the old status and the new one. The earlier row's
		// old status is empty, since that change began from no status.
		assertEquals("" + seeded.getId(), history.get(1).get(2));
		assertEquals(first, history.get(1).get(3));
		assertEquals(second, history.get(1).get(4));
		assertEquals("", history.get(0).get(3));
		StatusChangesPanel panel = (StatusChangesPanel) field(order, "historiePanel");
		assertEquals(2, count(panel.getTable()));
		// The history table shows both rows, and its tab (index 6) is no longer grey.
		assertFalse(Color.GRAY.equals(edt(() -> ((JTabbedPane) field(order, "tabs")).getForegroundAt(6))));
	}

	@Test
	public void badPaymentDateIsRefusedOnThePaymentTab() throws Exception {
		DataboxZeile seeded = purchase("P-1", "Screws");
		OrderEditPanel order = open(start(), seeded);
		// The date text cannot be read as a date, so the save is refused with a message.
		type(field(order, "zahlungsPanel"), "paidOnField", "99/99/x");
		JButton save = (JButton) field(order, "speichernButton");
		clickLater(save);
		answer("OK");

		JTabbedPane tabs = (JTabbedPane) field(order, "tabs");
		// After the refusal, the payment tab (index 2) is selected, field 47 stays empty in the
		// stored row and the save button remains enabled.
		assertEquals(2, edt(tabs::getSelectedIndex).intValue());
		assertEquals("", only(rows(3400)).get(47));
		assertTrue(edt(save::isEnabled));
	}

	@Test
	public void deleteAndOpenInTheJournalNeedASelection() throws Exception {
		purchase("P-1", "Screws");
		PurchasePanel list = journal(start());
		// With no row selected, delete and change each answer with their own message, and the
		// single row is kept.
		clickLater(button(list, s("loeschen")));
		assertEquals(s("bitte_waehlen_sie_eine_zeile_in_der_tabelle_aus"), answer("OK"));
		clickLater(button(list, s("aendern")));
		assertEquals(s("bitte_waehlen_sie_genau_eine_zeile_zum_aendern_aus"), answer("OK"));

		assertEquals(1, rows(3400).size());
	}
}
