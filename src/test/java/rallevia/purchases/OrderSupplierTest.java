/*
 * Drives the supplier tab and the payment, shipping and discount tab of the purchase editor
 * through the main window. Each test then saves and compares chosen columns of the single stored
 * order row. Every test starts with supplier Acme in table 3470 and the tax rates 19.00 and 7.00,
 * which the rate combos offer. purchase seeds the order, openTab opens it and shows a panel's tab,
 * and pick, type and text reach private components by field name. Rule tests check the derived
 * net, VAT and gross amounts and the refusal of bad input.
 */
package rallevia.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
import rallevia.address.AddressEditDialog;
import rallevia.artikel.dialog.ContactEditDialog;
import rallevia.artikel.dialog.DiscountDialog;
import rallevia.artikel.dialog.EditContentPanel;
import rallevia.artikel.dialog.ShippingEditDialog;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** The supplier tab (SupplierPanel) and the payment, shipping and discount tab (InvoiceEditPanel) of an order. */
public class OrderSupplierTest {

	private AppController data;
	/**
	 * Other rows refer to this supplier's id: addresses in column 15, contacts in column 4,
	 * payment methods and discounts in column 3, and the order in column 25.
	 */
	private DataboxZeile acme;

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
		// Columns 4, 5 and 6 hold the supplier number, name and legal form that the supplier tab
		// copies after a pick.
		acme = seed(data, 3470, 4, "S-1", 5, "Acme", 6, "Ltd");
		seed(data, 3499, 0, "19.00");
		seed(data, 3499, 0, "7.00");
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * Puts number B-1, name and date in columns 4, 5 and 6 in front of the extra column and value
	 * pairs. For example, purchase(25, id) passes eight values to seed.
	 */
	private DataboxZeile purchase(Object... more) {
		Object[] pairs = new Object[6 + more.length];
		System.arraycopy(new Object[] { 4, "B-1", 5, "Order B-1", 6, "2026-12-01" }, 0, pairs, 0, 6);
		System.arraycopy(more, 0, pairs, 6, more.length);
		return seed(data, 3400, pairs);
	}

	/**
	 * Returns the row's values in the order the columns are given, so a whole group can be
	 * compared with one List.of.
	 */
	private static List<String> cols(DataboxZeile row, int... columns) {
		List<String> values = new ArrayList<>();
		for (int c : columns)
			values.add(row.get(c));
		return values;
	}

	/** Opens the purchase through the main window and shows the tab of the given panel type. */
	private static <T extends Component> T openTab(AppGui gui, DataboxZeile seeded, Class<T> type) throws Exception {
		// The row is taken from the running program's data so that the editor edits that program's
		// row.
		DataboxZeile row = live.getData().getTabelle(3400, 0).getObjById(seeded.getId());
		run(() -> gui.oeffneEinkauf(row));
		OrderEditPanel order = find(gui.getContentPane(), OrderEditPanel.class, Component::isShowing);
		assertNotNull("order tab", order);
		T panel = find(order, type);
		// Selects the panel in its nearest enclosing JTabbedPane, whichever tab of the editor
		// holds it.
		run(() -> ((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, panel)).setSelectedComponent(panel));
		return panel;
	}

	private static OrderEditPanel order(Component panel) {
		return (OrderEditPanel) SwingUtilities.getAncestorOfClass(OrderEditPanel.class, panel);
	}

	private static void save(Component panel) throws Exception {
		AbstractButton save = (AbstractButton) field(order(panel), "speichernButton");
		// Checking that save is enabled first makes a disabled save fail the test, instead of
		// letting the click do nothing.
		assertTrue("save enabled", edt(save::isEnabled));
		click(save);
	}

	private static AbstractButton b(Object owner, String name) {
		return (AbstractButton) field(owner, name);
	}

	private static String text(Object owner, String name) throws Exception {
		Object c = field(owner, name);
		// A field may be a JTextArea or a JTextField, and it is read on the event thread.
		return edt(() -> c instanceof JTextArea ? ((JTextArea) c).getText() : ((JTextField) c).getText());
	}

	private static void type(Object owner, String name, String value) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(value));
	}

	/** Clicks the button, chooses the row showing the value in the picker it opens, and waits for it to close. */
	private static void pick(AbstractButton opener, String value) throws Exception {
		clickLater(opener);
		// The first modal dialog is taken as the picker that the click opened.
		JDialog dialog = window(JDialog.class, d -> d.isModal());
		JTable table = find(dialog, JTable.class);
		run(() -> {
			// Every cell in every column is compared, and each matching row replaces the
			// selection, so the last match is the one taken.
			for (int i = 0; i < table.getRowCount(); i++)
				for (int c = 0; c < table.getColumnCount(); c++)
					if (value.equals(String.valueOf(table.getValueAt(i, c))))
						table.setRowSelectionInterval(i, i);
		});
		click(button(dialog, s("uebernehmen")));
		settle();
	}

	/** The text of the showing message box, which is closed with OK. */
	private static String message() throws Exception {
		// A message box is recognized by a JOptionPane as the first child of its content pane.
		JDialog box = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JOptionPane);
		String text = edt(() -> String.valueOf(((JOptionPane) box.getContentPane().getComponent(0)).getMessage()));
		// The OK label is looked up for the box's locale so that the button lookup matches what
		// the option pane shows.
		click(button(box, UIManager.getString("OptionPane.okButtonText", box.getLocale())));
		settle();
		return text;
	}

	// ---- jobs: the supplier tab

	@Test
	public void supplierContactAndStandardAddressArePickedAndSaved() throws Exception {
		// Depot is not flagged standard (column 13 N); Office is flagged J, so only Office fills
		// the recipient field.
		seed(data, 3405, 4, "Depot", 5, "Other", 13, "N", 15, acme.getId());
		DataboxZeile office = seed(data, 3405, 4, "Office", 5, "Acme Office", 13, "J", 15, acme.getId());
		DataboxZeile jane = seed(data, 3471, 4, acme.getId(), 6, "Jane");
		DataboxZeile order = purchase();
		AppGui gui = start();
		SupplierPanel panel = openTab(gui, order, SupplierPanel.class);
		InvoiceEditPanel payment = find(order(panel), InvoiceEditPanel.class);
		// Until a supplier is chosen, the buttons that depend on it must be disabled.
		for (String name : new String[] { "contactBrowseButton", "contactAddButton", "addressBrowseButton",
				"addressAddButton", "supplierZoomButton" })
			assertFalse(name, edt(b(panel, name)::isEnabled));
		assertFalse(edt(b(payment, "paymentAddButton")::isEnabled));

		pick(b(panel, "supplierBrowseButton"), "Acme");
		assertEquals("S-1", text(panel, "supplierNumberField"));
		assertEquals("Ltd", text(panel, "legalFormField"));
		assertEquals("Acme Office", text(panel, "recipient1Field"));
		// Choosing a supplier enables adding a payment method on the other tab.
		assertTrue(edt(b(payment, "paymentAddButton")::isEnabled));
		pick(b(panel, "contactBrowseButton"), "Jane");
		assertEquals("Jane", text(panel, "name1Field"));
		type(panel, "orderNumberField", "PO-77");
		save(panel);

		DataboxZeile row = only(rows(3400));
		// Expected columns: 24 order number, 25 to 27 supplier id, number and name, 36 and 38
		// contact id and name, and 109 to 111 address id, name and recipient.
		assertEquals(List.of("PO-77", "" + acme.getId(), "S-1", "Acme", "" + jane.getId(), "Jane", "" + office.getId(),
				"Office", "Acme Office"), cols(row, 24, 25, 26, 27, 36, 38, 109, 110, 111));
	}

	@Test
	public void newContactAndAddressAreCreatedFromTheSupplierTab() throws Exception {
		DataboxZeile order = purchase(25, acme.getId(), 26, "S-1");
		SupplierPanel panel = openTab(start(), order, SupplierPanel.class);
		// The supplier has no contacts yet, so browsing is off until one is created.
		assertFalse(edt(b(panel, "contactBrowseButton")::isEnabled));

		clickLater(b(panel, "contactAddButton"));
		ContactEditDialog contact = window(ContactEditDialog.class, d -> true);
		type(contact, "name1Field", "Bob");
		click(button(contact, s("speichern")));
		settle();
		clickLater(b(panel, "addressAddButton"));
		AddressEditDialog address = window(AddressEditDialog.class, d -> true);
		type(address, "fieldRecipient1", "Acme Yard");
		click(button(address, s("speichern")));
		settle();

		DataboxZeile bob = only(rows(3471));
		DataboxZeile yard = only(rows(3405));
		// The new contact and the new address are stored with the order's supplier as their
		// parent.
		assertEquals("" + acme.getId(), bob.get(4));
		assertEquals("" + acme.getId(), yard.get(15));
		assertEquals("Bob", text(panel, "name1Field"));
		assertEquals("Acme Yard", text(panel, "recipient1Field"));
		// After the new contact is created, the browse button becomes enabled.
		assertTrue(edt(b(panel, "contactBrowseButton")::isEnabled));
		save(panel);
		assertEquals(List.of("" + bob.getId(), "Bob", "" + yard.getId(), "Acme Yard"), cols(only(rows(3400)), 36, 38, 109, 111));
	}

	@Test
	public void supplierOfTheOrderIsOpenedInTheSuppliersTab() throws Exception {
		DataboxZeile order = purchase(25, acme.getId(), 26, "S-1");
		AppGui gui = start();
		SupplierPanel panel = openTab(gui, order, SupplierPanel.class);
		click(b(panel, "supplierZoomButton"));

		EditContentPanel editor = find(gui.getContentPane(), EditContentPanel.class, Component::isShowing);
		assertNotNull("supplier tab", editor);
		// The supplier editor shown in the main window holds the order's supplier row.
		assertEquals(acme.getId(), edt(editor::getObj).getId());
	}

	@Test
	public void deletedSupplierIsReportedNotFound() throws Exception {
		// No supplier row has id 999999, so zooming must report not found.
		DataboxZeile order = purchase(25, 999999, 26, "S-9");
		SupplierPanel panel = openTab(start(), order, SupplierPanel.class);
		clickLater(b(panel, "supplierZoomButton"));
		assertEquals(s("das_objekt_ist_nicht_gefunden."), message());
	}

	// ---- jobs: the payment, shipping and discount tab

	@Test
	public void paymentShippingAndDiscountAreChosenAndSaved() throws Exception {
		// Mia is a staff row; column 1 J is also set for her.
		seed(data, 3404, 0, "Mia", 1, "J");
		// This is a payment method of Acme: 10.00 at 19.00 %, marked gross.
		DataboxZeile invoice = seed(data, 3488, 3, acme.getId(), 4, "Invoice", 6, "10.00", 7, "0", 8, s("brutto"), 9, "19.00");
		seed(data, 3487, 4, "Courier");
		// This is Acme's only discount, so ticking the discount box fills it in directly. Compare
		// the dialog test below, where no discount exists.
		DataboxZeile loyalty = seed(data, 3484, 3, acme.getId(), 4, "Loyalty", 13, "1", 15, "5.00");
		DataboxZeile order = purchase(25, acme.getId(), 26, "S-1");
		InvoiceEditPanel panel = openTab(start(), order, InvoiceEditPanel.class);

		// Ticking paid fills the paid-on field with today's date in display form.
		click(b(panel, "paidCheckBox"));
		assertEquals(TmDatum.getCurDatum(live), text(panel, "paidOnField"));
		pick(b(panel, "paymentEmployeePickButton"), "Mia");
		pick(b(panel, "paymentMethodPickButton"), "Invoice");
		assertEquals("Invoice", text(panel, "paymentMethodField"));

		clickLater(b(panel, "shippingAddButton"));
		ShippingEditDialog shipping = window(ShippingEditDialog.class, d -> true);
		// Grossnet index 1 stores "1" in column 67 and treats 5.00 as net.
		run(() -> {
			((JComboBox<?>) field(shipping, "shippingCombo")).setSelectedItem("Courier");
			((JTextField) field(shipping, "amountField")).setText("5.00");
			((JComboBox<?>) field(shipping, "grossNetCombo")).setSelectedIndex(1);
			((JComboBox<?>) field(shipping, "taxCombo")).setSelectedItem("7.00");
		});
		click(button(shipping, s("speichern")));
		settle();
		// Saving the shipping dialog adds the single row in table 3486.
		DataboxZeile courier = only(rows(3486));

		click(b(panel, "discountEnabledCheckBox"));
		assertEquals("Loyalty", text(panel, "discountNameField"));
		save(panel);

		DataboxZeile row = only(rows(3400));
		// 10.00 gross at 19 % gives 10.00 / 1.19 = 8.40 net and 1.60 VAT. The paid date is stored
		// in database form, not display form.
		assertEquals(List.of("J", TmDatum.getCurDatumToDb(), "Mia", "" + invoice.getId(), "Invoice", "10.00", "0",
				"19.00", "8.40", "1.60", "10.00"), cols(row, 46, 47, 49, 51, 52, 54, 55, 57, 58, 59, 60));
		// 5.00 net at 7 % gives 0.35 VAT and 5.35 gross.
		assertEquals(List.of("" + courier.getId(), "Courier", "5.00", "1", "7.00", "5.00", "0.35", "5.35"),
				cols(row, 63, 64, 66, 67, 69, 70, 71, 72));
		// The discount is active (J), with Loyalty's id and name, type 0 in column 106 and 5.00 in
		// column 108.
		assertEquals(List.of("J", "" + loyalty.getId(), "Loyalty", "0", "5.00"), cols(row, 95, 96, 97, 106, 108));
	}

	// ---- rules

	@Test
	public void fixedDiscountIsSplitByRateAndUntickingClearsIt() throws Exception {
		// A fixed discount (column 106 is 1) of 11.90, taken as gross, which the save splits by
		// the rate picked below.
		DataboxZeile order = purchase(25, acme.getId(), 95, "J", 96, "77", 97, "Old", 106, "1", 99, "11.90");
		InvoiceEditPanel panel = openTab(start(), order, InvoiceEditPanel.class);
		run(() -> panel.discountPriceCombo.setSelectedItem("19.00"));
		save(panel);
		// 11.90 at 19.00 % gives 11.90 / 1.19 = 10.00 net and 1.90 VAT, and column 108 stays empty
		// for a fixed discount.
		assertEquals(List.of("11.90", "19.00", "10.00", "1.90", "11.90", "1", ""),
				cols(only(rows(3400)), 99, 102, 103, 104, 105, 106, 108));

		click(b(panel, "discountEnabledCheckBox"));
		assertEquals("", text(panel, "discountNameField"));
		save(panel);
		// Unticking resets the discount id to -1 and empties its name and amount.
		assertEquals(List.of("N", "-1", "", ""), cols(only(rows(3400)), 95, 96, 97, 99));
	}

	@Test
	public void tickingDiscountWithoutSingleSupplierDiscountOpensTheDiscountDialog() throws Exception {
		// Volume is a discount type, and no discount row for Acme exists, so the tick must open
		// the dialog.
		seed(data, 3485, 4, "Volume");
		DataboxZeile order = purchase(25, acme.getId());
		InvoiceEditPanel panel = openTab(start(), order, InvoiceEditPanel.class);
		clickLater(b(panel, "discountEnabledCheckBox"));
		DiscountDialog discount = window(DiscountDialog.class, d -> true);
		run(() -> {
			((JComboBox<?>) field(discount, "discountCombo")).setSelectedItem("Volume");
			((AbstractButton) field(discount, "percentRadio")).setSelected(true);
			((JTextField) field(discount, "percentField")).setText("3");
		});
		click((AbstractButton) field(discount, "saveButton"));
		settle();

		// The dialog stores a new discount row, and the panel keeps its id in the private field
		// discountId.
		assertEquals(only(rows(3484)).getId(), (int) (Integer) field(panel, "discountId"));
		assertEquals("Volume", text(panel, "discountNameField"));
		// The typed 3 is shown with two decimals.
		assertEquals("3.00", text(panel, "discountPercentField"));
	}

	@Test
	public void badDatesAmountsAndPercentAreRefused() throws Exception {
		DataboxZeile order = purchase(25, acme.getId(), 51, "5", 96, "6", 95, "J");
		InvoiceEditPanel panel = openTab(start(), order, InvoiceEditPanel.class);
		OrderEditPanel editor = order(panel);
		// The first tab is shown before saving; after the refusal the payment tab must be showing
		// again.
		run(() -> ((JTabbedPane) field(editor, "tabs")).setSelectedIndex(0));
		type(panel, "paidOnField", "31.02.x");
		type(panel, "paymentAmountField", "ten");
		type(panel, "discountPercentField", "150");
		clickLater(b(editor, "speichernButton"));

		// A single refusal message names all three bad fields.
		String refusal = message();
		assertTrue(refusal, refusal.contains(s("bezahlt_am")));
		assertTrue(refusal, refusal.contains(s("preis")));
		assertTrue(refusal, refusal.contains(s("prozentsatz")));
		assertTrue(edt(panel::isShowing));
		// Nothing was saved, so the paid-on column is still empty.
		assertEquals("", only(rows(3400)).get(47));
	}
}
