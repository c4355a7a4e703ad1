/*
 * Exercises the pick lists behind a supplier's charge dialogs. A test opens a charge dialog from
 * the supplier's terms panel and presses a folder button to open the picker. There it adds,
 * renames and deletes entries, then takes one back into the dialog's combo. Results are checked in
 * the stored rows of the list's table and in the owner dialog's selection. Modal windows are
 * opened with clickLater and then found with window, and each step waits until the window it
 * closed is gone.
 */
package rallevia.listdialog;

import static org.junit.Assert.assertEquals;
import static rallevia.article.dialog.ArticleGui.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.artikel.dialog.BookingDialog;
import rallevia.artikel.dialog.DiscountDialog;
import rallevia.artikel.dialog.ShippingEditDialog;
import rallevia.artikel.dialog.SupplierTermsPanel;
import rallevia.artikel.listdialog.PaymentOptionDict;
import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** The dictionaries of the supplier's charge dialogs, reached through their folder buttons. */
public class ListDictTest {

	@Before
	public void freshDataDirectory() throws Exception {
		freshHome();
	}

	@After
	public void closeWindows() throws Exception {
		close();
	}

	/** Opens a supplier's charge dialog through the add button of its "Weitere Merkmale" tab. */
	private static <T extends JDialog> T chargeDialog(String addButton, Class<T> type) throws Exception {
		// The supplier is seeded in the store before start; the GUI then opens the live table's
		// row with the same id, not the seeded object.
		DataboxZeile supplier = seed(store(), 3470, 4, "1", 5, "Acme");
		AppGui gui = start();
		DataboxZeile row = live.getData().getTabelle(3470, 0).getObjById(supplier.getId());
		run(() -> gui.oeffneLieferant(row));
		// clickLater because the charge dialog is modal; the add button is read from the panel's
		// field of that name.
		clickLater((AbstractButton) field(find(gui, SupplierTermsPanel.class), addButton));
		return window(type, d -> true);
	}

	/** Presses a folder button and returns the list the picker shows. */
	private static <T extends Component> T picker(JDialog owner, String folderButton, Class<T> type) throws Exception {
		clickLater((AbstractButton) field(owner, folderButton));
		// The picker dialog is recognised by its first content component being of the wanted list
		// type.
		JDialog dialog = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& type.isInstance(d.getContentPane().getComponent(0)));
		return type.cast(dialog.getContentPane().getComponent(0));
	}

	private static void choose(Component dict) throws Exception {
		JDialog dialog = (JDialog) javax.swing.SwingUtilities.getWindowAncestor(dict);
		click(button(dialog, s("uebernehmen")));
		// Waiting for the picker to close means callers read the owner's combo only afterwards.
		waitFor("picker to close", () -> !dialog.isShowing());
	}

	/** Answers the confirmation with the option pane's yes or no button; the other dialogs stay open. */
	private static void answer(String optionKey) throws Exception {
		JDialog box = window(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JOptionPane);
		// The button is found by the look and feel's localized yes or no text, so the key chooses
		// the answer.
		click(button(box, UIManager.getString(optionKey, box.getLocale())));
		waitFor("confirmation to close", () -> !box.isShowing());
		// An empty task through run, so the caller's row checks come after it.
		run(() -> { });
	}

	private static List<String> names(int tabNr, int column) {
		List<String> names = new ArrayList<>();
		for (DataboxZeile row : rows(tabNr))
			names.add(row.get(column));
		// Natural string order, not numeric: rates sort as "0.00", "19.00", "7.50".
		names.sort(null);
		return names;
	}

	private static Object selected(JDialog dialog, String combo) throws Exception {
		return edt(((JComboBox) field(dialog, combo))::getSelectedItem);
	}

	// ---- shipping methods: ShippingDict with EditRowDialog

	private static void editRow(ShippingDict dict, String buttonKey, String name) throws Exception {
		clickLater(button(dict, s(buttonKey)));
		EditRowDialog edit = window(EditRowDialog.class, d -> true);
		// The same dialog serves add and change; only its shipping field is filled.
		run(() -> ((JTextField) field(edit, "shippingField")).setText(name));
		click(button(edit, s("speichern")));
		waitFor("edit dialog to close", () -> !edit.isShowing());
	}

	@Test
	public void shippingMethodsAddedEditedDeletedAndPicked() throws Exception {
		ShippingEditDialog charge = chargeDialog("shippingAddButton", ShippingEditDialog.class);
		ShippingDict dict = picker(charge, "shippingDictButton", ShippingDict.class);
		editRow(dict, "hinzufuegen", "Post");
		editRow(dict, "hinzufuegen", "Courier");
		// Post is renamed, so the stored names become Courier and Parcel.
		select(dict.table, dict.model, 4, "Post");
		editRow(dict, "aendern", "Parcel");
		assertEquals(List.of("Courier", "Parcel"), names(3487, 4));

		select(dict.table, dict.model, 4, "Courier");
		clickLater(button(dict, s("loeschen")));
		// No keeps both rows; the yes that follows deletes Courier.
		answer("OptionPane.noButtonText");
		assertEquals(2, rows(3487).size());
		clickLater(button(dict, s("loeschen")));
		answer("OptionPane.yesButtonText");
		assertEquals(List.of("Parcel"), names(3487, 4));
		// The deletion shows in the dictionary's table as well as in table 3487.
		assertEquals(1, (int) edt(dict.table::getRowCount));

		select(dict.table, dict.model, 4, "Parcel");
		choose(dict);
		// Choosing in the picker fills the charge dialog's shipping combo.
		assertEquals("Parcel", selected(charge, "shippingCombo"));
	}

	// ---- discounts, payment options, VAT rates: PE_TAB lists

	/** New, edit and delete (first no, then yes) of a PE_TAB list, then the remaining entry is chosen. */
	private static void editList(PE_TAB dict, int column, String first, String second, String changed)
			throws Exception {
		JTable table = (JTable) field(dict, "table");
		TabellenModell model = (TabellenModell) field(dict, "tableModel");
		// One text field in the detail panel serves both new and change.
		JTextField text = find(dict.getDetailPanel(), JTextField.class);
		for (String name : new String[] { first, second }) {
			click(button(dict, s("neu")));
			run(() -> text.setText(name));
			click(button(dict, s("speichern")));
		}
		select(table, model, column, first);
		click(button(dict, s("aendern")));
		run(() -> text.setText(changed));
		click(button(dict, s("speichern")));

		select(table, model, column, second);
		// Rows that existed before the test are counted too, so only the difference is checked.
		int before = rows(model.getTabNr()).size();
		clickLater(button(dict, s("loeschen")));
		answer("OptionPane.noButtonText");
		assertEquals(before, rows(model.getTabNr()).size());
		clickLater(button(dict, s("loeschen")));
		answer("OptionPane.yesButtonText");
		assertEquals(before - 1, rows(model.getTabNr()).size());

		select(table, model, column, changed);
		// The renamed first entry is taken back into the owner dialog.
		choose(dict);
	}

	@Test
	public void discountsAddedEditedDeletedAndPicked() throws Exception {
		DiscountDialog charge = chargeDialog("discountAddButton", DiscountDialog.class);
		DiscountDictionary dict = picker(charge, "discountPickButton", DiscountDictionary.class);
		editList(dict, 4, "Early", "Bulk", "Early payment");
		assertEquals(List.of("Early payment"), names(3485, 4));
		assertEquals("Early payment", selected(charge, "discountCombo"));
	}

	@Test
	public void paymentOptionsAddedEditedDeletedAndPicked() throws Exception {
		BookingDialog charge = chargeDialog("paymentAddButton", BookingDialog.class);
		// The payment list is opened through the field named taxRateButton.
		PaymentOptionDict dict = picker(charge, "taxRateButton", PaymentOptionDict.class);
		editList(dict, 4, "Card", "Cash", "Credit card");
		assertEquals(List.of("Credit card"), names(3489, 4));
		assertEquals("Credit card", selected(charge, "paymentCombo"));
	}

	@Test
	public void vatRatesAddedEditedDeletedAndPicked() throws Exception {
		ShippingEditDialog charge = chargeDialog("shippingAddButton", ShippingEditDialog.class);
		EmployeeDict dict = picker(charge, "taxDictButton", EmployeeDict.class);
		// VAT rates are matched in column 0 instead of 4.
		editList(dict, 0, "7.00", "16.00", "7.50");
		// the seeded 0 and 19 stay
		assertEquals(List.of("0.00", "19.00", "7.50"), names(3499, 0));
		assertEquals("7.50", selected(charge, "taxCombo"));
	}

	@Test
	public void vatRateThatIsNoAmountIsRefused() throws Exception {
		ShippingEditDialog charge = chargeDialog("shippingAddButton", ShippingEditDialog.class);
		EmployeeDict dict = picker(charge, "taxDictButton", EmployeeDict.class);
		JTextField text = find(dict.getDetailPanel(), JTextField.class);
		click(button(dict, s("neu")));
		run(() -> text.setText("seven"));
		// clickLater since the error dialog is modal.
		clickLater(button(dict, s("speichern")));
		JDialog error = window(JDialog.class, d -> s("fehler").equals(d.getTitle()));
		click(button(error, UIManager.getString("OptionPane.okButtonText", error.getLocale())));
		// Only the two seeded rates remain; "seven" was not stored.
		assertEquals(List.of("0.00", "19.00"), names(3499, 0));
	}
}
