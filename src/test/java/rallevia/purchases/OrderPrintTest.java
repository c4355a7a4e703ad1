/*
 * Drives the purchase editor through the main window to check two tabs: the print tab and the
 * delivery and invoice address tab. Each test seeds order rows into table 3400, plus positions in
 * 3410 and addresses in 3405, then starts the GUI, opens the order and selects the tab under test.
 * Preview checks parse the XHTML document that the print panel renders. Address checks click save
 * and read the stored row back to compare its columns.
 */
package rallevia.purchases;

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
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xhtmlrenderer.simple.XHTMLPanel;

import rallevia.AppController;
import rallevia.address.AddressSearchDict;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;

public class OrderPrintTest {

	/**
	 * Used here only as the target of seed calls; the started GUI works on the data reached
	 * through live.
	 */
	private AppController data;

	@Before
	public void freshDataDirectory() throws Exception {
		// freshHome runs before store() so that the seeds land in the new data directory.
		freshHome();
		data = store();
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * The delivery address parent (column 74) and the invoice address parent (column 85) are both
	 * -1, and column 84 is J. The name holds <, & and > so that escaping in the printed document
	 * can be checked.
	 */
	private DataboxZeile order() {
		return seed(data, 3400, 4, "B-7", 5, "Bolts <&> nuts", 74, "-1", 75, "Depot", 78, "Dock Rd", 79, "9", 80, "555",
				81, "Harbor", 83, "NL", 84, "J", 85, "-1", 86, "Accounts", 93, "North", 94, "BE");
	}

	/** An own address (parent -1) with its standard and invoice-recipient flags. */
	private DataboxZeile ownAddress(String name, String street, String standard, String invoice) {
		// Column 15 is -1 and column 13 is the standard flag, so the picker and the defaults for
		// new orders treat this row as an own address.
		return seed(data, 3405, 4, name, 5, "ACME", 7, street, 8, "1", 9, "10115", 10, "Berlin", 12, "DE", 13, standard,
				14, invoice, 15, "-1");
	}

	/** Opens the purchase through the main window; a null row opens a new one. */
	private static OrderEditPanel open(AppGui gui, DataboxZeile seeded) throws Exception {
		// The seeded row is looked up by id in the running program's table so that the editor
		// receives that program's row; the assertion fails if a seeded row is missing there.
		DataboxZeile row = seeded == null ? null : live.getData().getTabelle(3400, 0).getObjById(seeded.getId());
		assertEquals(seeded == null, row == null);
		run(() -> gui.oeffneEinkauf(row));
		// Only a showing editor is taken, which is the tab just opened by oeffneEinkauf.
		OrderEditPanel panel = find(gui.getContentPane(), OrderEditPanel.class, Component::isShowing);
		assertNotNull("order tab", panel);
		return panel;
	}

	private static <T extends Component> T showTab(OrderEditPanel order, Class<T> type) throws Exception {
		// The tabbed pane is reached through the private field tabs, and the selection is changed
		// inside run.
		JTabbedPane tabs = (JTabbedPane) field(order, "tabs");
		T tab = find(tabs, type);
		run(() -> tabs.setSelectedComponent(tab));
		return tab;
	}

	/** The label and value rows of the document's table under the heading. */
	private static Map<String, String> section(Document doc, String heading) {
		// Finds the first h2 whose text equals the heading exactly and reads the table after it.
		// It throws an AssertionError when no heading matches.
		NodeList headings = doc.getElementsByTagName("h2");
		for (int i = 0; i < headings.getLength(); i++) {
			if (!headings.item(i).getTextContent().equals(heading))
				continue;
			Node table = headings.item(i).getNextSibling();
			// Skips text nodes, such as whitespace, between the heading and its table; an element
			// must follow the heading.
			while (!(table instanceof Element))
				table = table.getNextSibling();
			Map<String, String> rows = new LinkedHashMap<>();
			NodeList trs = ((Element) table).getElementsByTagName("tr");
			for (int r = 0; r < trs.getLength(); r++) {
				Element tr = (Element) trs.item(r);
				// Each row counts only its first th and its first td. A repeated label keeps the
				// later value, and the LinkedHashMap keeps document order.
				rows.put(tr.getElementsByTagName("th").item(0).getTextContent(),
						tr.getElementsByTagName("td").item(0).getTextContent());
			}
			return rows;
		}
		throw new AssertionError("no section " + heading);
	}

	private static void saveOrder(OrderEditPanel order) throws Exception {
		// settle after the click lets the save finish before a test reads the stored row.
		click((AbstractButton) field(order, "speichernButton"));
		settle();
	}

	private static DataboxZeile stored(DataboxZeile seeded) {
		// Reads the row back through store() rather than through the GUI's data, so the test sees
		// what the save wrote.
		return store().getData().getTabelle(3400, 0).getObjById(seeded.getId());
	}

	// ---- print preview

	@Test
	public void previewShowsTheOrderWithItsPositionsAndAddresses() throws Exception {
		DataboxZeile order = order();
		// The position row is tied to the order through column 4, so its name should appear in the
		// preview.
		seed(data, 3410, 4, order.getId(), 6, "A-1", 7, "Hex bolt", 14, "3");
		AppGui gui = start();
		OrderPrintPanel print = showTab(open(gui, order), OrderPrintPanel.class);
		XHTMLPanel html = (XHTMLPanel) field(print, "htmlPanel");
		// Polls until the panel holds a parsed document, because the preview may not be ready
		// right after the tab is shown.
		waitFor("preview", () -> html.getDocument() != null);

		Document doc = edt(html::getDocument);
		// The raw characters come back as text, so they were escaped when the XHTML was written
		// and parsed back.
		assertEquals("Bolts <&> nuts", doc.getElementsByTagName("h1").item(0).getTextContent());
		assertTrue(doc.getDocumentElement().getTextContent().contains("Hex bolt"));
		Map<String, String> delivery = section(doc, s("lieferadresse"));
		// The street (column 78) and house number (column 79) are joined with a space, giving
		// "Dock Rd 9".
		assertEquals("Dock Rd 9", delivery.get(s("strasse,_hausnummer")));
		assertEquals("555 Harbor", delivery.get(s("plz") + " " + s("ort")));
		Map<String, String> invoice = section(doc, s("rechnungsadresse"));
		// Column 84 is J in order(), so the different-recipient row shows the localized yes.
		assertEquals(s("ja"), invoice.get(s("abweichender_rechnungsempfaenger")));
		assertEquals("North", invoice.get(s("provinz")));
		assertEquals("BE", invoice.get(s("land")));
		assertTrue(section(doc, s("rabatt")).containsKey(s("status")));
	}

	@Test
	public void refreshShowsValuesChangedInOtherTabs() throws Exception {
		DataboxZeile order = order();
		AppGui gui = start();
		OrderEditPanel edit = open(gui, order);
		OrderPrintPanel print = showTab(edit, OrderPrintPanel.class);
		XHTMLPanel html = (XHTMLPanel) field(print, "htmlPanel");
		waitFor("preview", () -> html.getDocument() != null);
		DetailDescriptionPanel description = find(edit, DetailDescriptionPanel.class);
		// The description is only typed into the other tab, not saved, so the refresh must read
		// the live field.
		run(() -> ((JTextArea) field(description, "textArea")).setText("Deliver before noon"));

		// Refresh rebuilds the preview document, which is then read again on the event thread.
		click(button(print, s("aktualisieren")));

		Map<String, String> shown = section(edt(html::getDocument), s("detaillierte_beschreibung"));
		assertEquals("Deliver before noon", shown.get(s("beschreibung")));
	}

	// ---- order print and PDF in the trial

	@Test
	public void printAndPdfEndInTheTrialMessage() throws Exception {
		DataboxZeile order = order();
		AppGui gui = start();
		OrderPrintPanel print = showTab(open(gui, order), OrderPrintPanel.class);
		// Both buttons are found by their tooltip text, and each must end in the same trial
		// message.
		for (String tip : new String[] { s("drucken"), s("speichern_in_pdf-format") }) {
			clickLater(button(print, tip));
			// A wait condition runs on the event thread, so it uses find0.
			JDialog message = window(JDialog.class, w -> find0(w, JOptionPane.class) != null);
			assertEquals(s("testversion_fehler"), find(message, JOptionPane.class).getMessage());
			// The OK label comes from UIManager for the dialog's locale, matching the text the
			// option pane shows.
			click(button(message, UIManager.getString("OptionPane.okButtonText", message.getLocale())));
			settle();
		}
		// Neither action may leave the temporary output directory under the user home.
		assertFalse(new File(System.getProperty("user.home"), "Acmesoft/eink/tmp").exists());
	}

	/** find for use inside a wait condition, which runs on the event thread already. */
	private static <T extends Component> T find0(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			// Searches depth first and returns the first match; it does not descend into a
			// component that already matches.
			T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find0((Container) c, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** What print and PDF would hand on outside the trial: the order document as a PDF file. */
	@Test
	public void orderDocumentIsRenderedAsPdf() throws Exception {
		DataboxZeile order = order();
		AppGui gui = start();
		OrderPrintPanel print = showTab(open(gui, order), OrderPrintPanel.class);

		// createPdf runs on the event thread and returns the path of the PDF it wrote.
		String pdf = edt(print::createPdf);

		byte[] bytes = Files.readAllBytes(new File(pdf).toPath());
		assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
		// The HTML source is expected beside the PDF, at the same path without ".pdf".
		String html = new String(Files.readAllBytes(new File(pdf.replace(".pdf", "")).toPath()), StandardCharsets.UTF_8);
		assertTrue(html.contains("Bolts &lt;&amp;&gt; nuts"));
		// No literal #doc# may remain in the written HTML.
		assertFalse(html.contains("#doc#"));
	}

	// ---- delivery and invoice address tab

	/** Opens the address picker with the tab's button and returns its table. */
	private static JTable picker(AbstractButton browse) throws Exception {
		clickLater(browse);
		// The picker dialog is recognized by the AddressSearchDict it contains.
		JDialog dialog = window(JDialog.class, w -> find0(w, AddressSearchDict.class) != null);
		return (JTable) field(find(dialog, AddressSearchDict.class), "table");
	}

	/** Picks the own address with the name through the tab's button. */
	private static void pick(AbstractButton browse, String name) throws Exception {
		JTable table = picker(browse);
		run(() -> {
			// Every row whose first column equals the name selects itself, so the last match wins;
			// with no match, the selection is left unchanged.
			for (int i = 0; i < table.getRowCount(); i++)
				if (table.getValueAt(i, 0).toString().equals(name))
					table.setRowSelectionInterval(i, i);
		});
		click(button((JDialog) SwingUtilities.getWindowAncestor(table), s("uebernehmen")));
		settle();
	}

	@Test
	public void deliveryAndInvoiceAddressArePickedAndSaved() throws Exception {
		DataboxZeile home = ownAddress("Home", "Main St", "N", "N");
		DataboxZeile billing = ownAddress("Billing", "Bank St", "N", "N");
		// Parent 99 makes this address belong to something other than the company, so it must not
		// be offered.
		seed(data, 3405, 4, "Supplier site", 15, "99");
		DataboxZeile order = seed(data, 3400, 4, "B-8", 5, "Screws");
		AppGui gui = start();
		OrderEditPanel edit = open(gui, order);
		SettingsPanel addresses = showTab(edit, SettingsPanel.class);

		pick((AbstractButton) field(addresses, "deliveryBrowseButton"), "Home");
		pick((AbstractButton) field(addresses, "invoiceBrowseButton"), "Billing");
		// Picking an invoice address ticks the different-recipient box.
		assertTrue(edt(addresses.selectButton::isSelected));
		saveOrder(edit);

		DataboxZeile row = stored(order);
		// The delivery address id, name, street and city go to columns 74, 75, 78 and 81. The
		// invoice address id and street go to columns 85 and 89.
		assertEquals("" + home.getId(), row.get(74));
		assertEquals("Home", row.get(75));
		assertEquals("Main St", row.get(78));
		assertEquals("Berlin", row.get(81));
		assertEquals("J", row.get(84));
		assertEquals("" + billing.getId(), row.get(85));
		assertEquals("Bank St", row.get(89));
	}

	@Test
	public void pickerListsOnlyOwnAddresses() throws Exception {
		ownAddress("Home", "Main St", "N", "N");
		seed(data, 3405, 4, "Supplier site", 15, "99");
		DataboxZeile order = order();
		AppGui gui = start();
		SettingsPanel addresses = showTab(open(gui, order), SettingsPanel.class);

		JTable table = picker((AbstractButton) field(addresses, "deliveryBrowseButton"));
		// Only the row with parent -1 is listed; the supplier site is left out.
		assertEquals(1, (int) edt(table::getRowCount));
		assertEquals("Home", edt(() -> table.getValueAt(0, 0).toString()));
		click(button((JDialog) SwingUtilities.getWindowAncestor(table), s("abbrechen")));
		settle();
	}

	@Test
	public void untickedDifferentRecipientClearsTheInvoiceAddress() throws Exception {
		DataboxZeile order = order();
		AppGui gui = start();
		OrderEditPanel edit = open(gui, order);
		SettingsPanel addresses = showTab(edit, SettingsPanel.class);

		// The order starts with column 84 at J, so this click unticks the box.
		click(addresses.selectButton);
		saveOrder(edit);

		DataboxZeile row = stored(order);
		assertEquals("N", row.get(84));
		assertEquals("-1", row.get(85));
		// The invoice id is reset to -1, and the invoice name and country are emptied, while the
		// delivery name in column 75 stays Depot.
		assertEquals("", row.get(86));
		assertEquals("", row.get(94));
		assertEquals("Depot", row.get(75));
	}

	@Test
	public void newOrderTakesTheOwnStandardAndInvoiceAddresses() throws Exception {
		ownAddress("Other", "Side St", "N", "N");
		// Only Home is flagged standard (column 13 J) and only Billing is flagged invoice
		// recipient (column 14 J); Other has neither flag and is not chosen.
		DataboxZeile home = ownAddress("Home", "Main St", "J", "N");
		DataboxZeile billing = ownAddress("Billing", "Bank St", "N", "J");
		AppGui gui = start();
		OrderEditPanel edit = open(gui, null);

		saveOrder(edit);

		// A new order opened with a null row creates the only row in table 3400 when it is saved.
		DataboxZeile row = rows(3400).get(0);
		assertEquals("" + home.getId(), row.get(74));
		assertEquals("Home", row.get(75));
		assertEquals("J", row.get(84));
		assertEquals("" + billing.getId(), row.get(85));
		assertEquals("Billing", row.get(86));
	}
}
