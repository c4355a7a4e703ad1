package rallevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rallevia.ui.Gui.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rallevia.AppController;
import rallevia.RalleVia;
import rallevia.gui.AppGui;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** The consumption tab: its lists and dialogs as the program builds them, on a fresh data directory. */
public class ConsumptionTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private AppController seed;
	private DataboxZeile purchase;
	private AppGui gui;

	@Before
	public void freshDataDirectory() {
		System.setProperty("user.home", home.getRoot().getPath());
		TmTemplate.parseArgs(new String[0], "Acmesoft" + File.separator + "eink");
		seed = new AppController("tm24_eink", "V2.01.06");
		purchase = add(3400, 4, "E-1", 5, "Hardware order");
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof AppGui)
					frame.dispose();
		});
	}

	/** A row stored before the start: pairs of column and value. */
	private DataboxZeile add(int table, Object... fields) {
		DataboxZeile row = seed.newDto();
		for (int i = 0; i < fields.length; i += 2)
			row.set((Integer) fields[i], String.valueOf(fields[i + 1]));
		seed.getData().add(table, row);
		return row;
	}

	private DataboxZeile position(String number, String name) {
		return add(3410, 4, purchase.getId(), 5, 77, 6, number, 7, name, 11, "pcs", 14, "5.00", 22, "N", 23, "0.00", 24,
				"5.00");
	}

	private DataboxZeile object(String number, String name) {
		return add(3420, 4, number, 5, name);
	}

	private void start() {
		RalleVia.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof AppGui && frame.isVisible())
				gui = (AppGui) frame;
	}

	private VerbrauchPanel consumed() {
		return find(gui, VerbrauchPanel.class);
	}

	private NichtVerbrauchtPanel notConsumed() throws Exception {
		NichtVerbrauchtPanel panel = find(gui, NichtVerbrauchtPanel.class);
		run(() -> ((JTabbedPane) panel.getParent()).setSelectedComponent(panel));
		return panel;
	}

	/** What the program stored, read back from its files. */
	private static List<DataboxZeile> rows(int table) {
		return new AppController("tm24_eink", "V2.01.06").getData().getTabelle(table, 0).getZeilen();
	}

	private static DataboxZeile stored(int table, DataboxZeile row) {
		return new AppController("tm24_eink", "V2.01.06").getData().getTabelle(table, 0).getObjById(row.getId());
	}

	private static String fields(DataboxZeile row, int... columns) {
		List<String> values = new ArrayList<>();
		for (int column : columns)
			values.add(row.get(column));
		return String.join(" ", values);
	}

	private ConsumeDialog consumeDialog(NichtVerbrauchtPanel panel, String position) throws Exception {
		selectRow(panel.table, position);
		click(panel.consumeButton);
		return dialog(ConsumeDialog.class);
	}

	@Test
	public void consumeOnePositionIntoANewConsumptionObject() throws Exception {
		seed.setDBEinstellung("num.praefix.3420", "V-");
		DataboxZeile screws = position("P-1", "Screws");
		start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		assertEquals("5.00", text(dialog, "amountField"));
		press(dialog, "newConsumeRadio");
		type(dialog, "newConsumeField", "Kitchen");
		type(dialog, "amountField", "2.00");
		type(dialog, "commentField", "first");
		press(dialog, "saveButton");
		awaitClosed(dialog);

		assertEquals("N 2.00 3.00", fields(stored(3410, screws), 22, 23, 24));
		List<DataboxZeile> objects = rows(3420);
		assertEquals(1, objects.size());
		assertEquals("V-1 Kitchen", fields(objects.get(0), 4, 5));
		List<DataboxZeile> records = rows(3425);
		assertEquals(1, records.size());
		assertEquals(objects.get(0).getId() + " " + screws.getId() + " P-1 Screws E-1 2.00 0 first",
				fields(records.get(0), 4, 15, 9, 10, 16, 37, 38, 39));
	}

	@Test
	public void consumeSeveralPositionsAgainstAnExistingObject() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		DataboxZeile nails = position("P-2", "Nails");
		start();
		NichtVerbrauchtPanel panel = notConsumed();
		run(() -> panel.table.setRowSelectionInterval(0, 1));
		click(panel.consumeButton);
		ConsumeMultiDialog dialog = dialog(ConsumeMultiDialog.class);
		selectRow(dialog.table, "Workshop");
		run(() -> dialog.commentField.setText("batch"));
		click(dialog.saveButton);
		awaitClosed(dialog);

		for (DataboxZeile position : List.of(screws, nails))
			assertEquals("J 5.00 0.00", fields(stored(3410, position), 22, 23, 24));
		List<DataboxZeile> records = rows(3425);
		assertEquals(2, records.size());
		for (DataboxZeile record : records)
			assertEquals(workshop.getId() + " 5.00 batch", fields(record, 4, 37, 39));
		assertEquals(1, rows(3420).size());
		assertEquals(0, (int) onEdt(panel.table::getRowCount));
	}

	@Test
	public void createAndEditAConsumptionObject() throws Exception {
		seed.setDBEinstellung("num.praefix.3420", "V-");
		seed.setDBEinstellung("num.nummer.3420", "4");
		object("V-5", "Cellar");
		start();
		VerbrauchPanel panel = consumed();
		click(panel.addButton);
		EinkKeys create = dialog(EinkKeys.class);
		assertEquals("V-6", text(create, "numberField"));
		type(create, "consumptionField", "Garage");
		press(create, "saveButton");
		awaitClosed(create);
		DataboxZeile garage = rows(3420).get(1);
		assertEquals("V-6 Garage", fields(garage, 4, 5));
		assertEquals("6", new AppController("tm24_eink", "V2.01.06").getDBEinstellung("num.nummer.3420"));

		selectRow(panel.leftTable, "Garage");
		click(panel.editButton);
		EinkKeys edit = dialog(EinkKeys.class);
		assertEquals("V-6", text(edit, "numberField"));
		type(edit, "consumptionField", "Garden");
		press(edit, "saveButton");
		awaitClosed(edit);
		assertEquals(2, rows(3420).size());
		assertEquals("V-6 Garden", fields(stored(3420, garage), 4, 5));
	}

	@Test
	public void bookFromTheConsumedSideByChoosingAnOpenPosition() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		DataboxZeile used = position("P-2", "Nails");
		used.set(22, "J");
		seed.getData().updateTabelle(3410, used);
		start();
		VerbrauchPanel panel = consumed();
		selectRow(panel.leftTable, "Workshop");
		click(panel.consumeButton);
		ConsumptionDialog dialog = dialog(ConsumptionDialog.class);
		press(dialog, "chooseArticleButton");
		DialogEinstellungenDict list = dialog(DialogEinstellungenDict.class);
		JTable positions = find(list, JTable.class);
		assertEquals(1, (int) onEdt(positions::getRowCount));
		selectRow(positions, "P-1");
		click(button(list, seed.s("uebernehmen")));
		awaitClosed(list);
		assertEquals("5.00", text(dialog, "amountField"));
		type(dialog, "amountField", "1.50");
		type(dialog, "commentField", "tested");
		press(dialog, "saveButton");
		awaitClosed(dialog);

		assertEquals("N 1.50 3.50", fields(stored(3410, screws), 22, 23, 24));
		List<DataboxZeile> records = rows(3425);
		assertEquals(1, records.size());
		assertEquals(workshop.getId() + " " + screws.getId() + " 1.50 tested", fields(records.get(0), 4, 15, 37, 39));
		assertEquals(1, (int) onEdt(panel.rightTable::getRowCount));
	}

	@Test
	public void splitAConsumptionRecord() throws Exception {
		DataboxZeile workshop = object("V-1", "Workshop");
		DataboxZeile record = add(3425, 4, workshop.getId(), 9, "P-1", 10, "Screws", 14, "pcs", 37, "4.00");
		start();
		VerbrauchPanel panel = consumed();
		selectRow(panel.leftTable, "Workshop");
		selectRow(panel.rightTable, "Screws");
		click(panel.splitButton);
		TeilenDialog dialog = dialog(TeilenDialog.class);
		type(dialog, "newQuantityField", "1.50");
		assertEquals("2.50", text(dialog, "remainingField"));
		press(dialog, "splitButton");
		awaitClosed(dialog);

		List<DataboxZeile> records = rows(3425);
		assertEquals(2, records.size());
		assertEquals("2.50", stored(3425, record).get(37));
		DataboxZeile copy = records.get(records.get(0).getId() == record.getId() ? 1 : 0);
		assertEquals(workshop.getId() + " P-1 Screws 1.50", fields(copy, 4, 9, 10, 37));
		assertEquals(2, (int) onEdt(panel.rightTable::getRowCount));
	}

	@Test
	public void deleteAConsumptionObject() throws Exception {
		object("V-1", "Workshop");
		DataboxZeile cellar = object("V-2", "Cellar");
		start();
		VerbrauchPanel panel = consumed();
		selectRow(panel.leftTable, "Workshop");
		click(panel.deleteButton);
		String question = answer(0);
		assertTrue(question, question.contains("Workshop"));

		List<DataboxZeile> objects = rows(3420);
		assertEquals(1, objects.size());
		assertEquals(cellar.getId(), objects.get(0).getId());
		assertEquals(1, (int) onEdt(panel.leftTable::getRowCount));
	}

	@Test
	public void exportTheNotConsumedListAsCsv() throws Exception {
		position("P-1", "Screws");
		start();
		NichtVerbrauchtPanel panel = notConsumed();
		click(button(panel, seed.s("tabelle_in_csv-format_exportieren")));
		Window window = window("file chooser", w -> !findAll(w, JFileChooser.class).isEmpty());
		File file = new File(home.getRoot(), "positions.csv");
		run(() -> {
			JFileChooser chooser = find(window, JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		awaitClosed(window);
		await("the CSV file", file::isFile);
		onEdt(() -> null);

		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).contains(seed.s("artikelbezeichnung")));
		assertEquals(";;P-1;;Screws;5.00;pcs", lines.get(1));
	}

	@Test
	public void anAmountAboveTheOpenQuantityOrZeroIsRefusedAndBooksNothing() throws Exception {
		object("V-1", "Workshop");
		DataboxZeile screws = position("P-1", "Screws");
		start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		selectRow(field(dialog, "table"), "Workshop");
		type(dialog, "amountField", "6.00");
		press(dialog, "saveButton");
		String tooMuch = answer(0);
		assertTrue(tooMuch, tooMuch.contains(seed.s("die_anzahl_ist_unzulaessig.")) && tooMuch.contains("6.00"));
		type(dialog, "amountField", "0");
		press(dialog, "saveButton");
		String zero = answer(0);
		assertTrue(zero, zero.contains(seed.s("feld_inkorrekt") + ": " + seed.s("anzahl")));
		assertTrue(onEdt(dialog::isShowing));
		press(dialog, "cancelButton");
		awaitClosed(dialog);

		assertEquals("N 0.00 5.00", fields(stored(3410, screws), 22, 23, 24));
		assertTrue(rows(3425).isEmpty());
	}

	@Test
	public void aUsedOrEmptyNumberAndAnEmptyNameAreRefused() throws Exception {
		object("V-1", "Workshop");
		start();
		click(consumed().addButton);
		EinkKeys dialog = dialog(EinkKeys.class);
		type(dialog, "numberField", "V-1");
		press(dialog, "saveButton");
		String used = answer(0);
		assertTrue(used, used.contains(seed.s("nummer_bereits_vorhanden"))
				&& used.contains(seed.s("feld_leer") + ": " + seed.s("verbrauch")));
		type(dialog, "numberField", "");
		type(dialog, "consumptionField", "Garage");
		press(dialog, "saveButton");
		String empty = answer(0);
		assertTrue(empty, empty.contains(seed.s("feld_leer") + ": " + seed.s("nummer")));
		press(dialog, "cancelButton");
		awaitClosed(dialog);
		assertEquals(1, rows(3420).size());
	}

	@Test
	public void aStarClickStoresTheRating() throws Exception {
		object("V-1", "Workshop");
		position("P-1", "Screws");
		start();
		ConsumeDialog dialog = consumeDialog(notConsumed(), "Screws");
		selectRow(field(dialog, "table"), "Workshop");
		press(dialog, "starButton4");
		press(dialog, "saveButton");
		awaitClosed(dialog);
		assertEquals("4", rows(3425).get(0).get(38));
	}
}
