/*
 * Edits one discount entry of a parent record in a modal Swing dialog, backed by a DataboxZeile
 * row. The constructor builds the controls, sets localised texts and fills the combos in
 * fillTexts. It then either copies an existing row into the controls or reserves a new DTO id in
 * fillFromRow. Saving is started by the save button or by feldeGeaendert(0). It validates input,
 * writes the controls back into the row columns, adds the row to the discount table or updates it
 * there, and passes it to the caller's listener. Two pick buttons open selection dialogs whose
 * listeners set discountCombo or betragCombo, clearing formInitialised while they do so.
 */
package rallevia.artikel.dialog;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import rallevia.listdialog.DiscountDictionary;
import rallevia.listdialog.EmployeeDict;

/**
 * Implements TmListenersInterface so that the listener registered in initEnterListener can query
 * isFormInitialisiert and request a save through feldeGeaendert.
 */
public class DiscountDialog extends JDialog implements TmListenersInterface {

	/**
	 * Package-visible so that BetragListener can format values with it; it is assigned after
	 * initComponents, which does not use it.
	 */
	Controller controller;
	/**
	 * Parent record id, written to column 3 of the row on every save.
	 */
	private int parentId;
	/**
	 * Null when the dialog creates a new entry; save then replaces it with a fresh DTO, so
	 * afterwards it holds the stored row.
	 */
	private DataboxZeile row;
	/**
	 * Id of the edited row, or an id reserved through controller.newDto() in fillFromRow; save
	 * gives that id to the DTO it creates.
	 */
	private int dtoId;
	/**
	 * Receives the saved row once save succeeds; cancelling never calls it.
	 */
	private IListener listener;
	/**
	 * Timestamps shown in the general panel and written to columns 0 and 2; both start as the
	 * current time and are replaced by any non-empty stored values.
	 */
	private String createdTs;
	private String changedTs;
	/**
	 * False during construction and while a pick listener changes a combo; reported through
	 * isFormInitialisiert.
	 */
	boolean formInitialised = false;

	/**
	 * Creates new form DiscountDialog
	 */
	public DiscountDialog(Controller c, DataboxZeile r, IListener l, int parentId) {
		// Modal, with the main GUI frame as owner; showing the dialog blocks the caller until save
		// or cancel hides it again.
		super(c.getGui(), true); // parent, modal
		// Must run first, because every control used by the following steps is created here.
		initComponents();
		controller = c;
		row = r;
		listener = l;
		this.parentId = parentId;
		TmUtils.setEscListener(this);
		TmUtils.setDialogPosition(this);
		// fillTexts resets the fields and loads the combo entries. fillFromRow must come after it,
		// because selecting stored values needs those entries, and the resets would otherwise
		// overwrite the loaded values.
		fillTexts();
		fillFromRow();
		initEnterListener();
		// Set last, so that all setup steps above run while isFormInitialisiert still reports
		// false.
		formInitialised = true;
	}

	private void fillTexts() {
		// Allgemein
		TitledBorder title = (TitledBorder) generalPanel.getBorder();
		title.setTitle(controller.s("allgemein"));
		createdLabel.setText(controller.s("createdt") + ":");
		updatedLabel.setText(controller.s("geaendert") + ":");
		rabattLabel.setText(controller.s("rabatt") + ":");
		kommentarLabel.setText(controller.s("kommentar") + ":");
		// Type
		TitledBorder title2 = (TitledBorder) typePanel.getBorder();
		title2.setTitle(controller.s("typ"));
		fixedAmountRadio.setText(controller.s("fester_betrag"));
		preisLabel.setText(controller.s("preis") + ":");
		waehrungLabel.setText(controller.getWaehrungszeichen());
		preistypLabel.setText(controller.s("preistyp") + ":");
		ustLabel.setText(controller.s("ust-satz") + ":");
		percentRadio.setText(controller.s("prozentual_von_der_gesamtsumme"));
		prozentLabel.setText(controller.s("prozentsatz") + ":");
		// Buttons
		cancelButton.setText(controller.s("abbrechen"));
		saveButton.setText(controller.s("speichern"));
		// Dialog
		if (row == null) {
			setTitle(controller.s("anlegen"));
		} else {
			setTitle(controller.s("aendern"));
		}
		// Default for a new entry: created and changed both show the current time until
		// fillFromRow loads stored values.
		createdTs = TmTimestamp.getCurTimeStamp();
		changedTs = createdTs;
		updateDates();
		// Comboboxen
		Databox_Combobox.fillComboAusDatabox(controller, discountCombo,
				3485,
				0, 4);
		commentArea.setText("");
		TmTextArea.turnOffTabs(commentArea);
		amountField.setText("");
		preisTypCombo.removeAllItems();
		// Index 0 is brutto and index 1 is netto. fillFromRow and writeToRow store this index in
		// column 7, so the order must not change.
		preisTypCombo.addItem(controller.s("brutto")); // Items[0]
		preisTypCombo.addItem(controller.s("netto"));
		betragCombo.removeAllItems();
		// The leading empty entry means no rate; writeToRow then leaves columns 9 to 12 empty.
		betragCombo.addItem("");
		// Each row of table 3499 adds its column 0, formatted the same way as the values that
		// BetragListener and fillFromRow select.
		for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3499, 0).getZeilen()) {
			betragCombo.addItem(TmBetrag.dbToGui(controller, zeile.get(0)));
		}
		percentField.setText("");
	}

	/**
	 * setzt den Zustand der GUI-Controls anhand der Parameter in row
	 */
	private void fillFromRow() {
		// New entry: only an id is reserved here, and the controls keep the defaults from
		// fillTexts.
		if (row == null) {
			dtoId = controller.newDto().getId();
			return;
		}
		dtoId = row.getId();
		// An empty stored timestamp keeps the current-time default from fillTexts.
		if (!row.get(0).isEmpty()) {
			createdTs = row.get(0);
		}
		if (!row.get(2).isEmpty()) {
			changedTs = row.get(2);
		}
		updateDates();
		// Column 4 holds the discount value that writeToRow takes from discountCombo.
		TmUtils.setComboItem(row.get(4), discountCombo);
		commentArea.setText(row.get(5));
		// Column 13 is the type flag that writeToRow writes. "0" loads the fixed-amount branch;
		// any other value, including an empty one, loads the percent branch.
		if (row.get(13).equals("0")) {
			fixedAmountRadio.setSelected(true);
			amountField.setText(TmBetrag.dbToGui(controller, row.get(6)));
			// Only "1" selects netto. Any other value keeps index 0 (brutto), which the combo
			// selected when fillTexts added its first item.
			if (row.get(7).equals("1")) {
				preisTypCombo.setSelectedIndex(1);
			}
			// Column 9 holds the rate in database form; it is formatted before the lookup so that
			// it matches the betragCombo entries.
			TmUtils.setComboItem(TmBetrag.dbToGui(controller, row.get(9)), betragCombo);
		} else {
			percentRadio.setSelected(true);
			// Column 15 holds the percentage, converted with the same TmBetrag routines as
			// amounts.
			percentField.setText(TmBetrag.dbToGui(controller, row.get(15)));
		}
	}

	/**
	 * uebertraegt den Zustand der GUI-Controls in row
	 */
	private void writeToRow() {
		// Column layout: 0 created, 2 changed, 3 parent id, 4 discount, 5 comment, 6 to 12
		// fixed-amount data, 13 type flag, 14 type label, 15 percentage; column 1 is not written.
		row.set(0, createdTs);
		// An empty changed value is filled with the creation time; a present one is refreshed with
		// the current time.
		if (row.get(2).isEmpty()) // changed
		{
			row.set(2, createdTs);
		} else {
			row.set(2, TmTimestamp.getCurTimeStamp());
		}
		row.set(3, parentId);
		row.set(4, TmUtils.getComboValue(discountCombo));
		row.set(5, commentArea.getText());
		// typeGroup keeps the radios exclusive, so exactly one of the two branches runs, and it
		// clears the other branch's columns.
		if (fixedAmountRadio.isSelected()) {
			row.set(13, "0");
			row.set(14, controller.s("fester_betrag"));
			row.set(15, ""); // Prozentsatz
			// Parsed without throwing; save has already run isInputValid before it calls this
			// method.
			TmBetrag betrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
			row.set(6, betrag.getTmbetragToDb());
			// preisTypCombo
			int selectedIndex = preisTypCombo.getSelectedIndex();
			// Stored as an index (0 brutto, 1 netto), while column 8 receives the matching label
			// text.
			row.set(7, selectedIndex);
			if (selectedIndex == 0) // d.h. brutto
			{
				row.set(8, controller.s("brutto"));
			} else {
				row.set(8, controller.s("netto"));
			}
			// ustBetraege loeschen
			row.set(9, "");
			row.set(10, "");
			row.set(11, "");
			row.set(12, "");
			try {
				// wenn betragCombo nicht leer, dann
				// ustBetraege setzen
				if (!TmUtils.getComboValue(betragCombo).isEmpty()) {
					TmBetrag ustSatzTmBetrag =
							TmBetrag.parseGuiToTmbetrag_OhneException(controller,
							TmUtils.getComboValue(betragCombo));

					row.set(9, ustSatzTmBetrag.getTmbetragToDb());

					// Brutto input means the amount is gross. Example: amount 119 and rate 19,
					// with getNetto returning 100, give column 10 = 100, column 11 = 119 - 100 =
					// 19 and column 12 = 119.
					if (selectedIndex == 0) // => betrag ist brutto
					{
						TmBetrag netto =
								TmBetrag.getNetto(ustSatzTmBetrag, betrag);
						row.set(10, netto);
						row.set(11, betrag.minus(netto));
						row.set(12, betrag.getTmbetragToDb());
					} else // betrag ist netto
					{
						// Netto input means the amount is net. Example: amount 100 and rate 19,
						// with getBrutto returning 119, give column 10 = 100, column 11 = 119 -
						// 100 = 19 and column 12 = 119.
						TmBetrag brutto =
								TmBetrag.getBrutto(ustSatzTmBetrag, betrag);
						row.set(10, betrag.getTmbetragToDb());
						row.set(11, brutto.minus(betrag));
						row.set(12, brutto);
					}
				}
			} catch (Exception ex) {
				// The user sees the exception, but the save still continues; the row keeps
				// whatever part of columns 9 to 12 was already set.
				controller.showFehler(ex);
			}
		} else // percentRadio
		{
			// Percent type: only columns 13 to 15 carry data, and the fixed-amount columns 6 to 12
			// are emptied.
			row.set(13, "1");
			row.set(14, controller.s("prozentsatz"));
			row.set(15, TmBetrag.guiToDb(controller, percentField.getText()));
			// alle anderen auf ""
			row.set(6, "");
			row.set(7, "");
			row.set(8, "");
			row.set(9, "");
			row.set(10, "");
			row.set(11, "");
			row.set(12, "");
		}
	}

	/**
	 * 
	 * @return false bei Fehler
	 */
	private boolean isInputValid() {
		// Collects every problem first, so that all of them are shown together in one message.
		FehlerMeldungController errors = new FehlerMeldungController(controller);
		// An empty selection text is reported as an empty required field.
		if (discountCombo.getSelectedItem().toString().isEmpty()) {
			errors.addFehlerLeeresFeld(controller.s("rabatt"));
		}
		// Only the fields of the selected type are checked, matching what writeToRow stores for
		// that type.
		if (fixedAmountRadio.isSelected()) {
			// pruefen, ob Betrag gueltig:
			errors.checkGuiBetrag(amountField, controller.s("preis"));
			errors.checkGuiBetrag(betragCombo, controller.s("umsatzsteuersatz"));
		} else // percentRadio
		{
			// The percentage must be non-empty and must also parse as a valid amount.
			errors.checkGuiStringLeer(percentField, controller.s("prozentsatz")); 
			errors.checkGuiBetrag(percentField, controller.s("prozentsatz"));
		}
		// On any error nothing is written and the dialog stays open.
		if (errors.istFehlerhaft()) {
			errors.showFehlermeldung();
			return false;
		}
		return true;
	}

	private void initEnterListener() {
		// Registers amountField with art 0, the value that feldeGeaendert treats as a save
		// request.
		TmListeners.initEnterListener(this, amountField, 0);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		typeGroup = new javax.swing.ButtonGroup();
		cancelButton = new javax.swing.JButton();
		saveButton = new javax.swing.JButton();
		generalPanel = new javax.swing.JPanel();
		createdLabel = new javax.swing.JLabel();
		updatedLabel = new javax.swing.JLabel();
		createdDateLabel = new javax.swing.JLabel();
		createdTimeLabel = new javax.swing.JLabel();
		updatedDateLabel = new javax.swing.JLabel();
		updatedTimeLabel = new javax.swing.JLabel();
		rabattLabel = new javax.swing.JLabel();
		discountCombo = new javax.swing.JComboBox();
		discountPickButton = new javax.swing.JButton();
		kommentarLabel = new javax.swing.JLabel();
		commentScroll = new javax.swing.JScrollPane();
		commentArea = new javax.swing.JTextArea();
		typePanel = new javax.swing.JPanel();
		fixedAmountRadio = new javax.swing.JRadioButton();
		preisLabel = new javax.swing.JLabel();
		amountField = new javax.swing.JTextField();
		waehrungLabel = new javax.swing.JLabel();
		preistypLabel = new javax.swing.JLabel();
		preisTypCombo = new javax.swing.JComboBox();
		ustLabel = new javax.swing.JLabel();
		betragCombo = new javax.swing.JComboBox();
		betragPickButton = new javax.swing.JButton();
		percentRadio = new javax.swing.JRadioButton();
		prozentLabel = new javax.swing.JLabel();
		percentField = new javax.swing.JTextField();
		percentSignLabel = new javax.swing.JLabel();

		// Closing the window disposes the dialog, whereas the cancel button only hides it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		// Icons are loaded from the classpath; if a resource is not found, getResource returns
		// null and the ImageIcon constructor throws.
		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
		cancelButton.setText("Abbrechen");
		// Each button forwards to a method of this dialog through its own small listener class.
		cancelButton.addActionListener(new rallevia.artikel.dialog.DiscountCancelListener(this));

		saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		saveButton.setText("Speichern");
		saveButton.addActionListener(new rallevia.artikel.dialog.DiscountSaveListener(this));

		generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Allgemein"));

		// These placeholder texts are replaced by fillTexts and updateDates.
		createdLabel.setText("createdt:");

		updatedLabel.setText("updatedt:");

		createdDateLabel.setText("jLabel3");

		createdTimeLabel.setText("jLabel4");

		updatedDateLabel.setText("jLabel5");

		updatedTimeLabel.setText("jLabel6");

		rabattLabel.setText("Rabatt:");

		// Placeholder model; fillTexts refills discountCombo from the database.
		discountCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

		discountPickButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
		discountPickButton.addActionListener(new rallevia.artikel.dialog.DiscountPickListener(this));

		kommentarLabel.setText("Kommentar:");

		commentArea.setColumns(20);
		// Uses the text field font so that the comment area looks like the other inputs.
		commentArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
		commentArea.setLineWrap(true);
		commentArea.setRows(1);
		commentArea.setWrapStyleWord(true);
		commentScroll.setViewportView(commentArea);

		javax.swing.GroupLayout generalPanelLayout = new javax.swing.GroupLayout(generalPanel);
		generalPanel.setLayout(generalPanelLayout);
		generalPanelLayout.setHorizontalGroup(
				generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(kommentarLabel)
				.addComponent(rabattLabel)
				.addComponent(updatedLabel)
				.addComponent(createdLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addComponent(createdDateLabel)
				.addGap(18, 18, 18)
				.addComponent(createdTimeLabel))
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addComponent(updatedDateLabel)
				.addGap(18, 18, 18)
				.addComponent(updatedTimeLabel)))
				.addGap(0, 0, Short.MAX_VALUE))
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addComponent(discountCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(discountPickButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addComponent(commentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE))
				.addContainerGap())))
				);
		generalPanelLayout.setVerticalGroup(
				generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(generalPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(createdLabel)
				.addComponent(createdDateLabel)
				.addComponent(createdTimeLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(updatedLabel)
				.addComponent(updatedDateLabel)
				.addComponent(updatedTimeLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(rabattLabel)
				.addComponent(discountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addComponent(discountPickButton))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(kommentarLabel)
				.addComponent(commentScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		typePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Typ"));

		// Both radios belong to typeGroup, so selecting one deselects the other.
		typeGroup.add(fixedAmountRadio);
		// Fixed amount is the default type; fillFromRow switches to percent for rows whose column
		// 13 is not "0".
		fixedAmountRadio.setSelected(true);
		fixedAmountRadio.setText("Fester Betrag");

		preisLabel.setText("Preis:");

		// Placeholder; fillTexts clears amountField and percentField.
		amountField.setText("jTextField2");

		waehrungLabel.setText("EUR");

		preistypLabel.setText("Preistyp:");

		// Placeholder models; fillTexts replaces the items of preisTypCombo and betragCombo.
		preisTypCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

		ustLabel.setText("Ust-Satz:");

		betragCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

		betragPickButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
		betragPickButton.addActionListener(new rallevia.artikel.dialog.BetragPickListener(this));

		typeGroup.add(percentRadio);
		percentRadio.setText("Prozentual von der Gesamtsumme");

		prozentLabel.setText("Prozentsatz:");

		percentField.setText("jTextField1");

		percentSignLabel.setText("%");

		javax.swing.GroupLayout typePanelLayout = new javax.swing.GroupLayout(typePanel);
		typePanel.setLayout(typePanelLayout);
		typePanelLayout.setHorizontalGroup(
				typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(fixedAmountRadio)
				.addComponent(percentRadio)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addGap(28, 28, 28)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addComponent(prozentLabel)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(percentField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(percentSignLabel))
				.addGroup(typePanelLayout.createSequentialGroup()
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(preistypLabel)
				.addComponent(preisLabel)
				.addComponent(ustLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(waehrungLabel))
				.addComponent(preisTypCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addComponent(betragCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(betragPickButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)))))))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		typePanelLayout.setVerticalGroup(
				typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(typePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(fixedAmountRadio)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(preisLabel)
				.addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(waehrungLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(preistypLabel)
				.addComponent(preisTypCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(betragCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(ustLabel))
				.addComponent(betragPickButton))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(percentRadio)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(prozentLabel)
				.addComponent(percentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(percentSignLabel))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addGap(0, 0, Short.MAX_VALUE)
				.addComponent(saveButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(cancelButton))
				.addComponent(generalPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(typePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(generalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(typePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(cancelButton)
				.addComponent(saveButton))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Sizes the dialog to its layout before the constructor positions it with
		// setDialogPosition.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Splits each timestamp into a date label and a time label using the controller's formats. It
	 * is called with the defaults in fillTexts and again after fillFromRow loads stored values.
	 */
	private void updateDates() {
		createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
		createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),
				createdTs));
		updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, changedTs));
		updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),
				changedTs));
	}

	final void onCancel(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
		// Only hides the dialog: the row, the table and the listener are left untouched.
		setVisible(false);
	}//GEN-LAST:event_cancelButtonActionPerformed

	final void onSave(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
		// Shared with feldeGeaendert, so both paths validate and store the same way.
		save();
	}//GEN-LAST:event_saveButtonActionPerformed

	final void onSelectBetrag(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_betragPickButtonActionPerformed
		// The chosen row reaches BetragListener, which selects its column 0 value in betragCombo.
		InterfaceFuerDict interfaceDict = new EmployeeDict(controller, 0);
		interfaceDict.setSelectionMode(0);
		DialogSelectAusDict dialogSelect =
				new DialogSelectAusDict(controller, interfaceDict,
				new BetragListener(this));
		// Set after construction, because the dictionary needs the dialog created in the previous
		// step.
		interfaceDict.setParentDialog(dialogSelect);
		dialogSelect.setDialogDimension(new Dimension(600, 700));
		dialogSelect.showDia();
	}//GEN-LAST:event_betragPickButtonActionPerformed

	final void onSelectDiscount(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_discountPickButtonActionPerformed
		// zuerst Dictionary anlegen
		InterfaceFuerDict interfaceDict = new DiscountDictionary(controller, 1);
		interfaceDict.setSelectionMode(0);
		DialogSelectAusDict dialogSelect =
				new DialogSelectAusDict(controller, interfaceDict,
				new DiscountListener(this));
		interfaceDict.setParentDialog(dialogSelect);
		dialogSelect.setDialogDimension(new Dimension(600, 700));
		dialogSelect.showDia();
	}//GEN-LAST:event_discountPickButtonActionPerformed

	@Override
	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	@Override
	// wird vom Eventlistener aus Dialog aufgerufen, wenn Felder fertig editiert    
	public void feldeGeaendert(int art) {
		// Only art 0, the value registered in initEnterListener, triggers a save; other values are
		// ignored.
		if (art == 0) {
			save();
		}
	}

	private void save() {
		// With invalid input the dialog stays open after isInputValid has shown its messages.
		if (!isInputValid()) {
			return;
		}
		// Creating: a fresh DTO receives the id reserved in fillFromRow, so the stored row carries
		// that id.
		if (row == null)  // row != null, wenn Dialog zum Aendern angelegt wurde
		{
			row = controller.newDto();
			row.setId(dtoId);
			writeToRow();
			// Added only once: row is now non-null, so a later save from this dialog takes the
			// update branch.
			controller.getData().add(SupplierTermsPanel.discountTableId, row);
		} else {
			writeToRow();
			// Existing row: its fields are changed in place, and the table is then told to update
			// it.
			controller.getData().updateTabelle(SupplierTermsPanel.discountTableId, row);
		}
		// The caller receives the same row object that was just added or updated.
		listener.updateListener(row);
		// After a successful save the dialog is hidden, not disposed.
		setVisible(false);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JTextField amountField;
	/**
	 * Package-visible so that BetragListener can select an entry.
	 */
	javax.swing.JComboBox betragCombo;
	private javax.swing.JButton betragPickButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel createdDateLabel;
	private javax.swing.JLabel createdLabel;
	private javax.swing.JTextArea commentArea;
	private javax.swing.JScrollPane commentScroll;
	private javax.swing.JLabel createdTimeLabel;
	/**
	 * Package-visible so that DiscountListener can select an entry.
	 */
	javax.swing.JComboBox discountCombo;
	private javax.swing.JButton discountPickButton;
	private javax.swing.JRadioButton fixedAmountRadio;
	private javax.swing.JPanel generalPanel;
	private javax.swing.JLabel kommentarLabel;
	private javax.swing.JRadioButton percentRadio;
	private javax.swing.JLabel percentSignLabel;
	private javax.swing.JTextField percentField;
	private javax.swing.JLabel preisLabel;
	private javax.swing.JComboBox preisTypCombo;
	private javax.swing.JLabel preistypLabel;
	private javax.swing.JLabel prozentLabel;
	private javax.swing.JLabel rabattLabel;
	private javax.swing.JButton saveButton;
	private javax.swing.ButtonGroup typeGroup;
	private javax.swing.JPanel typePanel;
	private javax.swing.JLabel updatedDateLabel;
	private javax.swing.JLabel updatedLabel;
	private javax.swing.JLabel updatedTimeLabel;
	private javax.swing.JLabel ustLabel;
	private javax.swing.JLabel waehrungLabel;
	// End of variables declaration//GEN-END:variables
}
