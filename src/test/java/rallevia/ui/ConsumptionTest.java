/*
 * Drives the consumption tab end to end on a fresh data directory. Each test seeds rows through
 * the store: one purchase in 3400, positions in 3410 and objects in 3420. It then starts the GUI,
 * clicks through a panel and its dialogs, and reads the tables back, consumption records landing
 * in 3425. Any seeding must come before start(), and the tab must be brought forward with
 * notConsumed() before its panel is used.
 */
package rallevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.article.dialog.ArticleGui;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** The consumption tab: its lists and dialogs as the program builds them, on a fresh data directory. */
public class ConsumptionTest {

	private AppController data;
	private DataboxZeile purchase;
	private AppGui gui;

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
		// Every position points to this purchase through field 4, and a consumption record copies
		// its number into field 16, as the first test expects "E-1" there.
		purchase = seed(data, 3400, 4, "E-1", 5, "Hardware order");
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * Quantity 5.00 goes into fields 14 and 24, flag N into 22 and 0.00 into 23. The asserts read
	 * 22, 23 and 24 as the flag, the consumed amount and the open amount: after booking 2.00 they
	 * read N 2.00 3.00, and after booking everything J 5.00 0.00.
	 */
	private DataboxZeile position(String number, String name) {
		return seed(data, 3410, 4, purchase.getId(), 5, 77, 6, number, 7, name, 11, "pcs", 14, "5.00", 22, "N", 23,
				"0.00", 24, "5.00");
	}

	/**
	 * The number goes in field 4 and the name in field 5; the object lists are searched by name in
	 * column 5.
	 */
	private DataboxZeile object(String number, String name) {
		return seed(data, 3420, 4, number, 5, name);
	}

	private VerbrauchPanel consumed() throws Exception {
		return find(gui, VerbrauchPanel.class);
	}

	private NichtVerbrauchtPanel notConsumed() throws Exception {
		NichtVerbrauchtPanel panel = find(gui, NichtVerbrauchtPanel.class);
		// The panel's parent must be the JTabbedPane, or the cast fails.
		run(() -> ((JTabbedPane) panel.getParent()).setSelectedComponent(panel));
		return panel;
	}

	/** What the program stored, read back from its files. */
	private static DataboxZeile stored(int table, DataboxZeile row) {
		return store().getData().getTabelle(table, 0).getObjById(row.getId());
	}

	/**
	 * Joins the fields with single spaces, so columns 22, 23 and 24 of a fresh position give "N
	 * 0.00 5.00".
	 */
	private static String fields(DataboxZeile row, int... columns) {
		List<String> values = new ArrayList<>();
		for (int column : columns)
			values.add(row.get(column));
		return String.join(" ", values);
	}

	/** Selects the row whose field shows the value; every list here is a TabellenModell. */
	private static void select(JTable table, int column, String value) throws Exception {
		ArticleGui.select(table, (TabellenModell) table.getModel(), column, value);
	}

	/** The dialog once it has the focus: the focus listeners of ConsumeDialog switch its radios. */
	private static <T extends Window> T dialog(Class<T> type) throws Exception {
		T dialog = window(type, d -> true);
		waitFor("focus", dialog::isFocused);
		return dialog;
	}

	/** Sets the text of a text field the owner keeps in the named field. */
	private static void type(Object owner, String name, String text) throws Exception {
		// The field is looked up by its name as a string, so renaming it in the dialog class
		// breaks the tests only at run time.
		run(() -> ((JTextComponent) field(owner, name)).setText(text));
	}

	private static String text(Object owner, String name) throws Exception {
		return edt(((JTextComponent) field(owner, name))::getText);
	}

	/** Clicks the button the owner keeps in the named field; it may open a modal dialog. */
	private static void press(Object owner, String name) {
		// The test goes on at once; a modal dialog opened by the click is picked up afterwards by
		// dialog(...) or answer().
		clickLater((AbstractButton) field(owner, name));
	}

	private ConsumeDialog consumeDialog(NichtVerbrauchtPanel panel, String position) throws Exception {
		// Column 7 of the list holds the position name.
		select(panel.table, 7, position);
		clickLater(panel.consumeButton);
		return dialog(ConsumeDialog.class);
	}

	@Test
	public void consumeOnePositionIntoANewConsumptionObject() throws Exception {
		// With prefix V- and no counter set, the first new object gets the number V-1.
		data.setDBEinstellung("num.praefix.3420", "V-");
		DataboxZeile screws = position("P-1", "Screws");
		gui = start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		// The amount defaults to the whole open quantity of the position.
		assertEquals("5.00", text(dialog, "amountField"));
		press(dialog, "newConsumeRadio");
		type(dialog, "newConsumeField", "Kitchen");
		type(dialog, "amountField", "2.00");
		type(dialog, "commentField", "first");
		press(dialog, "saveButton");
		settle();

		// 2.00 of 5.00 consumed: the flag stays N and 3.00 stays open.
		assertEquals("N 2.00 3.00", fields(stored(3410, screws), 22, 23, 24));
		List<DataboxZeile> objects = rows(3420);
		assertEquals(1, objects.size());
		assertEquals("V-1 Kitchen", fields(objects.get(0), 4, 5));
		List<DataboxZeile> records = rows(3425);
		assertEquals(1, records.size());
		// The record holds the object id in 4 and the position id in 15, copies the position
		// number and name into 9 and 10, and puts the amount in 37. Field 38 holds "0" because no
		// star was clicked, and field 39 holds the comment.
		assertEquals(objects.get(0).getId() + " " + screws.getId() + " P-1 Screws E-1 2.00 0 first",
				fields(records.get(0), 4, 15, 9, 10, 16, 37, 38, 39));
	}

	@Test
	public void consumeSeveralPositionsAgainstAnExistingObject() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		DataboxZeile nails = position("P-2", "Nails");
		gui = start();
		NichtVerbrauchtPanel panel = notConsumed();
		// Selects both seeded rows, so the consume button opens the dialog for several positions.
		run(() -> panel.table.setRowSelectionInterval(0, 1));
		clickLater(panel.consumeButton);
		ConsumeMultiDialog dialog = dialog(ConsumeMultiDialog.class);
		select(dialog.table, 5, "Workshop");
		run(() -> dialog.commentField.setText("batch"));
		// No amount is typed, so each position is booked in full: 5.00 each, flag J, 0.00 left.
		clickLater(dialog.saveButton);
		settle();

		for (DataboxZeile position : List.of(screws, nails))
			assertEquals("J 5.00 0.00", fields(stored(3410, position), 22, 23, 24));
		List<DataboxZeile> records = rows(3425);
		assertEquals(2, records.size());
		for (DataboxZeile record : records)
			assertEquals(workshop.getId() + " 5.00 batch", fields(record, 4, 37, 39));
		// The records go to the existing object; no new object is created.
		assertEquals(1, rows(3420).size());
		// Fully consumed positions leave the not-consumed list.
		assertEquals(0, (int) edt(panel.table::getRowCount));
	}

	@Test
	public void createAndEditAConsumptionObject() throws Exception {
		data.setDBEinstellung("num.praefix.3420", "V-");
		// With counter 4 while V-5 already exists, the proposed number is V-6 and the counter is
		// stored as 6. The proposal therefore skips numbers in use rather than just adding one.
		data.setDBEinstellung("num.nummer.3420", "4");
		object("V-5", "Cellar");
		gui = start();
		VerbrauchPanel panel = consumed();
		clickLater(panel.addButton);
		EinkKeys create = dialog(EinkKeys.class);
		assertEquals("V-6", text(create, "numberField"));
		type(create, "consumptionField", "Garage");
		press(create, "saveButton");
		settle();
		// This relies on the new row following Cellar in stored order.
		DataboxZeile garage = rows(3420).get(1);
		assertEquals("V-6 Garage", fields(garage, 4, 5));
		assertEquals("6", store().getDBEinstellung("num.nummer.3420"));

		select(panel.leftTable, 5, "Garage");
		clickLater(panel.editButton);
		EinkKeys edit = dialog(EinkKeys.class);
		assertEquals("V-6", text(edit, "numberField"));
		type(edit, "consumptionField", "Garden");
		press(edit, "saveButton");
		settle();
		// Editing keeps the row count at 2 and changes the row under the same id.
		assertEquals(2, rows(3420).size());
		assertEquals("V-6 Garden", fields(stored(3420, garage), 4, 5));
	}

	@Test
	public void bookFromTheConsumedSideByChoosingAnOpenPosition() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		DataboxZeile used = position("P-2", "Nails");
		// Position P-2 is marked consumed before start, so the choice list must offer only P-1.
		used.set(22, "J");
		data.getData().updateTabelle(3410, used);
		gui = start();
		VerbrauchPanel panel = consumed();
		select(panel.leftTable, 5, "Workshop");
		clickLater(panel.consumeButton);
		ConsumptionDialog dialog = dialog(ConsumptionDialog.class);
		press(dialog, "chooseArticleButton");
		DialogEinstellungenDict list = dialog(DialogEinstellungenDict.class);
		JTable positions = find(list, JTable.class);
		assertEquals(1, (int) edt(positions::getRowCount));
		select(positions, 6, "P-1");
		// The button is found by its translated label.
		clickLater(button(list, s("uebernehmen")));
		// The amount field is filled from the chosen position only after the list closes, so it is
		// read after that.
		waitFor("the list to close", () -> !list.isShowing());
		assertEquals("5.00", text(dialog, "amountField"));
		type(dialog, "amountField", "1.50");
		type(dialog, "commentField", "tested");
		press(dialog, "saveButton");
		settle();

		// 1.50 of 5.00 consumed leaves 3.50 open.
		assertEquals("N 1.50 3.50", fields(stored(3410, screws), 22, 23, 24));
		List<DataboxZeile> records = rows(3425);
		assertEquals(1, records.size());
		assertEquals(workshop.getId() + " " + screws.getId() + " 1.50 tested", fields(records.get(0), 4, 15, 37, 39));
		assertEquals(1, (int) edt(panel.rightTable::getRowCount));
	}

	@Test
	public void splitAConsumptionRecord() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		// The record is seeded directly with 4.00 in field 37; it needs no position row.
		DataboxZeile record = seed(data, 3425, 4, workshop.getId(), 9, "P-1", 10, "Screws", 14, "pcs", 37, "4.00");
		gui = start();
		VerbrauchPanel panel = consumed();
		select(panel.leftTable, 5, "Workshop");
		select(panel.rightTable, 10, "Screws");
		clickLater(panel.splitButton);
		TeilenDialog dialog = dialog(TeilenDialog.class);
		type(dialog, "newQuantityField", "1.50");
		// The remainder is computed as the new quantity is typed: 4.00 - 1.50 = 2.50.
		assertEquals("2.50", text(dialog, "remainingField"));
		press(dialog, "splitButton");
		settle();

		List<DataboxZeile> records = rows(3425);
		assertEquals(2, records.size());
		assertEquals("2.50", stored(3425, record).get(37));
		// The copy is whichever of the two rows lacks the original's id, so the stored order does
		// not matter.
		DataboxZeile copy = records.get(records.get(0).getId() == record.getId() ? 1 : 0);
		assertEquals(workshop.getId() + " P-1 Screws 1.50", fields(copy, 4, 9, 10, 37));
		assertEquals(2, (int) edt(panel.rightTable::getRowCount));
	}

	@Test
	public void deleteAConsumptionObject() throws Exception {
		object("V-1", "Workshop");
		DataboxZeile cellar = object("V-2", "Cellar");
		gui = start();
		VerbrauchPanel panel = consumed();
		select(panel.leftTable, 5, "Workshop");
		clickLater(panel.deleteButton);
		// The confirmation must name the selected object; only that row is deleted.
		String question = answer();
		assertTrue(question, question.contains("Workshop"));

		List<DataboxZeile> objects = rows(3420);
		assertEquals(1, objects.size());
		assertEquals(cellar.getId(), objects.get(0).getId());
		assertEquals(1, (int) edt(panel.leftTable::getRowCount));
	}

	@Test
	public void exportTheNotConsumedListAsCsv() throws Exception {
		position("P-1", "Screws");
		gui = start();
		NichtVerbrauchtPanel panel = notConsumed();
		clickLater(button(panel, s("tabelle_in_csv-format_exportieren")));
		JFileChooser chooser = find(window(JDialog.class, d -> true), JFileChooser.class);
		// The chooser is given a file in the home directory, and the test reads that same file
		// back.
		File file = new File(System.getProperty("user.home"), "positions.csv");
		run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		settle();

		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).contains(s("artikelbezeichnung")));
		// The data line is pinned exactly: semicolon-separated, with empty first, second and
		// fourth columns. Changing the exported columns changes it.
		assertEquals(";;P-1;;Screws;5.00;pcs", lines.get(1));
	}

	@Test
	public void anAmountAboveTheOpenQuantityOrZeroIsRefusedAndBooksNothing() throws Exception {
		object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		gui = start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		// The dialog's target-object table is private, so it is reached by field name.
		select((JTable) field(dialog, "table"), 5, "Workshop");
		// 6.00 is above the open 5.00; the refusal must quote the typed amount.
		type(dialog, "amountField", "6.00");
		press(dialog, "saveButton");
		String tooMuch = answer();
		assertTrue(tooMuch, tooMuch.contains(s("die_anzahl_ist_unzulaessig.")) && tooMuch.contains("6.00"));
		// Zero gets a separate message naming the amount field.
		type(dialog, "amountField", "0");
		press(dialog, "saveButton");
		String zero = answer();
		assertTrue(zero, zero.contains(s("feld_inkorrekt") + ": " + s("anzahl")));
		// The dialog stays open after both refusals; only cancel closes it.
		assertTrue(edt(dialog::isShowing));
		press(dialog, "cancelButton");
		settle();

		// Nothing was booked: the position is unchanged and there are no records.
		assertEquals("N 0.00 5.00", fields(stored(3410, screws), 22, 23, 24));
		assertTrue(rows(3425).isEmpty());
	}

	@Test
	public void aUsedOrEmptyNumberAndAnEmptyNameAreRefused() throws Exception {
		object("V-1", "Workshop");
		gui = start();
		clickLater(consumed().addButton);
		EinkKeys dialog = dialog(EinkKeys.class);
		type(dialog, "numberField", "V-1");
		// One save reports both problems together, the used number and the empty name.
		press(dialog, "saveButton");
		String used = answer();
		assertTrue(used, used.contains(s("nummer_bereits_vorhanden"))
				&& used.contains(s("feld_leer") + ": " + s("verbrauch")));
		type(dialog, "numberField", "");
		type(dialog, "consumptionField", "Garage");
		press(dialog, "saveButton");
		String empty = answer();
		assertTrue(empty, empty.contains(s("feld_leer") + ": " + s("nummer")));
		press(dialog, "cancelButton");
		settle();
		// Neither refused save added an object.
		assertEquals(1, rows(3420).size());
	}

	@Test
	public void aStarClickStoresTheRating() throws Exception {
		object("V-1", "Workshop");
		position("P-1", "Screws");
		gui = start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		select((JTable) field(dialog, "table"), 5, "Workshop");
		press(dialog, "starButton4");
		press(dialog, "saveButton");
		settle();
		// The fourth star stores "4" in field 38, where an unrated record holds "0".
		assertEquals("4", rows(3425).get(0).get(38));
	}
}
