/*
 * Builds a tab listing one derived row per record of data table 3450, each extended with totals
 * from the table 3410 rows that point to it; these rows are stored in data table 3498 and shown
 * through a TmTabelle model bound to the JTable. Construction builds the components, sets the
 * controller and static tabMode, loads texts, binds the model and registers listeners, in that
 * order. Editing the filter field (index 0) or pressing refresh runs reloadData, which rebuilds
 * table 3498, resets the filter criteria from the field and calls refreshTable. setParentDialog
 * turns the panel into a picker for a selection dialog.
 */
package rallevia.bestellung;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class StockTablePanel extends javax.swing.JPanel 
        implements InterfaceEinstellungPanel, InterfaceWaitCursor, TmListenersInterface, InterfaceFuerDict {
    /**
     * Static, so every instance shares one title; each construction overwrites it in loadTitle,
     * and printTable, savePdf, exportCsv, getTitle and EvaluationTabs all read it.
     */
    public static String title;                                
    private Controller controller;  
    private boolean formInitialized = false;                  
    /**
     * Data table id handed to TmTabelle.setTabMod; reloadData and copyRowToData use the literal
     * 3498 rather than this field, so changing the id means changing all three places.
     */
    static int tableId = 3498;                     
    /**
     * Static and copied from the constructor argument before initTable reads it, so a later
     * construction overwrites the value for every instance; EvaluationTabs passes 0.
     */
    static int tabMode;
    private static String iconName = "16_16/status2_16.png";
    /**
     * Passed together with the trimmed filter text to filterCriteria.addBedingung in reloadData.
     */
    private static List months = Arrays.asList(1,2,3,4,5,6,7,8,9,10,11,12);
    /**
     * Created in initTable and handed to the table model there; reloadData clears and refills its
     * conditions before each refreshTable.
     */
    private PanelEinstellungListe_Filter_BenDef filterCriteria;
    /**
     * Null until initTable has run, which is why refreshTable returns early on null.
     */
    private TabellenModell tableModel;
    private DialogSelectAusDict parentDialog;
    /**
     * Kept so setParentDialog can remove the double-click handler installed by initTable before
     * the dialog's own handler is added.
     */
    private MouseListener doubleClickListener;

    public StockTablePanel(Controller controller, int tabMode) {
        // Must come first: every later step uses the component fields, which stay null until this
        // call has created them.
        initComponents();
        this.controller = controller;
        // Assigned before initTable, which copies this static value into its modus argument.
        StockTablePanel.tabMode = tabMode;
        loadTitle();
        applyLabels();
        initTable();
        registerListeners();
        // Set last, so isFormInitialisiert answers false during every construction step above.
        formInitialized = true;
    }
    
    
    // Aus der Konfiguration laden:
    private void loadTitle() {
        // Reads the tab title from the configuration key mindestbestandmenge; EvaluationTabs reads
        // the static field right after construction to label the tab.
        title = controller.s("mindestbestandmenge");
    }
    
    // Alle Labels wie in Konfiguration oder als Standard angegeben belegen:
    private void applyLabels()
    {                   
        // Replaces the design-time texts and tooltips from initComponents with strings looked up
        // by key in the controller's configuration.
        refreshButton.setText(controller.s("aktualisieren"));
        filterLabel.setText("   " + controller.s("filterbegriff") + ":");
        // Empties the sample text set in initComponents, so the filter starts blank and a reload
        // adds no filter condition.
        filterField.setText("");
        printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
    }
     
    
    // Alle aktiven Elemente des Forms werden hier mit Listenern versehen, um Ereignisse zu melden:
    private void registerListeners() {
        // Als <this> wird hier das TmListenersInterface übergeben.
        TmListeners.initListener( this, filterField, 0 );            
        // The filter field above is registered under index 0, which is the case feldeGeaendert
        // handles; the selection listener added here is bound to this panel.
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
    }
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Creates every component before any layout or listener refers to it; the tooltips, the
        // refresh text, the filter label and the filter text set below are all replaced later by
        // applyLabels.
        buttonGroup = new javax.swing.ButtonGroup();
        toolbarPanel = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        countLabel = new javax.swing.JLabel();
        settingsButton = new javax.swing.JButton();
        filterLabel = new javax.swing.JLabel();
        filterField = new javax.swing.JTextField();
        printButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();

        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        table.setRowHeight(20);
        scrollPane.setViewportView(table);

        countLabel.setText("[0]");

        // Icons load from the classpath root; if a resource is missing, getResource yields null
        // and creating the ImageIcon throws, so the panel cannot be built.
        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new SettingsButtonListener(this));

        filterLabel.setText("Filter:");

        filterField.setText("jTextField1");

        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.setMaximumSize(new java.awt.Dimension(57, 33));
        printButton.setMinimumSize(new java.awt.Dimension(57, 33));
        printButton.setPreferredSize(new java.awt.Dimension(57, 33));
        printButton.addActionListener(new PrintButtonListener(this));

        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new CsvExportButtonListener(this));

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new PdfButtonListener(this));

        refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        refreshButton.setText("Aktualisieren");
        // The refresh button clears the filter rather than only reloading: clearFilter empties the
        // field first and then rebuilds the data.
        refreshButton.addActionListener(new ClearFilterListener(this));

        // The toolbar panel holds both the button row and the table's scroll pane; the outer
        // layout below only stretches this panel over the whole tab.
        javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 832, Short.MAX_VALUE)
                    .addGroup(toolbarPanelLayout.createSequentialGroup()
                        .addComponent(refreshButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(toolbarPanelLayout.createSequentialGroup()
                            .addGap(5, 5, 5)
                            .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(filterLabel)
                                .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(toolbarPanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(toolbarPanelLayout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(countLabel)))))
                .addGap(18, 18, 18)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    final void openSettings(java.awt.event.ActionEvent evt) {

    }

    // Drucken über DialogPrintPdf:
    final void printTable(java.awt.event.ActionEvent evt) {
        // Prints through DialogPrintPdf with the static title as document name and this panel as
        // its last argument.
        String fileName = title;
        StockTablePanel panel = this;                    
        new DialogPrintPdf(
                controller, 
                table, 
                fileName, 
                panel)
                .drucken();
    }
    
    final void exportCsv(java.awt.event.ActionEvent evt) {
        // The file name is the title, a space and the current date string from TmDatum, e.g. the
        // title followed by today's date.
        String fileName = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, table, fileName);
    }

    // PDF-Dokument:
    final void savePdf(java.awt.event.ActionEvent evt) {
        // Same setup as printTable, but the dialog saves a PDF file through speichernAlsPdf
        // instead of printing.
        String fileName = title;                    
        StockTablePanel panel = this;                    
        new DialogPrintPdf(
                controller, 
                table, 
                fileName, 
                panel)
                .speichernAlsPdf();
    }

    final void clearFilter(java.awt.event.ActionEvent evt) {
        // Emptying the field first means reloadData reads an empty filter and rebuilds every row
        // with no condition.
        filterField.setText("");
        reloadData();
    }

    
    private void initTable() {
        // Local aliases mirror the parameters of the TmTabelle calls below; the new, delete and
        // edit buttons are passed as null, so only the settings button is handed over as a real
        // button.
        int idTab = tableId;
        int modus = tabMode;
        JTable tabelle = table;
        JButton neuButton = null;
        String neuButtonToolTipText = controller.s("hinzufuegen");
        JButton loeschenButton = null;
        String loeschenButtonToolTipText = controller.s("loeschen");
        JButton aendernButton = null;
        String aendernButtonToolTipText = controller.s("aendern");
        JButton einstButton = settingsButton;
        String einstButtonToolTipText = controller.s("einstellungen");
        JLabel zaehlLabel = countLabel;
        // Created here and passed to setTabMod; reloadData later changes the conditions on this
        // same reference.
        filterCriteria = new PanelEinstellungListe_Filter_BenDef(controller);
        // This initial condition lasts only until the first reloadData, whose removeAllBedingungen
        // drops it.
        filterCriteria.addBedingung(0, "##");
        // Binds table 3498 in the given mode to the JTable with filterCriteria; the returned model
        // is kept for every later refresh and lookup.
        tableModel = TmTabelle.setTabMod(
                controller,
                idTab,
                modus,
                tabelle, 
                filterCriteria);
        // Shows the row count in brackets, e.g. [0] for an empty table, with the number formatted
        // by TmZahl.
        if (zaehlLabel != null) {
            zaehlLabel.setText("["+TmZahl.getZahlToString(controller, tabelle.getRowCount())+"]");
        }
        // initEinstPopup is called here with the settings button and again below without a button;
        // the result of the second call is what setButtons_Event receives.
        TmTabelle.initEinstPopup(
                controller,
                einstButton, 
                idTab, 
                modus, 
                tableModel, 
                tabelle);
        // Receives the popup from the button-less initEinstPopup call together with the three null
        // buttons, the settings button and all four tooltip texts.
        TmTabelle.setButtons_Event(
                tabelle, 
                TmTabelle.initEinstPopup(
                        controller,
                        null, 
                        idTab, 
                        modus, 
                        tableModel, 
                        tabelle), 
                neuButton, 
                neuButtonToolTipText, 
                loeschenButton, 
                loeschenButtonToolTipText, 
                aendernButton, 
                aendernButtonToolTipText, 
                einstButton, 
                einstButtonToolTipText);
		// The returned listener is stored so setParentDialog can detach it; the edit button passed
		// here is null.
		doubleClickListener = TmTabelle.setDoppelClick_Event( tabelle, aendernButton );
    }
    
    
    public void setCursorWait() {
        // Sets the wait cursor both through the controller and on the table itself;
        // setCursorDefault resets both in the same way.
        controller.setCursorWait();
        table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public void setCursorDefault() {
        controller.setCursorDefault();
        table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public boolean isFormInitialisiert() {
        return formInitialized;
    }

    public void feldeGeaendert(int index) {
        // Only index 0, the filter field registered in registerListeners, triggers a reload; any
        // other index is ignored.
        switch(index) {
                case 0 -> {
                    // Filterfeld geändert
                    reloadData();
                }
            }
    }

    /**
     * Rebuilds data table 3498 from scratch: since all its rows are removed first, repeated
     * reloads do not stack rows, and rows gone from table 3450 disappear. Then the filter criteria
     * are reset from the field text and the table is refreshed.
     */
    private void reloadData() {
        // Alle Datensätze entfernen:
        controller.getData().removeAlleZeilen(3498);
        // Alle Datensätze der Quelltabelle übernehmen:
        try {
            // Each source row yields exactly one row in 3498; the double cast lets the raw list of
            // rows be iterated as DataboxZeile.
            for (DataboxZeile dto : (List<DataboxZeile>) (List) controller.getData().getTabelle(3450, 0).getZeilen()) {
                copyRowToData(dto);
            }
        } catch (Exception e2) {                    
            // On any exception the loop stops, rows copied so far stay in table 3498, and the
            // filter and refresh below still run.
            controller.showUnerwartetenFehler();
        }
        // Removes every condition, including the one added in initTable, so only the condition
        // built below applies.
        this.filterCriteria.removeAllBedingungen();
        // Whitespace is trimmed, so a field holding only spaces counts as empty and adds no
        // condition; e.g. " 3 " becomes "3".
        String filterMonat = filterField.getText().trim();
        if (!filterMonat.isEmpty()) {
            // The condition receives the months list, the trimmed text and the value 6; with an
            // empty field the criteria stay without any condition.
            filterCriteria.addBedingung(months, filterMonat, 6);
        }
        // Runs even after an error above, so table and count reflect whatever rows were copied.
        refreshTable();
    }

    /**
     * Derives one display row from a source row: it scans every row of table 3410, accumulates
     * with plus columns 14, 23 and 24 of those whose column 5 matches the source id, and stores
     * source columns 4 to 11 plus the three totals and a difference in a new row of table 3498.
     * The scan runs once per source row, so reloadData visits every 3410 row for each 3450 row.
     */
    private void copyRowToData(DataboxZeile zeile1) {
        // Kumulieren der Werte über alle zugehörigen Positionen:
        TmBetrag teilpreis = new TmBetrag();
        TmBetrag positionsgewicht = new TmBetrag();
        TmBetrag positionsgesamtpreis = new TmBetrag();
        TmBetrag summe1 = new TmBetrag();
        // A source row with no matching positions keeps all three totals at the value of a new
        // TmBetrag.
        for (DataboxZeile zeile2 : (List<DataboxZeile>) (List) controller.getData().getTabelle(3410, 0).getZeilen()) {
            // Nur Positionen, deren Verweis (Spalte 5) auf diese Zeile zeigt:
            if (!zeile2.get(5).equals(""+zeile1.getId())) {
                continue;
            }
            // Reaching here means column 5 equalled the id as text, e.g. id 42 matches only "42";
            // columns 14, 23 and 24 of that position feed the three totals.
            TmBetrag teilpreis2 = TmBetrag.parseDbToTmbetrag_OhneException(zeile2.get(14));
            TmBetrag positionsgewicht2 = TmBetrag.parseDbToTmbetrag_OhneException(zeile2.get(23));
            TmBetrag positionsgesamtpreis2 = TmBetrag.parseDbToTmbetrag_OhneException(zeile2.get(24));
            teilpreis = teilpreis.plus(teilpreis2);
            positionsgewicht = positionsgewicht.plus(positionsgewicht2);
            positionsgesamtpreis = positionsgesamtpreis.plus(positionsgesamtpreis2);
        }
        // Abweichung:
        TmBetrag einnahmen = TmBetrag.parseDbToTmbetrag_OhneException(zeile1.get(11));
        // Worked example: matching positions with 10.00 and 5.50 in column 24 and a source column
        // 11 of 12.00 give a total of 15.50 and a difference of 3.50; a negative difference means
        // column 11 exceeds the total.
        TmBetrag differenz = positionsgesamtpreis.minus(einnahmen);       // Gesamtpreis minus Einnahmen

        // Column layout of the new row: 0 holds the source id, 1 to 8 copy source columns 4 to 11,
        // 9 to 11 hold the three totals and 12 the difference.
        DataboxZeile filteredRow = controller.newDto();
        filteredRow.set(0, zeile1.getId());
        filteredRow.set(1, zeile1.get(4));
        filteredRow.set(2, zeile1.get(5));
        filteredRow.set(3, zeile1.get(6));
        filteredRow.set(4, zeile1.get(7));
        filteredRow.set(5, zeile1.get(8));
        filteredRow.set(6, zeile1.get(9));
        filteredRow.set(7, zeile1.get(10));
        filteredRow.set(8, zeile1.get(11));
        filteredRow.set(9, teilpreis);
        filteredRow.set(10, positionsgewicht);
        filteredRow.set(11, positionsgesamtpreis);
        filteredRow.set(12, differenz);
        // The literal must stay equal to tableId, otherwise these rows land in a table the JTable
        // is not bound to.
        controller.getData().add(3498, filteredRow);
    }

    /**
     * Redraws the JTable from its data table and updates the count label; returns without effect
     * while tableModel is still null, e.g. when called before initTable has run.
     */
    public void refreshTable() {
        // Tabelle neu mit den Daten aus der <Data>-Tabelle füllen:
        if (tableModel == null) {
            return;
        }
        // The count is read after the refresh, so it gives the rows the JTable shows afterwards,
        // e.g. [3] for three rows.
        TmTabelle.refreshTabelle(tableModel, null, table);
        // Tabellenzeilen-Zahl anzeigen:
        this.countLabel.setText("["+ TmZahl.getZahlToString(controller, table.getRowCount())+"]");
        // With exactly one row it is selected and focused; with zero or several rows, selection
        // and focus stay as they were.
        if (table.getRowCount() == 1) {
            TmTabelle.selectFirstRow(table, 0);
            table.requestFocus();
        }
    }

    public void refreshForm() {
        // Hier nicht benötigt.
    }

    public JPanel getPanel() {
        return this;
    }

    public String getPanelIconName() {
        return iconName;
    }

    public JPanel getDetailPanel() {
        // Returns a new empty panel on every call; nothing is shared between calls.
        return new JPanel();
    }

    public Object getCurrentEintrag() {
        // Delegates to TmTabelle with the table and its model; before initTable has run the model
        // argument is null.
        return TmTabelle.getCurrentEintrag(this.table, this.tableModel);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Returning the title lets Swing lists and combos that render this panel by toString show
        // its tab title.
        return getTitle();
    }

    public int save()
    {
        // Returns 0 and writes nothing.
        return 0;
    }

    public void setmDialog(DialogEinstellungenDict mDialog) {
        // Hier nicht benötigt.
    }
    
    public void setFocusToFilter() {
        this.filterField.requestFocus();
    }

    public Dimension getDialogSize() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void setFocus() {
        // Selects row 0 and focuses the table; setFocusToFilter focuses the filter field instead.
        TmTabelle.selectFirstRow(table, 0);
        table.requestFocus();
    }

    @Override
    public void setParentDialog(DialogSelectAusDict parentDialog) {
        // Switches the panel into picker mode: the double-click handler stored in initTable is
        // removed so only the dialog's handler reacts, and Enter is bound to the dialog as well.
        this.parentDialog = parentDialog;
        table.removeMouseListener(doubleClickListener);
        TmTabelle.setDoppelClick_Event(table, parentDialog);
        TmTabelle.setEnterButton_Event(table, parentDialog);
        // Refresh, print, export and PDF are hidden, while the settings button and the filter
        // field stay visible, so filtering still goes through feldeGeaendert.
        refreshButton.setVisible(false);
        printButton.setVisible(false);
        exportButton.setVisible(false);
        pdfButton.setVisible(false);
    }

    @Override
    public void setSelectionMode(int listSelectionModel) {
        // Passes a ListSelectionModel mode constant straight to the JTable, e.g. single selection
        // for a dialog that needs exactly one entry.
        table.setSelectionMode(listSelectionModel);
    }
    
    
    // Variables declaration
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JLabel countLabel;
    private javax.swing.JButton exportButton;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel filterLabel;
    private javax.swing.JButton pdfButton;
    private javax.swing.JButton printButton;
    private javax.swing.JButton refreshButton;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton settingsButton;
    private javax.swing.JTable table;
    private javax.swing.JPanel toolbarPanel;
}
