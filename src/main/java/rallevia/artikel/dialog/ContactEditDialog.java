/*
 * The constructor runs in a fixed order: build the widgets, fill the salutation combo and stamp
 * both timestamps with now, copy the given row into the fields, attach Enter handling, and mark
 * the form initialised. A null row means a new contact, so an id is reserved at once but a row is
 * created only on save. Saving checks name 1, writes every field back, adds or updates the row in
 * the contact table, and passes it to the caller's listener before hiding.
 */
package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

/**
 * Modal dialog that creates or edits one contact person of a supplier (table 3471): 0 created
 * stamp, 2 updated stamp, 4 supplier id, 5 Anrede (from the salutations, table 10015), 6 to 8
 * name 1 to 3, 9 e-mail, 10 telefon, 11 handy, 12 fax, 13 weitere Angaben. Name 1 is required.
 */
public class ContactEditDialog extends JDialog implements TmListenersInterface {

	/** Die Anreden (Databox_Combobox_Anrede), Text in Spalte 2. */
	private static final int SALUTATION_TABLE = 10015;

	private final Controller controller;
	/** Die Zeile, die verändert wird; null bei neuen Ansprechpartnern bis zum Speichern. */
	private DataboxZeile row;
	/** Die id dieser Zeile, bei neuen Zeilen beim Öffnen reserviert. */
	private int rowId;
	private final IListener listener;
	private final int supplierId;
	/**
	 * Both start as the time the dialog opened and are replaced by the row's own stamps when those
	 * are not empty.
	 */
	private String createdTimestamp;
	private String updatedTimestamp;
	/**
	 * False until the constructor's last step, and read back through isFormInitialisiert.
	 */
	private boolean formInitialised = false;

	private final JLabel createdDateLabel = new JLabel();
	private final JLabel createdTimeLabel = new JLabel();
	private final JLabel updatedDateLabel = new JLabel();
	private final JLabel updatedTimeLabel = new JLabel();
	private final JComboBox salutationCombo = new JComboBox();
	private final JTextField name1Field = new JTextField(25);
	private final JTextField name2Field = new JTextField(25);
	private final JTextField name3Field = new JTextField(25);
	private final JTextField emailField = new JTextField(25);
	private final JTextField phoneField = new JTextField(25);
	private final JTextField mobileField = new JTextField(25);
	private final JTextField faxField = new JTextField(25);
	private final JTextArea furtherInfoArea = new JTextArea(4, 25);
	private final JButton saveButton = new JButton();
	private final JButton cancelButton = new JButton();

	public ContactEditDialog(Controller controller, DataboxZeile row, IListener listener, int supplierId) {
		// Modal, with the controller's main window as owner, so setVisible(true) blocks the caller
		// until the dialog is hidden.
		super(controller.getGui(), true);
		this.controller = controller;
		this.row = row;
		this.listener = listener;
		this.supplierId = supplierId;

		initComponents();
		TmUtils.setEscListener(this);
		// Must run before loadRow, which overwrites the default stamps and selects the stored
		// salutation in the combo that is filled here.
		initForm();
		loadRow();
		initEnterListeners();
		pack();
		TmUtils.setDialogPosition(this);
		formInitialised = true;
	}

	private void initComponents() {
		// Closing through the window frame disposes the dialog and, like cancel, writes nothing.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// The text area takes the text-field font so it matches the single-line fields.
		furtherInfoArea.setFont(UIManager.getFont("TextField.font"));
		furtherInfoArea.setLineWrap(true);
		furtherInfoArea.setWrapStyleWord(true);
		TmTextArea.turnOffTabs(furtherInfoArea);

		JPanel panel = new JPanel(new GridBagLayout());
		addRow(panel, 0, controller.s("createdt"), datePanel(createdDateLabel, createdTimeLabel));
		addRow(panel, 1, controller.s("geaendert"), datePanel(updatedDateLabel, updatedTimeLabel));
		addRow(panel, 2, controller.s("anrede"), salutationCombo);
		addRow(panel, 3, controller.s("name1"), name1Field);
		addRow(panel, 4, controller.s("name2"), name2Field);
		addRow(panel, 5, controller.s("name3"), name3Field);
		addRow(panel, 6, controller.s("e-mail"), emailField);
		addRow(panel, 7, controller.s("telefon"), phoneField);
		addRow(panel, 8, controller.s("handy"), mobileField);
		addRow(panel, 9, controller.s("fax"), faxField);
		addRow(panel, 10, controller.s("weitere_angaben"), new JScrollPane(furtherInfoArea));

		// The icons are loaded from the classpath root; if a file is missing, getResource returns
		// null and building the icon fails.
		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText(controller.s("speichern"));
		// If validation fails, save shows the error and the dialog stays open.
		saveButton.addActionListener(e -> save());
		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
		cancelButton.setText(controller.s("abbrechen"));
		// Nothing is written when the dialog is cancelled.
		cancelButton.addActionListener(e -> setVisible(false));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);

		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		content.add(panel, BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(content);
	}

	private static JPanel datePanel(JLabel date, JLabel time) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(date);
		panel.add(Box.createHorizontalStrut(18));
		panel.add(time);
		return panel;
	}

	/** One label (right-aligned) and one component filling the rest of the line. */
	private static void addRow(JPanel panel, int y, String label, JComponent component) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = y;
		c.insets = new Insets(2, 5, 2, 5);
		// Only a scroll pane, here the further-info area, takes the spare height, with its label
		// anchored to the top; other components stretch only sideways.
		boolean grows = component instanceof JScrollPane;
		c.anchor = grows ? GridBagConstraints.NORTHEAST : GridBagConstraints.EAST;
		panel.add(new JLabel(label + ":"), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.fill = grows ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		c.weighty = grows ? 1 : 0;
		panel.add(component, c);
	}

	/** Titel, Anreden und die Zeitstempel auf jetzt. */
	private void initForm() {
		setTitle(controller.s(row == null ? "anlegen" : "aendern"));
		Databox_Combobox.fillComboAusDatabox(controller, salutationCombo, SALUTATION_TABLE, 0, 2);
		// For a new contact these two equal stamps are what the first save writes.
		createdTimestamp = TmTimestamp.getCurTimeStamp();
		updatedTimestamp = createdTimestamp;
		updateTimestampLabels();
	}

	private void loadRow() {
		// Ein neuer Ansprechpartner bekommt nur seine id, save() gibt sie der neuen Zeile.
		if (row == null) {
			// The id comes from a fresh DTO now so that save can give it to the row it creates; if
			// the dialog is cancelled, no row is created with it.
			rowId = controller.newDto().getId();
			return;
		}
		rowId = row.getId();
		// A row with an empty stamp keeps the opening time as its default.
		if (!row.get(0).isEmpty())
			createdTimestamp = row.get(0);
		if (!row.get(2).isEmpty())
			updatedTimestamp = row.get(2);
		updateTimestampLabels();
		TmUtils.setComboItem(row.get(5), salutationCombo);
		name1Field.setText(row.get(6));
		name2Field.setText(row.get(7));
		name3Field.setText(row.get(8));
		emailField.setText(row.get(9));
		phoneField.setText(row.get(10));
		mobileField.setText(row.get(11));
		faxField.setText(row.get(12));
		furtherInfoArea.setText(row.get(13));
	}

	/** Enter in a text field saves. */
	private void initEnterListeners() {
		// The id 0 passed here is the one that feldeGeaendert turns into a save; the text area
		// gets no such listener, so Enter there does not save.
		TmListeners.initEnterListener(this, name1Field, 0);
		TmListeners.initEnterListener(this, name2Field, 0);
		TmListeners.initEnterListener(this, name3Field, 0);
		TmListeners.initEnterListener(this, emailField, 0);
		TmListeners.initEnterListener(this, phoneField, 0);
		TmListeners.initEnterListener(this, mobileField, 0);
		TmListeners.initEnterListener(this, faxField, 0);
	}

	private void updateTimestampLabels() {
		// Date and time are shown separately from the same stamp, with the time in the
		// controller's long format.
		createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
		createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTimestamp));
		updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
		updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTimestamp));
	}

	/** Name 1 ist das einzige Pflichtfeld. */
	private boolean validateInput() {
		FehlerMeldungController fmc = new FehlerMeldungController(controller);
		// Name 1 is the only field checked; every other field may stay empty.
		fmc.checkGuiStringLeer(name1Field, controller.s("name1"));
		if (fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		}
		return true;
	}

	private void saveToRow() {
		// The created stamp is rewritten on each save, either the row's own or, for a new row, the
		// dialog's opening time.
		row.set(0, createdTimestamp);
		// Beim ersten Speichern gleich dem Erstelldatum, danach jetzt
		if (row.get(2).isEmpty())
			row.set(2, createdTimestamp);
		else
			row.set(2, TmTimestamp.getCurTimeStamp());
		// The constructor's supplier id overwrites column 4 on every save, so the contact stays
		// with this supplier.
		row.set(4, supplierId);
		row.set(5, TmUtils.getComboValue(salutationCombo));
		row.set(6, name1Field.getText());
		row.set(7, name2Field.getText());
		row.set(8, name3Field.getText());
		row.set(9, emailField.getText());
		row.set(10, phoneField.getText());
		row.set(11, mobileField.getText());
		row.set(12, faxField.getText());
		row.set(13, furtherInfoArea.getText());
	}

	/** Prüft, schreibt die Zeile, meldet sie dem Listener und schließt. Bei Fehlern bleibt der Dialog offen. */
	private void save() {
		if (!validateInput())
			return;
		// A new contact's row is created only here, with the id reserved in loadRow, and is then
		// added instead of updated.
		if (row == null) {
			row = controller.newDto();
			row.setId(rowId);
			saveToRow();
			controller.getData().add(ContactSearchDict.TABLE, row);
		} else {
			saveToRow();
			controller.getData().updateTabelle(ContactSearchDict.TABLE, row);
		}
		// The listener receives the saved row while the dialog is still showing; the opener's
		// blocked setVisible(true) returns only after the hide.
		listener.updateListener(row);
		setVisible(false);
	}

	/**
	 * Required by TmListenersInterface; reads false while the constructor is still filling the
	 * fields.
	 */
	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	/** Only index 0 (Enter in a field) saves. */
	public void feldeGeaendert(int id) {
		// Any other id is ignored, and every Enter listener attached in this dialog passes 0.
		if (id == 0)
			save();
	}
}
