/*
 * Checks price rows for one supplier and one article. It covers adding, changing and deleting them
 * through the supplier's tabs, BuchungDialog, PurchaseItemDialog and PriceDialog, how tax, net and
 * gross are derived, and which inputs are refused. The setup links the two in 3460 and seeds a
 * 19.00 rate in 3499 before any window starts. Dialogs are opened with clickLater or show and then
 * fetched with window. Price rows are checked in 3461, with the article id in column 4, the
 * supplier id in 5 and the price in 10.
 */
package rallevia.artikel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;

public class PriceTest {

	private AppController data;
	private DataboxZeile supplier;
	private DataboxZeile screw;

	@Before
	public void supplierWithArticle() throws Exception {
		freshHome();
		data = store();
		supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		// The unit pcs in column 9 is what a new price row is expected to copy.
		screw = seed(data, 3450, 4, "A-1", 5, "Screw", 9, "pcs");
		// Link row with the article id in column 0 and the supplier id in 1.
		seed(data, 3460, 0, screw.getId(), 1, supplier.getId(), 5, "A-1", 6, "Screw");
		seed(data, 3499, 0, "19.00");
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/** Opens the supplier through the main window with its article selected. */
	private LieferantPanel openSupplier() throws Exception {
		AppGui gui = start();
		DataboxZeile row = live.getData().getTabelle(3470, 0).getObjById(supplier.getId());
		run(() -> gui.oeffneLieferant(row));
		// Only a showing LieferantPanel is taken, so a panel that exists but is not on screen is
		// skipped.
		LieferantPanel panel = find(gui.getContentPane(), LieferantPanel.class, Component::isShowing);
		assertNotNull("supplier tab", panel);
		// Selects the article row whose column 0 holds the article's id.
		select(panel.artikelTabelle, panel.artikelModell, 0, "" + screw.getId());
		return panel;
	}

	/**
	 * Waits for a dialog of the given type and types the price but does not save, so callers can
	 * check other fields first.
	 */
	private static <T extends BuchungDialog> T enterPrice(Class<T> type, String price) throws Exception {
		T dialog = window(type, d -> true);
		run(() -> ((JTextField) field(dialog, "priceField")).setText(price));
		return dialog;
	}

	private static void save(BuchungDialog dialog) throws Exception {
		click((JButton) field(dialog, "saveButton"));
		settle();
	}

	/**
	 * Selects the first row, then clicks without waiting, because the button opens a dialog or
	 * confirmation that the test answers next.
	 */
	private static void clickRow(JTable table, Object panel, String buttonName) throws Exception {
		run(() -> table.setRowSelectionInterval(0, 0));
		clickLater((JButton) field(panel, buttonName));
	}

	/** Shows the dialog, which is modal, off the test thread. */
	private static <T extends JDialog> T show(T dialog) throws Exception {
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		// The predicate d == dialog picks this very instance even if other dialogs of its class
		// are open.
		return window((Class<T>) dialog.getClass(), d -> d == dialog);
	}

	/** The shown message box (over a dialog that stays open). */
	private static JDialog message() throws Exception {
		return window(JDialog.class, w -> w.getContentPane().getComponentCount() > 0
				&& w.getContentPane().getComponent(0) instanceof JOptionPane);
	}

	/** The text of the shown error message, which is then closed. */
	private static String refusal() throws Exception {
		JDialog d = message();
		String message = edt(() -> String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage()));
		// The OK label is taken from UIManager for the box's locale, so the click matches whatever
		// text the button shows.
		click(button(d, UIManager.getString("OptionPane.okButtonText", d.getLocale())));
		// Waiting for the box to close keeps the next step from finding it again.
		waitFor("message closed", () -> !d.isShowing());
		return message;
	}

	// ---- jobs

	@Test
	public void priceAddedEditedAndDeletedInPricesTab() throws Exception {
		LieferantPanel panel = openSupplier();
		clickLater(panel.preiseHinzufuegenButton);
		save(enterPrice(BuchungDialog.class, "4.50"));

		DataboxZeile row = only(rows(3461));
		assertEquals("" + screw.getId(), row.get(4));
		assertEquals("" + supplier.getId(), row.get(5));
		assertEquals("4.50", row.get(10));
		// The unit comes from the article, and the name Acme from the supplier.
		assertEquals("pcs", row.get(9));
		assertEquals("Acme", row.get(18));
		assertEquals(1, count(panel.preiseTabelle));

		clickRow(panel.preiseTabelle, panel, "preiseAendernButton");
		// Editing changes the same row: there is still exactly one, now at 5.00.
		save(enterPrice(BuchungDialog.class, "5.00"));
		assertEquals("5.00", only(rows(3461)).get(10));

		clickRow(panel.preiseTabelle, panel, "preiseLoeschenButton");
		yes();
		assertTrue(rows(3461).isEmpty());
		assertEquals(0, count(panel.preiseTabelle));
	}

	@Test
	public void comparisonPriceAddedEditedAndDeletedThroughPurchaseItemDialog() throws Exception {
		LieferantPanel panel = openSupplier();
		clickLater(panel.preisvergleichHinzufuegenButton);
		// The dialog opens with the supplier already filled in as number and name, S-1 Acme.
		PurchaseItemDialog add = enterPrice(PurchaseItemDialog.class, "7.00");
		assertEquals("S-1 Acme", edt(((JTextField) field(add, "supplierField"))::getText));
		save(add);

		DataboxZeile row = only(rows(3461));
		assertEquals("" + screw.getId(), row.get(4));
		assertEquals("" + supplier.getId(), row.get(5));
		assertEquals("7.00", row.get(10));
		// the article was linked to the supplier already: no second link
		assertEquals(1, rows(3460).size());
		assertEquals(1, count(panel.preisvergleichTabelle));

		clickRow(panel.preisvergleichTabelle, panel, "preisvergleichAendernButton");
		save(enterPrice(PurchaseItemDialog.class, "6.00"));
		assertEquals("6.00", only(rows(3461)).get(10));

		clickRow(panel.preisvergleichTabelle, panel, "preisvergleichLoeschenButton");
		yes();
		assertTrue(rows(3461).isEmpty());
		assertEquals(0, count(panel.preisvergleichTabelle));
	}

	/** PriceDialog (opened by the purchases' position dialog): pick a price, create one, delete one. */
	@Test
	public void priceDialogPicksCreatesAndDeletesPrices() throws Exception {
		DataboxZeile old = seed(data, 3461, 4, screw.getId(), 5, supplier.getId(), 10, "3.00");
		start();
		AtomicReference<Object> chosen = new AtomicReference<>();
		// PriceDialog is built for this supplier and article; chosen receives the row the dialog
		// hands back.
		PriceDialog dialog = show(edt(() -> new PriceDialog(live, 2, chosen::set, supplier.getId(), screw.getId())));
		JRadioButton newPrice = (JRadioButton) field(dialog, "newPriceRadio");
		// Waits until the dialog holds focus before its controls are changed.
		waitFor("focus in the dialog", () -> dialog.getFocusOwner() != null);
		run(() -> {
			newPrice.setSelected(true);
			dialog.priceTable.setRowSelectionInterval(0, 0);
		});
		// Selecting a table row switches back to picking an existing price, even though the
		// new-price radio was just set.
		assertTrue(edt(((JRadioButton) field(dialog, "selectPriceRadio"))::isSelected));
		click((JButton) field(dialog, "addButton"));
		settle();
		// Add with a row selected returns the seeded 3.00 row instead of creating one.
		assertEquals(old.getId(), ((DataboxZeile) chosen.get()).getId());

		// The same dialog instance is shown again for each later pass.
		show(dialog);
		waitFor("focus in the dialog", () -> dialog.getFocusOwner() != null);
		JTextField price = (JTextField) field(dialog, "priceField");
		run(price::requestFocusInWindow);
		// Focusing the price field selects the new-price radio.
		waitFor("new price chosen", newPrice::isSelected);
		run(() -> price.setText("7.00"));
		click((JButton) field(dialog, "addButton"));
		settle();
		DataboxZeile created = (DataboxZeile) chosen.get();
		assertEquals("7.00", created.get(10));
		assertEquals("" + supplier.getId(), created.get(5));
		// The new 7.00 row for the supplier brings the count to two price rows.
		assertEquals(2, rows(3461).size());

		show(dialog);
		// Selects the 3.00 row by its column 10 value and deletes it after the yes confirmation.
		// The table drops to one row, and cancel closes the dialog, leaving only 7.00.
		select(dialog.priceTable, dialog.tableModel, 10, "3.00");
		clickLater((JButton) field(dialog, "deleteButton"));
		JDialog confirm = message();
		click(button(confirm, UIManager.getString("OptionPane.yesButtonText", confirm.getLocale())));
		waitFor("price deleted", () -> dialog.priceTable.getRowCount() == 1);
		click((JButton) field(dialog, "cancelButton"));
		settle();
		assertEquals("7.00", only(rows(3461)).get(10));
	}

	// ---- rules

	@Test
	public void taxIsComputedFromGrossOrFromNetAndLeftEmptyWithoutRate() throws Exception {
		start();
		// The rate as the combo shows it, converted from its stored form 19.00 by
		// TmBetrag.dbToGui.
		String rate = edt(() -> TmBetrag.dbToGui(live, "19.00"));
		BuchungDialog dialog = edt(() -> new BuchungDialog(live, null, r -> { }, screw.getId(), supplier.getId()));
		// Each case is a price, a price type index and a rate. 119.00 as gross (0) at 19.00 gives
		// 100.00 net and 19.00 tax; 100.00 as net (1) gives 119.00 gross; with no rate, columns 13
		// to 16 stay empty.
		String[][] cases = { { "119.00", "0", rate }, { "100.00", "1", rate }, { "100.00", "0", "" } };
		String[][] expected = { { "19.00", "100.00", "19.00", "119.00" }, { "19.00", "100.00", "19.00", "119.00" },
				{ "", "", "", "" } };
		for (int i = 0; i < cases.length; i++) {
			String[] c = cases[i];
			show(dialog);
			run(() -> {
				((JTextField) field(dialog, "priceField")).setText(c[0]);
				((JComboBox) field(dialog, "priceTypeCombo")).setSelectedIndex(Integer.parseInt(c[1]));
				dialog.taxRateCombo.setSelectedItem(c[2]);
			});
			// One dialog is shown and saved per case, and only() after each pass expects that
			// single row to be updated rather than a second one added.
			save(dialog);
			DataboxZeile row = only(rows(3461));
			for (int col = 13; col <= 16; col++)
				assertEquals("case " + i + " col " + col, expected[i][col - 13], row.get(col));
		}
	}

	@Test
	public void emptyOrBadAmountBadDateAndMissingSupplierAreRefused() throws Exception {
		start();
		BuchungDialog dialog = show(edt(() -> new BuchungDialog(live, null, r -> { }, screw.getId(), supplier.getId())));
		// Each entry sets two fields and names the expected message key. Fields keep their values
		// between entries, so each entry also sets right the previous entry's bad value: the
		// second sets the price to 5, and the third sets the amount to 1, leaving one bad input
		// per pass.
		String[][] inputs = { { "amountField", "1", "priceField", "", "preis" },
				{ "amountField", "x", "priceField", "5", "anzahl" },
				{ "amountField", "1", "dateField", "no date", "datum" } };
		for (String[] in : inputs) {
			run(() -> {
				((JTextField) field(dialog, in[0])).setText(in[1]);
				((JTextField) field(dialog, in[2])).setText(in[3]);
			});
			clickLater((JButton) field(dialog, "saveButton"));
			// The refusal text must contain the localized name of the offending field.
			assertTrue(in[4], refusal().contains(s(in[4])));
		}
		click((JButton) field(dialog, "cancelButton"));
		settle();

		// PurchaseItemDialog is built with an article but no supplier, so saving a price of 5 is
		// refused for the missing supplier.
		PurchaseItemDialog item = show(edt(() -> new PurchaseItemDialog(live, null, r -> { }, screw.getId(), "A-1", "Screw")));
		run(() -> ((JTextField) field(item, "priceField")).setText("5"));
		clickLater((JButton) field(item, "saveButton"));
		assertTrue(refusal().contains(s("lieferant")));
		click((JButton) field(item, "cancelButton"));
		settle();
		// None of the refused saves wrote a price row.
		assertTrue(rows(3461).isEmpty());
	}
}
