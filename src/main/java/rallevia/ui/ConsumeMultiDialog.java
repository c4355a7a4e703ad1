/*
 * A modal dialog built entirely in the constructor. It shows the chosen positions in a read-only
 * table and lets the user either name a new consumption object with a category or pick one row of
 * the filtered table 3420. Enter in the name or comment field and the save button lead to save.
 * save validates, then gets or creates the target and books every position with its full open
 * quantity, the same comment and the same star rating. Afterwards it hands the position list to
 * the listener and hides the dialog. formInitialised is false during construction and while the
 * category callback sets the combo, and isFormInitialisiert reports it.
 */
package rallevia.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import rallevia.app.BewertungSterne;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

/**
 * Books the whole not consumed quantity of several order positions (table 3410) against one
 * consumption object (table 3420), chosen from the list or created here, as ConsumeDialog books
 * one position.
 */
public class ConsumeMultiDialog extends JDialog implements TmListenersInterface {

	/**
	 * Static, so every dialog shares it. applyFilter passes it to addBedingung together with the
	 * filter text.
	 */
	private static List filterTypes = Arrays.asList(4, 5, 6, 7);

	private final Controller controller;
	/**
	 * Held as given, not copied. The table rows, validation and booking all read this same list.
	 */
	private final List<DataboxZeile> positions;
	private final IListener listener;
	private boolean formInitialised = false;
	private final PanelEinstellungListe_Filter_BenDef filterModel;
	private final TabellenModell tableModel;
	private final BewertungSterne starRating;

	final JRadioButton newConsumeRadio = new JRadioButton();
	final JRadioButton chooseRadio = new JRadioButton();
	final JTextField newConsumeField = new JTextField(20);
	final JComboBox<String> categoryCombo = new JComboBox<>();
	final JTextField filterField = new JTextField(20);
	final JTable table = new JTable();
	final JTextField commentField = new JTextField(30);
	private final JLabel hintLabel = new JLabel(" ");
	final JButton saveButton = new JButton(new ImageIcon(ConsumeMultiDialog.class.getResource("/correct_24.png")));
	final JButton cancelButton = new JButton(new ImageIcon(ConsumeMultiDialog.class.getResource("/cancel_24.png")));

	/**
	 * The positions list must not be null. An empty list still opens the dialog, but validation
	 * then rejects save.
	 */
	public ConsumeMultiDialog(Controller controller, List<DataboxZeile> positions, IListener listener) {
		// Modal with the main window as owner, so setVisible(true) blocks the caller until the
		// dialog is hidden.
		super(controller.getGui(), true);
		this.controller = controller;
		this.positions = positions;
		this.listener = listener;
		setTitle(controller.s("verbrauchen"));

		DefaultTableModel positionModel = new DefaultTableModel(new Object[] { controller.s("nummer"),
				controller.s("artikelbezeichnung"), controller.s("nicht_verbraucht"), controller.s("einheit") }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Each row shows position columns 6, 7, 24 and 11 under the number, description,
		// not-consumed and unit headers. The open amount in column 24 goes through dbToGui for
		// display.
		for (DataboxZeile position : positions)
			positionModel.addRow(new Object[] { position.get(6), position.get(7),
					TmBetrag.dbToGui(controller, position.get(24)), position.get(11) });
		JTable positionTable = new JTable(positionModel);
		JScrollPane positionScroll = new JScrollPane(positionTable);
		positionScroll.setPreferredSize(new Dimension(550, 120));
		JLabel positionsLabel = new JLabel(controller.s("bestellpositionen") + " (" + positions.size() + "):");
		positionsLabel.addMouseListener(new PositionsLabelHoverListener(this));
		JPanel positionPanel = new JPanel(new BorderLayout());
		positionPanel.add(positionsLabel, BorderLayout.NORTH);
		positionPanel.add(positionScroll, BorderLayout.CENTER);

		newConsumeRadio.setText(controller.s("neuer_verbrauch") + ":");
		chooseRadio.setText(controller.s("auswaehlen") + ":");
		ButtonGroup group = new ButtonGroup();
		group.add(newConsumeRadio);
		group.add(chooseRadio);
		// The dialog starts in choose mode. The focus listeners below then switch the mode to
		// wherever the user types.
		chooseRadio.setSelected(true);
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3421, 0, 2);
		JButton folderButton = new JButton(new ImageIcon(ConsumeMultiDialog.class.getResource("/16_16/folder16.png")));
		folderButton.addActionListener(e -> openCategoryDialog());
		JPanel newPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		newPanel.add(newConsumeRadio);
		newPanel.add(newConsumeField);
		newPanel.add(new JLabel(controller.s("kategorie") + ":"));
		newPanel.add(categoryCombo);
		newPanel.add(folderButton);
		JPanel choosePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		choosePanel.add(chooseRadio);
		choosePanel.add(new JLabel(controller.s("filterbegriff") + ":"));
		choosePanel.add(filterField);
		filterModel = new PanelEinstellungListe_Filter_BenDef(controller);
		// The selectable consumption objects come from table 3420, tab 1. applyFilter changes what
		// they show through filterModel.
		tableModel = TmTabelle.setTabMod(controller, 3420, 1, table, filterModel);
		TmTabelle.setStyle(table);
		// A double click on a consumption row acts like pressing save.
		TmTabelle.setDoppelClick_Event(table, saveButton);
		JPanel consumePanel = new JPanel(new BorderLayout());
		consumePanel.setBorder(BorderFactory.createTitledBorder(controller.s("verbrauch")));
		JPanel consumeTop = new JPanel(new GridLayout(2, 1));
		consumeTop.add(newPanel);
		consumeTop.add(choosePanel);
		consumePanel.add(consumeTop, BorderLayout.NORTH);
		consumePanel.add(new JScrollPane(table), BorderLayout.CENTER);

		JButton[] stars = new JButton[5];
		JPanel starPanel = new JPanel(new GridLayout(1, 5));
		for (int i = 0; i < 5; i++) {
			stars[i] = new JButton();
			stars[i].setBorderPainted(false);
			stars[i].setContentAreaFilled(false);
			stars[i].setFocusPainted(false);
			starPanel.add(stars[i]);
		}
		// The five buttons become the rating widget. save reads its value with getBewertung.
		starRating = new BewertungSterne(stars[0], stars[1], stars[2], stars[3], stars[4]);
		JLabel commentLabel = new JLabel(controller.s("kommentar") + ":");
		commentLabel.addMouseListener(new CommentLabelHoverListener(this));
		JPanel commentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		commentPanel.add(commentLabel);
		commentPanel.add(commentField);
		commentPanel.add(new JLabel(controller.s("bewertung") + ":"));
		commentPanel.add(starPanel);
		saveButton.setText(controller.s("speichern"));
		saveButton.addActionListener(e -> save());
		cancelButton.setText(controller.s("abbrechen"));
		// Cancel only hides the dialog. Nothing is booked and the listener is not called.
		cancelButton.addActionListener(e -> setVisible(false));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(saveButton);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(commentPanel, BorderLayout.NORTH);
		bottom.add(hintLabel, BorderLayout.CENTER);
		bottom.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(positionPanel, BorderLayout.NORTH);
		getContentPane().add(consumePanel, BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);

		newConsumeField.addFocusListener(new ConsumeFieldFocusListener(this));
		commentField.addFocusListener(new CommentFieldFocusListener(this));
		// Focus in the filter field or in the table selects choose mode. This mirrors the name
		// field, which selects new mode.
		FocusAdapter chooseOnFocus = new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				chooseRadio.setSelected(true);
			}
		};
		filterField.addFocusListener(chooseOnFocus);
		table.addFocusListener(chooseOnFocus);
		// Field ids route to feldeGeaendert. Changes in the filter field (id 1) refilter the
		// table, and Enter in the name or comment field (id 0) saves.
		TmListeners.initListener(this, filterField, 1);
		TmListeners.initEnterListener(this, newConsumeField, 0);
		TmListeners.initEnterListener(this, commentField, 0);
		pack();
		TmDialog.setEscListener(this);
		TmDialog.setDialogPosition(this);
		// Set only after all components and listeners exist.
		formInitialised = true;
	}

	final void textfieldText_focusGained(FocusEvent e) {
		newConsumeRadio.setSelected(true);
	}

	final void textfieldAnmerkungen_focusGained(FocusEvent e) {
		commentField.selectAll();
	}

	/** Hovering over the positions tells that each one is booked with its whole open quantity. */
	final void labelKunde_mouseEntered(MouseEvent e) {
		hintLabel.setText(controller.s("hinweis_ganze_menge_verbrauchen"));
	}

	final void labelWievielStk_mouseExited(MouseEvent e) {
		exitHover(e);
	}

	/** Hovering over the comment tells that it goes with every booking. */
	final void labelAnmerkungen_mouseEntered(MouseEvent e) {
		hintLabel.setText(controller.s("hinweis_kommentar_jede_buchung"));
	}

	/**
	 * A single space rather than an empty string keeps the hint label's line height, so the layout
	 * does not jump as hints come and go.
	 */
	final void exitHover(MouseEvent e) {
		hintLabel.setText(" ");
	}

	/**
	 * Opens the category dictionary for table 3421 with its detail panel hidden. The row chosen
	 * there has its column 2 selected in the category combo, with formInitialised false around
	 * that change.
	 */
	private void openCategoryDialog() {
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorie"), 3421, 0, null);
		detail.getConfig().setPanelDetailHide(true);
		detail.getConfig().setDialogSize(new Dimension(550, 600));
		new DialogEinstellungenDict(controller, new PE_TAB(controller, detail, null), row -> {
			formInitialised = false;
			TmUtils.setComboItem(((DataboxZeile) row).get(2), categoryCombo);
			formInitialised = true;
		}).setVisible(true);
	}

	/**
	 * Rebuilds the filter from scratch on every call. Blank or whitespace-only text shows all
	 * rows. If exactly one row remains it is selected at once, which meets the one-row rule of
	 * validateInput.
	 */
	private void applyFilter() {
		filterModel.removeAllBedingungen();
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filterModel.addBedingung(filterTypes, text, 6);
		TmTabelle.refreshTabelle(tableModel, null, table);
		if (table.getRowCount() == 1)
			TmTabelle.selectFirstRow(table, 0);
	}

	/**
	 * Collects every error first and shows them together. The checks are: the position list must
	 * not be empty; new mode needs a non-empty name; choose mode needs exactly one selected row.
	 * In addition, each position's column 4 must find an object in table 3400, tab 0, and each one
	 * that is missing adds its own error naming column 7.
	 */
	private boolean validateInput() {
		FehlerMeldungController errors = new FehlerMeldungController(controller);
		if (positions.isEmpty())
			errors.addFehler(controller.s("bitte_auswaehlen"));
		if (newConsumeRadio.isSelected())
			errors.checkUnleeresFeld(newConsumeField, controller.s("neuer_verbrauch"));
		else if (table.getSelectedRowCount() != 1)
			errors.addFehler(controller.s("bitte_auswaehlen"));
		for (DataboxZeile position : positions) {
			if (controller.getData().getTabelle(3400, 0).getObjById(position.get(4)) == null) {
				errors.addFehler(controller.s("das_objekt_ist_nicht_gefunden.") + "\n\n" + controller.s("einkauf")
						+ ": " + position.get(7));
			}
		}
		if (errors.istFehlerhaft()) {
			errors.showFehlermeldung();
			return false;
		}
		return true;
	}

	/** Books each position's whole open quantity against the chosen or new consumption object. */
	final void save() {
		if (!validateInput())
			return;
		// In new mode the object is created right away from the name and the category combo's
		// value. Otherwise it is the row at the table's selected index, which validation ensures
		// is the only selected row.
		DataboxZeile verbrauch;
		if (newConsumeRadio.isSelected())
			verbrauch = ConsumptionBooker.createEntry(controller, newConsumeField.getText(), TmUtils.getComboValue(categoryCombo));
		else
			verbrauch = tableModel.getObjNachIndex(table.getSelectedRow());
		// Each position is booked with the quantity parsed from its column 24, that is, its whole
		// open amount. For example, an open amount of 3 books 3.
		for (DataboxZeile position : positions) {
			ConsumptionBooker.recordConsumption(controller, position,
					TmBetrag.parseDbToTmbetrag_OhneException(position.get(24)), verbrauch, commentField.getText(),
					starRating.getBewertung());
		}
		// Called once, after all bookings, with the whole list. NichtVerbrauchtPanel's listener
		// ignores this argument and reloads its table.
		listener.updateListener(positions);
		setVisible(false);
	}

	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	/**
	 * Field id 0 saves and every other id refilters, matching the ids registered in the
	 * constructor.
	 */
	public void feldeGeaendert(int feld) {
		if (feld == 0)
			save();
		else
			applyFilter();
	}
}
