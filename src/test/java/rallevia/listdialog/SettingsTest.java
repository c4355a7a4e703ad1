/*
 * Checks the settings tab of the running application: its tree of pages, and how values saved on
 * its pages reach other screens. Helpers select the settings tab, collect the tree's page nodes in
 * preorder, show one page by type and title, and read or type text fields on the event thread.
 * Tests change order channels, numbering, the currency sign and a print template. They then open a
 * new purchase, article or supplier, or an order's print preview, and compare what those show. Two
 * tests close and restart the application to check that a value was kept.
 */
package rallevia.listdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xhtmlrenderer.simple.XHTMLPanel;

import rallevia.AppController;
import rallevia.article.dialog.ArticleDict;
import rallevia.article.dialog.ArticleEditPanel;
import rallevia.article.dialog.ItemEditDialog;
import rallevia.artikel.dialog.LieferantPanel;
import rallevia.gui.AppGui;
import rallevia.purchases.EinkaufEditPanel;
import rallevia.purchases.OrderEditPanel;
import rallevia.purchases.OrderPrintPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.standard.extras.PanelVorlagen;

/** The settings tab: its tree of pages and what the other screens take from them. */
public class SettingsTest {

	/**
	 * Store of the fresh home, used to seed orders and to set settings before start.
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

	/** Selects the settings tab and returns its tree. */
	private static JTree tree(AppGui gui) throws Exception {
		SettingsPanel settings = find(gui.getContentPane(), SettingsPanel.class);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(settings));
		return find(settings, JTree.class);
	}

	/** The nodes of the tree's pages in tree order. */
	private static List<DefaultMutableTreeNode> pages(JTree tree) throws Exception {
		return edt(() -> {
			List<DefaultMutableTreeNode> pages = new ArrayList<>();
			// Preorder visits a group before its pages. Only nodes carrying an
			// InterfaceEinstellungPanel count as pages, so group nodes are skipped.
			Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
			while (nodes.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
				if (node.getUserObject() instanceof InterfaceEinstellungPanel)
					pages.add(node);
			}
			return pages;
		});
	}

	private static void show(JTree tree, DefaultMutableTreeNode node) throws Exception {
		run(() -> tree.setSelectionPath(new TreePath(node.getPath())));
		// Selecting the path alone is not enough; it waits until the page's panel is actually
		// showing.
		waitFor(node.toString(), ((InterfaceEinstellungPanel) node.getUserObject()).getPanel()::isShowing);
	}

	/** Chooses the page of the type and title in the settings tree. */
	private static <T> T page(AppGui gui, Class<T> type, String title) throws Exception {
		JTree tree = tree(gui);
		for (DefaultMutableTreeNode node : pages(tree)) {
			InterfaceEinstellungPanel page = (InterfaceEinstellungPanel) node.getUserObject();
			// Type and title must both match; the first such page in tree order is shown and
			// returned.
			if (type.isInstance(page) && page.getTitle().equals(title)) {
				show(tree, node);
				return type.cast(page);
			}
		}
		// Fails the test when no page matches.
		throw new AssertionError("no page " + title);
	}

	private static JTextField named(Component page, String name) throws Exception {
		// The numbering page names its fields after the settings keys, so a key finds its field.
		JTextField field = find((java.awt.Container) page, JTextField.class, f -> name.equals(f.getName()));
		assertNotNull(name, field);
		return field;
	}

	private static void type(JTextField field, String value) throws Exception {
		run(() -> field.setText(value));
	}

	private static String text(JTextField field) throws Exception {
		return edt(field::getText);
	}

	private static <T extends Component> T shown(AppGui gui, Class<T> type) throws Exception {
		// Only a showing instance is taken; assertNotNull fails with the class name when there is
		// none.
		T panel = find(gui.getContentPane(), type, Component::isShowing);
		assertNotNull(type.getSimpleName(), panel);
		return panel;
	}

	/** Adds a line before the order tables of the "delivery" template and saves it. */
	private static void editDeliveryTemplate(AppGui gui, String line) throws Exception {
		PanelVorlagen templates = page(gui, PanelVorlagen.class, s("vorlagen"));
		run(() -> ((JComboBox) field(templates, "vorlagen")).setSelectedItem("delivery"));
		JTextArea text = (JTextArea) field(templates, "text");
		// The paragraph goes in front of the #doc# marker, which stays, so the order tables still
		// follow it; replace changes every occurrence of the marker.
		run(() -> text.setText(text.getText().replace("#doc#", "<p>" + line + "</p>\n#doc#")));
		click(button(templates, "speichern"));
	}

	/** The text of the order's print preview. */
	private static String preview(AppGui gui, DataboxZeile order) throws Exception {
		// The order is opened through the live row with the seeded id.
		DataboxZeile row = live.getData().getTabelle(3400, 0).getObjById(order.getId());
		run(() -> gui.oeffneEinkauf(row));
		JTabbedPane tabs = (JTabbedPane) field(shown(gui, OrderEditPanel.class), "tabs");
		OrderPrintPanel print = find(tabs, OrderPrintPanel.class);
		run(() -> tabs.setSelectedComponent(print));
		XHTMLPanel html = (XHTMLPanel) field(print, "htmlPanel");
		// The preview renders later, and its document stays null until then.
		waitFor("preview", () -> html.getDocument() != null);
		// Text content of the whole document with tags dropped, so a contains check sees the added
		// line.
		return edt(() -> html.getDocument().getDocumentElement().getTextContent());
	}

	// ---- jobs

	@Test
	public void everyPageOfTheTreeOpensInTheLastTab() throws Exception {
		AppGui gui = start();
		JTree tree = tree(gui);
		JTabbedPane tabs = (JTabbedPane) field(gui, "tabbedPane");
		assertEquals(s("einstellungen"), edt(() -> tabs.getTitleAt(tabs.getTabCount() - 1)));
		List<String> groups = edt(() -> {
			List<String> titles = new ArrayList<>();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				titles.add(root.getChildAt(i) + " " + root.getChildAt(i).getChildCount());
			return titles;
		});
		// Group titles with their page counts in tree order: 8 + 5 + 1 + 4 + 3 + 1 + 1 = 23 child
		// nodes.
		assertEquals(List.of(s("allgemein") + " 8", s("meine_einkaeufe") + " 5", s("verbrauch") + " 1",
				s("artikel_pl") + " 4", s("lieferante") + " 3", s("extras") + " 1", s("plugins") + " 1"), groups);

		for (DefaultMutableTreeNode node : pages(tree)) {
			show(tree, node);
			String icon = ((InterfaceEinstellungPanel) node.getUserObject()).getPanelIconName();
			// A page may have no icon; a named one must be found on the classpath, where "/" means
			// its root.
			if (icon != null)
				assertNotNull(icon, SettingsTest.class.getResource("/" + icon));
		}
	}

	@Test
	public void orderChannelsAddedEditedAndDeletedShowInANewPurchase() throws Exception {
		AppGui gui = start();
		PE_TAB channels = page(gui, PE_TAB.class, s("bestellweg"));
		JTable table = (JTable) field(channels, "table");
		TabellenModell model = (TabellenModell) field(channels, "tableModel");
		JTextField text = find(channels.getDetailPanel(), JTextField.class);
		for (String name : new String[] { "Fax", "Letter" }) {
			click(button(channels, s("neu")));
			type(text, name);
			click(button(channels, s("speichern")));
		}
		// Channel rows are matched in column 2.
		select(table, model, 2, "Letter");
		click(button(channels, s("aendern")));
		type(text, "Post");
		click(button(channels, s("speichern")));
		select(table, model, 2, "Fax");
		clickLater(button(channels, s("loeschen")));
		// yes answers the delete confirmation.
		yes();

		run(() -> gui.oeffneEinkauf(null));
		JComboBox combo = (JComboBox) field(shown(gui, EinkaufEditPanel.class), "bestellwegCombo");
		List<Object> items = edt(() -> {
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < combo.getItemCount(); i++)
				list.add(combo.getItemAt(i));
			return list;
		});
		assertTrue(items.toString(), items.contains("Post"));
		assertFalse(items.contains("Letter") || items.contains("Fax"));
		// Four rows after two adds and one delete, so table 3402 held three rows before the test
		// changed it.
		assertEquals(4, rows(3402).size());
	}

	@Test
	public void changedPrefixesAndCountersNumberTheNextPurchaseArticleAndSupplier() throws Exception {
		AppGui gui = start();
		PanelNummirierung numbering = page(gui, PanelNummirierung.class, s("nummerierung"));
		// Counters hold the last number used: 41 gives E-42, 7 gives A-8 and 3 gives L-4.
		type(named(numbering, EinkaufEditPanel.praefixEinstellung), "E-");
		type(named(numbering, EinkaufEditPanel.nummerEinstellung), "41");
		type(named(numbering, ItemEditDialog.praefixKey), "A-");
		type(named(numbering, ItemEditDialog.numberKey), "7");
		type(named(numbering, LieferantPanel.nummerPraefixEinstellung), "L-");
		type(named(numbering, LieferantPanel.nummerEinstellung), "3");
		click(button(numbering, "speichern"));

		run(() -> gui.oeffneEinkauf(null));
		assertEquals("E-42", text((JTextField) field(shown(gui, EinkaufEditPanel.class), "nummerField")));
		run(() -> gui.oeffneArtikel(null));
		assertEquals("A-8", text((JTextField) field(shown(gui, ArticleEditPanel.class), "numberField")));
		run(() -> gui.oeffneLieferant(null));
		assertEquals("L-4", text((JTextField) field(shown(gui, LieferantPanel.class), "nummerField")));

		// Opening the article panel above used up no number: the article list's add dialog still
		// proposes A-8.
		ArticleDict articles = page(gui, ArticleDict.class, s("artikel_pl"));
		clickLater(button(articles, s("hinzufuegen")));
		ItemEditDialog dialog = window(ItemEditDialog.class, d -> true);
		assertEquals("A-8", text((JTextField) field(dialog, "nummerField")));
		click((JButton) field(dialog, "abbrechenButton"));
		settle();
	}

	@Test
	public void changedCurrencySignShowsInThePurchaseTotals() throws Exception {
		AppGui gui = start();
		PanelWaehrung currency = page(gui, PanelWaehrung.class, s("waehrung"));
		type((JTextField) field(currency, "waehrung"), "CHF");
		click(button(currency, "speichern"));

		run(() -> gui.oeffneEinkauf(null));
		EinkaufEditPanel head = shown(gui, EinkaufEditPanel.class);
		assertEquals("CHF", edt(((JLabel) field(head, "eurSummeBruttoLabel"))::getText));
		assertEquals("CHF", edt(((JLabel) field(head, "eurSummeNettoLabel"))::getText));
	}

	@Test
	public void editedTemplateShowsInTheOrdersPrintPreview() throws Exception {
		DataboxZeile order = seed(data, 3400, 4, "B-7", 5, "Bolts");
		AppGui gui = start();
		editDeliveryTemplate(gui, "Deliver to gate 4");

		assertTrue(preview(gui, order).contains("Deliver to gate 4"));
	}

	// ---- rules

	/** The page and the three kinds share the local settings: what a new one uses up, the page shows. */
	@Test
	public void numberingPageShowsTheCountersUsedUpAndRefusesACounterThatIsNoNumber() throws Exception {
		// The purchase settings are set in the store before start; the page must show them as the
		// GUI has changed them.
		data.setEinstellung(EinkaufEditPanel.praefixEinstellung, "E-");
		data.setEinstellung(EinkaufEditPanel.nummerEinstellung, "41");
		AppGui gui = start();
		// Opening a new purchase alone raises its counter from 41 to 42, as the page then shows.
		run(() -> gui.oeffneEinkauf(null));
		run(() -> gui.oeffneLieferant(null));
		run(() -> gui.oeffneArtikel(null));
		ArticleEditPanel article = shown(gui, ArticleEditPanel.class);
		type((JTextField) field(article, "nameField"), "Nail");
		// After one article is saved, its counter shows 1.
		click(button(article, s("speichern")));

		PanelNummirierung numbering = page(gui, PanelNummirierung.class, s("nummerierung"));
		assertEquals("E-", text(named(numbering, EinkaufEditPanel.praefixEinstellung)));
		assertEquals("42", text(named(numbering, EinkaufEditPanel.nummerEinstellung)));
		assertEquals("1", text(named(numbering, ItemEditDialog.numberKey)));
		assertEquals("1", text(named(numbering, LieferantPanel.nummerEinstellung)));

		// "4x" is no number, so the save must be refused.
		type(named(numbering, EinkaufEditPanel.nummerEinstellung), "4x");
		clickLater(button(numbering, "speichern"));
		// answer returns the refusal's message, which names the field and the bad value.
		assertEquals(s("nummer") + ": 4x", answer());
		// Read back through store(), so this is the stored counter, which stays 42.
		assertEquals("42", store().getEinstellung(EinkaufEditPanel.nummerEinstellung));
	}

	@Test
	public void currencySignIsTheEuroUntilChangedAndKeptAcrossARestart() throws Exception {
		AppGui gui = start();
		PanelWaehrung currency = page(gui, PanelWaehrung.class, s("waehrung"));
		JTextField sign = (JTextField) field(currency, "waehrung");
		// The sign starts as the euro sign before anything is saved.
		assertEquals("\u20ac", text(sign));
		run(() -> gui.oeffneEinkauf(null));
		assertEquals("\u20ac", edt(((JLabel) field(shown(gui, EinkaufEditPanel.class), "eurSummeBruttoLabel"))::getText));

		currency = page(gui, PanelWaehrung.class, s("waehrung"));
		type(sign, "$");
		click(button(currency, "speichern"));
		// close ends this GUI; start() then brings up a new one that must read the stored sign.
		close();
		assertEquals("$", text((JTextField) field(page(start(), PanelWaehrung.class, s("waehrung")), "waehrung")));
	}

	@Test
	public void editedTemplateIsKeptAcrossARestart() throws Exception {
		DataboxZeile order = seed(data, 3400, 4, "B-7", 5, "Bolts");
		editDeliveryTemplate(start(), "Deliver to gate 4");
		close();

		// The new GUI's preview still shows the line, so the edited template was stored.
		assertTrue(preview(start(), order).contains("Deliver to gate 4"));
	}
}
