/*
 * Builds the order tab for the delivery and invoice addresses. Each address is a read-only copy of
 * one of the own addresses in table 3405; only the delivery remark and the
 * different-invoice-recipient checkbox are edited here. The constructor lays out both boxes, fills
 * them through loadRow and attaches the change listeners. It sets updating only after that.
 * loadRow fills from order columns 73 to 94, or, for a new order, from the default own addresses.
 * A picker of the own addresses can feed rows into applyRow or selectRow, which copy address
 * columns 4 to 12 and report the change. saveRow writes the same order columns back, and the
 * getters hand the current texts to other code.
 */
package rallevia.purchases;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import rallevia.address.AddressSearchDict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Reiter Liefer- und Rechnungsadresse einer Bestellung (Spalten 73 bis 94). Beide Adressen werden
 * aus den eigenen Adressen (Tabelle 3405, Spalte 15 = -1) gewählt; nur die Bemerkung zur Lieferung
 * und der abweichende Rechnungsempfänger werden hier eingegeben.
 */
public class SettingsPanel extends JPanel implements TmListenersInterface {

	/**
	 * Static, so every instance shares it and each constructor overwrites it with the localized
	 * title.
	 */
	public static String sectionTitle;

	/** Parent-id der eigenen Adressen in Tabelle 3405. */
	private static final int EIGENE_ADRESSEN = -1;

	/**
	 * Source of the localized texts through s(...) and of table 3405 through getData().
	 */
	private Controller controller;
	/**
	 * The order's edit panel. It is asked whether its form is set up, and it is told of every
	 * change here as field 0.
	 */
	private InterfacePanel_Edit editPanel;

	/**
	 * False while the program fills the fields (construction, a picked address), true otherwise.
	 * isFormInitialisiert reports it, so only the user's edits are passed on.
	 */
	boolean updating = false;

	/** -1 = keine Adresse gewählt. */
	private int deliveryAddressId = -1;
	/**
	 * applyRow and selectRow set the ids from the address row's getId(); clearInvoiceAddress puts
	 * the invoice id back to -1.
	 */
	private int invoiceAddressId = -1;

	// Lieferadresse
	private JTextField deliveryDescriptionField = new JTextField();
	private JTextField deliveryRecipient1Field = new JTextField();
	private JTextField deliveryRecipient2Field = new JTextField();
	private JTextField deliveryStreetField = new JTextField();
	/**
	 * The width hints of 5 and 6 keep house number and zip narrow beside street and city on the
	 * same line.
	 */
	private JTextField deliveryHouseNumberField = new JTextField(5);
	private JTextField deliveryZipField = new JTextField(6);
	private JTextField deliveryCityField = new JTextField();
	private JTextField deliveryProvinceField = new JTextField();
	private JTextField deliveryCountryField = new JTextField();
	private JTextArea deliveryRemarkArea = new JTextArea(5, 20);
	private JButton deliveryBrowseButton = new JButton();

	// Rechnungsadresse
	/** Abweichender Rechnungsempfänger (Spalte 84). */
	JCheckBox selectButton = new JCheckBox();
	private JTextField invoiceDescriptionField = new JTextField();
	private JTextField invoiceRecipient1Field = new JTextField();
	private JTextField invoiceRecipient2Field = new JTextField();
	private JTextField invoiceStreetField = new JTextField();
	private JTextField invoiceHouseNumberField = new JTextField(5);
	private JTextField invoiceZipField = new JTextField(6);
	private JTextField invoiceCityField = new JTextField();
	private JTextField invoiceProvinceField = new JTextField();
	private JTextField invoiceCountryField = new JTextField();
	private JButton invoiceBrowseButton = new JButton();

	public SettingsPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int index) {
		this.controller = controller;
		this.editPanel = editPanel;

		sectionTitle = controller.s("adressen");
		initComponents();

		// Zeile in Darstellung kopieren
		loadRow(row);

		// Listeners einrichten
		TmListeners.initListener(this, deliveryRemarkArea, 0);
		// The listener numbers 0 and 1 are the cases feldeGeaendert distinguishes. They are
		// attached after loadRow, so what loadRow fills, including a ticked checkbox, happens
		// before them.
		TmListeners.initListener(this, selectButton, 1);

		// Set on the last line, so isFormInitialisiert reports false throughout construction,
		// including while loadRow picks default addresses.
		updating = true;
	}

	private void initComponents() {
		setLayout(new GridBagLayout());

		JPanel deliveryBox = new JPanel(new GridBagLayout());
		deliveryBox.setBorder(BorderFactory.createTitledBorder(controller.s("lieferadresse")));
		initBrowseButton(deliveryBrowseButton);
		deliveryBrowseButton.addActionListener(new ActionForwarder(this));
		addLine(deliveryBox, 0, controller.s("bezeichnung"), deliveryDescriptionField, deliveryBrowseButton);
		addLine(deliveryBox, 1, controller.s("empfaenger1"), deliveryRecipient1Field, null);
		addLine(deliveryBox, 2, controller.s("empfaenger2"), deliveryRecipient2Field, null);
		addLine(deliveryBox, 3, controller.s("strasse,_hausnummer"), deliveryStreetField, deliveryHouseNumberField);
		// The zip and city labels are joined with a space over the single line that holds both
		// fields.
		addLine(deliveryBox, 4, controller.s("plz") + " " + controller.s("ort"), deliveryZipField, deliveryCityField);
		addLine(deliveryBox, 5, controller.s("provinz"), deliveryProvinceField, null);
		addLine(deliveryBox, 6, controller.s("land"), deliveryCountryField, null);
		deliveryRemarkArea.setLineWrap(true);
		deliveryRemarkArea.setWrapStyleWord(true);
		TmTextArea.turnOffTabs(deliveryRemarkArea);
		JScrollPane remarkScroll = new JScrollPane(deliveryRemarkArea);
		// The fixed preferred size decides how much of the remark shows in the layout, in place of
		// the area's 5 by 20 hint.
		remarkScroll.setPreferredSize(new Dimension(200, 90));
		addLine(deliveryBox, 7, controller.s("bemerkung"), remarkScroll, null);
		// The filler sits at row 8, after the remark at row 7, and takes the spare height.
		addFiller(deliveryBox, 8);

		JPanel invoiceBox = new JPanel(new GridBagLayout());
		invoiceBox.setBorder(BorderFactory.createTitledBorder(controller.s("rechnungsadresse")));
		selectButton.setText(controller.s("abweichender_rechnungsempfaenger"));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		// The checkbox takes row 0 from column 1 across three columns, so the invoice lines start
		// at row 1. Both boxes still end with the filler at row 8.
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 4, 2, 4);
		invoiceBox.add(selectButton, c);
		initBrowseButton(invoiceBrowseButton);
		invoiceBrowseButton.addActionListener(new SettingsPanelActionListener(this));
		addLine(invoiceBox, 1, controller.s("bezeichnung"), invoiceDescriptionField, invoiceBrowseButton);
		addLine(invoiceBox, 2, controller.s("empfaenger1"), invoiceRecipient1Field, null);
		addLine(invoiceBox, 3, controller.s("empfaenger2"), invoiceRecipient2Field, null);
		addLine(invoiceBox, 4, controller.s("strasse,_hausnummer"), invoiceStreetField, invoiceHouseNumberField);
		addLine(invoiceBox, 5, controller.s("plz") + " " + controller.s("ort"), invoiceZipField, invoiceCityField);
		addLine(invoiceBox, 6, controller.s("provinz"), invoiceProvinceField, null);
		addLine(invoiceBox, 7, controller.s("land"), invoiceCountryField, null);
		addFiller(invoiceBox, 8);

		// die Adressfelder ändern sich nur durch die Auswahl
		for (JTextField feld : new JTextField[] { deliveryDescriptionField, deliveryRecipient1Field,
				deliveryRecipient2Field, deliveryStreetField, deliveryHouseNumberField, deliveryZipField,
				deliveryCityField, deliveryProvinceField, deliveryCountryField, invoiceDescriptionField,
				invoiceRecipient1Field, invoiceRecipient2Field, invoiceStreetField, invoiceHouseNumberField,
				invoiceZipField, invoiceCityField, invoiceProvinceField, invoiceCountryField }) {
			// After this loop only the remark area and the checkbox stay editable, and only those
			// two get change listeners.
			TmTextEdit.setEnabled(feld, false);
		}

		// zwei gleich breite Spalten oben im Reiter
		JPanel boxes = new JPanel(new GridLayout(1, 2, 8, 0));
		// GridLayout(1, 2, 8, 0) gives both boxes the same width with an 8 pixel gap between them.
		boxes.add(deliveryBox);
		boxes.add(invoiceBox);
		GridBagConstraints b = new GridBagConstraints();
		b.gridx = 0;
		b.gridy = 0;
		b.weightx = 1;
		b.weighty = 1;
		b.fill = GridBagConstraints.HORIZONTAL;
		// weighty 1 with anchor NORTH hands the spare height to this cell but keeps the boxes at
		// its top; fill stretches only horizontally.
		b.anchor = GridBagConstraints.NORTH;
		b.insets = new Insets(8, 8, 8, 8);
		add(boxes, b);
	}

	private void initBrowseButton(JButton button) {
		// The icon path is resolved from the classpath root. If getResource finds nothing it
		// returns null, and ImageIcon fails on a null URL.
		button.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
		button.setToolTipText(controller.s("auswaehlen..."));
		button.setFocusPainted(false);
	}

	/** Nimmt die übrige Höhe, damit die Zeilen oben im Rahmen stehen. */
	private void addFiller(JPanel box, int zeile) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = zeile;
		c.weighty = 1;
		box.add(new JLabel(), c);
	}

	/** Label, Feld und (falls nicht null) ein zweites Feld oder ein Knopf in einer Zeile. */
	private void addLine(JPanel box, int zeile, String label, JComponent feld, JComponent zweites) {
		// One constraints object serves the label, the field and the second part. GridBagLayout
		// copies constraints on add, so changing c later does not move earlier cells.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = zeile;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		box.add(new JLabel(label + ":"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		// Without a second part the field spans columns 1 and 2, so its right edge lines up with
		// the two-part lines.
		c.gridwidth = zweites == null ? 2 : 1;
		box.add(feld, c);
		if (zweites != null) {
			c.gridx = 2;
			c.gridwidth = 1;
			// A button keeps its natural size with weight 0; a second field gets 0.5. Where such a
			// line exists, column 2 takes one third of the spare width and column 1 takes two
			// thirds (1 against 0.5).
			c.weightx = zweites instanceof JButton ? 0 : 0.5;
			c.fill = zweites instanceof JButton ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
			box.add(zweites, c);
		}
	}

	/**
	 * Shows the stored columns 73 to 94. A new order (null) gets the own standard address (3405
	 * column 13 "J") as delivery address and the own address marked as different invoice recipient
	 * (column 14 "J") as invoice address.
	 */
	public void loadRow(DataboxZeile row) {
		if (row == null) {
			for (DataboxZeile adresse : eigeneAdressen()) {
				// For a new order, applyRow replaces the -1 with the address's id. The check then
				// stops later rows whose column 13 is "J" from overwriting the delivery address,
				// and the column 14 check works the same way for the invoice address.
				if (deliveryAddressId == -1 && adresse.get(13).equals("J")) {
					applyRow(adresse);
				}
				if (invoiceAddressId == -1 && adresse.get(14).equals("J")) {
					selectRow(adresse);
					selectButton.setSelected(true);
				}
			}
			// Nothing is read from order columns here. An address with no "J" match leaves its
			// fields empty and its id at -1.
			return;
		}

		// Lieferadresse
		deliveryRemarkArea.setText(row.get(73));
		// Column 74 goes through TmUtils.pars with -1, the same value that stands for no chosen
		// address.
		deliveryAddressId = TmUtils.pars(row.get(74), -1);
		deliveryDescriptionField.setText(row.get(75));
		deliveryRecipient1Field.setText(row.get(76));
		deliveryRecipient2Field.setText(row.get(77));
		deliveryStreetField.setText(row.get(78));
		deliveryHouseNumberField.setText(row.get(79));
		deliveryZipField.setText(row.get(80));
		deliveryCityField.setText(row.get(81));
		deliveryProvinceField.setText(row.get(82));
		deliveryCountryField.setText(row.get(83));

		// Rechnungsadresse
		TmUtils.setCheckboxItem(row.get(84), selectButton);
		invoiceAddressId = TmUtils.pars(row.get(85), -1);
		invoiceDescriptionField.setText(row.get(86));
		invoiceRecipient1Field.setText(row.get(87));
		invoiceRecipient2Field.setText(row.get(88));
		invoiceStreetField.setText(row.get(89));
		invoiceHouseNumberField.setText(row.get(90));
		invoiceZipField.setText(row.get(91));
		invoiceCityField.setText(row.get(92));
		invoiceProvinceField.setText(row.get(93));
		invoiceCountryField.setText(row.get(94));
	}

	/**
	 * Writes the fields back with the same columns as loadRow. An id never chosen is written as
	 * -1.
	 */
	public void saveRow(DataboxZeile row) {
		// Lieferadresse
		row.set(73, deliveryRemarkArea.getText());
		// The int id written here is read back from column 74 by loadRow through TmUtils.pars.
		row.set(74, deliveryAddressId);
		row.set(75, deliveryDescriptionField.getText());
		row.set(76, deliveryRecipient1Field.getText());
		row.set(77, deliveryRecipient2Field.getText());
		row.set(78, deliveryStreetField.getText());
		row.set(79, deliveryHouseNumberField.getText());
		row.set(80, deliveryZipField.getText());
		row.set(81, deliveryCityField.getText());
		row.set(82, deliveryProvinceField.getText());
		row.set(83, deliveryCountryField.getText());

		// Rechnungsadresse
		row.set(84, TmUtils.getCheckboxValue(selectButton));
		row.set(85, invoiceAddressId);
		row.set(86, invoiceDescriptionField.getText());
		row.set(87, invoiceRecipient1Field.getText());
		row.set(88, invoiceRecipient2Field.getText());
		row.set(89, invoiceStreetField.getText());
		row.set(90, invoiceHouseNumberField.getText());
		row.set(91, invoiceZipField.getText());
		row.set(92, invoiceCityField.getText());
		row.set(93, invoiceProvinceField.getText());
		row.set(94, invoiceCountryField.getText());
	}

	/** Die eigenen Adressen aus Tabelle 3405. */
	private List<DataboxZeile> eigeneAdressen() {
		List<DataboxZeile> adressen = new ArrayList<>();
		// Casting through the raw List lets getZeilen's result be walked as DataboxZeile; each
		// element is cast as the loop takes it.
		for (DataboxZeile adresse : (List<DataboxZeile>) (List) controller.getData().getTabelle(3405, 0).getZeilen()) {
			// The comparison is on text: "" + EIGENE_ADRESSEN gives "-1", so a row is kept only
			// when column 15 reads exactly "-1".
			if (adresse.get(15).equals("" + EIGENE_ADRESSEN)) {
				adressen.add(adresse);
			}
		}
		return adressen;
	}

	/** Takes over an address row (3405, columns 4 to 12) as delivery address. */
	void applyRow(DataboxZeile adresse) {
		// Columns map in order: 4 description, 5 and 6 recipients, 7 street, 8 house number, 9
		// zip, 10 city, 11 province, 12 country. The stored id comes from getId(), not from a
		// column.
		deliveryAddressId = adresse.getId();
		deliveryDescriptionField.setText(adresse.get(4));
		deliveryRecipient1Field.setText(adresse.get(5));
		deliveryRecipient2Field.setText(adresse.get(6));
		deliveryStreetField.setText(adresse.get(7));
		deliveryHouseNumberField.setText(adresse.get(8));
		deliveryZipField.setText(adresse.get(9));
		deliveryCityField.setText(adresse.get(10));
		deliveryProvinceField.setText(adresse.get(11));
		deliveryCountryField.setText(adresse.get(12));
		// The change is reported after every field is set, so the edit panel sees the whole
		// address.
		meldeAenderung();
	}

	/** Takes over an address row (3405, columns 4 to 12) as invoice address. */
	void selectRow(DataboxZeile adresse) {
		// Same mapping as applyRow, into the invoice fields. The checkbox is left as it is; only
		// loadRow's default branch ticks it.
		invoiceAddressId = adresse.getId();
		invoiceDescriptionField.setText(adresse.get(4));
		invoiceRecipient1Field.setText(adresse.get(5));
		invoiceRecipient2Field.setText(adresse.get(6));
		invoiceStreetField.setText(adresse.get(7));
		invoiceHouseNumberField.setText(adresse.get(8));
		invoiceZipField.setText(adresse.get(9));
		invoiceCityField.setText(adresse.get(10));
		invoiceProvinceField.setText(adresse.get(11));
		invoiceCountryField.setText(adresse.get(12));
		meldeAenderung();
	}

	private void clearInvoiceAddress() {
		// Unlike applyRow and selectRow this reports nothing itself; its caller feldeGeaendert
		// forwards the change right afterwards.
		invoiceAddressId = -1;
		invoiceDescriptionField.setText("");
		invoiceRecipient1Field.setText("");
		invoiceRecipient2Field.setText("");
		invoiceStreetField.setText("");
		invoiceHouseNumberField.setText("");
		invoiceZipField.setText("");
		invoiceCityField.setText("");
		invoiceProvinceField.setText("");
		invoiceCountryField.setText("");
	}

	/** A picked address is a change of the order, once the order's form is set up. */
	private void meldeAenderung() {
		// This asks the order's panel, not this panel's updating flag. Default picks made while a
		// new order is built are reported only if that panel already answers true.
		if (editPanel.isFormInitialisiert()) {
			editPanel.feldeGeaendert(0);
		}
	}

	/** Lieferadresse aus den eigenen Adressen auswählen. */
	final void onSortieren(ActionEvent evt) {
		// Both pickers go through openAddressDialog; only the listener that receives the chosen
		// address differs.
		openAddressDialog(new ItemUpdateListener(this));
	}

	/** Rechnungsadresse aus den eigenen Adressen auswählen; sie gilt als abweichender Empfänger. */
	final void invoiceBrowseActionPerformed(ActionEvent evt) {
		openAddressDialog(new RowSelectListener(this));
	}

	private void openAddressDialog(IListener listener) {
		// Auswahllistendialog **************************************
		InterfaceFuerDict dictEvent = new AddressSearchDict(this.controller, 2, EIGENE_ADRESSEN);

		// Es darf nur ein Element ausgewaehlt werden
		dictEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Dialog initialisieren
		DialogSelectAusDict dialog = new DialogSelectAusDict(this.controller, dictEvent, listener);
		// The dialog is built with the dict, and the dict needs the dialog. The parent is
		// therefore set after the dialog exists and before showDia.
		dictEvent.setParentDialog(dialog);

		dialog.setDialogDimension(new Dimension(600, 700));
		dialog.showDia();
	}

	/**
	 * Read through TmListenersInterface. It stays false until the constructor's last line.
	 */
	public boolean isFormInitialisiert() {
		return updating;
	}

	/**
	 * 0: the remark changed; 1: the different invoice recipient was ticked or unticked. Without it
	 * the invoice address is cleared.
	 */
	public void feldeGeaendert(int feld) {
		// Ticking the box keeps the fields. Unticking empties the invoice address and sets its id
		// to -1, which saveRow then writes.
		if (feld == 1 && !selectButton.isSelected()) {
			clearInvoiceAddress();
		}
		// Both cases reach the edit panel as field 0, so it cannot tell a remark edit from a
		// checkbox change.
		editPanel.feldeGeaendert(0);
	}

// Bequeme Funktionen ----------------------------
	String getDeliveryDescription() {
		return deliveryDescriptionField.getText();
	}

	String getDeliveryRecipient1() {
		return deliveryRecipient1Field.getText();
	}

	String getDeliveryRecipient2() {
		return deliveryRecipient2Field.getText();
	}

	String getDeliveryStreet() {
		// Street and house number are joined by a space, so "Hauptstrasse" and "5" give
		// "Hauptstrasse 5". With no house number the result ends in a space.
		return deliveryStreetField.getText() + " " + deliveryHouseNumberField.getText();
	}

	String getDeliveryZipCity() {
		// Zip and city are joined the same way, so "10115" and "Berlin" give "10115 Berlin".
		return deliveryZipField.getText() + " " + deliveryCityField.getText();
	}

	String getDeliveryProvince() {
		return deliveryProvinceField.getText();
	}

	String getDeliveryCountry() {
		return deliveryCountryField.getText();
	}

	String getDeliveryRemark() {
		return deliveryRemarkArea.getText();
	}

	String getDifferentInvoiceRecipient() {
		// Returns the localized yes or no text, not the value saveRow stores in column 84.
		if (selectButton.isSelected()) return controller.s("ja");
		return controller.s("nein");
	}

	String getInvoiceDescription() {
		return invoiceDescriptionField.getText();
	}

	String getInvoiceRecipient1() {
		return invoiceRecipient1Field.getText();
	}

	String getInvoiceRecipient2() {
		return invoiceRecipient2Field.getText();
	}

	String getInvoiceStreet() {
		// Same joining as getDeliveryStreet, on the invoice fields.
		return invoiceStreetField.getText() + " " + invoiceHouseNumberField.getText();
	}

	String getInvoiceZipCity() {
		return invoiceZipField.getText() + " " + invoiceCityField.getText();
	}

	String getInvoiceProvince() {
		return invoiceProvinceField.getText();
	}

	String getInvoiceCountry() {
		return invoiceCountryField.getText();
	}
}
