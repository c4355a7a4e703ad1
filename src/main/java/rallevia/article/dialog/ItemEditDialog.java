/*
 * Modal dialog that creates or edits one article row. The constructor builds the widgets, fills
 * captions and combos with new-record defaults, then overwrites them from the given row if there
 * is one, and only then registers change listeners. Saving validates, copies every field back into
 * the row by column index, adds or updates it in the article table and notifies the caller's
 * IListener before hiding. A new record gets a proposed number from a stored prefix and counter,
 * and the counter is persisted only on save. Select buttons open browsing or settings dialogs for
 * category, subcategory, unit and status.
 */
package rallevia.article.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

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
import tmtemplate.gui.standard.katSubkat.PanelKat;
import tmtemplate.gui.standard.katSubkat.PanelSubkat;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Dialog zum Anlegen und Ändern eines Artikels.
 */
public class ItemEditDialog extends JDialog implements TmListenersInterface {

	/**
	 * Supplies translations, settings, the data store and fresh rows; it is assigned after
	 * initComponents, which does not use it.
	 */
	private Controller controller;
	/**
	 * Receives the saved row at the end of save; it is not called on cancel or when validation
	 * fails.
	 */
	private IListener listener;
	/**
	 * Row being edited; null means a new article, and save replaces the null with a fresh row from
	 * controller.newDto.
	 */
	private DataboxZeile dto;

	/**
	 * Row id used by the number check and by validation; for a new article loadData takes it from
	 * a newDto and save copies it onto the row it creates, so both steps see the same id.
	 */
	private int id;
	/**
	 * Stays 0 when an existing row is edited, so writeData then leaves the stored counter alone;
	 * createNewNumber sets it for new rows.
	 */
	private int numberCounter;
	/** DB-Key fÃ¼r den Nummern-PrÃ¤fix. */
	public static String praefixKey = "num.praefix." + ArticleDict.TABLE;
	/** DB-Key fÃ¼r den Nummernkreis. */
	public static String numberKey = "num.nummer." + ArticleDict.TABLE;
	/**
	 * Raw timestamps behind the four date and time labels; initLabels sets both to now, and
	 * loadData replaces each with its stored value when that is not empty.
	 */
	private String createdTimestamp;
	private String changedTimestamp;

	/** Wird auf true gesetzt, wenn die Form mit Werten ladegefÃ¼llt wurde. */
	boolean formInitialized = false;

	private JButton abbrechenButton;
	private JButton speichernButton;
	private JButton categoryButton;
	private JButton subcategoryButton;
	private JButton unitButton;
	private JButton statusButton;
	/**
	 * The four combos have no private modifier, so other classes in this package can reach them.
	 */
	JComboBox categoryCombo;
	JComboBox subcategoryCombo;
	JComboBox unitCombo;
	JComboBox statusCombo;
	private JLabel createdLabel;
	private JLabel subcategoryLabel;
	private JLabel barcodeLabel;
	private JLabel unitLabel;
	private JLabel statusLabel;
	private JLabel minStockLabel;
	private JLabel beschreibungLabel;
	private JLabel changedLabel;
	private JLabel createdDateLabel;
	private JLabel createdTimeLabel;
	private JLabel changedDateLabel;
	private JLabel changedTimeLabel;
	private JLabel nummerLabel;
	private JLabel bezeichnungLabel;
	private JLabel categoryLabel;
	private JPanel formPanel;
	private JScrollPane scrollPane;
	private JTextArea beschreibungArea;
	private JTextField nummerField;
	private JTextField bezeichnungField;
	private JTextField barcodeField;
	private JTextField minStockField;

	/**
	 * Konstruktor.
	 * 
	 * @param controller
	 *            Masse-Controller.
	 * @param dto
	 *            Master-Transferobject fÃ¼r das HauptObjekt.
	 * @param listener
	 *            Listener, der nach dem Speichern aktiviert wird.
	 */
	public ItemEditDialog(Controller controller, DataboxZeile dto, IListener listener) {
		// Modal with the main window as owner, so a caller's setVisible(true) blocks until the
		// dialog is hidden.
		super(controller.getGui(), true);
		// Every widget must exist before the steps below touch it.
		initComponents();
		this.controller = controller;
		this.dto = dto;
		this.listener = listener;

		TmUtils.setEscListener(this);
		TmUtils.setDialogPosition(this);
		// Order matters: initLabels fills the combos with choices before loadData selects stored
		// values in them, and initListeners comes last so those programmatic selections happen
		// before the category listener is registered.
		initLabels();
		loadData();
		initListeners();

		bezeichnungField.requestFocus();
		// From here on isFormInitialisiert reports true.
		formInitialized = true;
	}

	/**
	 * Sets translated captions and the title, then puts every field into its new-record state:
	 * both timestamps now, empty texts, combos filled from their tables, the unit preselected to
	 * the translated "stk" entry and the subcategory list holding only its blank entry.
	 */
	private void initLabels() {
		// s(...) holt die Ãœbersetzungstexte.
		createdLabel.setText(controller.s("createdt") + ":");
		changedLabel.setText(controller.s("geaendert") + ":");
		nummerLabel.setText(controller.s("nummer") + ":");
		bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
		categoryLabel.setText(controller.s("kategorie") + ":");
		subcategoryLabel.setText(controller.s("subkategorie") + ":");
		barcodeLabel.setText(controller.s("barcode") + ":");
		unitLabel.setText(controller.s("einheit") + ":");
		statusLabel.setText(controller.s("status") + ":");
		minStockLabel.setText(controller.s("mindestbestandmenge") + ":");
		beschreibungLabel.setText(controller.s("beschreibung") + ":");

		categoryButton.setText(controller.s("auswaehlen..."));
		subcategoryButton.setText(controller.s("auswaehlen..."));
		unitButton.setText(controller.s("auswaehlen..."));
		statusButton.setText(controller.s("auswaehlen..."));

		abbrechenButton.setText(controller.s("abbrechen"));
		speichernButton.setText(controller.s("speichern"));

		// Falls es schon einen DTO gibt, ist es eine Ã„nderung. Andernfalls ist
		// es eine Neuanlage.
		if (dto == null) {
			setTitle(controller.s("anlegen"));
		} else {
			setTitle(controller.s("aendern"));
		}

		// Mit leeren Felder fÃ¼llen. (Mit Initialwerten)

		// Erstelldatum/-zeit immer mit dem aktuellen Zeitstempel fÃ¼llen, wenn es
		// eine Neuanlage ist.
		createdTimestamp = TmTimestamp.getCurTimeStamp();
		// Ã„nderungsdatum/-zeit immer mit dem aktuellen Zeitstempel fÃ¼llen, wenn es
		// eine Neuanlage ist.
		changedTimestamp = createdTimestamp;
		updateDateLabels();

		nummerField.setText("");

		bezeichnungField.setText("");

		// Category choices come from table 3451, the same table pickCategory browses; with no
		// category given, fillFilteredCombo leaves just the blank entry.
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3451, 0, 2);
		fillFilteredCombo(subcategoryCombo, null);
		
		barcodeField.setText("");

		// Unit and status choices come from tables 3453 and 3454, the same numbers editUnits and
		// editStatus pass to their settings panels.
		Databox_Combobox.fillComboAusDatabox(controller, unitCombo, 3453, 0, 2);
		TmUtils.setComboItem(controller.s("stk"), unitCombo);

		Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 3454, 0, 2);
		minStockField.setText("");
	}

	/**
	 * Overwrites the defaults set by initLabels with the stored row, or prepares a new record.
	 */
	private void loadData() {
		// New record: propose the next free number and reserve an id; every other field keeps its
		// initLabels default.
		if (dto == null) {
			// Initialwerte beim neuen Datensatz setzten.
			nummerField.setText(createNewNumber());
			// The row from newDto is used only for its id here; save creates the row that is
			// actually stored.
			id = controller.newDto().getId();
			return;
		}

		id = dto.getId();

		// An empty stored timestamp keeps the current time set in initLabels, so the labels always
		// show a date.
		if (!dto.get(0).isEmpty()) {
			createdTimestamp = dto.get(0);
		}
		if (!dto.get(2).isEmpty()) {
			changedTimestamp = dto.get(2);
		}
		updateDateLabels();

		// Columns: 0 created, 2 changed, 4 nummer, 5 bezeichnung, 6 category, 7 subcategory, 8
		// barcode, 9 unit, 10 status, 11 minimum stock, 12 description. writeData must use the same
		// indices.
		nummerField.setText(dto.get(4));
		bezeichnungField.setText(dto.get(5));
		TmUtils.setComboItem(dto.get(6), categoryCombo);
		// The subcategory list is rebuilt for the stored category before its value is selected;
		// selecting first would search the list built for no category, which holds only the blank
		// entry.
		fillFilteredCombo(subcategoryCombo, dto.get(6));
		TmUtils.setComboItem(dto.get(7), subcategoryCombo);
		barcodeField.setText(dto.get(8));
		TmUtils.setComboItem(dto.get(9), unitCombo);
		TmUtils.setComboItem(dto.get(10), statusCombo);
		minStockField.setText(dto.get(11));
		beschreibungArea.setText(dto.get(12));
	}

	/**
	 * Copies form values into dto at the same column indices loadData reads; save calls it only
	 * after validation passed and once dto is not null.
	 */
	private void writeData() {

		// Den Nummernkreis erst speichern, wenn der Dialog
		// gespeichert wurde.

		if (numberCounter != 0) {
			// Persisting the counter only here means a new-record dialog that is cancelled does
			// not advance it.
			controller.setEinstellung(numberKey, numberCounter + "");
		}

		dto.set(0, createdTimestamp);
		// Column 2 empty means the row was never saved, so created and changed get the same
		// timestamp; otherwise the change time is the moment of saving, not the moment the dialog
		// opened.
		if (dto.get(2).isEmpty()) {
			dto.set(2, createdTimestamp);
		} else {
			dto.set(2, TmTimestamp.getCurTimeStamp());
		}

		dto.set(4, nummerField.getText());
		dto.set(5, bezeichnungField.getText());
		dto.set(6, TmUtils.getComboValue(categoryCombo));
		dto.set(7, TmUtils.getComboValue(subcategoryCombo));
		dto.set(8, barcodeField.getText());
		dto.set(9, TmUtils.getComboValue(unitCombo));
		dto.set(10, TmUtils.getComboValue(statusCombo));
		dto.set(11, minStockField.getText());
		dto.set(12, beschreibungArea.getText());
	}

	/**
	 * Runs all three checks first; if any failed, the error message is shown and false leaves the
	 * dialog open with the form as typed.
	 */
	private boolean validateInput() {
		// Validation
		FehlerMeldungController validation = new FehlerMeldungController(controller);
		validation.checkNummer(ArticleDict.TABLE, ArticleDict.NUMBER_COLUMN, id, nummerField);
		validation.checkGuiStringLeer(bezeichnungField, controller.s("artikelbezeichnung"));
		validation.checkGuiBetrag(minStockField, controller.s("mindestbestandmenge"));

		// Wenn Fehler vorhanden, Dialog anzeigen....
		if (validation.istFehlerhaft()) {
			validation.showFehlermeldung();
			return false;
		}

		// Keine Fehler.
		return true;

	}

	/**
	 * Initialisiert Felder, die einen Listener verwenden, wenn sich was
	 * Ã¤ndert/sich der Fokus verlÃ¤sst.
	 */
	private void initListeners() {
		// These ids are what feldeGeaendert switches on: 25 reloads the subcategories when the
		// category changes, 0 saves when Enter is pressed in any of the four text fields.
		TmListeners.initListener(this, categoryCombo, 25);
		TmListeners.initEnterListener(this, nummerField, 0);
		TmListeners.initEnterListener(this, bezeichnungField, 0);
		TmListeners.initEnterListener(this, barcodeField, 0);
		TmListeners.initEnterListener(this, minStockField, 0);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// The placeholder texts and sample combo items set below are replaced by initLabels and
		// loadData before the dialog is shown.
		abbrechenButton = new JButton();
		speichernButton = new JButton();
		formPanel = new JPanel();
		createdLabel = new JLabel();
		changedLabel = new JLabel();
		createdDateLabel = new JLabel();
		createdTimeLabel = new JLabel();
		changedDateLabel = new JLabel();
		changedTimeLabel = new JLabel();
		nummerLabel = new JLabel();
		nummerField = new JTextField();
		bezeichnungLabel = new JLabel();
		categoryLabel = new JLabel();
		subcategoryLabel = new JLabel();
		barcodeLabel = new JLabel();
		unitLabel = new JLabel();
		statusLabel = new JLabel();
		minStockLabel = new JLabel();
		beschreibungLabel = new JLabel();
		bezeichnungField = new JTextField();
		categoryCombo = new JComboBox();
		subcategoryCombo = new JComboBox();
		barcodeField = new JTextField();
		unitCombo = new JComboBox();
		statusCombo = new JComboBox();
		minStockField = new JTextField();
		scrollPane = new JScrollPane();
		beschreibungArea = new JTextArea();
		categoryButton = new JButton();
		subcategoryButton = new JButton();
		unitButton = new JButton();
		statusButton = new JButton();

		// The window's close button disposes the dialog, while cancel and save only hide it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		abbrechenButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
		abbrechenButton.setText("Abbrechen");
		// Cancel hides the dialog without writing data or calling the listener.
		abbrechenButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				hideDialog(evt);
			}
		});

		speichernButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		speichernButton.setText("Speichern");
		// Clicking save, like Enter in a text field, ends in save().
		speichernButton.addActionListener(new SaveButtonListener(this));

		createdLabel.setText("createdt:");

		changedLabel.setText("updatedt:");

		createdDateLabel.setText("jLabel3");

		createdTimeLabel.setText("jLabel4");

		changedDateLabel.setText("jLabel5");

		changedTimeLabel.setText("jLabel6");

		nummerLabel.setText("Nummer:");

		nummerField.setText("jTextField1");

		bezeichnungLabel.setText("Bezeichnung:");

		categoryLabel.setText("Kategorie:");

		subcategoryLabel.setText("Subkategorie:");

		barcodeLabel.setText("Barcode:");

		unitLabel.setText("Einheit:");

		statusLabel.setText("Status:");

		minStockLabel.setText("Mindestbestandmenge:");

		beschreibungLabel.setText("Beschreibung:");

		bezeichnungField.setText("jTextField2");

		categoryCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		subcategoryCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		barcodeField.setText("jTextField3");

		unitCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		statusCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		minStockField.setText("jTextField4");

		// One row, wrapped at word boundaries; the vertical group below gives the scroll pane a
		// preferred height of 125 and lets it take any extra height.
		beschreibungArea.setColumns(20);
		beschreibungArea.setFont(UIManager.getFont("TextField.font"));
		beschreibungArea.setLineWrap(true);
		beschreibungArea.setRows(1);
		beschreibungArea.setWrapStyleWord(true);
		scrollPane.setViewportView(beschreibungArea);

		categoryButton.setText("ausw\u00e4hlen...");
		// Each select button goes through a small listener class that calls back into
		// pickCategory, pickSubcategory, editUnits or editStatus.
		categoryButton.addActionListener(new CategoryButtonListener(this));

		subcategoryButton.setText("ausw\u00e4hlen...");
		subcategoryButton.addActionListener(new SubcategoryButtonListener(this));

		unitButton.setText("ausw\u00e4hlen...");
		unitButton.addActionListener(new UnitButtonListener(this));

		statusButton.setText("ausw\u00e4hlen...");
		statusButton.addActionListener(new StatusButtonListener(this));

		// Two columns: right-aligned captions, then fields; nummerField and minStockField share a
		// non-resizable group with a preferred width of 100, the other fields and combos stretch,
		// and the select buttons sit right of their combos.
		GroupLayout formPanelLayout = new GroupLayout(formPanel);
		formPanel.setLayout(formPanelLayout);
		formPanelLayout.setHorizontalGroup(
				formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout
						.createSequentialGroup().addContainerGap().addGroup(formPanelLayout
								.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(beschreibungLabel)
								.addComponent(statusLabel).addComponent(unitLabel).addComponent(subcategoryLabel)
								.addComponent(categoryLabel).addComponent(bezeichnungLabel).addComponent(nummerLabel)
								.addComponent(changedLabel).addComponent(createdLabel).addComponent(barcodeLabel)
								.addComponent(minStockLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(scrollPane)
								.addGroup(formPanelLayout.createSequentialGroup()
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(formPanelLayout.createSequentialGroup().addComponent(createdDateLabel)
										.addGap(18, 18, 18).addComponent(createdTimeLabel))
										.addGroup(formPanelLayout.createSequentialGroup().addComponent(changedDateLabel)
										.addGap(18, 18, 18).addComponent(changedTimeLabel))
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING,
										false)
										.addComponent(minStockField, GroupLayout.Alignment.LEADING)
										.addComponent(nummerField, GroupLayout.Alignment.LEADING,
										GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)))
										.addGap(0, 0, Short.MAX_VALUE))
								.addComponent(bezeichnungField).addComponent(barcodeField)
								.addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(statusCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(unitCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(unitButton, GroupLayout.Alignment.TRAILING)
										.addComponent(statusButton, GroupLayout.Alignment.TRAILING)))
								.addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(subcategoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(categoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(categoryButton, GroupLayout.Alignment.TRAILING)
										.addComponent(subcategoryButton, GroupLayout.Alignment.TRAILING))))
						.addContainerGap()));
		// Rows top to bottom in baseline alignment: created, changed, number, name, category,
		// subcategory, barcode, unit, status, minimum stock, then the description area.
		formPanelLayout.setVerticalGroup(formPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(createdLabel)
								.addComponent(createdDateLabel).addComponent(createdTimeLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(changedLabel).addComponent(changedDateLabel)
										.addComponent(changedTimeLabel))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(nummerLabel)
												.addComponent(nummerField, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(bezeichnungLabel)
														.addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(categoryLabel)
																.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addComponent(categoryButton))
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(subcategoryLabel)
																		.addComponent(subcategoryCombo, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(subcategoryButton))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																				.addComponent(barcodeLabel)
																				.addComponent(barcodeField, GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																				.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																						.addComponent(unitLabel)
																						.addComponent(unitCombo, GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																						.addComponent(unitButton))
																						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																								.addComponent(statusLabel)
																								.addComponent(statusCombo, GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																								.addComponent(statusButton))
																								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																										.addComponent(minStockLabel)
																										.addComponent(minStockField, GroupLayout.PREFERRED_SIZE,
																										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																												.addGroup(formPanelLayout.createSequentialGroup().addComponent(beschreibungLabel)
																												.addGap(0, 0, Short.MAX_VALUE))
																												.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 125,
																												Short.MAX_VALUE))
																												.addContainerGap()));

		// Form panel on top, filling the width; save and cancel sit right-aligned below it, pushed
		// right by a gap of at least 254.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap(254, Short.MAX_VALUE).addComponent(speichernButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(abbrechenButton)
						.addContainerGap())
						.addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(abbrechenButton)
								.addComponent(speichernButton))
										.addContainerGap()));

		// Sizes the dialog to the layout before the constructor positions it.
		pack();
	}

	/**
	 * Returns prefix plus counter, starting one above the stored counter and stepping past numbers
	 * already in the table. Example: prefix "A-" and stored 41 try "A-42"; if that is taken,
	 * "A-43" is returned and numberCounter stays 43 for writeData.
	 */
	private String createNewNumber() {
		// PrÃ¤fix wird aus den Einstellungen ausgelesen.
		String praefix = controller.getEinstellung(praefixKey);
		// A missing prefix setting gives plain numbers such as "1".
		if (praefix == null) {
			praefix = "";
		}

		// Der zuletzt gespeicherte Stand des Nummernkreises wird aus den Einstellungen
		// genommen und mit 1 inkrementiert.
		// Falls die Nummer bei null beginnt kommt als Nummer 1 raus
		numberCounter = controller.getEinstellungInt(numberKey) + 1;
		// ZÃ¤hlen bis keine NummernÃ¼berschneidung mit bereits vorhandenen
		// Nummern
		// mehr vorhanden ist.
		while (isNumberTaken(praefix + numberCounter)) {
			// Ends at the first free number; each step rescans the whole article table.
			numberCounter++;
		}

		return praefix + numberCounter;
	}

	/** Liefert true, wenn die gesuchte Nummer schon irgendwo vergeben ist. */
	private boolean isNumberTaken(String number) {
		//
		// Einfache Suche, die unabhÃ¤ngig von datum u.Ã¤ funktioniert.
		//
		List<DataboxZeile> zeilen = (List<DataboxZeile>) (List) controller.getData()
				.getTabelle(ArticleDict.TABLE, 0).getZeilen();

		// Linear scan over every row of the article table; String.equals is exact and
		// case-sensitive, so "a1" and "A1" count as different numbers.
		for (DataboxZeile zeile : zeilen) {
			// Wenn die Nummer gleich ist und nicht die aktuelle ist.
			if (zeile.get(ArticleDict.NUMBER_COLUMN).equals(number) && zeile.getId() != id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renders both timestamps as a GUI date and a long-format time; called after initLabels and
	 * loadData set the timestamps.
	 */
	private void updateDateLabels() {
		// Zeigt Erstelldatum/-Zeit an.
		createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
		createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTimestamp));

		// Zeigt Ã„nderungsdatum
		changedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, changedTimestamp));
		changedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), changedTimestamp));
	}

	/**
	 * Only hides the dialog, which lets the blocked modal caller continue; no data is written.
	 */
	void hideDialog(ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Entry point for SaveButtonListener.
	 */
	final void onSave(ActionEvent evt) {
		save();
	}

	/**
	 * Opens a 600 by 700 single-selection browser over category table 3451, and
	 * CategorySelectedListener receives the choice. The panel and the dialog refer to each other,
	 * so the panel's parent is set only after the dialog exists.
	 */
	final void pickCategory(ActionEvent evt) {
		InterfaceFuerDict objekt = new PanelKat(controller, 3451, 1);
		objekt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Auswahldialog mit dem Kategorie-Panel als Inhalt starten.
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, objekt, new CategorySelectedListener(this));
		objekt.setParentDialog(dialog);

		dialog.setDialogDimension(new Dimension(600, 700));
		dialog.showDia();
	}

	/**
	 * Like pickCategory, but the panel gets tables 3451 and 3452 plus the current category value,
	 * and SubcategorySelectedListener receives the choice.
	 */
	final void pickSubcategory(ActionEvent evt) {
		// Die aktuell gewählte Kategorie wird dem Subkategorie-Panel
		// mitgegeben.
		InterfaceFuerDict objekt = new PanelSubkat(controller, 3451, 0, 3452, 1, TmUtils.getComboValue(categoryCombo));
		objekt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Auswahldialog mit dem Subkategorie-Panel als Inhalt starten.
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, objekt, new SubcategorySelectedListener(this));
		objekt.setParentDialog(dialog);

		dialog.setDialogDimension(new Dimension(600, 700));
		dialog.showDia();

	}

	/**
	 * Opens the settings dialog for the 3453 unit entries with its detail part hidden and a size
	 * of 550 by 600; UnitChangedListener is told about changes.
	 */
	final void editUnits(ActionEvent evt) {
		// Einstellungspanel, das Detail-Panel fÃ¼r die Verwaltung der
		// Einheiten festlegen
		InterfacePanelEinstellungen_Detail detailPanel = new PE_TAB_Dict_Combo_Detail(controller,
				controller.s("einheit"), 3453, 0, null);
		// Besondere Eigenschaften dieses Detail-Panels
		PanelEinstellungListeConfig config = detailPanel.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));

		// Dialogbox Ã¶ffnen
		new DialogEinstellungenDict(controller, // Controller
				new PE_TAB(controller, detailPanel, null), // Rahmen-Panel mit dem
				// Detail-Panel
				new UnitChangedListener(this)).setVisible(true);
	}

	/**
	 * Same setup as editUnits for the 3454 status entries, but the callback here selects the
	 * changed entry's column 2 value in statusCombo.
	 */
	final void editStatus(ActionEvent evt) {
		// Einstellungspanel, das Detail-Panel fÃ¼r die Verwaltung der
		// Status festlegen
		InterfacePanelEinstellungen_Detail detailPanel = new PE_TAB_Dict_Combo_Detail(controller,
				controller.s("status"), 3454, 0, null);
		// Besondere Eigenschaften dieses Detail-Panels
		PanelEinstellungListeConfig config = detailPanel.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));

		// Dialogbox Ã¶ffnen
		new DialogEinstellungenDict(controller, // Controller
				new PE_TAB(controller, detailPanel, null), // Rahmen-Panel mit dem
				// Detail-Panel
				new IListener() {
			@Override
			public void updateListener(Object object) {
				// Status des geänderten Datensatzes in der Combo auswählen
				DataboxZeile zeile = (DataboxZeile) object;
				// isFormInitialisiert answers false during this programmatic selection, the same
				// state it has while the constructor fills the form.
				formInitialized = false;
				TmUtils.setComboItem(zeile.get(2),statusCombo);					
				formInitialized = true;
			}
		}).setVisible(true);
	}

	/**
	 * Liefert true, wenn das Formular mit Werten gefüllt erstellt und als
	 * Abhängigkeit per Listener eingetragen ist. Um keine Werte, die per
	 * Listener gefÃ¼llt werden, zu lÃ¶schen!
	 */
	@Override
	public boolean isFormInitialisiert() {
		return formInitialized;
	}

	/**
	 * Wird getriggert, wenn sich das Feld mit der entsprechenden ID geÃ¤ndert
	 * hat.
	 */
	@Override
	public void feldeGeaendert(int id) {
		// The ids come from initListeners; any other id is ignored.
		switch (id) {
		case 0:// Enter
			// Enter in any of the four text fields saves, running the full validation first.
			save();
			break;
		case 25:
			// Subkategorien zur gewählten Kategorie neu laden
			fillFilteredCombo(subcategoryCombo, TmUtils.getComboValue(categoryCombo));
			break;
		}
	}

	// ####### Methoden #######

	private void save() {
		// Invalid input returns here, with nothing written and the dialog still open.
		if (!validateInput()) {
			return;
		}

		// A new row gets the id reserved in loadData, is filled and added; an existing row is
		// filled in place and written back with updateTabelle.
		if (dto == null) {
			// Neuanlage
			dto = controller.newDto();
			dto.setId(id);
			writeData();
			controller.getData().add(ArticleDict.TABLE, dto);

		} else {
			// Ã„ndern
			writeData();
			controller.getData().updateTabelle(ArticleDict.TABLE, dto);
		}

		// The listener sees the stored row before the dialog hides; for edits started from the
		// table this triggers the panel refresh.
		listener.updateListener(dto);
		setVisible(false);
	}

	/**
	 * Generischer Helfer, füllt die Filtercombo mit allen Einträgen, deren
	 * Parent-ID mit dem übergebenen String übereinstemmt
	 */
	final void fillFilteredCombo(JComboBox combo, String parentId) {
		// The list always starts with a blank entry, even when no row matches.
		combo.removeAllItems();
		combo.addItem("");

		// Reads table 3452, the same table pickSubcategory passes; column 2 of each row is
		// compared with parentId and column 4 is what the combo shows.
		List<DataboxZeile> zeilenSub = (List<DataboxZeile>) (List) controller.getData().getTabelle(3452, 1).getZeilen();
		for (DataboxZeile zeile : zeilenSub) {
			// Alle ausblenden, die nicht zur Category gehÃ¶ren
			if (!zeile.get(2).equals(parentId)) {
				continue;
			}

			// Nun alle Einträge der Subkategorie in die Auswahlliste laden,
			// deren Parent-ID mit der gesuchten (Ã¼berhabe String-Parameter)
			// übereinstimmt
			combo.addItem(zeile.get(4));
		}
	}
}
