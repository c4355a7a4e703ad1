/*
 * Nothing is built in the constructor. setObjToGui fills the combos from tables 3451, 3453 and
 * 3454 and loads columns 4 to 12 into the fields, or generates a number for a new article. It then
 * assembles the save bar, the head form above the supplier prices, and the photo, text and
 * purchase tabs. rowId is fixed before those parts are built, so the price filter and every tab
 * use the id the article is stored under. Field edits reach feldeGeaendert by the ids registered
 * through TmListeners, and that enables the save button. save validates the input, writes every
 * field into the row, adds or updates it in the article table and tells the tab owner.
 */
package rallevia.article.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import rallevia.gui.AppGui;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.katSubkat.PanelKat;
import tmtemplate.gui.standard.katSubkat.PanelSubkat;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/**
 * Edit tab of one article (table 3450): its head data, its supplier prices (table 3461, edited
 * through PurchaseItemDialog) and the tabs photos, detailed description, all purchases and the
 * purchases with their consumption.
 */
public class ArticleEditPanel extends JPanel implements InterfacePanel_Edit {

	/** Column of a supplier price listed when prices are deleted: the supplier's name. */
	static int ROW_LIMIT = 18;
	/**
	 * Supplier price table; column 4 holds the article id the prices are filtered by.
	 */
	static int itemTableId = 3461;
	/** The layout of table 3461 that shows supplier number and name first. */
	static int itemTableView = 3;
	/**
	 * Price columns matched together against the price search text.
	 */
	private static List itemFilterColumns = Arrays.asList(6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19);

	Controller controller;
	private final InterfaceOpenReiter reiter;
	private DataboxZeile objekt;
	/**
	 * The article's id. For a new article it comes from a fresh object, and save copies it onto
	 * the stored row.
	 */
	int rowId;
	/**
	 * Reported by isFormInitialisiert; false while setObjToGui fills the form.
	 */
	boolean initialised = false;
	/** Counter behind a generated number, stored on the first save. */
	private int numberCounter;

	final JTextField numberField = new JTextField(12);
	final JTextField nameField = new JTextField(25);
	final JComboBox categoryCombo = new JComboBox();
	final JComboBox subcategoryCombo = new JComboBox();
	final JTextField barcodeField = new JTextField(15);
	final JComboBox unitCombo = new JComboBox();
	final JComboBox statusCombo = new JComboBox();
	final JTextField minStockField = new JTextField(10);
	final JTextArea descriptionArea = new JTextArea(3, 30);
	/**
	 * Its enabled state stands for unsaved changes: tabEscFragen reads it and save turns it off.
	 */
	private final JButton saveButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/save 24-24.png")));

	final JTable table = new JTable();
	TabellenModell tableModel;
	/**
	 * Created in itemPanel, so refreshTable works only after setObjToGui has run.
	 */
	private PanelEinstellungListe_Filter_BenDef itemFilter;
	private final JTextField itemFilterField = new JTextField(12);

	private DetailTextPanel detailTextPanel;

	public ArticleEditPanel(Controller controller, InterfaceOpenReiter reiter) {
		super(new BorderLayout());
		this.controller = controller;
		this.reiter = reiter;
	}

	/** Builds the form for the row, a new article for null. */
	public void setObjToGui(DataboxZeile row) {
		// Cleared before any field is filled and set again only at the end of this method.
		initialised = false;
		objekt = row;
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3451, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, unitCombo, 3453, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 3454, 0, 2);
		if (row == null) {
			// The fresh object serves only for its id; save creates the row it actually stores.
			rowId = controller.newDto().getId();
			// createNewNumber also sets numberCounter, which save stores later.
			numberField.setText(createNewNumber());
			// A new article starts with the translated "stk" unit.
			TmUtils.setComboItem(controller.s("stk"), unitCombo);
			// A blank category gives the empty item plus any subcategories whose category column
			// is empty.
			fillSubcategoryCombo(subcategoryCombo, "");
			// Enabled right away, so a new article can be saved unchanged, and closing the tab
			// first asks.
			saveButton.setEnabled(true);
		} else {
			rowId = row.getId();
			numberField.setText(row.get(4));
			nameField.setText(row.get(5));
			TmUtils.setComboItem(row.get(6), categoryCombo);
			// The subcategory list is filled for the stored category before its value is selected;
			// otherwise that value would not be among the items.
			fillSubcategoryCombo(subcategoryCombo, row.get(6));
			TmUtils.setComboItem(row.get(7), subcategoryCombo);
			barcodeField.setText(row.get(8));
			TmUtils.setComboItem(row.get(9), unitCombo);
			TmUtils.setComboItem(row.get(10), statusCombo);
			minStockField.setText(row.get(11));
			descriptionArea.setText(row.get(12));
			// A loaded article has nothing unsaved yet.
			saveButton.setEnabled(false);
		}

		saveButton.setText(controller.s("speichern"));
		saveButton.addActionListener(e -> save());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(saveButton);
		add(top, BorderLayout.NORTH);

		JTabbedPane tabs = new JTabbedPane();
		// The master data tab stacks the head form above the price list; itemPanel also creates
		// itemFilter and tableModel here.
		JSplitPane stamm = new JSplitPane(JSplitPane.VERTICAL_SPLIT, headPanel(), itemPanel());
		tabs.add(controller.s("stammdaten"), stamm);
		// Uses PhotoPanel's static title when set, otherwise the translated "bilder". The panel's
		// listener does nothing.
		tabs.add(PhotoPanel.title == null ? controller.s("bilder") : PhotoPanel.title,
				new PhotoPanel(controller, this, row, rowId, parameter -> { }));
		// Kept as a field because save writes its text into the row.
		detailTextPanel = new DetailTextPanel(controller, this, row, rowId);
		tabs.add(DetailTextPanel.title, detailTextPanel);
		PurchaseSplitPanel splitPanel = new PurchaseSplitPanel(controller, this, row, rowId);
		tabs.add(PurchaseSplitPanel.title, splitPanel);
		PurchaseOrderPanel orderPanel = new PurchaseOrderPanel(controller, this, row, rowId);
		tabs.add(PurchaseOrderPanel.purchasesLabel, orderPanel);
		add(tabs, BorderLayout.CENTER);

		TmListeners.initListener(this, numberField, 0);
		TmListeners.initListener(this, nameField, 10);
		// Id 25 makes feldeGeaendert refill the subcategories for the new category.
		TmListeners.initListener(this, categoryCombo, 25);
		TmListeners.initListener(this, subcategoryCombo, 0);
		TmListeners.initListener(this, barcodeField, 0);
		TmListeners.initListener(this, unitCombo, 0);
		TmListeners.initListener(this, statusCombo, 0);
		TmListeners.initListener(this, minStockField, 0);
		TmListeners.initListener(this, descriptionArea, 0);
		// Set only after every field and listener is in place.
		initialised = true;
	}

	private JPanel headPanel() {
		JButton categoryButton = new JButton(controller.s("auswaehlen..."));
		categoryButton.addActionListener(new PickCategoryForwarder(this));
		JButton subcategoryButton = new JButton(controller.s("auswaehlen..."));
		subcategoryButton.addActionListener(new PickSubcategoryForwarder(this));
		JButton unitButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/16_16/folder16.png")));
		unitButton.addActionListener(new UnitFolderForwarder(this));
		JButton statusButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/16_16/folder16.png")));
		statusButton.addActionListener(new StatusFolderForwarder(this));
		// Zero rows means any number of rows: a label column and a cell column.
		JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
		// Each entry in rows pairs with the key at the same index in keys; both arrays hold nine
		// entries.
		Component[][] rows = { { numberField }, { nameField }, { categoryCombo, categoryButton },
				{ subcategoryCombo, subcategoryButton }, { barcodeField }, { unitCombo, unitButton },
				{ statusCombo, statusButton }, { minStockField }, { new JScrollPane(descriptionArea) } };
		String[] keys = { "nummer", "artikelbezeichnung", "kategorie", "subkategorie", "barcode", "einheit", "status",
				"mindestbestandmenge", "beschreibung" };
		for (int i = 0; i < rows.length; i++) {
			form.add(new JLabel(controller.s(keys[i]) + ":"));
			// A left-aligned flow per cell keeps a combo and its button side by side.
			JPanel cell = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			for (Component component : rows[i])
				cell.add(component);
			form.add(cell);
		}
		JPanel head = new JPanel(new BorderLayout());
		head.add(form, BorderLayout.NORTH);
		return head;
	}

	/** The supplier prices of the article with their buttons. */
	private JPanel itemPanel() {
		itemFilter = new PanelEinstellungListe_Filter_BenDef(controller);
		// Only prices whose column 4 equals this article's id are shown.
		itemFilter.addBedingung(4, "" + rowId);
		tableModel = TmTabelle.setTabMod(controller, itemTableId, itemTableView, table, itemFilter);
		TmTabelle.setStyle(table);
		JButton newButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/add 24-24.png")));
		newButton.addActionListener(new NewEntryAction(this));
		JButton editButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/Edit 24-24.png")));
		editButton.addActionListener(new EditEntryAction(this));
		JButton deleteButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/delete_24-24.png")));
		deleteButton.addActionListener(new DeleteRowsAction(this, itemTableId));
		JButton refreshButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/refresh_24.png")));
		refreshButton.setToolTipText(controller.s("filter_loeschen"));
		refreshButton.addActionListener(new ClearFilterForwarder(this));
		JButton openButton = new JButton(controller.s("lieferant"));
		openButton.addActionListener(new OpenSelectedObjectForwarder(this));
		JButton settingsButton = new JButton(new ImageIcon(ArticleEditPanel.class.getResource("/einst24.png")));
		// Same two-popup setup as the article list, over view 3 of the price table.
		TmTabelle.initEinstPopup(controller, settingsButton, itemTableId, itemTableView, tableModel, table);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, itemTableId, itemTableView, tableModel, table),
				newButton, controller.s("hinzufuegen"), deleteButton, controller.s("loeschen"), editButton,
				controller.s("aendern"), settingsButton, controller.s("einstellungen"));
		TmTabelle.setDoppelClick_Event(table, editButton);
		// Id 51: each edit of the price search refilters the prices.
		TmListeners.initListener(this, itemFilterField, 51);
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(new JLabel(controller.s("lieferante") + ":"));
		bar.add(newButton);
		bar.add(editButton);
		bar.add(deleteButton);
		bar.add(openButton);
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(itemFilterField);
		bar.add(refreshButton);
		bar.add(settingsButton);
		JPanel items = new JPanel(new BorderLayout());
		items.add(bar, BorderLayout.NORTH);
		items.add(new JScrollPane(table), BorderLayout.CENTER);
		items.setPreferredSize(new Dimension(600, 200));
		return items;
	}

	/** Prefix and the first counter above the stored one that no other article uses. */
	private String createNewNumber() {
		// A missing prefix setting counts as no prefix.
		String prefix = controller.getEinstellung(ItemEditDialog.praefixKey);
		prefix = prefix == null ? "" : prefix;
		// The counter is incremented before the first lookup. Example: prefix "A", stored 41 and
		// A42 taken gives "A43" with numberCounter 43, stored only on the first save.
		numberCounter = controller.getEinstellungInt(ItemEditDialog.numberKey);
		while (true) {
			numberCounter++;
			// Null from suchen means no article uses that number yet.
			if (controller.getData().getTabelle(ArticleDict.TABLE, 0).suchen(ArticleDict.NUMBER_COLUMN,
					prefix + numberCounter) == null)
				return prefix + numberCounter;
		}
	}

	void refreshTable() {
		itemFilter.removeAllBedingungen();
		// The article condition is re-added after clearing, so the search only narrows this
		// article's prices.
		itemFilter.addBedingung(4, "" + rowId);
		String text = itemFilterField.getText().trim();
		if (!text.isEmpty())
			itemFilter.addBedingung(itemFilterColumns, text, 6);
		// Null marks no row after the refresh.
		TmTabelle.refreshTabelle(tableModel, null, table);
	}

	final void clearFilter(ActionEvent e) {
		itemFilterField.setText("");
		refreshTable();
	}

	/** Opens the supplier of the selected price. */
	final void openSelectedObject(ActionEvent e) {
		// Does nothing unless exactly one price is selected.
		if (table.getSelectedRowCount() != 1)
			return;
		// The price's column 5 holds the supplier id, looked up in table 3470.
		DataboxZeile supplier = controller.getData().getTabelle(3470, 0)
				.getObjById(tableModel.getObjNachIndex(table.getSelectedRow()).get(5));
		// An unknown supplier only shows an error, and no tab opens.
		if (supplier == null) {
			controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
			return;
		}
		((AppGui) controller.getGui()).oeffneLieferant(supplier);
	}

	final void pickCategory(ActionEvent e) {
		PanelKat panel = new PanelKat(controller, 3451, 1);
		// Single selection, and setParentDialog runs before showDia so the panel works as a
		// picker.
		panel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, panel, new CategoryComboListener(this));
		panel.setParentDialog(dialog);
		dialog.setDialogDimension(new Dimension(600, 700));
		dialog.showDia();
	}

	final void pickSubcategory(ActionEvent e) {
		// The subcategory picker gets the category currently shown in the combo.
		PanelSubkat panel = new PanelSubkat(controller, 3451, 0, 3452, 1, TmUtils.getComboValue(categoryCombo));
		panel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, panel, new SubcategoryComboListener(this));
		panel.setParentDialog(dialog);
		dialog.setDialogDimension(new Dimension(600, 700));
		dialog.showDia();
	}

	/** The list of a combo table in a dialog; the chosen row goes to the listener. */
	private void editList(String titleKey, int tabNr, tmtemplate.einstellungen.IListener listener) {
		// View 0 with the detail part hidden, in a 550 by 600 dialog.
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller, controller.s(titleKey), tabNr, 0, null);
		detail.getConfig().setPanelDetailHide(true);
		detail.getConfig().setDialogSize(new Dimension(550, 600));
		new DialogEinstellungenDict(controller, new PE_TAB(controller, detail, null), listener).setVisible(true);
	}

	final void editUnits(ActionEvent e) {
		editList("einheit", 3453, new UnitComboListener(this));
	}

	final void editStatuses(ActionEvent e) {
		// The chosen row's column 2 becomes the status. initialised is false while the combo is
		// set, so isFormInitialisiert reports false during that change.
		editList("status", 3454, parameter -> {
			initialised = false;
			TmUtils.setComboItem(((DataboxZeile) parameter).get(2), statusCombo);
			initialised = true;
		});
	}

	final void onUnitFolderAction(ActionEvent e) {
		editUnits(e);
	}

	final void onStatusFolderAction(ActionEvent e) {
		editStatuses(e);
	}

	/** An empty item, then the subcategories (table 3452, column 4) of the category. */
	void fillSubcategoryCombo(JComboBox combo, String category) {
		combo.removeAllItems();
		// The empty first item lets an article have no subcategory.
		combo.addItem("");
		// Keeps rows of table 3452 whose column 2 equals the category, and lists their column 4.
		for (DataboxZeile zeile : controller.getData().getTabelle(3452, 1).getZeilen())
			if (zeile.get(2).equals(category))
				combo.addItem(zeile.get(4));
	}

	private boolean sindEingabenKorrekt() {
		// Runs all three checks, then shows every collected failure in one message.
		FehlerMeldungController validation = new FehlerMeldungController(controller);
		validation.checkNummer(ArticleDict.TABLE, ArticleDict.NUMBER_COLUMN, rowId, numberField);
		validation.checkGuiStringLeer(nameField, controller.s("artikelbezeichnung"));
		validation.checkGuiBetrag(minStockField, controller.s("mindestbestandmenge"));
		if (validation.istFehlerhaft()) {
			validation.showFehlermeldung();
			return false;
		}
		return true;
	}

	/** Writes the form into the article and stores it; false when the input is refused. */
	boolean save() {
		if (!sindEingabenKorrekt())
			return false;
		// Whether the article is new depends only on objekt being null.
		boolean neu = objekt == null;
		if (neu) {
			objekt = controller.newDto();
			// Gives the stored row the id that the price filter and the tabs already use.
			objekt.setId(rowId);
			// Column 0 is set only on creation; column 2 is updated on every save.
			objekt.set(0, TmTimestamp.getCurTimeStamp());
			// The counter is saved only for a generated number, so a new form that is never saved
			// uses up no number.
			if (numberCounter != 0)
				controller.setEinstellung(ItemEditDialog.numberKey, numberCounter + "");
		}
		objekt.set(2, TmTimestamp.getCurTimeStamp());
		objekt.set(4, numberField.getText());
		objekt.set(5, nameField.getText());
		objekt.set(6, TmUtils.getComboValue(categoryCombo));
		objekt.set(7, TmUtils.getComboValue(subcategoryCombo));
		objekt.set(8, barcodeField.getText());
		objekt.set(9, TmUtils.getComboValue(unitCombo));
		objekt.set(10, TmUtils.getComboValue(statusCombo));
		objekt.set(11, minStockField.getText());
		objekt.set(12, descriptionArea.getText());
		// The detail text tab writes its part into the same row before it is stored.
		detailTextPanel.saveToZeile(objekt);
		if (neu)
			controller.getData().add(ArticleDict.TABLE, objekt);
		else
			controller.getData().updateTabelle(ArticleDict.TABLE, objekt);
		// Clears the unsaved state, so tabEscFragen now returns true.
		saveButton.setEnabled(false);
		// The tab name is rebuilt from the number and the name.
		reiter.refreshTabName(this, getPanelTitelEdit());
		reiter.refreshTabelle(objekt);
		return true;
	}

	public DataboxZeile getObj() {
		return objekt;
	}

	public JPanel getPanel() {
		return this;
	}

	public String getPanelTitelEdit() {
		return numberField.getText() + " " + nameField.getText();
	}

	public String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	/** True when nothing changed since the last save. */
	public boolean tabEscFragen() {
		return !saveButton.isEnabled();
	}

	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	public boolean tabEscClickSave() {
		// Closing with save returns save's result, which is false when the input is refused.
		return save();
	}

	/**
	 * Cancelling discards the form without any further step.
	 */
	public void tabEscClickCancel() {
	}

	public void tabClose(int index) {
		reiter.tabClose(index);
	}

	public boolean isFormInitialisiert() {
		return initialised;
	}

	/** 0 marks a change, 10 also renames the tab, 25 refills the subcategories, 51 filters the prices. */
	public void feldeGeaendert(int id) {
		// The price search returns before enabling save, since it changes no article data.
		if (id == 51) {
			refreshTable();
			return;
		}
		// Id 25 refills the subcategories and then also enables save.
		if (id == 25)
			fillSubcategoryCombo(subcategoryCombo, TmUtils.getComboValue(categoryCombo));
		saveButton.setEnabled(true);
	}
}
