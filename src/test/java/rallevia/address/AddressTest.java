/*
 * Seeds a supplier before each start, then drives the address and contact pickers as real dialogs.
 * The tests add, edit and choose rows, check that empty required names are refused, and check that
 * a supplier keeps a single standard address and own addresses keep a single different invoice
 * recipient. Rows are seeded through a controller made before start and checked through a fresh
 * store afterwards, and dialog internals are reached by field name through reflection. Modal
 * dialogs are opened with clickLater or invokeLater, so the test thread can keep driving them.
 */
package rallevia.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.AppController;
import rallevia.article.dialog.ArticleGui;
import rallevia.artikel.dialog.ContactEditDialog;
import rallevia.artikel.dialog.ContactSearchDict;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/** Addresses (3405) and contacts (3471) of a supplier, opened as SupplierPanel and the settings open them. */
public class AddressTest {

	/**
	 * Seeds rows before start, so the program finds them when it loads its data.
	 */
	private AppController data;
	private int supplier;
	/**
	 * Receives the row the picker hands back; it is set on the event thread and read on the test
	 * thread.
	 */
	private final AtomicReference<Object> chosen = new AtomicReference<>();

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
		data = store();
		// Supplier row in table 3470; its id is the parent key for the addresses and contacts
		// below.
		supplier = seed(data, 3470, 4, "S-1", 5, "Acme").getId();
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/**
	 * Fields 4 and 5 hold the name, 13 the standard flag, 14 the invoice recipient flag and 15 the
	 * parent; these tests use parent -1 for own addresses.
	 */
	private DataboxZeile address(int parent, String name, String standard, String invoice) {
		return seed(data, 3405, 4, name, 5, name, 13, standard, 14, invoice, 15, parent);
	}

	private DataboxZeile contact(int parent, String name1) {
		// The parent goes in field 4 and the first name in field 6.
		return seed(data, 3471, 4, parent, 6, name1);
	}

	private static DataboxZeile byId(List<DataboxZeile> rows, int id) {
		for (DataboxZeile row : rows)
			if (row.getId() == id)
				return row;
		throw new AssertionError("no row " + id);
	}

	/** Shows the list in a DialogSelectAusDict as SupplierPanel does; the chosen row lands in chosen. */
	private <T extends JPanel & InterfaceFuerDict> T picker(T dict) throws Exception {
		// The dialog is modal, so showDia is queued with invokeLater; run alone would block the
		// test thread until the dialog closed.
		run(() -> {
			dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DialogSelectAusDict dialog = new DialogSelectAusDict(live, dict, chosen::set);
			dict.setParentDialog(dialog);
			dialog.setDialogDimension(new Dimension(600, 700));
			SwingUtilities.invokeLater(dialog::showDia);
		});
		// Returns only once the list is on screen.
		waitFor("picker", dict::isShowing);
		return dict;
	}

	private static JTable table(Object dict) {
		return (JTable) field(dict, "table");
	}

	private static void select(Object dict, int column, String value) throws Exception {
		ArticleGui.select(table(dict), (TabellenModell) field(dict, "tableModel"), column, value);
	}

	private static void text(Object owner, String name, String value) throws Exception {
		run(() -> ((JTextField) field(owner, name)).setText(value));
	}

	private static void choose(Object dict) throws Exception {
		// Clicks the take-over button in the picker's own window, then waits for every dialog to
		// close.
		click(button((JDialog) SwingUtilities.getWindowAncestor((JPanel) dict), s("uebernehmen")));
		settle();
	}

	/** Clicks save, expects the error message and closes it. */
	private static String refusedSave(JDialog dialog) throws Exception {
		// Uses clickLater because the error message is modal and would block click.
		clickLater(button(dialog, s("speichern")));
		JDialog message = window(JDialog.class, w -> s("fehler").equals(w.getTitle()));
		String text = String.valueOf(find(message, JOptionPane.class).getMessage());
		// The OK text comes from the look and feel for the message's locale.
		click(button(message, UIManager.getString("OptionPane.okButtonText", message.getLocale())));
		return text;
	}

	// ---- addresses

	@Test
	public void newAddressOfSupplierIsSavedAndChosen() throws Exception {
		// Set before start, so the new address form prefills it.
		data.setDBEinstellung("24.adr.land", "Spain");
		start();
		AddressSearchDict dict = picker(edt(() -> new AddressSearchDict(live, 2, supplier)));
		clickLater(button(dict, s("hinzufuegen")));
		AddressEditDialog dialog = window(AddressEditDialog.class, d -> true);
		assertEquals("Spain", edt(((JTextField) field(dialog, "fieldCountry"))::getText));
		// The invoice recipient option is hidden when the addresses belong to a supplier.
		assertFalse(edt(((JCheckBox) field(dialog, "differentInvoiceRecipientCheckBox"))::isVisible));
		text(dialog, "fieldRecipient1", "Acme Ltd");
		text(dialog, "fieldCountry", "Portugal");
		click(button(dialog, s("speichern")));
		settle();

		DataboxZeile row = only(rows(3405));
		assertEquals("Acme Ltd", row.get(4));
		assertEquals("Portugal", row.get(12));
		// The first address of a supplier is saved as its standard.
		assertEquals("J", row.get(13));
		assertEquals("" + supplier, row.get(15));
		assertEquals(row.getId(), ((DataboxZeile) chosen.get()).getId());
		// The country saved last becomes the new default, read back through a fresh store.
		assertEquals("Portugal", store().getDBEinstellung("24.adr.land"));
	}

	@Test
	public void addressEditedFromList() throws Exception {
		DataboxZeile depot = address(supplier, "Depot", "J", "N");
		start();
		AddressSearchDict dict = picker(edt(() -> new AddressSearchDict(live, 2, supplier)));
		select(dict, 4, "Depot");
		clickLater(button(dict, s("aendern")));
		AddressEditDialog dialog = window(AddressEditDialog.class, d -> true);
		assertEquals("Depot", edt(((JTextField) field(dialog, "fieldRecipient1"))::getText));
		text(dialog, "fieldStreet", "Main St");
		click(button(dialog, s("speichern")));
		// Uses waitFor instead of settle, since the picker stays open behind the edit dialog.
		waitFor("edit dialog closed", () -> !dialog.isShowing());

		DataboxZeile row = only(rows(3405));
		assertEquals(depot.getId(), row.getId());
		assertEquals("Main St", row.get(7));
		// The open list shows the change without a manual reload.
		assertEquals("Main St", edt(() -> dict.tableModel.getObjNachIndex(0).get(7)));
	}

	@Test
	public void addressOfSupplierChosenInPicker() throws Exception {
		address(supplier, "Depot", "J", "N");
		address(supplier, "Office", "N", "N");
		// Parent -1 must not appear in the supplier's picker, so only two rows show.
		address(-1, "Own", "J", "N");
		start();
		AddressSearchDict dict = picker(edt(() -> new AddressSearchDict(live, 2, supplier)));
		assertEquals(2, edt(dict.table::getRowCount).intValue());
		select(dict, 4, "Office");
		choose(dict);

		assertEquals("Office", ((DataboxZeile) chosen.get()).get(4));
	}

	// ---- contacts

	@Test
	public void newContactOfSupplierIsSavedAndChosen() throws Exception {
		start();
		ContactSearchDict dict = picker(edt(() -> new ContactSearchDict(live, 1, supplier)));
		clickLater(button(dict, s("hinzufuegen")));
		ContactEditDialog dialog = window(ContactEditDialog.class, d -> true);
		// Selected by its localized text, the same value later stored in field 5.
		run(() -> ((JComboBox) field(dialog, "salutationCombo")).setSelectedItem(s("frau")));
		text(dialog, "name1Field", "Jane");
		text(dialog, "emailField", "jane@acme.example");
		click(button(dialog, s("speichern")));
		settle();

		DataboxZeile row = only(rows(3471));
		assertEquals("" + supplier, row.get(4));
		assertEquals(s("frau"), row.get(5));
		assertEquals("Jane", row.get(6));
		assertEquals("jane@acme.example", row.get(9));
		assertEquals(row.getId(), ((DataboxZeile) chosen.get()).getId());
	}

	@Test
	public void contactEditedFromListSavesOnEnter() throws Exception {
		DataboxZeile jane = contact(supplier, "Jane");
		start();
		ContactSearchDict dict = picker(edt(() -> new ContactSearchDict(live, 1, supplier)));
		select(dict, 6, "Jane");
		clickLater(button(dict, s("aendern")));
		ContactEditDialog dialog = window(ContactEditDialog.class, d -> true);
		JTextField phone = (JTextField) field(dialog, "phoneField");
		run(() -> {
			phone.setText("555-0100");
			// postActionEvent acts like Enter in the phone field, which saves and closes the
			// dialog.
			phone.postActionEvent();
		});
		waitFor("edit dialog closed", () -> !dialog.isShowing());

		DataboxZeile row = only(rows(3471));
		assertEquals(jane.getId(), row.getId());
		assertEquals("555-0100", row.get(10));
		assertEquals("Jane", row.get(6));
	}

	@Test
	public void contactOfSupplierChosenInPicker() throws Exception {
		contact(supplier, "Jane");
		contact(supplier, "John");
		// A contact of another supplier id stays out of the list.
		contact(supplier + 1000, "Other");
		start();
		ContactSearchDict dict = picker(edt(() -> new ContactSearchDict(live, 1, supplier)));
		assertEquals(2, edt(table(dict)::getRowCount).intValue());
		select(dict, 6, "John");
		choose(dict);

		assertEquals("John", ((DataboxZeile) chosen.get()).get(6));
	}

	// ---- rules

	@Test
	public void newStandardAddressDemotesOnlyTheSameSuppliersStandard() throws Exception {
		DataboxZeile old = address(supplier, "Depot", "J", "N");
		DataboxZeile other = address(supplier + 1000, "Elsewhere", "J", "N");
		start();
		AddressSearchDict dict = picker(edt(() -> new AddressSearchDict(live, 2, supplier)));
		clickLater(button(dict, s("hinzufuegen")));
		AddressEditDialog dialog = window(AddressEditDialog.class, d -> true);
		text(dialog, "fieldRecipient1", "Office");
		click(button(dialog, s("speichern")));
		settle();

		List<DataboxZeile> rows = rows(3405);
		// Only the same supplier's old standard drops to N; the other supplier's address stays J,
		// and the new address is J.
		assertEquals("N", byId(rows, old.getId()).get(13));
		assertEquals("J", byId(rows, other.getId()).get(13));
		assertEquals("J", byId(rows, ((DataboxZeile) chosen.get()).getId()).get(13));
	}

	@Test
	public void emptyRecipientOrName1IsRefusedAndNothingSaved() throws Exception {
		start();
		AddressSearchDict addresses = picker(edt(() -> new AddressSearchDict(live, 2, supplier)));
		clickLater(button(addresses, s("hinzufuegen")));
		AddressEditDialog address = window(AddressEditDialog.class, d -> true);
		// The message names the missing field, recipient 1 for addresses and name 1 for contacts,
		// and the dialog stays open.
		assertTrue(refusedSave(address).contains(s("empfaenger1")));
		assertTrue(edt(address::isShowing));
		// Cancels the edit dialog and then the picker, so the contact picker opens with no other
		// dialog showing.
		click(button(address, s("abbrechen")));
		click(button((JDialog) SwingUtilities.getWindowAncestor(addresses), s("abbrechen")));
		settle();

		ContactSearchDict contacts = picker(edt(() -> new ContactSearchDict(live, 1, supplier)));
		clickLater(button(contacts, s("hinzufuegen")));
		ContactEditDialog contact = window(ContactEditDialog.class, d -> true);
		assertTrue(refusedSave(contact).contains(s("name1")));
		assertTrue(edt(contact::isShowing));

		// Neither table got a row from the refused saves.
		assertTrue(rows(3405).isEmpty());
		assertTrue(rows(3471).isEmpty());
	}

	@Test
	public void onlyOneOwnAddressIsTheDifferentInvoiceRecipient() throws Exception {
		DataboxZeile old = address(-1, "Head office", "J", "J");
		DataboxZeile supplierAddress = address(supplier, "Depot", "J", "J");
		start();
		// Own addresses (parent -1), shown as a settings page instead of a picker.
		AddressSearchDict dict = edt(() -> new AddressSearchDict(live, 0, -1));
		// Queued inside run because the settings dialog is modal.
		run(() -> SwingUtilities.invokeLater(() -> new DialogEinstellungenDict(live, dict, null).setVisible(true)));
		waitFor("settings page", dict::isShowing);
		clickLater(button(dict, s("hinzufuegen")));
		AddressEditDialog dialog = window(AddressEditDialog.class, d -> true);
		JCheckBox invoice = (JCheckBox) field(dialog, "differentInvoiceRecipientCheckBox");
		// Unlike for a supplier, the invoice recipient option shows for own addresses.
		assertTrue(edt(invoice::isVisible));
		text(dialog, "fieldRecipient1", "Accounts");
		run(() -> invoice.setSelected(true));
		click(button(dialog, s("speichern")));
		waitFor("edit dialog closed", () -> !dialog.isShowing());

		List<DataboxZeile> rows = rows(3405);
		// The field 14 flag moves to the new own address: the old one drops to N, and the
		// supplier's address keeps J.
		assertEquals("N", byId(rows, old.getId()).get(14));
		assertEquals("J", byId(rows, supplierAddress.getId()).get(14));
		// The list holds the two own addresses and leaves out the supplier's.
		assertEquals(2, edt(dict.table::getRowCount).intValue());
	}
}
