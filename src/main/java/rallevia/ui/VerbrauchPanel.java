/*
 * Shows two linked lists side by side. Choosing an object in the left table refilters the right
 * table to records whose column 4 holds that object's id, and each list also narrows by the text
 * in its own filter field. Each table model reads its conditions from a filter panel object, so
 * every refresh first rebuilds the conditions and then reloads the table through TmTabelle. The
 * row count label and the button states follow. Dialogs opened from the buttons get
 * refreshListener, so saving in them reloads both lists, and showing the panel does the same.
 */
package rallevia.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import rallevia.AppController;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

/**
 * Tab "already consumed": left the consumption objects (table 3420), right the consumption
 * records (table 3425) of the selected object.
 */
public class VerbrauchPanel extends JPanel implements TmListenersInterface, InterfaceWaitCursor {

	/**
	 * Static, so every new panel overwrites it with the localized text and all instances share the
	 * last value; the right toolbar uses it as the list name for print and export.
	 */
	public static String title;
	public static int leftTableId = 3420;
	public static int numberColumn = 4;
	static int rightTableId = 3425;
	/**
	 * Columns searched by the left free-text filter; the right list searches rightFilterColumns
	 * instead.
	 */
	private static List leftFilterColumns = Arrays.asList(4, 5, 6, 7);
	private static List rightFilterColumns = Arrays.asList(9, 10, 11, 39);

	private final AppController controller;
	private final int tabMode;
	/**
	 * Becomes true only as the last constructor step, after every listener is wired;
	 * isFormInitialisiert reports it.
	 */
	private boolean formInitialisiert = false;
	/**
	 * Handed to the add, edit, consume and split dialogs; whatever parameter they pass is ignored
	 * and both lists reload.
	 */
	private final IListener refreshListener = parameter -> refresh();

	final JTable leftTable = new JTable();
	final JTable rightTable = new JTable();
	private TabellenModell leftModel;
	private TabellenModell rightModel;
	private final PanelEinstellungListe_Filter_BenDef leftFilter;
	private final PanelEinstellungListe_Filter_BenDef rightFilter;
	final JTextField leftFilterField = new JTextField(12);
	final JTextField rightFilterField = new JTextField(12);
	private final JLabel leftCount = new JLabel("[0]");
	private final JLabel rightCount = new JLabel("[0]");
	final JButton addButton = button("/add 24-24.png");
	final JButton editButton = button("/Edit 24-24.png");
	final JButton deleteButton = button("/delete_24-24.png");
	final JButton consumeButton = new JButton();
	final JButton splitButton = new JButton();

	public VerbrauchPanel(AppController controller, int tabMode) {
		super(new BorderLayout());
		this.controller = controller;
		this.tabMode = tabMode;
		title = controller.s("bereits_verbraucht");
		leftFilter = new PanelEinstellungListe_Filter_BenDef(controller);
		rightFilter = new PanelEinstellungListe_Filter_BenDef(controller);
		// Set before the model is built, so the right list starts with the same column 4
		// placeholder condition that applyRightFilter uses when no left row is selected.
		rightFilter.addBedingung(4, "##");
		// The filter objects stay bound to the models, so later changes to their conditions take
		// effect on the next refreshTabelle.
		leftModel = TmTabelle.setTabMod(controller, leftTableId, tabMode, leftTable, leftFilter);
		rightModel = TmTabelle.setTabMod(controller, rightTableId, tabMode, rightTable, rightFilter);
		TmTabelle.setStyle(leftTable);
		TmTabelle.setStyle(rightTable);

		consumeButton.setText(controller.s("verbrauchen"));
		splitButton.setText(controller.s("teilen"));
		addButton.addActionListener(e -> new EinkKeys(controller, null, refreshListener).setVisible(true));
		// Edit and consume use the left selection; updateButtons keeps them enabled only while
		// exactly one left row is selected.
		editButton.addActionListener(e -> new EinkKeys(controller, selectedLeft(), refreshListener).setVisible(true));
		deleteButton.addActionListener(e -> deleteSelected());
		consumeButton.addActionListener(e -> new ConsumptionDialog(controller, selectedLeft(), refreshListener).setVisible(true));
		// Split works on the right table's selection and is enabled only for a single selected
		// record.
		splitButton.addActionListener(e -> new TeilenDialog(controller, rightModel.getObjNachIndex(rightTable.getSelectedRow()),
				refreshListener).setVisible(true));

		JButton leftSettings = button("/einst24.png");
		JPanel leftBar = toolbar(leftTable, leftFilterField, leftCount, leftSettings, controller.s("verbrauch"));
		// Inserting at indexes 0 to 3 puts the row actions ahead of the filter label that toolbar
		// added first.
		leftBar.add(addButton, 0);
		leftBar.add(editButton, 1);
		leftBar.add(deleteButton, 2);
		leftBar.add(consumeButton, 3);
		JButton rightSettings = button("/einst24.png");
		JPanel rightBar = toolbar(rightTable, rightFilterField, rightCount, rightSettings, title);
		rightBar.add(splitButton, 0);

		TmTabelle.initEinstPopup(controller, leftSettings, leftTableId, tabMode, leftModel, leftTable);
		// The second initEinstPopup call, with no button, yields the popup handed to
		// setButtons_Event together with the row buttons and their labels.
		TmTabelle.setButtons_Event(leftTable, TmTabelle.initEinstPopup(controller, null, leftTableId, tabMode, leftModel, leftTable),
				addButton, controller.s("hinzufuegen"), deleteButton, controller.s("loeschen"), editButton,
				controller.s("aendern"), leftSettings, controller.s("einstellungen"));
		TmTabelle.setDoppelClick_Event(leftTable, editButton);
		TmTabelle.initEinstPopup(controller, rightSettings, rightTableId, tabMode, rightModel, rightTable);
		// The right list has no add or delete, so null goes in for those buttons and split takes
		// the slot the edit button has on the left.
		TmTabelle.setButtons_Event(rightTable, TmTabelle.initEinstPopup(controller, null, rightTableId, tabMode, rightModel, rightTable),
				null, controller.s("hinzufuegen"), null, controller.s("loeschen"), splitButton, controller.s("teilen"),
				rightSettings, controller.s("einstellungen"));

		JPanel left = new JPanel(new BorderLayout());
		left.add(leftBar, BorderLayout.NORTH);
		left.add(new JScrollPane(leftTable), BorderLayout.CENTER);
		JPanel right = new JPanel(new BorderLayout());
		right.add(rightBar, BorderLayout.NORTH);
		right.add(new JScrollPane(rightTable), BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		// The left side gets 40 percent of any extra width when the split pane is resized.
		split.setResizeWeight(0.4);
		add(split, BorderLayout.CENTER);

		// The ids 0 and 1 come back in feldeGeaendert to tell which filter field changed.
		TmListeners.initListener(this, leftFilterField, 0);
		TmListeners.initListener(this, rightFilterField, 1);
		leftTable.getSelectionModel().addListSelectionListener(e -> {
			// Skipping adjusting events refilters the right list once per finished selection
			// change instead of at every drag step; applyRightFilter also updates the buttons.
			if (!e.getValueIsAdjusting())
				applyRightFilter();
		});
		rightTable.getSelectionModel().addListSelectionListener(e -> updateButtons());
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				// Reloads both lists each time the panel becomes visible, so changes made
				// elsewhere show when the tab is opened.
				refresh();
			}
		});
		// With nothing selected yet, edit, consume, delete and split all start disabled.
		updateButtons();
		formInitialisiert = true;
	}

	private static JButton button(String icon) {
		JButton button = new JButton(new ImageIcon(VerbrauchPanel.class.getResource(icon)));
		// Focus painting is off, so icon buttons show no focus rectangle after a click.
		button.setFocusPainted(false);
		return button;
	}

	/** Filter field, refresh, print, CSV, PDF, count and settings of one list. */
	private JPanel toolbar(JTable table, JTextField filterField, JLabel count, JButton settings, String name) {
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton refreshButton = button("/refresh_24.png");
		refreshButton.setToolTipText(controller.s("aktualisieren"));
		refreshButton.addActionListener(e -> refresh());
		JButton printButton = button("/print 24-24.png");
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		printButton.addActionListener(e -> new DialogPrintPdf(controller, table, name, this).drucken());
		JButton exportButton = button("/export_24.png");
		exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
		// The export file name is the list name followed by the current date as TmDatum formats
		// it.
		exportButton.addActionListener(e -> TmExportTabelle.export(controller, table, name + " " + TmDatum.getCurDatum(controller)));
		JButton pdfButton = button("/pdf_24.png");
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
		pdfButton.addActionListener(e -> new DialogPrintPdf(controller, table, name, this).speichernAlsPdf());
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(refreshButton);
		bar.add(printButton);
		bar.add(exportButton);
		bar.add(pdfButton);
		bar.add(count);
		bar.add(settings);
		return bar;
	}

	private DataboxZeile selectedLeft() {
		// JTable.getSelectedRow gives the lowest selected index, or -1 with no selection; with
		// several left rows selected, edit, consume and the right list use the first of them.
		return leftModel.getObjNachIndex(leftTable.getSelectedRow());
	}

	private void deleteSelected() {
		int[] rows = leftTable.getSelectedRows();
		StringBuilder names = new StringBuilder();
		// Column 5 supplies the names listed in the confirmation, one per line.
		for (int row : rows)
			names.append("\n").append(leftModel.getObjNachIndex(row).get(5));
		// With no selection the short-circuit returns before any dialog is shown; otherwise any
		// answer but yes cancels.
		if (rows.length == 0 || JOptionPane.showConfirmDialog(this,
				controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + names, controller.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		// All selected view indexes are turned into rows before the first removal, so the removals
		// do not depend on indexes that may shift once the store changes.
		DataboxZeile[] selected = new DataboxZeile[rows.length];
		for (int i = 0; i < rows.length; i++)
			selected[i] = leftModel.getObjNachIndex(rows[i]);
		for (DataboxZeile row : selected)
			controller.getData().remove(leftTableId, row);
		// Reloads both lists; the right one then follows whatever left row is selected afterwards.
		refresh();
	}

	/** Both lists anew from the data store. */
	public void refresh() {
		applyLeftFilter();
		applyRightFilter();
	}

	private void applyLeftFilter() {
		// Conditions are rebuilt from scratch each time, so emptying the field drops the text
		// condition.
		leftFilter.removeAllBedingungen();
		String text = leftFilterField.getText().trim();
		if (!text.isEmpty())
			leftFilter.addBedingung(leftFilterColumns, text, 6);
		TmTabelle.refreshTabelle(leftModel, null, leftTable);
		// The count is read from the table after the reload, so it reflects the filtered rows, for
		// example [3] when three objects match.
		leftCount.setText("[" + TmZahl.getZahlToString(controller, leftTable.getRowCount()) + "]");
	}

	private void applyRightFilter() {
		rightFilter.removeAllBedingungen();
		DataboxZeile selected = selectedLeft();
		// Example: with left object id 17 selected, only records whose column 4 holds "17" remain;
		// with no selection the placeholder used at construction applies.
		rightFilter.addBedingung(4, selected == null ? "##" : "" + selected.getId());
		String text = rightFilterField.getText().trim();
		if (!text.isEmpty())
			rightFilter.addBedingung(rightFilterColumns, text, 6);
		TmTabelle.refreshTabelle(rightModel, null, rightTable);
		rightCount.setText("[" + TmZahl.getZahlToString(controller, rightTable.getRowCount()) + "]");
		// The right reload can change the right selection, and the left selection change that
		// leads here also drives edit, consume and delete.
		updateButtons();
	}

	private void updateButtons() {
		boolean one = leftTable.getSelectedRowCount() == 1;
		editButton.setEnabled(one);
		consumeButton.setEnabled(one);
		// Delete accepts a multiple selection, unlike edit and consume.
		deleteButton.setEnabled(leftTable.getSelectedRowCount() > 0);
		splitButton.setEnabled(rightTable.getSelectedRowCount() == 1);
	}

	public boolean isFormInitialisiert() {
		return formInitialisiert;
	}

	public void feldeGeaendert(int feld) {
		// Field id 0 is the left filter field; any other id refilters the right list.
		if (feld == 0)
			applyLeftFilter();
		else
			applyRightFilter();
	}

	public void setCursorWait() {
		// Both the application-wide cursor and this panel's own cursor change, so the wait cursor
		// also shows over this panel.
		controller.setCursorWait();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorDefault() {
		controller.setCursorDefault();
		setCursor(Cursor.getDefaultCursor());
	}
}
