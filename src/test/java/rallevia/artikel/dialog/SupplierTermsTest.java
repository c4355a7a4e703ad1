/*
 * Checks the supplier's terms tab. Shipping charges, payment charges and discounts are added,
 * changed and deleted through their dialogs, with amounts derived from gross or net at a 19.00
 * rate. It also checks that bad input is refused, that divider positions last across a restart,
 * and that the payment-charge picker lists one supplier's rows. Each test opens the supplier
 * through the main window and shows the terms tab before pressing its buttons, which are found by
 * field name.
 */
package rallevia.artikel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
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
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

public class SupplierTermsTest {

	private AppController data;
	private DataboxZeile supplier;

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
		supplier = seed(data, 3470, 4, "S-1", 5, "Acme");
		// Parcel, Invoice and Loyalty are the choices the shipping, payment and discount dialogs
		// offer; 19.00 in 3499 is the rate the tax combos choose.
		seed(data, 3487, 4, "Parcel");
		seed(data, 3489, 4, "Invoice");
		seed(data, 3485, 4, "Loyalty");
		seed(data, 3499, 0, "19.00");
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/** Opens the supplier through the main window and shows its "Weitere Merkmale" tab. */
	private SupplierTermsPanel terms(AppGui gui) throws Exception {
		DataboxZeile row = live.getData().getTabelle(3470, 0).getObjById(supplier.getId());
		run(() -> gui.oeffneLieferant(row));
		SupplierTermsPanel panel = find(gui.getContentPane(), SupplierTermsPanel.class);
		// The panel's enclosing tab is selected, and the wait makes sure the panel is on screen
		// before its buttons are used.
		run(() -> ((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, panel))
				.setSelectedComponent(panel));
		waitFor("terms tab", panel::isShowing);
		return panel;
	}

	/**
	 * Collects the given columns' values in order, so several parts of a row can be compared with
	 * one List.of.
	 */
	private static List<String> cols(DataboxZeile row, int... columns) {
		List<String> values = new ArrayList<>();
		for (int column : columns)
			values.add(row.get(column));
		return values;
	}

	private static void text(Object owner, String name, String value) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(value));
	}

	private static void choose(JComboBox combo, Object item) throws Exception {
		run(() -> combo.setSelectedItem(item));
	}

	/** Opens the dialog with the panel's button and waits for it. */
	private static <T extends JDialog> T dialog(Object panel, String button, Class<T> type) throws Exception {
		// clickLater lets the test thread go on to fetch the dialog with window.
		clickLater((JButton) field(panel, button));
		return window(type, d -> true);
	}

	/** Selects the first row, clicks delete and confirms. */
	private static void delete(SupplierTermsPanel panel, JTable table, String button) throws Exception {
		run(() -> table.setRowSelectionInterval(0, 0));
		clickLater((JButton) field(panel, button));
		// yes() answers the delete confirmation.
		yes();
	}

	// ---- jobs

	@Test
	public void shippingChargeAddedEditedAndDeleted() throws Exception {
		SupplierTermsPanel panel = terms(start());
		ShippingEditDialog add = dialog(panel, "shippingAddButton", ShippingEditDialog.class);
		choose(add.shippingCombo, "Parcel");
		text(add, "amountField", "11.90");
		choose(add.taxCombo, "19.00");
		click((JButton) field(add, "saveButton"));
		settle();

		// Charge row with the supplier id in column 3 and the method in 4. 11.90 entered as gross
		// (type 0) at 19.00 gives 10.00 net and 1.90 tax, in columns 10 and 11, with the entered
		// amount in 6, the type in 7 and the rate in 9.
		DataboxZeile row = only(rows(3486));
		assertEquals("" + supplier.getId(), row.get(3));
		assertEquals("Parcel", row.get(4));
		// gross entered: net and tax derived
		assertEquals(List.of("11.90", "0", "19.00", "10.00", "1.90", "11.90"), cols(row, 6, 7, 9, 10, 11, 12));
		assertEquals(1, count(panel.shippingTable));

		run(() -> panel.shippingTable.setRowSelectionInterval(0, 0));
		ShippingEditDialog edit = dialog(panel, "shippingEditButton", ShippingEditDialog.class);
		text(edit, "amountField", "10.00");
		// Index 1 marks the amount as net: 10.00 net at 19.00 gives 1.90 tax and 11.90 gross, the
		// same split as before.
		run(() -> ((JComboBox) field(edit, "grossNetCombo")).setSelectedIndex(1));
		click((JButton) field(edit, "saveButton"));
		settle();

		row = only(rows(3486));
		// net entered: gross derived
		assertEquals(List.of("10.00", "1", "10.00", "1.90", "11.90"), cols(row, 6, 7, 10, 11, 12));

		delete(panel, panel.shippingTable, "shippingDeleteButton");
		assertTrue(rows(3486).isEmpty());
		assertEquals(0, count(panel.shippingTable));
	}

	@Test
	public void paymentChargePickedAddedEditedAndDeleted() throws Exception {
		SupplierTermsPanel panel = terms(start());
		BookingDialog add = dialog(panel, "paymentAddButton", BookingDialog.class);
		// the button beside the payment combo opens the payment options
		clickLater((JButton) field(add, "taxRateButton"));
		// The payment picker is recognized by its localized title; taking over its first row puts
		// Invoice into the payment combo.
		JDialog picker = window(JDialog.class, d -> d.getTitle().equals(s("zahlungsmoeglichkeit")));
		JTable options = find(picker, JTable.class);
		run(() -> options.setRowSelectionInterval(0, 0));
		click(button(picker, s("uebernehmen")));
		waitFor("picker closed", () -> !picker.isShowing());
		assertEquals("Invoice", edt(add.paymentCombo::getSelectedItem));
		text(add, "priceField", "2.50");
		click((JButton) field(add, "saveButton"));
		settle();

		// Payment row with the supplier id in column 3, the option in 4 and the entered price in
		// 6.
		DataboxZeile row = only(rows(3488));
		assertEquals(List.of("" + supplier.getId(), "Invoice", "2.50"), cols(row, 3, 4, 6));
		// no rate: no net, tax or gross
		assertEquals(List.of("", "", "", ""), cols(row, 9, 10, 11, 12));
		assertEquals(1, count(panel.paymentTable));

		run(() -> panel.paymentTable.setRowSelectionInterval(0, 0));
		BookingDialog edit = dialog(panel, "paymentEditButton", BookingDialog.class);
		// The comment is stored in column 5 of the payment row.
		run(() -> ((JTextArea) field(edit, "commentArea")).setText("monthly"));
		click((JButton) field(edit, "saveButton"));
		settle();
		assertEquals("monthly", only(rows(3488)).get(5));

		delete(panel, panel.paymentTable, "paymentDeleteButton");
		assertTrue(rows(3488).isEmpty());
		assertEquals(0, count(panel.paymentTable));
	}

	@Test
	public void discountAddedFixedChangedToPercentAndDeleted() throws Exception {
		SupplierTermsPanel panel = terms(start());
		DiscountDialog add = dialog(panel, "discountAddButton", DiscountDialog.class);
		choose(add.discountCombo, "Loyalty");
		text(add, "amountField", "5.00");
		// Index 1 makes 5.00 a net amount: at 19.00 that gives 0.95 tax and 5.95 gross in columns
		// 11 and 12, with column 13 at 0 for a fixed discount and column 15 empty.
		run(() -> ((JComboBox) field(add, "preisTypCombo")).setSelectedIndex(1));
		choose(add.betragCombo, "19.00");
		click((JButton) field(add, "saveButton"));
		settle();

		DataboxZeile row = only(rows(3484));
		assertEquals(List.of("" + supplier.getId(), "Loyalty", "5.00", "5.00", "0.95", "5.95", "0", ""),
				cols(row, 3, 4, 6, 10, 11, 12, 13, 15));
		assertEquals(1, count(panel.discountTable));

		run(() -> panel.discountTable.setRowSelectionInterval(0, 0));
		DiscountDialog edit = dialog(panel, "discountEditButton", DiscountDialog.class);
		// Switching to percent with 3 stores 1 in column 13 and 3.00 in column 15, and clears
		// columns 6, 9 and 12.
		run(() -> ((JRadioButton) field(edit, "percentRadio")).setSelected(true));
		text(edit, "percentField", "3");
		click((JButton) field(edit, "saveButton"));
		settle();

		row = only(rows(3484));
		assertEquals(List.of("1", "3.00", "", "", ""), cols(row, 13, 15, 6, 9, 12));

		delete(panel, panel.discountTable, "discountDeleteButton");
		assertTrue(rows(3484).isEmpty());
		assertEquals(0, count(panel.discountTable));
	}

	@Test
	public void dividersRememberedAcrossStarts() throws Exception {
		SupplierTermsPanel panel = terms(start());
		// Both dividers are set, then read back after close() and a new start().
		run(() -> ((JSplitPane) field(panel, "outerSplit")).setDividerLocation(420));
		// the inner split is laid out anew before it takes its divider
		run(() -> ((JSplitPane) field(panel, "innerSplit")).setDividerLocation(380));
		close();

		SupplierTermsPanel again = terms(start());
		assertEquals(420, (int) edt(((JSplitPane) field(again, "outerSplit"))::getDividerLocation));
		assertEquals(380, (int) edt(((JSplitPane) field(again, "innerSplit"))::getDividerLocation));
	}

	// ---- rules

	/** Shows the error message of the open dialog, closes it and returns its text. */
	private static String refusal() throws Exception {
		JDialog box = window(JDialog.class, d -> d.getTitle().equals(s("fehler")));
		String message = String.valueOf(find(box, JOptionPane.class).getMessage());
		click(button(box, UIManager.getString("OptionPane.okButtonText", box.getLocale())));
		waitFor("message closed", () -> !box.isShowing());
		return message;
	}

	@Test
	public void emptyNameBadAmountAndEmptyPercentAreRefused() throws Exception {
		SupplierTermsPanel panel = terms(start());
		ShippingEditDialog shipping = dialog(panel, "shippingAddButton", ShippingEditDialog.class);
		// No shipping method is chosen and the amount is abc, so a single message must name both
		// the method and the price.
		text(shipping, "amountField", "abc");
		clickLater((JButton) field(shipping, "saveButton"));
		String message = refusal();
		assertTrue(message, message.contains(s("versandart")) && message.contains(s("preis")));
		// The refused dialog stays open, so it is closed with cancel.
		assertTrue(edt(shipping::isShowing));
		click((JButton) field(shipping, "cancelButton"));
		settle();

		DiscountDialog discount = dialog(panel, "discountAddButton", DiscountDialog.class);
		choose(discount.discountCombo, "Loyalty");
		// Percent is chosen with the percent field left empty, which must be refused with the
		// percent field named.
		run(() -> ((JRadioButton) field(discount, "percentRadio")).setSelected(true));
		clickLater((JButton) field(discount, "saveButton"));
		assertTrue(refusal().contains(s("prozentsatz")));
		click((JButton) field(discount, "cancelButton"));
		settle();

		// Neither refused dialog wrote a row.
		assertTrue(rows(3486).isEmpty());
		assertTrue(rows(3484).isEmpty());
	}

	@Test
	public void chargePickerListsOnlyTheSuppliersRows() throws Exception {
		// A second supplier with its own 9.00 payment charge checks that the picker filters by
		// supplier.
		DataboxZeile other = seed(data, 3470, 4, "S-2", 5, "Other");
		DataboxZeile own = seed(data, 3488, 3, supplier.getId(), 4, "Invoice", 6, "2.50");
		seed(data, 3488, 3, other.getId(), 4, "Invoice", 6, "9.00");
		start();
		AtomicReference<Object> chosen = new AtomicReference<>();
		PaymentPriceDict dict = edt(() -> new PaymentPriceDict(live, 0, supplier.getId()));
		run(() -> {
			DialogSelectAusDict dialog = new DialogSelectAusDict(live, dict, chosen::set);
			dict.setParentDialog(dialog);
			SwingUtilities.invokeLater(dialog::showDia);
		});
		waitFor("picker", dict::isShowing);
		JTable table = find(dict, JTable.class);
		// Only this supplier's 2.50 row is listed.
		assertEquals(1, count(table));
		run(() -> table.setRowSelectionInterval(0, 0));
		click(button((JDialog) SwingUtilities.getWindowAncestor(dict), s("uebernehmen")));
		settle();

		// Taking the row over hands it to chosen.
		assertEquals(own.getId(), ((DataboxZeile) chosen.get()).getId());
	}
}
