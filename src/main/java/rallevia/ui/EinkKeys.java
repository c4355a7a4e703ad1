/*
 * Modal dialog that creates or edits one DataboxZeile of table VerbrauchPanel.leftTableId, using
 * columns 0, 2, 4, 5, 6 and 7 for created time, changed time, number, consumption, category and
 * description. The constructor builds the widgets and fills defaults, then overwrites them from
 * the row when one is given; a null row means insert and gets a fresh number. The save button and
 * Enter in the number or consumption field all reach save(), which validates, writes the fields
 * back, inserts or updates the table, notifies the caller's listener and hides the dialog.
 */
package rallevia.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

public class EinkKeys extends JDialog implements TmListenersInterface {
	private Controller controller;
	/**
	 * The edited row; null for a new entry until save() creates it, which is also how the dialog
	 * tells insert from update.
	 */
	private DataboxZeile row;
	/**
	 * Id of the edited row, or for a new entry an id taken from a fresh DTO in loadData and later
	 * given to the inserted row, so the number checks compare against it.
	 */
	private int rowId;
	/**
	 * Counter behind the number proposed by nextNumber; 0 means none was drawn, and saveToRow then
	 * leaves the stored counter alone.
	 */
	private int lastNumber;
	/**
	 * Receives the saved row after every successful save.
	 */
	private IListener listener;

	/**
	 * Setting keys for the number prefix and the last used number of the table; both are built
	 * from VerbrauchPanel.leftTableId when the class loads.
	 */
	public static String prefixSettingKey = "num.praefix." + VerbrauchPanel.leftTableId;
	public static String numberSettingKey = "num.nummer." + VerbrauchPanel.leftTableId;

	/**
	 * Shown in the date and time labels; both start as the current time and are replaced by the
	 * row's values when those are not empty.
	 */
	private String createTimestamp;
	private String updateTimestamp;
	/**
	 * Stays false during construction and while CategoryUpdateListener sets the combo, and is
	 * reported through isFormInitialisiert.
	 */
	boolean formInitialized = false;

	private javax.swing.JButton cancelButton;
	private javax.swing.JButton saveButton;
	private javax.swing.JButton folderButton;
	/**
	 * Package-private so CategoryUpdateListener can select an item in it.
	 */
	JComboBox categoryCombo;
	private javax.swing.JLabel createDateLabel;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JLabel updateDateLabel;
	private javax.swing.JLabel createDateValue;
	private javax.swing.JLabel createTimeValue;
	private javax.swing.JLabel updateDateValue;
	private javax.swing.JLabel updateTimeValue;
	private javax.swing.JLabel numberLabel;
	private javax.swing.JLabel consumptionLabel;
	private javax.swing.JLabel categoryLabel;
	private javax.swing.JPanel contentPanel;
	private javax.swing.JScrollPane scrollPane;
	private javax.swing.JTextArea descriptionArea;
	private javax.swing.JTextField numberField;
	private javax.swing.JTextField consumptionField;

	public EinkKeys(Controller controller, DataboxZeile row, IListener listener) {
		// Modal dialog owned by the controller's main window.
		super(controller.getGui(), true);
		// initComponents must run first because every later step uses its widgets; initTexts must
		// precede loadData because it resets fields and timestamps to defaults and fills the
		// category combo that loadData then selects in.
		initComponents();
		this.controller = controller;
		this.row = row;
		this.listener = listener;
		TmUtils.setEscListener(this);
		TmUtils.setDialogPosition(this);
		initTexts();
		loadData();
		initEnterListeners();
		consumptionField.requestFocus();
		// Set only once defaults and row values are all in place.
		formInitialized = true;
	}

	private void initTexts() {
		createDateLabel.setText(controller.s("createdt") + ":");
		updateDateLabel.setText(controller.s("geaendert") + ":");
		numberLabel.setText(controller.s("nummer") + ":");
		consumptionLabel.setText(controller.s("verbrauch") + ":");
		categoryLabel.setText(controller.s("kategorie") + ":");
		descriptionLabel.setText(controller.s("beschreibung") + ":");
		cancelButton.setText(controller.s("abbrechen"));
		saveButton.setText(controller.s("speichern"));
		if (row == null) {
			setTitle(controller.s("anlegen"));
		} else {
			setTitle(controller.s("aendern"));
		}
		// Defaults for a new entry: both timestamps are now, so created and changed times start
		// identical.
		createTimestamp = TmTimestamp.getCurTimeStamp();
		updateTimestamp = createTimestamp;
		updateTimestampLabels();
		numberField.setText("");
		consumptionField.setText("");
		// Fills the category choices from databox 3421, columns 0 and 2; onFolderClicked opens an
		// editor for the same databox.
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3421, 0, 2);
		descriptionArea.setText("");
		TmTextArea.turnOffTabs(descriptionArea);
	}

	/**
	 * default text setzen falls DatenSatz null
	 */
	private void loadData() {
		// New entry: propose the next free number and reserve an id from a fresh DTO; that DTO is
		// dropped, and save() later creates another and gives it this id.
		if (row == null) {
			numberField.setText(nextNumber());
			rowId = controller.newDto().getId();
		} else {
			rowId = row.getId();
			// Empty timestamp columns keep the current-time defaults set by initTexts.
			if (!row.get(0).isEmpty()) {
				createTimestamp = row.get(0);
			}
			if (!row.get(2).isEmpty()) {
				updateTimestamp = row.get(2);
			}
			// Refresh the labels, which still show the defaults from initTexts.
			updateTimestampLabels();
			numberField.setText(row.get(4));
			consumptionField.setText(row.get(5));
			TmUtils.setComboItem(row.get(6), categoryCombo);
			descriptionArea.setText(row.get(7));
		}
	}

	/**
	 * rueckwaerts
	 */
	private void saveToRow() {
		// The counter is stored only when nextNumber ran, and takes lastNumber even if the user
		// edited the number field; after proposing V42 the stored counter becomes 42.
		if (lastNumber != 0) {
			controller.setDBEinstellung(numberSettingKey, "" + lastNumber);
		}
		// Requires a non-null row; save() creates it first for a new entry.
		row.set(0, createTimestamp);
		// An empty column 2 means a first save, so changed time equals created time; otherwise it
		// becomes the current time rather than the value shown in the label.
		if (row.get(2).isEmpty()) {
			row.set(2, createTimestamp);
		} else {
			row.set(2, TmTimestamp.getCurTimeStamp());
		}
		row.set(4, numberField.getText());
		row.set(5, consumptionField.getText());			
		row.set(6, TmUtils.getComboValue(categoryCombo));
		row.set(7, descriptionArea.getText());
	}

	private boolean validateInput() {
		FehlerMeldungController fmc = new FehlerMeldungController(controller);
		// The number check gets rowId so the row's own number is not counted against it;
		// consumption must not be empty; failures are collected and shown together.
		fmc.checkNummer(VerbrauchPanel.leftTableId, VerbrauchPanel.numberColumn, rowId, numberField);
		fmc.checkGuiStringLeer(consumptionField, controller.s("verbrauch"));
		if (fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		}
		return true;
	}

	private void initEnterListeners() {
		// Both fields report field id 0, which feldeGeaendert turns into a save.
		TmListeners.initEnterListener(this, numberField, 0);
		TmListeners.initEnterListener(this, consumptionField, 0);
	}	
	
	/**
	 * Builds widgets and layout; the placeholder texts and combo items set here are replaced by
	 * initTexts.
	 */
	private void initComponents() {

		cancelButton = new javax.swing.JButton();
		saveButton = new javax.swing.JButton();
		contentPanel = new javax.swing.JPanel();
		createDateLabel = new javax.swing.JLabel();
		updateDateLabel = new javax.swing.JLabel();
		createDateValue = new javax.swing.JLabel();
		createTimeValue = new javax.swing.JLabel();
		updateDateValue = new javax.swing.JLabel();
		updateTimeValue = new javax.swing.JLabel();
		numberLabel = new javax.swing.JLabel();
		numberField = new javax.swing.JTextField();
		consumptionLabel = new javax.swing.JLabel();
		categoryLabel = new javax.swing.JLabel();
		descriptionLabel = new javax.swing.JLabel();
		consumptionField = new javax.swing.JTextField();
		categoryCombo = new javax.swing.JComboBox<>();
		folderButton = new javax.swing.JButton();
		scrollPane = new javax.swing.JScrollPane();

		descriptionArea = new javax.swing.JTextArea();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new CancelListener(this));

		saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		saveButton.setText("Speichern");
		saveButton.addActionListener(new EinkKeysSaveListener(this));

		createDateLabel.setText("createdt:");
		updateDateLabel.setText("updatedt:");
		createDateValue.setText("jLabel3");
		createTimeValue.setText("jLabel4");
		updateDateValue.setText("jLabel5");
		updateTimeValue.setText("jLabel6");
		numberLabel.setText("Nummer:");
		numberField.setText("jTextField1");
		consumptionLabel.setText("Verbrauch:");
		categoryLabel.setText("Kategorie:");
		descriptionLabel.setText("Beschreibung:");
		consumptionField.setText("jTextField2");

		categoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		folderButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
		folderButton.addActionListener(new FolderListener(this));

		descriptionArea.setColumns(20);
		descriptionArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
		descriptionArea.setLineWrap(true);
		descriptionArea.setRows(1);
		descriptionArea.setWrapStyleWord(true);
		scrollPane.setViewportView(descriptionArea);

		// Two columns: labels aligned right, inputs left; the folder button has a fixed width of
		// 28 beside the stretching combo, and the description scroll pane takes the remaining
		// width and height.
		GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout.setHorizontalGroup(
			contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(descriptionLabel)
					.addComponent(categoryLabel)
					.addComponent(consumptionLabel)
					.addComponent(numberLabel)
					.addComponent(updateDateLabel)
					.addComponent(createDateLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(consumptionField)
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addComponent(categoryCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(folderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(contentPanelLayout.createSequentialGroup()
								.addComponent(createDateValue)
								.addGap(18, 18, 18)
								.addComponent(createTimeValue))
							.addGroup(contentPanelLayout.createSequentialGroup()
								.addComponent(updateDateValue)
								.addGap(18, 18, 18)
								.addComponent(updateTimeValue))
							.addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(scrollPane))
				.addContainerGap())
		);
		contentPanelLayout.setVerticalGroup(
			contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(folderButton)
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(createDateLabel)
							.addComponent(createDateValue)
							.addComponent(createTimeValue))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(updateDateLabel)
							.addComponent(updateDateValue)
							.addComponent(updateTimeValue))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(numberLabel)
							.addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(consumptionLabel)
							.addComponent(consumptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(categoryLabel)
							.addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addComponent(descriptionLabel)
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE))
				.addContainerGap())
		);

		// The content panel fills the dialog; save and cancel sit at the bottom right after a gap
		// of at least 294.
		javax.swing.GroupLayout layout1 = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout1);
		layout1.setHorizontalGroup(
			layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout1.createSequentialGroup()
				.addContainerGap(294, Short.MAX_VALUE)
				.addComponent(saveButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(cancelButton)
				.addContainerGap())
			.addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout1.setVerticalGroup(
			layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout1.createSequentialGroup()
				.addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(saveButton))
				.addContainerGap())
		);
		pack();
	}

	/**
	 * Starts one above the stored counter and steps up past numbers held by other rows, with a
	 * missing prefix setting taken as empty. Example: prefix V and stored 41 try V42; if another
	 * row holds V42 the result is V43 and lastNumber is 43.
	 */
	public String nextNumber() {
		String prefix = controller.getDBEinstellung(prefixSettingKey);
		if (prefix == null) {
			prefix = "";
		}
		lastNumber = controller.getDBEinstellungInt(numberSettingKey) + 1;
		while (isNumberTaken(prefix + lastNumber)) {
			lastNumber++;
		}
		return prefix + lastNumber; 		
	}
	
	/**
	 * Linear scan comparing the number column exactly; the row whose id equals rowId is skipped so
	 * an entry never collides with itself.
	 */
	private boolean isNumberTaken(String nummer) {
		for (DataboxZeile row : controller.getData().getTabelle(VerbrauchPanel.leftTableId, 0).getZeilen()) {
			if (row.get(VerbrauchPanel.numberColumn).equals(nummer)) {
				if (row.getId() != rowId) {	
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Each timestamp is split into a date label and a time label using the controller's formats.
	 */
	private void updateTimestampLabels() {
		createDateValue.setText(TmDatum.getGuiDatumAusTS(controller, createTimestamp));
		createTimeValue.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createTimestamp));
		updateDateValue.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
		updateTimeValue.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
	}

	/** Actionlistener. */

	final void onCancel(ActionEvent evt) {
		// Only hides the dialog; nothing is written and the listener is not called.
		this.setVisible(false);
	}	

	final void onSaveClicked(ActionEvent evt) {
		save();
	}

	final void onFolderClicked(ActionEvent evt) {
		// Opens the list editor for category databox 3421 with its detail panel hidden at 550 by
		// 600; CategoryUpdateListener selects whatever row the editor reports in this dialog's
		// combo.
		InterfacePanelEinstellungen_Detail category = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorie"), 3421,
				0, null);
		PanelEinstellungListeConfig config = category.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));
		PE_TAB pe_tab = new PE_TAB(controller, category, null);
		IListener ilistener = new CategoryUpdateListener(this);
		(new DialogEinstellungenDict(controller, pe_tab, ilistener)).setVisible(true);
	}

	/** TmListenersInterface */
	public boolean isFormInitialisiert() {
		// False during construction and while CategoryUpdateListener changes the combo.
		return formInitialized;
	}
	
	public void feldeGeaendert(int feld) {
		// Field 0 is the id both Enter listeners use; other ids do nothing.
		if (feld == 0) {
			save();
		}
	}

	private void save() {
		// Invalid input leaves the dialog open after the error messages.
		if (!validateInput()) {
			return;
		}
		if (row == null) {
			// insert
			row = controller.newDto();
			// Gets the id reserved in loadData, the same one the number check used.
			row.setId(rowId);
			saveToRow();
			controller.getData().add(VerbrauchPanel.leftTableId, row);
		} else {
			// update
			saveToRow();
			// The fields are written into the same row object before the table update.
			controller.getData().updateTabelle(VerbrauchPanel.leftTableId, row);
		}
		// The listener gets the saved row before the dialog hides.
		listener.updateListener(row);
		setVisible(false);		
	}	
}
