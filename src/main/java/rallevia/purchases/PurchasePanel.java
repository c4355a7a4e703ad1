/*
 * Swing panel that lists the rows of databox table 3400, sub 0, in a JTable, with toolbar buttons
 * to add, edit, delete, refresh, print, export CSV and save PDF, and four filter inputs. The
 * constructor runs initComponents, localizeTexts, initTable and initListeners in that order, then
 * sets initialised. From then on a filter change reaches feldeGeaendert with code 0, or the
 * refresh button is pressed, and refresh runs. refresh rebuilds the shared settingsFilter
 * conditions from the widgets, reloads the table model and rewrites the row count. Add, edit and
 * delete work through the inner listener classes that initTable attaches.
 */
package rallevia.purchases;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmAbfragen;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

public class PurchasePanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

	/**
	 * Static, so all instances share one title; each constructor overwrites it in localizeTexts.
	 * Print, CSV and PDF output use it as their name.
	 */
	public static String listTitle;

	/**
	 * OpenRowListener passes it the selected row; NewTabListener passes it null.
	 */
	InterfaceOpenReiter tabOpener;
	protected Controller controller;

	/**
	 * False for the whole constructor, so refresh returns at once while widgets are still being
	 * filled; isFormInitialisiert reports it.
	 */
	private boolean initialised = false;

	/**
	 * Created in initTable before the table model and handed to TmTabelle.setTabMod; applyFilters
	 * clears and refills its conditions on every refresh.
	 */
	private PanelEinstellungListe_Filter_BenDef settingsFilter;

	/**
	 * Null until initTable assigns the result of setTabMod; refresh skips reloading while it is
	 * null.
	 */
	TabellenModell tableModel = null;

	/**
	 * The order is required: the widgets must exist before texts are set, and the combos must be
	 * filled by resetFilters before initTable's applyFilters reads their selected indexes.
	 */
	public PurchasePanel(Controller controller, InterfaceOpenReiter tabOpener) {
		initComponents();

		this.controller = controller;
		this.tabOpener = tabOpener;

		localizeTexts();

		initTable();

		// Registered only after all widgets are filled.
		initListeners();

		// Only from here can refresh do any work.
		initialised = true;
	}

	/**
	 * Each text is looked up through controller.s by key; label keys get a trailing colon
	 * appended. It ends by resetting all filter inputs.
	 */
	private void localizeTexts() {
		listTitle = controller.s("meine_einkaeufe");
		// initTable sets the same tooltip keys again on the add, edit, delete and settings
		// buttons.
		addButton.setText(controller.s("einkauf"));

		// Schaltflächen
		addButton.setToolTipText(controller.s("anlegen"));
		editButton.setToolTipText(controller.s("aendern"));
		deleteButton.setToolTipText(controller.s("loeschen"));
		refreshButton.setToolTipText(controller.s("aktualisieren"));

		// Exports
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		csvButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));

		// Filter
		filterLabel.setText(controller.s("filterbegriff") + ":");
		statusLabel.setText(controller.s("status") + ":");
		ratingLabel.setText(controller.s("bewertung") + ":");
		supplierLabel.setText(controller.s("lieferantennummer") + ":");
		resetFilters();

	}

	/**
	 * Puts every filter input back to its neutral state. applyFilters only adds a condition for a
	 * combo whose selected index is above 0, or for a field whose text is not empty.
	 */
	private void resetFilters() {
		// Filterfeld
		filterField.setText("");
		// Statuscombo
		Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 3401, 0, 1);
		// Bewertungscombo
		ratingCombo.removeAllItems();
		// The blank entry sits at index 0 and means no rating filter; the ratings 0 to 5 are at
		// indexes 1 to 6, so choosing "3" selects index 4.
		ratingCombo.addItem("");
		ratingCombo.addItem("0");
		ratingCombo.addItem("1");
		ratingCombo.addItem("2");
		ratingCombo.addItem("3");
		ratingCombo.addItem("4");
		ratingCombo.addItem("5");
		// Lieferantennummer
		supplierField.setText("");
	}

	/**
	 * All four inputs use action code 0, the only code feldeGeaendert acts on.
	 */
	private void initListeners() {
		TmListeners.initListener(this, filterField, 0);
		TmListeners.initListener(this, statusCombo, 0);
		TmListeners.initListener(this, ratingCombo, 0);
		TmListeners.initListener(this, supplierField, 0);
	}

	/**
	 * Called from the constructor to create and lay out the form components.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		buttonGroup = new javax.swing.ButtonGroup();
		toolbarPanel = new javax.swing.JPanel();
		deleteButton = new javax.swing.JButton();
		editButton = new javax.swing.JButton();
		tableScroll = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();
		countLabel = new javax.swing.JLabel();
		settingsButton = new javax.swing.JButton();
		addButton = new javax.swing.JButton();
		filterLabel = new javax.swing.JLabel();
		filterField = new javax.swing.JTextField();
		printButton = new javax.swing.JButton();
		csvButton = new javax.swing.JButton();
		pdfButton = new javax.swing.JButton();
		statusCombo = new javax.swing.JComboBox<>();
		statusLabel = new javax.swing.JLabel();
		refreshButton = new javax.swing.JButton();
		ratingLabel = new javax.swing.JLabel();
		ratingCombo = new javax.swing.JComboBox<>();
		supplierLabel = new javax.swing.JLabel();
		supplierField = new javax.swing.JTextField();

		deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
		deleteButton.setToolTipText("");
		// initTable also adds a DeleteRowsListener to this button, and that listener carries out
		// the deletion.
		deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onDelete(evt);
			}
		});

		editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
		editButton.setToolTipText("");
		// initTable also adds an OpenRowListener, which opens the single selected row.
		editButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onEdit(evt);
			}
		});

		// Four empty rows and columns are shown only until initTable hands the table to
		// TmTabelle.setTabMod.
		table.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		table.setRowHeight(20);
		tableScroll.setViewportView(table);

		// Same bracketed format that refresh and initTable write the real row count in.
		countLabel.setText("[0]");

		settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
		settingsButton.setToolTipText("");
		settingsButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The settings popup itself is attached to this button in initTable through
				// TmTabelle.initEinstPopup.
				onEvent(evt);
			}
		});

		// No listener is added here; initTable attaches NewTabListener.
		addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
		addButton.setText("Einkauf");
		addButton.setToolTipText("");

		filterLabel.setText("Filterbegriff:");

		// The placeholder text is cleared by resetFilters before any filtering reads it.
		filterField.setText("jTextField1");

		printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
		printButton.setToolTipText("Drucken");
		printButton.setFocusPainted(false);
		printButton.setMaximumSize(new java.awt.Dimension(57, 33));
		printButton.setMinimumSize(new java.awt.Dimension(57, 33));
		printButton.setPreferredSize(new java.awt.Dimension(57, 33));
		printButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				printTable(evt);
			}
		});

		csvButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
		csvButton.setToolTipText("Exportieren");
		csvButton.setFocusPainted(false);
		csvButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exportCsv(evt);
			}
		});

		pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
		pdfButton.setToolTipText("Als pdf-Datei speichern");
		pdfButton.setFocusPainted(false);
		pdfButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveAsPdf(evt);
			}
		});

		// Placeholder model; resetFilters replaces the contents during construction.
		statusCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "status" }));

		statusLabel.setText("Status:");

		refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onRefresh(evt);
			}
		});

		ratingLabel.setText("Bewertung:");

		// Placeholder; resetFilters empties it and adds the blank and 0 to 5 entries.
		ratingCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "status" }));

		supplierLabel.setText("Lieferantennummer:");

		supplierField.setText("jTextField2");

		// Horizontally, one row holds the buttons and then the four label and input pairs. A
		// stretchable gap pushes countLabel and settingsButton to the right edge, and the table
		// below spans the full width.
		javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
		toolbarPanel.setLayout(toolbarPanelLayout);
		toolbarPanelLayout.setHorizontalGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(toolbarPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 1307, Short.MAX_VALUE)
								.addGroup(toolbarPanelLayout.createSequentialGroup().addComponent(addButton)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(csvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(filterLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(statusLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(ratingLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(ratingCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(supplierLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(supplierField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(countLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		// Vertically, a 14 pixel top gap, then the button row with the filter inputs 5 pixels
		// lower and baseline-aligned, then the table, which grows with the panel from a preferred
		// height of 324.
		toolbarPanelLayout
				.setVerticalGroup(toolbarPanelLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
								toolbarPanelLayout.createSequentialGroup().addGap(14, 14, 14)
										.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(settingsButton).addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
														.addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(csvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addGroup(toolbarPanelLayout.createSequentialGroup().addGap(5, 5, 5)
												.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(countLabel)
														.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(filterLabel)
																.addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(statusLabel).addComponent(ratingLabel)
																.addComponent(ratingCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(supplierLabel)
																.addComponent(supplierField, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
																		javax.swing.GroupLayout.PREFERRED_SIZE)))))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE).addContainerGap()));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// toolbarPanel fills the whole panel in both directions.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	final void onEvent(ActionEvent evt) {
		// TODO add your handling code here:
	}

	final void onDelete(ActionEvent evt) {
		// TODO add your handling code here:
	}

	final void onEdit(ActionEvent evt) {
		// TODO add your handling code here:
	}

	final void printTable(ActionEvent evt) {
		String druckName = listTitle;
		// The dialog gets the table as shown, so the current filter and column settings carry over
		// to the print.
		new DialogPrintPdf(controller, table, druckName, this).drucken();
	}

	final void exportCsv(ActionEvent evt) {
		// The file name is the list title, a space, and the current date as formatted by TmDatum.
		String csvName = listTitle + " " + TmDatum.getCurDatum(controller);
		TmExportTabelle.export(controller, table, csvName);
	}

	final void saveAsPdf(ActionEvent evt) {
		String pdfName = listTitle;
		new DialogPrintPdf(controller, table, pdfName, this).speichernAlsPdf();
	}

	final void onRefresh(ActionEvent evt) {
		// Clearing the inputs first drops the text, supplier and rating conditions, so the reload
		// is no longer limited by them.
		resetFilters();
		refresh();
	}

	// Interface

	@Override
	public void setCursorWait() {
		Cursor cursorWait = new Cursor(Cursor.WAIT_CURSOR);
		// applyCursor sets the table's cursor as well, so the wait cursor also shows while the
		// pointer is over the table.
		applyCursor(cursorWait);
	}

	@Override
	public void setCursorDefault() {
		Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
		applyCursor(cursorDefault);
	}

	/**
	 * Filter conditions are rebuilt before the model reload so the reload sees the current input
	 * values.
	 */
	public void refresh() {
		if (!initialised)
			return;
		applyFilters();
		if (tableModel == null) {
			return;
		}

		TmTabelle.refreshTabelle(tableModel, null, table);
		// The count comes from the JTable's visible row count after filtering, formatted by
		// TmZahl.
		countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
	}

	/**
	 * Starts from an empty condition set on every call, so a cleared input removes its condition
	 * instead of leaving a stale one. The numeric first arguments are the keys settingsFilter is
	 * given for each condition. If anything in between throws, setCursorDefault is not reached and
	 * the wait cursor stays.
	 */
	private void applyFilters() {
		setCursorWait();
		// 1. Bedingungen entfernen
		settingsFilter.removeAllBedingungen();
		if (statusCombo.getSelectedIndex() > 0) {
			settingsFilter.addBedingung(7, TmUtils.getComboValue(statusCombo));
		}
		if (ratingCombo.getSelectedIndex() > 0) {
			settingsFilter.addBedingung(11, TmUtils.getComboValue(ratingCombo));
		}
		if (!supplierField.getText().isEmpty()) {
			// The supplier text is passed as typed, with an extra argument of 6.
			settingsFilter.addBedingung(26, supplierField.getText(), 6);
		}
		// The text filter searches the combined values of each row, not a single column.
		if (!filterField.getText().isEmpty()) {
			// IDs aller Zeilen sammeln, deren Werte den Filterbegriff enthalten
			List<String> ids = new ArrayList<>();
			for (DataboxZeile zeile : controller.getData().getTabelle(3400, 0).getZeilen()) {
				// Both sides are upper-cased, so the match ignores case: the filter "abc" matches
				// a row whose values contain "ABC" or "Abc".
				if (!zeile.getAlleWerte(controller, 3400, 0).toUpperCase()
						.contains(filterField.getText().toUpperCase())) {
					continue;
				}
				// IDs are collected as strings for the list condition.
				ids.add("" + zeile.getId());
			}
			// Added even when no row matched, in which case the list is empty.
			settingsFilter.addBedingung(-1, ids);
		}

		setCursorDefault();
	}

	private void applyCursor(Cursor cursor) {
		setCursor(cursor);
		table.setCursor(cursor);
	}

	@Override
	public boolean isFormInitialisiert() {
		return initialised;
	}

	@Override
	public void feldeGeaendert(int aktion) {
		switch (aktion) {
		case 0:
			refresh();
			break;

		}
	}

	/**
	 * The 3400 and 0 here must match the table and sub IDs written directly into applyFilters and
	 * the delete and edit listeners, or those would act on a different table.
	 */
	private void initTable() {
		int tabID = 3400;
		int subID = 0;

		JTable meineTabelle = table;
		JButton anlegenSH = addButton;
		// The tooltip texts are kept in locals because setBE_und_DoppelClick receives them
		// together with their buttons.
		String anlegenSHToolTip = controller.s("anlegen");
		anlegenSH.setToolTipText(anlegenSHToolTip);
		JButton loeschenSH = deleteButton;
		String loeschenSHToolTip = controller.s("loeschen");
		loeschenSH.setToolTipText(loeschenSHToolTip);
		JButton aendernSH = editButton;
		String aendernSHToolTip = controller.s("aendern");
		aendernSH.setToolTipText(aendernSHToolTip);
		JButton einstellungenSH = settingsButton;
		String einstellungenSHToolTip = controller.s("tabelleneinstellungen");
		einstellungenSH.setToolTipText(einstellungenSHToolTip);
		JLabel anzahlZeilenLabel = countLabel;

		// ********* Filter *****************/

		settingsFilter = new PanelEinstellungListe_Filter_BenDef(this.controller);

		// Called directly rather than through refresh, because refresh returns early while
		// initialised is still false. The conditions must be in place before setTabMod receives
		// the filter.
		applyFilters();

		// ********** Tabellenmodell erzeugen und mit der Tabelle verknüpfen *********
		tableModel = TmTabelle.setTabMod(this.controller, tabID, subID, meineTabelle, settingsFilter);

		// ********** ActionListener für neuen Tab---------------------------- ****/
		anlegenSH.addActionListener(new NewTabListener(this));

		// ********** Action Listener für Löschen-Button ---------------------------- ****/
		loeschenSH.addActionListener(new DeleteRowsListener(this, meineTabelle));

		// ********** Action Listener zum Öffnen des angeklickten Reiters bei Button------------------ *****/

		// *** Bearbeiten**/
		aendernSH.addActionListener(new OpenRowListener(this, meineTabelle));

		// ****** Popup an Spezial-Button anhängen************/
		TmTabelle.initEinstPopup(this.controller, einstellungenSH, tabID, subID, tableModel, meineTabelle);
		// Popup ohne Button für die Tabelle:
		JPopupMenu popup = TmTabelle.initEinstPopup(this.controller, null, tabID, subID, tableModel, meineTabelle);

		// *** Buttons einzeln und weitere Komponenten identifizieren */
		TmTabelle.setBE_und_DoppelClick(meineTabelle, popup,

				anlegenSH, anlegenSHToolTip,

				loeschenSH, loeschenSHToolTip,

				aendernSH, aendernSHToolTip,

				einstellungenSH, einstellungenSHToolTip

		);
		// Shows the row count as loaded under the initial conditions, in the same format as
		// refresh.
		if (anzahlZeilenLabel != null)
			anzahlZeilenLabel.setText("[" + TmZahl.getZahlToString(controller, meineTabelle.getRowCount()) + "]");
	}

	/**
	 * Handles the add button by asking tabOpener for a tab with no existing row.
	 */
	private class NewTabListener implements ActionListener {

		private final PurchasePanel finalFormAdmin;

		public NewTabListener(final PurchasePanel finalFormAdmin) {
			this.finalFormAdmin = finalFormAdmin;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			DataboxZeile zeile = new DataboxZeile();
			// The new row only gets the table and sub IDs from the model's table description; it
			// is not passed on.
			zeile.insertTabIdAndSubId(controller, finalFormAdmin.tableModel.getTabellenbeschreibung());
			String titel = finalFormAdmin.controller.s("neu");

			// true: neue Zeile
			tabOpener.openTab(null);
		}
	}

	/**
	 * Deletes every selected row after a yes or no question, or alerts when nothing is selected.
	 */
	private class DeleteRowsListener implements ActionListener {

		private final PurchasePanel finalFormAdmin;
		private final JTable finalMeineTabelle;

		public DeleteRowsListener(final PurchasePanel finalFormAdmin, final JTable finalMeineTabelle) {
			this.finalFormAdmin = finalFormAdmin;
			this.finalMeineTabelle = finalMeineTabelle;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int[] ausgewaehlteIds = TmTabelle.getIDsAusMarkierung(finalMeineTabelle);
			if (ausgewaehlteIds.length > 0) {
				// The message is built from two text keys with the count between them, e.g. 3
				// selected rows give the first text, then "3", then the second.
				String fragetext = controller.s("wollen_sie_die_") + ausgewaehlteIds.length + controller.s("merkmal(e)_loeschen");
				if (TmAbfragen.fragenJaNein_Alert(finalFormAdmin.controller, fragetext, false)) {
					// Zeilen in der Datenbox als gelöscht markieren
					for (int i = 0; i < ausgewaehlteIds.length; i++) {
						// Each row is looked up by ID in table 3400 and only flagged; nothing is
						// stored until speichern runs.
						finalFormAdmin.controller.getData().getTabelle(3400, 0)
								.getZeile(ausgewaehlteIds[i]).setLoeschflag(true);
					}
					// Saved once after all flags are set, not once per row.
					finalFormAdmin.controller.getData().getTabelle(3400, 0).speichern(true);
					// Reloads the table and the row count after the save.
					finalFormAdmin.refresh();
				}
			} else
				TmAbfragen.alert(finalFormAdmin.controller, true, "bitte_waehlen_sie_eine_zeile_in_der_tabelle_aus");
		}
	}

	/**
	 * Opens an edit tab for the selected row.
	 */
	private class OpenRowListener implements ActionListener {

		private final PurchasePanel finalFormAdmin;
		private final JTable finalMeineTabelle;

		public OpenRowListener(final PurchasePanel finalFormAdmin, final JTable finalMeineTabelle) {
			this.finalFormAdmin = finalFormAdmin;
			this.finalMeineTabelle = finalMeineTabelle;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int[] ausgewaehlteIds = TmTabelle.getIDsAusMarkierung(finalMeineTabelle);
			// Exactly one selected row is required; zero or several lead to the alert.
			if (ausgewaehlteIds.length == 1) {
				// The ID from the selection is looked up in table 3400, and that row goes to
				// tabOpener.
				DataboxZeile zeile = finalFormAdmin.controller.getData().getTabelle(3400, 0)
						.getZeile(ausgewaehlteIds[0]);
				// nicht neu
				finalFormAdmin.tabOpener.openTab(zeile);
			} else {
				TmAbfragen.alert(finalFormAdmin.controller, true, "bitte_waehlen_sie_genau_eine_zeile_zum_aendern_aus");
			}
		}
	}

	private javax.swing.JButton addButton;
	private javax.swing.ButtonGroup buttonGroup;
	private javax.swing.JLabel countLabel;
	private javax.swing.JButton csvButton;
	private javax.swing.JButton deleteButton;
	private javax.swing.JButton editButton;
	private javax.swing.JTextField filterField;
	private javax.swing.JLabel filterLabel;
	private javax.swing.JButton pdfButton;
	private javax.swing.JButton printButton;
	private javax.swing.JComboBox ratingCombo;
	private javax.swing.JLabel ratingLabel;
	private javax.swing.JButton refreshButton;
	private javax.swing.JButton settingsButton;
	private javax.swing.JComboBox statusCombo;
	private javax.swing.JLabel statusLabel;
	private javax.swing.JTextField supplierField;
	private javax.swing.JLabel supplierLabel;
	private javax.swing.JTable table;
	private javax.swing.JScrollPane tableScroll;
	private javax.swing.JPanel toolbarPanel;
}
