/*
 * Drives the supplier screens end to end through Swing. Each test seeds rows into a fresh data
 * directory, starts the application window and reaches either the supplier list or a supplier's
 * editor. It then acts through real buttons, fields and dialogs, and checks both the stored rows
 * and what the widgets show. Widget state is read and changed on the event thread through run and
 * edt. A click that opens a modal dialog is queued with clickLater, so the test can go on to find
 * and answer that dialog. The tests fall into three groups: jobs done through the list, jobs in
 * the Allgemein tab, and rules that refuse bad input.
 */
package rallevia.artikel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.article.dialog.ArticleEditPanel;
import rallevia.article.dialog.PurchaseSplitPanel;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/** The suppliers tab, the supplier editor and its "Allgemein" tab, as the program builds them. */
public class SupplierTest {

	/**
	 * Store for the fresh data directory, taken before each test; tests seed rows through it
	 * before start() builds the window.
	 */
	private AppController data;

	/**
	 * Runs before every test, so rows seeded in one test are not in the data of another; freshHome
	 * is called first and the store is fetched afterwards.
	 */
	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
	}

	/**
	 * Closes the windows a test opened, so the next test starts without them.
	 */
	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * Seeds a row into table 3470 with the number in field 4 and the name in field 5, the same
	 * fields the tests read back as number and name.
	 */
	private DataboxZeile supplier(String number, String name) {
		return seed(data, 3470, 4, number, 5, name);
	}

	/**
	 * Seeds a row into table 3450 with number, name and the text "pcs" in field 9.
	 */
	private DataboxZeile article(String number, String name) {
		return seed(data, 3450, 4, number, 5, name, 9, "pcs");
	}

	/** Selects the suppliers tab and returns its list. */
	private static PriceEventHandler list(AppGui gui) throws Exception {
		// The tab panel is found and made the selected tab on the event thread, so the list inside
		// it is the one showing when the test uses it.
		LieferantenTabsPanel suppliers = find(gui, LieferantenTabsPanel.class);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(suppliers));
		return find(gui, PriceEventHandler.class);
	}

	/**
	 * Reads the named text field of the owner on the event thread and returns its current text.
	 */
	private static String text(Object owner, String name) throws Exception {
		return edt(((JTextField) field(owner, name))::getText);
	}

	/**
	 * Sets the text with a program call rather than key presses; tests rely on the panel reacting
	 * to that change, for example the save button becoming enabled.
	 */
	private static void type(Object owner, String name, String value) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(value));
	}

	/** The shown supplier editor. */
	private static EditContentPanel editor(AppGui gui) throws Exception {
		// Only a showing editor counts, because several supplier editors can be open in tabs at
		// once and the hidden ones must be skipped; the assertion fails the test when none is
		// shown.
		EditContentPanel editor = find(gui, EditContentPanel.class, EditContentPanel::isShowing);
		assertNotNull("supplier tab", editor);
		return editor;
	}

	/**
	 * The Allgemein tab panel inside the editor, holding the number and name fields and the
	 * article tables.
	 */
	private static LieferantPanel general(EditContentPanel editor) throws Exception {
		return find(editor, LieferantPanel.class);
	}

	private static EditContentPanel openSupplier(AppGui gui, DataboxZeile seeded) throws Exception {
		// The seeded row is looked up by id in table 3470 of the running program's data, so
		// gui.oeffneLieferant receives the row object the program holds.
		DataboxZeile row = live.getData().getTabelle(3470, 0).getObjById(seeded.getId());
		run(() -> gui.oeffneLieferant(row));
		return editor(gui);
	}

	/** The showing message box: its text, closed with OK (or the text typed into an input box first). */
	private static String answer(String input) throws Exception {
		// Waits for a dialog whose first content component is a JOptionPane, which tells message
		// and input boxes apart from other dialogs such as the pickers.
		JDialog box = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JOptionPane);
		JOptionPane pane = (JOptionPane) box.getContentPane().getComponent(0);
		// With null only the message is read; otherwise the first text field in the pane gets the
		// input before OK, as for the name asked for by the "neu" button.
		if (input != null)
			type(find(pane, JTextField.class), input);
		// The message is taken before OK is clicked, since the pane goes away with the box.
		String message = edt(() -> String.valueOf(pane.getMessage()));
		// The OK button is found by the look and feel's label for the box's locale, so the lookup
		// follows the language the box is shown in.
		click(button(box, UIManager.getString("OptionPane.okButtonText", box.getLocale())));
		// Waits until the box is gone, so the next step sees the state after the answer.
		waitFor("message closed", () -> !box.isShowing());
		return message;
	}

	private static void type(JTextField field, String value) throws Exception {
		run(() -> field.setText(value));
	}

	/**
	 * Selects each row in which any cell's text equals the value; when several rows match, the
	 * last one wins because each match resets the selection. It then takes the choice with the
	 * uebernehmen button.
	 */
	private static void chooseIn(JDialog dialog, String value) throws Exception {
		JTable table = find(dialog, JTable.class);
		run(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				for (int c = 0; c < table.getColumnCount(); c++)
					if (value.equals(String.valueOf(table.getValueAt(i, c))))
						table.setRowSelectionInterval(i, i);
		});
		click(button(dialog, s("uebernehmen")));
	}

	/** Adds the article through the add button, the article picker and ArtikelDialog. */
	private static ArtikelDialog addArticle(LieferantPanel panel, String name) throws Exception {
		// The add button opens a modal article picker, so it is clicked with clickLater; the
		// article is then chosen by name in the dialog titled with the artikel_pl text.
		clickLater((JButton) field(panel, "artikelHinzufuegenButton"));
		chooseIn(window(JDialog.class, d -> s("artikel_pl").equals(d.getTitle())), name);
		// The predicate accepts any ArtikelDialog, so this relies on only one being open.
		return window(ArtikelDialog.class, d -> true);
	}

	// ---- jobs: the supplier list

	@Test
	public void newSupplierFromListIsSavedWithSuggestedNumber() throws Exception {
		// A fresh store suggests the number "1"; after saving, the stored row, the editor tab's
		// title and the list all show the new supplier.
		AppGui gui = start();
		PriceEventHandler list = list(gui);
		click(button(list, s("anlegen")));
		EditContentPanel editor = editor(gui);
		LieferantPanel panel = general(editor);
		assertEquals("1", text(panel, "nummerField"));
		type(panel, "lieferantennameField", "Acme");
		click(button(editor, s("speichern")));

		// The save must leave one supplier row holding the suggested number and the typed name.
		DataboxZeile row = only(rows(3470));
		assertEquals("1", row.get(4));
		assertEquals("Acme", row.get(5));
		// The title is read from the nearest JTabbedPane holding the editor, so the tab must be
		// renamed to the saved name.
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, editor);
		assertEquals("Acme", edt(() -> tabs.getTitleAt(tabs.indexOfComponent(editor))));
		assertEquals(1, count(list.table));
	}

	@Test
	public void listFiltersBySearchTextAndRefreshClearsIt() throws Exception {
		supplier("S-1", "Acme");
		supplier("S-2", "Bolt Works");
		PriceEventHandler list = list(start());
		// The first text field found inside the list is taken as the search box.
		JTextField filter = find(list, JTextField.class);
		type(filter, "bOLT");
		assertEquals(1, count(list.table));
		assertEquals("Bolt Works", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));

		click(button(list, s("aktualisieren")));
		assertEquals("", edt(filter::getText));
		assertEquals(2, count(list.table));
		assertEquals("[2]", edt(((JLabel) field(list, "countLabel"))::getText));
	}

	@Test
	public void supplierOpenedFromListEditedAndSaved() throws Exception {
		supplier("S-1", "Acme");
		AppGui gui = start();
		PriceEventHandler list = list(gui);
		run(() -> list.table.setRowSelectionInterval(0, 0));
		click(button(list, s("aendern")));
		EditContentPanel editor = editor(gui);
		AbstractButton save = button(editor, s("speichern"));
		assertFalse(edt(save::isEnabled));
		type(general(editor), "lieferantennameField", "Acme Ltd");
		assertTrue(edt(save::isEnabled));
		click(save);

		assertEquals("Acme Ltd", only(rows(3470)).get(5));
		assertFalse(edt(save::isEnabled));
		assertEquals("Acme Ltd", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));
	}

	@Test
	public void supplierDeletedFromListAfterConfirmationClosesItsTab() throws Exception {
		DataboxZeile acme = supplier("S-1", "Acme");
		AppGui gui = start();
		openSupplier(gui, acme);
		PriceEventHandler list = list(gui);
		run(() -> list.table.setRowSelectionInterval(0, 0));
		// The delete button asks for confirmation, so it is clicked with clickLater and yes
		// answers the box.
		clickLater(button(list, s("loeschen")));
		yes();

		assertTrue(rows(3470).isEmpty());
		assertEquals(0, count(list.table));
		// No EditContentPanel is left anywhere in the window after the delete.
		assertNull(find(gui, EditContentPanel.class));
	}

	@Test
	public void supplierListExportedAsCsv() throws Exception {
		supplier("S-1", "Acme");
		File csv = Files.createTempFile("suppliers", ".csv").toFile();
		clickLater(button(list(start()), s("tabelle_in_csv-format_exportieren")));
		JDialog dialog = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JFileChooser);
		JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
		run(() -> {
			chooser.setSelectedFile(csv);
			chooser.approveSelection();
		});
		// Lets the export finish before the file is read.
		settle();

		String written = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
		assertTrue(written, written.contains("S-1;Acme"));
	}

	@Test
	public void supplierChosenInPicker() throws Exception {
		supplier("S-1", "Acme");
		supplier("S-2", "Bolt Works");
		start();
		AtomicReference<Object> chosen = new AtomicReference<>();
		PriceEventHandler dict = edt(() -> new PriceEventHandler(live, 1));
		run(() -> {
			// Single selection, so exactly one row can be taken; the list is given its parent
			// dialog before the dialog is shown.
			dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DialogSelectAusDict dialog = new DialogSelectAusDict(live, dict, chosen::set);
			dict.setParentDialog(dialog);
			// showDia is queued with invokeLater, so this run block returns before the dialog
			// appears; the test then waits until the list is showing.
			SwingUtilities.invokeLater(dialog::showDia);
		});
		waitFor("picker", dict::isShowing);
		select(dict.table, dict.tableModel, 5, "Bolt Works");
		click(button((JDialog) SwingUtilities.getWindowAncestor(dict), s("uebernehmen")));
		settle();

		// The callback received the Bolt Works row, whose field 4 holds its number S-2.
		assertEquals("S-2", ((DataboxZeile) chosen.get()).get(4));
	}

	// ---- jobs: the "Allgemein" tab

	@Test
	public void legalFormGroupAndStatusPickedAndAddedThroughFolderButtons() throws Exception {
		seed(data, 3472, 2, "Ltd");
		seed(data, 3474, 2, "active");
		DataboxZeile acme = supplier("S-1", "Acme");
		EditContentPanel editor = openSupplier(start(), acme);
		LieferantPanel panel = general(editor);

		clickLater((JButton) field(panel, "rechtsformAuswahlButton"));
		// Each folder button opens a DialogEinstellungenDict; clickLater lets the test reach that
		// dialog while it is open.
		chooseIn(window(DialogEinstellungenDict.class, d -> true), "Ltd");
		clickLater((JButton) field(panel, "lieferantengruppeAuswahlButton"));
		DialogEinstellungenDict groups = window(DialogEinstellungenDict.class, d -> true);
		clickLater(button(groups, s("neu")));
		// Types the new group name into the input box and confirms it.
		answer("Wholesale");
		// The created group is taken with uebernehmen directly, because it was not chosen through
		// chooseIn.
		click(button(groups, s("uebernehmen")));
		clickLater((JButton) field(panel, "statusAuswahlButton"));
		chooseIn(window(DialogEinstellungenDict.class, d -> true), "active");
		settle();
		// The new group must already be selected in the combo before saving.
		assertEquals("Wholesale", edt(panel.lieferantengruppeCombo::getSelectedItem));
		click(button(editor, s("speichern")));

		DataboxZeile row = only(rows(3470));
		assertEquals("Ltd", row.get(6));
		assertEquals("Wholesale", row.get(7));
		assertEquals("active", row.get(8));
		assertEquals("Wholesale", only(rows(3473)).get(2));
	}

	@Test
	public void articleAddedToSupplierThroughArtikelDialog() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		LieferantPanel panel = general(openSupplier(start(), acme));
		ArtikelDialog dialog = addArticle(panel, "Screw");
		assertEquals("A-1", edt(dialog.nummerField::getText));
		type(dialog, "referenznummerField", "R-77");
		click(button(dialog, s("speichern")));
		settle();

		DataboxZeile link = only(rows(3460));
		// Ids are compared as text by prefixing an empty string.
		assertEquals("" + screw.getId(), link.get(0));
		assertEquals("" + acme.getId(), link.get(1));
		assertEquals("R-77", link.get(3));
		assertEquals("Acme", link.get(15));
		assertEquals(1, count(panel.artikelTabelle));
	}

	@Test
	public void articleOfSupplierEditedThroughArtikelDialog() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		seed(data, 3460, 0, screw.getId(), 1, acme.getId(), 3, "R-1", 6, "Screw");
		LieferantPanel panel = general(openSupplier(start(), acme));
		run(() -> panel.artikelTabelle.setRowSelectionInterval(0, 0));
		clickLater((JButton) field(panel, "artikelAendernButton"));
		ArtikelDialog dialog = window(ArtikelDialog.class, d -> true);
		type(dialog, "referenznummerField", "R-2");
		click(button(dialog, s("speichern")));
		settle();

		assertEquals("R-2", only(rows(3460)).get(3));
	}

	@Test
	public void articleOfSupplierDeletedAfterConfirmation() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		seed(data, 3460, 0, screw.getId(), 1, acme.getId(), 6, "Screw");
		LieferantPanel panel = general(openSupplier(start(), acme));
		run(() -> panel.artikelTabelle.setRowSelectionInterval(0, 0));
		clickLater((JButton) field(panel, "artikelLoeschenButton"));
		yes();

		assertTrue(rows(3460).isEmpty());
		assertEquals(0, count(panel.artikelTabelle));
	}

	@Test
	public void articleOpenedFromSupplierTab() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		seed(data, 3460, 0, screw.getId(), 1, acme.getId(), 6, "Screw");
		AppGui gui = start();
		LieferantPanel panel = general(openSupplier(gui, acme));
		assertFalse(edt(panel.artikelOeffnenButton::isEnabled));
		run(() -> panel.artikelTabelle.setRowSelectionInterval(0, 0));
		assertTrue(edt(panel.artikelOeffnenButton::isEnabled));
		click(panel.artikelOeffnenButton);

		ArticleEditPanel article = shownEditPanel(gui);
		assertEquals(screw.getId(), article.getObj().getId());
	}

	@Test
	public void otherSupplierOpenedFromPriceComparison() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		DataboxZeile bolt = supplier("S-2", "Bolt Works");
		seed(data, 3460, 0, screw.getId(), 1, acme.getId(), 6, "Screw");
		seed(data, 3461, 4, screw.getId(), 5, acme.getId(), 10, "1.00");
		seed(data, 3461, 4, screw.getId(), 5, bolt.getId(), 10, "0.80");
		AppGui gui = start();
		LieferantPanel panel = general(openSupplier(gui, acme));
		assertEquals(0, count(panel.preisvergleichTabelle));
		run(() -> panel.artikelTabelle.setRowSelectionInterval(0, 0));
		assertEquals(2, count(panel.preisvergleichTabelle));
		assertEquals(1, count(panel.preiseTabelle));
		// The Bolt Works row is picked by its id in field 5; opening it shows a second editor
		// carrying that supplier's name.
		select(panel.preisvergleichTabelle, panel.preisvergleichModell, 5, "" + bolt.getId());
		click(panel.preisvergleichLieferantOeffnenButton);

		assertEquals("Bolt Works", text(general(editor(gui)), "lieferantennameField"));
	}

	@Test
	public void supplierOpenedFromArticlePurchaseList() throws Exception {
		DataboxZeile acme = supplier("S-1", "Acme");
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile purchase = seed(data, 3400, 4, "P-1", 5, "Order", 25, acme.getId());
		seed(data, 3410, 4, purchase.getId(), 5, screw.getId(), 6, "A-1");
		AppGui gui = start();
		PurchaseSplitPanel purchases = find(open(gui, screw), PurchaseSplitPanel.class);
		JTable table = (JTable) field(purchases, "purchaseTable");
		run(() -> table.setRowSelectionInterval(0, 0));
		click((JButton) field(purchases, "supplierButton"));

		assertEquals("Acme", text(general(editor(gui)), "lieferantennameField"));
	}

	@Test
	public void dividerPositionIsRemembered() throws Exception {
		DataboxZeile acme = supplier("S-1", "Acme");
		JSplitPane split = (JSplitPane) field(general(openSupplier(start(), acme)), "hauptSplit");
		run(() -> split.setDividerLocation(250));
		// read on the event thread, which writes the settings file
		assertEquals(250, (int) edt(() -> store().getDBEinstellungInt("24.lieferant.allg_1")));

		// close() shuts the windows and start() builds a new window, which must place the divider
		// at the stored 250.
		close();
		JSplitPane again = (JSplitPane) field(general(openSupplier(start(), acme)), "hauptSplit");
		assertEquals(250, (int) edt(again::getDividerLocation));
	}

	// ---- rules

	@Test
	public void emptyNumberOrNameIsRefused() throws Exception {
		AppGui gui = start();
		click(button(list(gui), s("anlegen")));
		EditContentPanel editor = editor(gui);
		LieferantPanel panel = general(editor);
		type(panel, "nummerField", "");
		type(panel, "lieferantennameField", "Acme");
		clickLater(button(editor, s("speichern")));
		assertTrue(answer(null).contains(s("nummer")));

		type(panel, "nummerField", "S-9");
		type(panel, "lieferantennameField", " ");
		clickLater(button(editor, s("speichern")));
		assertTrue(answer(null).contains(s("lieferantenname")));
		assertTrue(rows(3470).isEmpty());
	}

	@Test
	public void newNumberSkipsUsedNumbersAndAUsedNumberIsRefused() throws Exception {
		data.setEinstellung(LieferantPanel.nummerPraefixEinstellung, "L-");
		data.setEinstellung(LieferantPanel.nummerEinstellung, "4");
		supplier("L-5", "Acme");
		AppGui gui = start();
		click(button(list(gui), s("anlegen")));
		EditContentPanel editor = editor(gui);
		LieferantPanel panel = general(editor);
		assertEquals("L-6", text(panel, "nummerField"));
		assertEquals("6", store().getEinstellung(LieferantPanel.nummerEinstellung));

		type(panel, "nummerField", "L-5");
		type(panel, "lieferantennameField", "Bolt Works");
		clickLater(button(editor, s("speichern")));
		assertEquals(s("nummer_bereits_vorhanden"), answer(null));
		assertEquals(1, rows(3470).size());
	}

	@Test
	public void furtherFeaturesTabIsGreyWhileTheSupplierHasNoCharges() throws Exception {
		DataboxZeile acme = supplier("S-1", "Acme");
		DataboxZeile bolt = supplier("S-2", "Bolt Works");
		seed(data, 3486, 3, bolt.getId(), 4, "Post", 6, "4.90");
		AppGui gui = start();
		JTabbedPane acmeTabs = (JTabbedPane) field(openSupplier(gui, acme), "tabs");
		JTabbedPane boltTabs = (JTabbedPane) field(openSupplier(gui, bolt), "tabs");

		assertEquals(Color.GRAY, edt(() -> acmeTabs.getForegroundAt(1)));
		assertNotEquals(Color.GRAY, edt(() -> boltTabs.getForegroundAt(1)));
	}

	@Test
	public void articleAlreadyAddedToTheSupplierIsRefused() throws Exception {
		DataboxZeile screw = article("A-1", "Screw");
		DataboxZeile acme = supplier("S-1", "Acme");
		seed(data, 3460, 0, screw.getId(), 1, acme.getId(), 6, "Screw");
		LieferantPanel panel = general(openSupplier(start(), acme));
		ArtikelDialog dialog = addArticle(panel, "Screw");
		clickLater(button(dialog, s("speichern")));

		assertEquals(s("das_objekt_ist_bereits_hinzugefuegt."), answer(null));
		assertTrue(edt(dialog::isShowing));
		assertEquals(1, rows(3460).size());
	}
}
