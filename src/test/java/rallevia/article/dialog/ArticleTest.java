/*
 * Drives the article screens end to end through Swing, using the ArticleGui helpers. Each test
 * starts from a fresh home directory and a new store, seeds rows through seed as column-index and
 * value pairs, and starts the main window. It then acts on components found by field name or by
 * their localized button label, and reads the stored rows back to check them. Work on components
 * goes through run and edt. Each click that opens a dialog the test must answer uses clickLater,
 * and the dialog is then handled with yes or window; close in the @After method takes the windows
 * down between tests.
 */
package rallevia.article.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.artikel.dialog.PriceEventHandler;
import rallevia.artikel.dialog.PurchaseItemDialog;
import rallevia.gui.AppGui;
import rallevia.ui.ConsumeDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

public class ArticleTest {

	/**
	 * Store opened in the setup; tests seed through it before start() builds the window over that
	 * data.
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

	/**
	 * Seeds one row in table 3450 with the number in column 4, name in 5, category in 6 and
	 * subcategory in 7; an empty string leaves category or subcategory blank.
	 */
	private DataboxZeile article(String number, String name, String category, String subcategory) {
		return seed(data, 3450, 4, number, 5, name, 6, category, 7, subcategory);
	}

	/**
	 * Seeds two categories in 3451 (name in column 2) and three subcategories in 3452, each tied
	 * to its category by name in column 2 with its own name in column 4. Metal gets Small and
	 * Large, and Chem gets Liquid; tests that expect the choices "", Small, Large rely on this
	 * order.
	 */
	private void categories() {
		seed(data, 3451, 2, "Metal");
		seed(data, 3451, 2, "Chem");
		seed(data, 3452, 2, "Metal", 4, "Small");
		seed(data, 3452, 2, "Metal", 4, "Large");
		seed(data, 3452, 2, "Chem", 4, "Liquid");
	}

	/** Selects the articles tab and returns its list. */
	private static ArtikelPanel list(AppGui gui) throws Exception {
		ArtikelTabsPanel articles = find(gui, ArtikelTabsPanel.class);
		run(() -> ((JTabbedPane) field(gui, "tabbedPane")).setSelectedComponent(articles));
		return find(gui, ArtikelPanel.class);
	}

	private static JTable table(Object panel) {
		return (JTable) field(panel, "table");
	}

	/**
	 * Copies the combo's items on the event thread so they can be compared with List.of; an empty
	 * combo gives an empty list.
	 */
	private static List<Object> items(JComboBox combo) throws Exception {
		return edt(() -> {
			List<Object> items = new ArrayList<>();
			for (int i = 0; i < combo.getItemCount(); i++)
				items.add(combo.getItemAt(i));
			return items;
		});
	}

	/**
	 * The split pane around the edit panel's price table; passing it to button() limits the label
	 * lookup to that part of the edit panel.
	 */
	private static JSplitPane itemPanel(ArticleEditPanel edit) {
		return (JSplitPane) SwingUtilities.getAncestorOfClass(JSplitPane.class, edit.table);
	}

	// ---- jobs

	@Test
	public void newArticleInEditTabIsSavedWithSuggestedNumber() throws Exception {
		AppGui gui = start();
		ArtikelPanel list = list(gui);
		click(button(list, s("anlegen")));
		ArticleEditPanel edit = shownEditPanel(gui);
		// In a fresh home with no articles, the suggested number is "1".
		assertEquals("1", edt(edit.numberField::getText));
		run(() -> edit.nameField.setText("Screw"));
		click(button(edit, s("speichern")));

		DataboxZeile row = only(rows(3450));
		assertEquals("1", row.get(4));
		assertEquals("Screw", row.get(5));
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, edit);
		// Once saved, the tab title is the number and name joined by a space: "1" and "Screw" give
		// "1 Screw".
		assertEquals("1 Screw", edt(() -> tabs.getTitleAt(tabs.indexOfComponent(edit))));
		assertEquals(1, count(table(list)));
	}

	@Test
	public void articleEditedFromListKeepsItsSubcategory() throws Exception {
		categories();
		article("A-1", "Screw", "Metal", "Small");
		AppGui gui = start();
		ArtikelPanel list = list(gui);
		run(() -> table(list).setRowSelectionInterval(0, 0));
		click(button(list, s("aendern")));
		ArticleEditPanel edit = shownEditPanel(gui);
		// The choices are the subcategories of the article's category Metal, led by an empty
		// entry; Chem's Liquid is absent.
		assertEquals(List.of("", "Small", "Large"), items(edit.subcategoryCombo));
		run(() -> edit.nameField.setText("Bolt"));
		click(button(edit, s("speichern")));

		DataboxZeile row = only(rows(3450));
		assertEquals("Bolt", row.get(5));
		// Saving only a name change must still write the subcategory back as Small.
		assertEquals("Small", row.get(7));
	}

	@Test
	public void articleDeletedFromListAfterConfirmationClosesItsTab() throws Exception {
		DataboxZeile screw = article("A-1", "Screw", "", "");
		AppGui gui = start();
		// An edit tab is opened for the article first, so the test can check that deleting it
		// closes the tab.
		open(gui, screw);
		ArtikelPanel list = list(gui);
		run(() -> table(list).setRowSelectionInterval(0, 0));
		// The delete asks for a confirmation, which yes() answers, so the click must not wait.
		clickLater(button(list, s("loeschen")));
		yes();

		assertTrue(rows(3450).isEmpty());
		assertEquals(0, count(table(list)));
		// find returning null shows that the article's edit tab is gone.
		assertNull(find(gui, ArticleEditPanel.class));
	}

	@Test
	public void listFiltersBySearchTextAndCategory() throws Exception {
		categories();
		article("A-1", "Screw", "Metal", "");
		article("A-2", "Nail", "Metal", "");
		article("A-3", "Glue", "Chem", "");
		ArtikelPanel list = list(start());
		JTable table = table(list);

		// "nAI" still matches "Nail", so the search ignores case and leaves one row.
		run(() -> ((JTextField) field(list, "filterField")).setText("nAI"));
		assertEquals(1, count(table));
		assertEquals("Nail", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));

		run(() -> ((JTextField) field(list, "filterField")).setText(""));
		// The search is cleared first so only the category narrows the list: Screw and Nail stay,
		// Glue (Chem) goes, and the count label reads "[2]".
		run(() -> ((JComboBox) field(list, "categoryCombo")).setSelectedItem("Metal"));
		assertEquals(2, count(table));
		assertEquals("[2]", edt(() -> ((JLabel) field(list, "countLabel")).getText()));
	}

	@Test
	public void detailTextIsSavedAndShownAfterRestart() throws Exception {
		DataboxZeile screw = article("A-1", "Screw", "", "");
		ArticleEditPanel edit = open(start(), screw);
		JTextArea text = find(find(edit, DetailTextPanel.class), JTextArea.class);
		run(() -> text.setText("Zinc plated\nM4"));
		click(button(edit, s("speichern")));
		// The detail text, newline included, is stored in column 13 of the article row.
		assertEquals("Zinc plated\nM4", only(rows(3450)).get(13));

		// Closing and starting again shows that the text is read back from the stored row, not
		// kept in the open panel.
		close();
		ArticleEditPanel again = open(start(), screw);
		JTextArea shown = find(find(again, DetailTextPanel.class), JTextArea.class);
		assertEquals("Zinc plated\nM4", edt(shown::getText));
	}

	@Test
	public void supplierPriceAddedThroughPurchaseItemDialog() throws Exception {
		DataboxZeile supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		DataboxZeile screw = article("A-1", "Screw", "", "");
		ArticleEditPanel edit = open(start(), screw);
		// The add button opens a supplier list, whose dialog is recognized by a PriceEventHandler
		// as its first content component.
		clickLater(button(itemPanel(edit), s("hinzufuegen")));

		JDialog suppliers = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof PriceEventHandler);
		JTable supplierTable = (JTable) field(suppliers.getContentPane().getComponent(0), "table");
		run(() -> supplierTable.setRowSelectionInterval(0, 0));
		// Taking the selected supplier over opens a PurchaseItemDialog for the price.
		click(button(suppliers, s("uebernehmen")));
		PurchaseItemDialog item = window(PurchaseItemDialog.class, d -> true);
		run(() -> ((JTextField) field(item, "priceField")).setText("9.50"));
		click(button(item, s("speichern")));
		settle();

		// One price row in 3461 holds the article id in column 4, the supplier id in 5, the price
		// in 10, and the supplier's name Acme copied into 18.
		DataboxZeile row = only(rows(3461));
		assertEquals("" + screw.getId(), row.get(4));
		assertEquals("" + supplier.getId(), row.get(5));
		assertEquals("9.50", row.get(10));
		assertEquals("Acme", row.get(18));
		// No link existed before, and the save also writes one in 3460 with the article id in
		// column 0 and the supplier id in 1.
		DataboxZeile link = only(rows(3460));
		assertEquals("" + screw.getId(), link.get(0));
		assertEquals("" + supplier.getId(), link.get(1));
		assertEquals(1, count(edit.table));
	}

	@Test
	public void supplierPriceDeletedAfterConfirmation() throws Exception {
		DataboxZeile supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		DataboxZeile screw = article("A-1", "Screw", "", "");
		// A price row for this article and supplier is seeded directly, so the edit panel's price
		// table starts with one row.
		seed(data, 3461, 4, screw.getId(), 5, supplier.getId(), 18, "Acme");
		ArticleEditPanel edit = open(start(), screw);
		run(() -> edit.table.setRowSelectionInterval(0, 0));
		clickLater(button(itemPanel(edit), s("loeschen")));
		yes();

		assertTrue(rows(3461).isEmpty());
		assertEquals(0, count(edit.table));
	}

	@Test
	public void positionOfArticleConsumedThroughConsumeDialog() throws Exception {
		DataboxZeile supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		// A purchase for the supplier (supplier id in column 25), then a position on it in 3410
		// for the article, with 5.00 in column 14, 0.00 in 23 and 5.00 in 24.
		DataboxZeile purchase = seed(data, 3400, 4, "P-1", 5, "Order", 25, supplier.getId());
		DataboxZeile screw = article("A-1", "Screw", "", "");
		DataboxZeile position = seed(data, 3410, 4, purchase.getId(), 5, screw.getId(), 6, "A-1",
				7, "Screw", 14, "5.00", 22, "N", 23, "0.00", 24, "5.00");
		PurchaseOrderPanel orders = find(open(start(), screw), PurchaseOrderPanel.class);
		run(() -> orders.purchaseTable.setRowSelectionInterval(0, 0));
		// Selecting the position must enable the consume button.
		assertTrue(edt(orders.consumeButton::isEnabled));
		clickLater(orders.consumeButton);

		ConsumeDialog consume = window(ConsumeDialog.class, d -> true);
		JTextField name = (JTextField) field(consume, "newConsumeField");
		// Focusing the name field is expected to switch the dialog to a new consumption; the test
		// waits for that radio before typing.
		run(name::requestFocusInWindow);
		waitFor("new consumption chosen", () -> ((JRadioButton) field(consume, "newConsumeRadio")).isSelected());
		run(() -> {
			name.setText("Workshop");
			((JTextField) field(consume, "amountField")).setText("2.00");
		});
		click((JButton) field(consume, "saveButton"));
		settle();

		// A second store() call reads the position back for the check.
		DataboxZeile booked = store().getData().getTabelle(3410, 0).getObjById(position.getId());
		// Consuming 2.00 of 5.00 moves column 23 from 0.00 to 2.00 and column 24 from 5.00 to
		// 3.00, while column 22 stays N.
		assertEquals("2.00", booked.get(23));
		assertEquals("3.00", booked.get(24));
		assertEquals("N", booked.get(22));
		// The consumption row in 3425 points back to the position through column 15.
		assertEquals("" + position.getId(), only(rows(3425)).get(15));
		assertEquals(1, count(orders.consumptionTable));
	}

	@Test
	public void pictureAddedThroughFileChooser() throws Exception {
		File png = Files.createTempFile("picture", ".png").toFile();
		// A real 4 by 4 PNG is written, so the chooser is given a readable image file.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		DataboxZeile screw = article("A-1", "Screw", "", "");
		TmPanelFotos photos = find(open(start(), screw), TmPanelFotos.class);
		// This button is looked up by the plain string fotoHinzufuegen, not through s().
		clickLater(button(photos, "fotoHinzufuegen"));

		JDialog dialog = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JFileChooser);
		JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
		run(() -> {
			chooser.setSelectedFile(png);
			// approveSelection ends the chooser as if its approve button had been pressed.
			chooser.approveSelection();
		});
		settle();

		// The picture row in 3455 holds the article id in column 0.
		assertEquals("" + screw.getId(), only(rows(3455)).get(0));
	}

	// ---- article picker (ArticleDict in DialogSelectAusDict)

	/** Opens the picker as the callers build it; the chosen row lands in the reference. */
	private static ArticleDict picker(AtomicReference<Object> chosen) throws Exception {
		ArticleDict dict = edt(() -> new ArticleDict(live, 1));
		run(() -> {
			// The dialog hands the chosen row to chosen::set, and setParentDialog tells the dict
			// its dialog. showDia is queued with invokeLater so run() returns without waiting on
			// the shown dialog.
			DialogSelectAusDict dialog = new DialogSelectAusDict(live, dict, chosen::set);
			dict.setParentDialog(dialog);
			SwingUtilities.invokeLater(dialog::showDia);
		});
		waitFor("picker", dict::isShowing);
		return dict;
	}

	@Test
	public void articleChosenInPicker() throws Exception {
		article("A-1", "Screw", "", "");
		article("A-2", "Nail", "", "");
		start();
		AtomicReference<Object> chosen = new AtomicReference<>();
		ArticleDict dict = picker(chosen);
		// Selects the row whose column 5 holds Nail, so the choice depends on the value and not on
		// the row order.
		select(dict.table, dict.tableModel, 5, "Nail");
		// The take-over button sits on the dialog that wraps the dict, not inside the dict.
		click(button((JDialog) SwingUtilities.getWindowAncestor(dict), s("uebernehmen")));
		settle();

		assertEquals("Nail", ((DataboxZeile) chosen.get()).get(5));
	}

	@Test
	public void newArticleFromPickerIsChosenWithItsDescription() throws Exception {
		start();
		AtomicReference<Object> chosen = new AtomicReference<>();
		ArticleDict dict = picker(chosen);
		clickLater(button(dict, s("hinzufuegen")));
		ItemEditDialog dialog = window(ItemEditDialog.class, d -> true);
		run(() -> {
			((JTextField) field(dialog, "bezeichnungField")).setText("Glue");
			((JTextArea) field(dialog, "beschreibungArea")).setText("Two-part epoxy");
		});
		click((JButton) field(dialog, "speichernButton"));
		settle();

		DataboxZeile row = only(rows(3450));
		// The description from beschreibungArea lands in column 12 and the number is the suggested
		// "1"; the picker then reports this new row as chosen.
		assertEquals("Two-part epoxy", row.get(12));
		assertEquals("1", row.get(4));
		assertEquals(row.getId(), ((DataboxZeile) chosen.get()).getId());
	}

	// ---- rules

	@Test
	public void subcategoryKeptWhenItemEditDialogSaves() throws Exception {
		categories();
		article("A-1", "Screw", "Metal", "Small");
		start();
		ArticleDict dict = picker(new AtomicReference<>());
		run(() -> dict.table.setRowSelectionInterval(0, 0));
		clickLater(button(dict, s("aendern")));
		ItemEditDialog dialog = window(ItemEditDialog.class, d -> true);
		// The combo opens on the article's subcategory Small, among Metal's choices.
		assertEquals("Small", edt(dialog.subcategoryCombo::getSelectedItem));
		assertEquals(List.of("", "Small", "Large"), items(dialog.subcategoryCombo));
		click((JButton) field(dialog, "speichernButton"));
		// The edit dialog must be closed before the picker itself is cancelled.
		waitFor("edit dialog closed", () -> !dialog.isShowing());
		// Cancelling the picker chooses nothing; the check is only that the edit dialog's save
		// kept column 7.
		click(button((JDialog) SwingUtilities.getWindowAncestor(dict), s("abbrechen")));
		settle();

		assertEquals("Small", only(rows(3450)).get(7));
	}

	@Test
	public void numberIsPrefixPlusCounterSteppedPastUsedNumbers() throws Exception {
		// Prefix "A-" and counter 4 would give A-5 next, but A-5 is taken, so the suggestion steps
		// on to A-6.
		data.setEinstellung(ItemEditDialog.praefixKey, "A-");
		data.setEinstellung(ItemEditDialog.numberKey, "4");
		article("A-5", "Screw", "", "");
		AppGui gui = start();
		click(button(list(gui), s("anlegen")));
		ArticleEditPanel edit = shownEditPanel(gui);
		assertEquals("A-6", edt(edit.numberField::getText));
		run(() -> edit.nameField.setText("Nail"));
		click(button(edit, s("speichern")));

		// After the save, the stored counter is 6, the number just used, and there are two
		// articles.
		assertEquals("6", store().getEinstellung(ItemEditDialog.numberKey));
		assertEquals(2, rows(3450).size());
	}

	@Test
	public void subcategoryFilterListsTheSubcategoriesOfTheChosenCategory() throws Exception {
		categories();
		article("A-1", "Screw", "Metal", "Small");
		article("A-2", "Nail", "Metal", "Large");
		ArtikelPanel list = list(start());
		JComboBox subcategories = (JComboBox) field(list, "subcategoryCombo");
		// With no category chosen, the subcategory filter is disabled.
		assertFalse(edt(subcategories::isEnabled));

		run(() -> ((JComboBox) field(list, "categoryCombo")).setSelectedItem("Metal"));
		// Choosing Metal fills the subcategory combo with an empty entry followed by Metal's
		// subcategories.
		assertEquals(List.of("", "Small", "Large"), items(subcategories));
		run(() -> subcategories.setSelectedItem("Small"));
		// Small leaves only Screw, since Nail is Large.
		assertEquals(1, count(table(list)));
		assertEquals("Screw", edt(() -> list.tableModel.getObjNachIndex(0).get(5)));
	}
}
