/*
 * Loads every row of data table 3410, keeps those that match a date range, an article id, a
 * category, a supplier id and a "J" flag, and shows them in a Swing table with brutto, Ust and
 * netto totals beside it. The constructor builds the GUI, fills in the localized texts and the
 * default dates, binds the table model to a filter object, and only then registers the change
 * listeners. Edits to the date fields, the category box or the checkbox, as well as the refresh
 * and reset buttons, all lead to applyFilter. applyFilter scans the rows, collects the matching
 * ids and the sums, hands the id list to the filter and refreshes the table. The chooser buttons
 * open selection dialogs whose listener objects receive this panel. When the panel is itself
 * embedded in a DialogSelectAusDict, setParentDialog rewires double-click and Enter for that
 * dialog.
 */
package rallevia.bestellung;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import rallevia.gui.AppGui;
import rallevia.article.dialog.ArticleDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.gui.standard.katSubkat.PanelKat;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Serves as a tab panel (InterfaceEinstellungPanel), a wait-cursor target, a receiver of
 * TmListeners change events and a selectable list inside DialogSelectAusDict. Several widgets and
 * filter fields are package-private, so same-package classes that are given this panel can read
 * and write them.
 */
public class BestellpositionenPanel extends javax.swing.JPanel implements InterfaceEinstellungPanel, InterfaceWaitCursor, TmListenersInterface, InterfaceFuerDict  {

    /**
     * Static, so every instance shares it, and each initTexts call overwrites it with the
     * localized text. drucken, export, pdf, getTitle and toString all read it.
     */
    public static String title;
    private Controller controller;

    /**
     * Stays false until the constructor's last statement has run; isFormInitialisiert reports it
     * to outside callers.
     */
    boolean initialized = false;

    /**
     * Id handed to TmTabelle for both the table model and the settings popup. applyFilter reads
     * its rows from the data table with the same number.
     */
    static int tabelleId = 3410;
    /**
     * Static, so every constructor call overwrites it for all instances. initTable copies it into
     * a local right away, so each table model is built with the value current at its own
     * construction.
     */
    static int mModus;

    static int           mAnzStandard = 4;
    private static int   mAnzMaxDatensaetze = 4 ;
    private static String iconPfad = "16_16/status2_16.png";
    private static List mListAnzDatensaetze= Arrays.asList(0,1,2);

    /**
     * Created in initTable before the table model, because TmTabelle.setTabMod receives it.
     * applyFilter clears and refills its conditions on every run.
     */
    private PanelEinstellungListe_Filter_BenDef filter;
    /**
     * Returned by TmTabelle.setTabMod in initTable. refreshTable does nothing while it is null.
     * zeigeEinkauf and oeffneLieferant use it to turn a selected view index into a DataboxZeile.
     */
    private TabellenModell  tabellenModell;
    /**
     * -1 means no article restriction. Any other value is turned into a string and compared with
     * column 5 of each position. Package-private, so the selection listener objects built with
     * this panel can set it.
     */
    int artikelFilter = -1 ;
    /**
     * -1 means no supplier restriction. Any other value is compared, as a string, with column 25
     * of the table-3400 row that a position's column 4 points to.
     */
    int lieferantFilter = -1 ;

    /**
     * Set only by setParentDialog, that is, when this panel is shown inside a DialogSelectAusDict.
     */
    private DialogSelectAusDict diaArtikelFuerDokument ;
    /**
     * Kept from initTable so that setParentDialog can detach exactly this listener before it
     * installs the dialog's own double-click handler.
     */
    private MouseListener doppelKlick_Listener;

    /**
     * The order matters. initTexts needs the controller and fills the combo box and date fields
     * before any listener exists, so filling them triggers no filtering. initTable must create
     * filter and tabellenModell before initListeners makes changes call applyFilter, which uses
     * both.
     */
    public BestellpositionenPanel(Controller controller, int modus) {
        initComponents();
        this.controller = controller;
        mModus = modus;
        initTexts();
        initTooltips();
        initTable();
        initListeners();
        initialized = true;
    }

    private void initTexts() {

        // Sets the shared static title; the border title further down uses the same key.
        title  = controller.s("bestellpositionen");

        abLabel.setText(controller.s("ab") + ":");
        bisLabel.setText(controller.s("bis") + ":");
        artikelLabel.setText(controller.s("artikel") + ":");
        kategorieLabel.setText(controller.s("kategorie") + ":");
        lieferantLabel.setText(controller.s("lieferant") + ":");
        bereitsVerbrauchtBox.setText(controller.s("bereits_verbraucht"));
        filterLoeschenButton.setToolTipText(controller.s("filter_loeschen"));
        aktualisierenButton.setText(controller.s("aktualisieren"));
        aktualisierenButton.setToolTipText(null);
        summeBruttoLabel.setText(controller.s("summe_brutto") + ":");
        summeUstLabel.setText(controller.s("summe_ust") + ":");
        summeNettoLabel.setText(controller.s("summe_netto") + ":");
        // All three currency labels show the controller's currency sign, so the sums are shown in
        // one currency.
        waehrungBruttoLabel.setText(controller.getWaehrungszeichen());
        waehrungUstLabel.setText(controller.getWaehrungszeichen());
        waehrungNettoLabel.setText(controller.getWaehrungszeichen());

        // The cast works because initComponents gives positionenPanel a titled border; with any
        // other border type this line throws ClassCastException.
        TitledBorder summenPanelBorder = (TitledBorder) positionenPanel.getBorder();
        summenPanelBorder.setTitle(controller.s("bestellpositionen"));

        einkaufButton.setText(controller.s("einkauf"));
        lieferantDetailButton.setText(controller.s("lieferant"));

        // Both detail buttons start disabled. Their handlers act only when exactly one row is
        // selected, and the selection listener registered in initListeners receives this panel.
        einkaufButton.setEnabled(false);
        lieferantDetailButton.setEnabled(false);
        
        // These fields get false from TmTextEdit.setEnabled. The article and supplier fields are
        // meant to be filled by the chooser dialogs, and the three sum fields are written only by
        // applyFilter.
        TmTextEdit.setEnabled(artikelNummerFeld, false);
        TmTextEdit.setEnabled(artikelBezeichnungFeld, false);
        TmTextEdit.setEnabled(lieferantNummerFeld, false);
        TmTextEdit.setEnabled(lieferantNameFeld, false);
        TmTextEdit.setEnabled(summeBruttoFeld, false);
        TmTextEdit.setEnabled(summeUstFeld, false);
        TmTextEdit.setEnabled(summeNettoFeld, false);

        // Filterfelder leeren
        artikelNummerFeld.setText("");
        artikelBezeichnungFeld.setText("");
        lieferantNummerFeld.setText("");
        lieferantNameFeld.setText("");

        // Column 0 supplies the value and column 2 the display text of each combo entry.
        // applyFilter later reads the value with TmUtils.getComboValue and compares it with column
        // 8 of each position. filterZuruecksetzen repeats this exact call.
        final int SPALTE_NR = 0;
        final int SPALTE_BESCHREIBUNG = 2;
        Databox_Combobox.fillComboAusDatabox(controller, kategorieBox, 3451, SPALTE_NR, SPALTE_BESCHREIBUNG);

        summeBruttoFeld.setText("");
        summeUstFeld.setText("");
        summeNettoFeld.setText("");

        // Called last so the date fields already hold valid defaults when initTable and the
        // listeners come into play.
        setDatumDefaults();

    }

    /**
     * Standardwerte für die Datumsfelder im Filter setzen.
     */
    private void setDatumDefaults() {
        Date curDatum = TmDatum.getCurDatum();
        // Builds the first day of the current month from the literal day "01" plus today's month
        // and year.
        Date curDatum_mmYYYY_Nullter = TmDatum.getDateFrom_String("01", TmDatum.getMM_ausDate(curDatum), TmDatum.getYYYY_ausDate(curDatum)); // 01.MM.YYYY
        // Berechnung von und bis ->
        Date dateVon = TmDatum.getDatum_Plus(curDatum_mmYYYY_Nullter, Calendar.MONTH, -12); // abzüglich wird mit - number gemacht
        Date dateBis = TmDatum.getDatum_Plus(curDatum_mmYYYY_Nullter, Calendar.MONTH,  1); // addiert wird mit + number
        // -> setzen
        vonDatumFeld.setText(TmDatum.dateToGui(controller, dateVon));
        bisDatumFeld.setText(TmDatum.dateToGui(controller, dateBis));
    }

    /**
     * Replaces the hard-coded German tooltips set in initComponents with localized texts; it runs
     * after initTexts, so the controller is already assigned.
     */
    private void initTooltips() {

        druckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        einstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));

    }
    
    
    /**
     * All four widgets are registered with listener id 0, which is the only id feldeGeaendert
     * reacts to, so a change in any of them reruns applyFilter.
     */
    private void initListeners() {
        BestellpositionenPanel panel = this;
        TmListeners.initListener(panel, vonDatumFeld, 0);
        TmListeners.initListener(panel, bisDatumFeld, 0);
        TmListeners.initListener(panel, kategorieBox, 0);
        TmListeners.initListener(panel, bereitsVerbrauchtBox, 0);
        
        // The selection listener is created with this panel and fires on every change of the table
        // selection.
        tabelle.getSelectionModel().addListSelectionListener(new PositionSelectionListener(this));
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The layout and the placeholder texts such as "jTextField2" or "Item 1" are set here.
        // initTexts and initTable then replace them, so text changes belong there and not in this
        // method.
        buttonGroup = new javax.swing.ButtonGroup();
        splitPane = new javax.swing.JSplitPane();
        linkesPanel = new javax.swing.JPanel();
        filterPanel = new javax.swing.JPanel();
        abLabel = new javax.swing.JLabel();
        bisLabel = new javax.swing.JLabel();
        artikelLabel = new javax.swing.JLabel();
        vonDatumFeld = new javax.swing.JTextField();
        bisDatumFeld = new javax.swing.JTextField();
        artikelNummerFeld = new javax.swing.JTextField();
        artikelBezeichnungFeld = new javax.swing.JTextField();
        artikelWaehlenButton = new javax.swing.JButton();
        kategorieLabel = new javax.swing.JLabel();
        kategorieBox = new javax.swing.JComboBox<>();
        kategorieWaehlenButton = new javax.swing.JButton();
        lieferantLabel = new javax.swing.JLabel();
        lieferantNummerFeld = new javax.swing.JTextField();
        lieferantWaehlenButton = new javax.swing.JButton();
        lieferantNameFeld = new javax.swing.JTextField();
        bereitsVerbrauchtBox = new javax.swing.JCheckBox();
        aktualisierenButton = new javax.swing.JButton();
        filterLoeschenButton = new javax.swing.JButton();
        rechtesPanel = new javax.swing.JPanel();
        positionenPanel = new javax.swing.JPanel();
        tabellenScroll = new javax.swing.JScrollPane();
        tabelle = new javax.swing.JTable();
        anzahlLabel = new javax.swing.JLabel();
        einstellungenButton = new javax.swing.JButton();
        druckenButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        einkaufButton = new javax.swing.JButton();
        lieferantDetailButton = new javax.swing.JButton();
        summenPanel = new javax.swing.JPanel();
        summeBruttoLabel = new javax.swing.JLabel();
        summeUstLabel = new javax.swing.JLabel();
        summeNettoLabel = new javax.swing.JLabel();
        summeBruttoFeld = new javax.swing.JTextField();
        summeUstFeld = new javax.swing.JTextField();
        summeNettoFeld = new javax.swing.JTextField();
        waehrungBruttoLabel = new javax.swing.JLabel();
        waehrungUstLabel = new javax.swing.JLabel();
        waehrungNettoLabel = new javax.swing.JLabel();

        // Puts the left edge of the right part, which holds the sums and the positions table, 450
        // pixels from the left; the filter panel goes on the left.
        splitPane.setDividerLocation(450);

        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        abLabel.setText("Ab:");
        abLabel.setToolTipText("");

        bisLabel.setText("Bis:");

        artikelLabel.setText("Artikel:");

        vonDatumFeld.setText("jTextField2");

        bisDatumFeld.setText("jTextField3");

        artikelNummerFeld.setText("jTextField4");

        artikelBezeichnungFeld.setText("jTextField5");

        artikelWaehlenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Each chooser button only forwards to a panel method that opens a selection dialog; the
        // three buttons share the same folder icon.
        artikelWaehlenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                waehleArtikel(evt);
            }
        });

        kategorieLabel.setText("Kategorie:");

        // Placeholder items; fillComboAusDatabox in initTexts and in filterZuruecksetzen replaces
        // them with the category entries.
        kategorieBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        kategorieWaehlenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        kategorieWaehlenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                waehleKategorie(evt);
            }
        });

        lieferantLabel.setText("Lieferant:");

        lieferantNummerFeld.setText("jTextField6");

        lieferantWaehlenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        lieferantWaehlenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                waehleLieferant(evt);
            }
        });

        lieferantNameFeld.setText("jTextField7");

        bereitsVerbrauchtBox.setText("Bereits verbraucht");

        aktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        aktualisierenButton.setText("Aktualisieren");
        aktualisierenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aktualisiere(evt);
            }
        });

        filterLoeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        filterLoeschenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterZuruecksetzen(evt);
            }
        });

        // Horizontally, the labels form a right-aligned column and the inputs a second column. The
        // number fields are 100 pixels wide and followed by 28-pixel chooser buttons. The reset
        // and refresh buttons are pushed to the right edge by a gap that can grow without limit.
        javax.swing.GroupLayout filterPanelLayout = new javax.swing.GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(filterPanelLayout.createSequentialGroup()
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(lieferantLabel)
                            .addComponent(artikelLabel)
                            .addComponent(bisLabel)
                            .addComponent(abLabel)
                            .addComponent(kategorieLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(artikelBezeichnungFeld)
                            .addGroup(filterPanelLayout.createSequentialGroup()
                                .addComponent(kategorieBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(kategorieWaehlenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(lieferantNameFeld)
                            .addGroup(filterPanelLayout.createSequentialGroup()
                                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(bereitsVerbrauchtBox)
                                    .addGroup(filterPanelLayout.createSequentialGroup()
                                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(artikelNummerFeld, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                            .addComponent(bisDatumFeld, javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(vonDatumFeld, javax.swing.GroupLayout.Alignment.LEADING))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(artikelWaehlenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(filterPanelLayout.createSequentialGroup()
                                        .addComponent(lieferantNummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(lieferantWaehlenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 169, Short.MAX_VALUE))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, filterPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(filterLoeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(aktualisierenButton)))
                .addContainerGap())
        );
        // Vertically, the rows stack from top to bottom: von, bis, article number, article text,
        // category, supplier number, supplier name, checkbox. After an 18-pixel gap comes the
        // 33-pixel-high button row.
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(artikelWaehlenButton)
                    .addGroup(filterPanelLayout.createSequentialGroup()
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(abLabel)
                            .addComponent(vonDatumFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(bisLabel)
                            .addComponent(bisDatumFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(artikelLabel)
                            .addComponent(artikelNummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelBezeichnungFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(kategorieBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(kategorieLabel))
                    .addComponent(kategorieWaehlenButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lieferantLabel)
                    .addGroup(filterPanelLayout.createSequentialGroup()
                        .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(lieferantNummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(lieferantWaehlenButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lieferantNameFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bereitsVerbrauchtBox)
                .addGap(18, 18, 18)
                .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterLoeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout linkesPanelLayout = new javax.swing.GroupLayout(linkesPanel);
        linkesPanel.setLayout(linkesPanelLayout);
        linkesPanelLayout.setHorizontalGroup(
            linkesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(filterPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The filter panel keeps its preferred height, and the gap below it takes up extra space,
        // so the filters stay at the top when the window grows.
        linkesPanelLayout.setVerticalGroup(
            linkesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(linkesPanelLayout.createSequentialGroup()
                .addComponent(filterPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 200, Short.MAX_VALUE))
        );

        splitPane.setLeftComponent(linkesPanel);

        positionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bestellpositionen"));

        // Placeholder 4x4 model; initTable hands this JTable to TmTabelle.setTabMod.
        tabelle.setModel(new javax.swing.table.DefaultTableModel(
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
        tabelle.setRowHeight(20);
        tabellenScroll.setViewportView(tabelle);

        // Count shown as "[n]"; initTable and refreshTable overwrite it with the formatted row
        // count.
        anzahlLabel.setText("[0]");

        einstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        einstellungenButton.setToolTipText("");
        // The handler does nothing itself; initTable passes this button to
        // TmTabelle.initEinstPopup, which attaches the settings popup to it.
        einstellungenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nothing(evt);
            }
        });

        druckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        druckenButton.setToolTipText("Drucken");
        druckenButton.setFocusPainted(false);
        druckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        druckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        druckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        druckenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drucken(evt);
            }
        });

        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                export(evt);
            }
        });

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pdf(evt);
            }
        });

        einkaufButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        einkaufButton.setText("Einkauf");
        einkaufButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeigeEinkauf(evt);
            }
        });

        lieferantDetailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        lieferantDetailButton.setText("Lieferant");
        lieferantDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneLieferant(evt);
            }
        });

        // The buttons form one row above the table. The gap before anzahlLabel can grow to any
        // size, so the count and the settings button sit at the right end.
        javax.swing.GroupLayout positionenPanelLayout = new javax.swing.GroupLayout(positionenPanel);
        positionenPanel.setLayout(positionenPanelLayout);
        positionenPanelLayout.setHorizontalGroup(
            positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(positionenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tabellenScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(positionenPanelLayout.createSequentialGroup()
                        .addComponent(einkaufButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lieferantDetailButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(anzahlLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(einstellungenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The button row is followed by an 18-pixel gap; after that the scroll pane takes all the
        // remaining height, starting from a minimum of 271 pixels.
        positionenPanelLayout.setVerticalGroup(
            positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, positionenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(einkaufButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lieferantDetailButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(einstellungenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(positionenPanelLayout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addComponent(anzahlLabel)))
                .addGap(18, 18, 18)
                .addComponent(tabellenScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addContainerGap())
        );

        summenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Placeholder label texts; initTexts sets the localized brutto, Ust and netto captions.
        summeBruttoLabel.setText("Summe Netto:");

        summeUstLabel.setText("Summe Ust:");

        summeNettoLabel.setText("Summe Netto:");

        summeBruttoFeld.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        summeBruttoFeld.setText("jTextField1");

        summeUstFeld.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        summeUstFeld.setText("jTextField8");

        summeNettoFeld.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        summeNettoFeld.setText("jTextField9");

        waehrungBruttoLabel.setText("EUR");

        waehrungUstLabel.setText("EUR");

        waehrungNettoLabel.setText("EUR");

        // Three rows of label, right-aligned amount field and currency label. The amount fields
        // share one width of at least 100 pixels.
        javax.swing.GroupLayout summenPanelLayout = new javax.swing.GroupLayout(summenPanel);
        summenPanel.setLayout(summenPanelLayout);
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(summeNettoLabel)
                    .addComponent(summeUstLabel)
                    .addComponent(summeBruttoLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(summeBruttoFeld, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(summeUstFeld)
                    .addComponent(summeNettoFeld))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(waehrungBruttoLabel)
                    .addComponent(waehrungUstLabel)
                    .addComponent(waehrungNettoLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        summenPanelLayout.setVerticalGroup(
            summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(summeBruttoLabel)
                    .addComponent(summeBruttoFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(waehrungBruttoLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(summeUstLabel)
                    .addComponent(summeUstFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(waehrungUstLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(summeNettoLabel)
                    .addComponent(summeNettoFeld, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(waehrungNettoLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout rechtesPanelLayout = new javax.swing.GroupLayout(rechtesPanel);
        rechtesPanel.setLayout(rechtesPanelLayout);
        rechtesPanelLayout.setHorizontalGroup(
            rechtesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rechtesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rechtesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(positionenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(summenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The sums panel sits above the positions panel at its preferred height, and the positions
        // panel grows to fill the rest.
        rechtesPanelLayout.setVerticalGroup(
            rechtesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rechtesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(summenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(positionenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        splitPane.setRightComponent(rechtesPanel);

        // The panel itself holds only the split pane, which fills it in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 942, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
    }

    void nothing(java.awt.event.ActionEvent evt) {
    }

    /**
     * Prints the JTable as it currently stands, so the output reflects the last applied filter.
     * pdf builds the same dialog but saves a file instead.
     */
    void drucken(java.awt.event.ActionEvent evt) {
        String titelString = title;
        DialogPrintPdf dialog = new DialogPrintPdf(controller, tabelle, titelString, this);
        dialog.drucken();
    }

    void export(java.awt.event.ActionEvent evt) {
        String titelString = title;
        // The file name is the localized title, a space, and the current date formatted by the
        // controller.
        String dateiName = titelString + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, tabelle, dateiName);
    }

    private void pdf(java.awt.event.ActionEvent evt) {
        String titelString = title;
        DialogPrintPdf dialog = new DialogPrintPdf(controller, tabelle, titelString, this);
        dialog.speichernAlsPdf();
    }

    /**
     * Has the same effect as changing one of the listened filter fields.
     */
    void aktualisiere(java.awt.event.ActionEvent evt) {
        applyFilter();
    }

    /**
     * The dialog needs the article panel when it is constructed, and the panel needs the dialog
     * through setParentDialog, so these two steps must stay in this order. The chosen row goes to
     * a RowSelectionListener built with this panel.
     */
    void waehleArtikel(java.awt.event.ActionEvent evt) {

        int artikelPanelId = 1;

        InterfaceFuerDict panKategorie = new ArticleDict(controller, artikelPanelId);
        panKategorie.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DialogSelectAusDict dia = new DialogSelectAusDict(controller, panKategorie, new RowSelectionListener(this));
        panKategorie.setParentDialog(dia);

        dia.setDialogDimension(new Dimension( 1100, 700 ));
        dia.showDia();

    }

    /**
     * Opens a list of data table 3470 with the detail view hidden and only the filter shown. A row
     * update is reported to a RowUpdateListener that holds this panel.
     */
    void waehleLieferant(java.awt.event.ActionEvent evt) {

        String lieferantTitel = controller.s("lieferant");
        InterfacePanelEinstellungen_Detail editPanel = new PE_TAB_Dict_Combo_Detail(controller,  lieferantTitel, 3470,1, null);
        PanelEinstellungListeConfig config = editPanel.getConfig();
        config.setPanelDetailHide(true);
        config.showOnlyFilter();
        config.setDialogSize(new Dimension( 550, 600 ));

        PE_TAB peTab = new PE_TAB(controller, editPanel, null);

        DialogEinstellungenDict diaEinstellungenDict = new DialogEinstellungenDict(controller, peTab, new RowUpdateListener(this) );
        diaEinstellungenDict.setVisible(true);

    }

    /**
     * Restores the state set up at construction, and also unticks the checkbox, which initTexts
     * does not touch. The article and supplier ids return to -1 before applyFilter runs, so the
     * new scan uses no stale restriction.
     */
    void filterZuruecksetzen(java.awt.event.ActionEvent evt) {

        // wie im initTexts
        setDatumDefaults();

        artikelFilter = -1;
        lieferantFilter = -1;
        artikelNummerFeld.setText("");
        artikelBezeichnungFeld.setText("");
        lieferantNummerFeld.setText("");
        lieferantNameFeld.setText("");

        final int SPALTE_NR = 0;
        final int SPALTE_BESCHREIBUNG = 2;
        // The category is reset by reloading the combo from table 3451 rather than by selecting a
        // fixed index.
        Databox_Combobox.fillComboAusDatabox(controller, kategorieBox, 3451, SPALTE_NR, SPALTE_BESCHREIBUNG);

        bereitsVerbrauchtBox.setSelected(false);

        applyFilter();

    }

    /**
     * Acts only when exactly one row is selected; with no selection or several selected rows it
     * returns silently.
     */
    private void zeigeEinkauf(java.awt.event.ActionEvent evt) {

        int index[] = tabelle.getSelectedRows();

        if( index.length != 1 ){
            return;
        }

        // The selected view index is turned into the underlying row by the model, and that row's
        // column 4 is the key looked up in table 3400.
        DataboxZeile dbZeileBewPos = tabellenModell.getObjNachIndex(index[0]);

        // Einkauf
        DataboxZeile dbZeilenEinkauf = controller.getData().getTabelle(3400,0).getObjById(dbZeileBewPos.get(4));
        // If no row in table 3400 has that key, the user sees a localized error and nothing opens.
        // The cast below expects the controller's GUI to be an AppGui.
        if( dbZeilenEinkauf == null ){
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }

        ((AppGui)controller.getGui()).oeffneEinkauf(dbZeilenEinkauf);

    }

    /**
     * Follows two keys: column 4 of the position gives a row in table 3400, and column 25 of that
     * row gives a row in table 3470. If either lookup finds nothing, the same error message is
     * shown.
     */
    void oeffneLieferant(java.awt.event.ActionEvent evt) {

        int index[] = tabelle.getSelectedRows();

        if( index.length != 1 ){
            return;
        }

        DataboxZeile dbZeileBewPos = tabellenModell.getObjNachIndex(index[0]);

        DataboxZeile dbZeilenArt = controller.getData().getTabelle(3400,0).getObjById(dbZeileBewPos.get(4));

        if( dbZeilenArt == null ){
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }

        // This is the same column that applyFilter compares with lieferantFilter.
        int columnLieferant = 25;
        DataboxZeile dbZeilenLieferant = controller.getData().getTabelle(3470,0).getObjById(dbZeilenArt.get(columnLieferant));

        if( dbZeilenLieferant == null ){
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }

        ((AppGui)controller.getGui()).oeffneLieferant(dbZeilenLieferant);

    }

    /**
     * The category panel uses id 3451, the same table that fills kategorieBox. The choice is
     * delivered to a ComboSelectionListener that holds this panel.
     */
    void waehleKategorie(java.awt.event.ActionEvent evt) {

        int panelIdKat = 3451;
        InterfaceFuerDict panKategorie = new PanelKat(controller, panelIdKat, 1);
        panKategorie.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DialogSelectAusDict dia = new DialogSelectAusDict(controller, panKategorie, new ComboSelectionListener(this));
        panKategorie.setParentDialog(dia);

        dia.setDialogDimension(new Dimension( 600, 700 ));
        dia.showDia();

    }

    /**
     * Collects the table, the label, the buttons and their texts into locals for the TmTabelle
     * helpers. Add, delete and change are deliberately passed as null buttons, while their texts
     * are still supplied.
     */
    private void initTable() {

        JLabel cAnzLabel = null;
        cAnzLabel = this.anzahlLabel;

        int cTabelleId = tabelleId;
        int cModus = mModus;
        JTable cTabelle = this.tabelle;

        JButton cBtHinzufuegen = null;
        String cBtHinzufuegenText = controller.s("hinzufuegen");

        JButton cBtLoeschen = null;
        String cBtLoeschenText = controller.s("loeschen");

        JButton cBtAendern = null;
        String cBtAendernText = controller.s("aendern");

        JButton cBtEinstellungen = this.einstellungenButton;
        String cBtEinstellungenText = controller.s("einstellungen");

        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The starting condition (0, "##") is added before the model is created. The first
        // applyFilter call removes it together with all other conditions.
        filter.addBedingung(0, "##"); // Startwert, immer gefüllt
        tabellenModell = TmTabelle.setTabMod(controller, cTabelleId, cModus, cTabelle, filter);

        if (cAnzLabel != null) {
            // Shows the row count right after the model is bound, before any filter run.
            cAnzLabel.setText("[" + TmZahl.getZahlToString(controller, cTabelle.getRowCount()) + "]");
        }

        // This popup is attached to the settings button. The second initEinstPopup call below,
        // with a null button, produces the table's own context menu.
        TmTabelle.initEinstPopup(controller, cBtEinstellungen, cTabelleId, cModus, tabellenModell, cTabelle);

        // eigenes Popup für das Kontextmenü
        TmTabelle.setButtons_Event(cTabelle, TmTabelle.initEinstPopup(controller, null, cTabelleId, cModus, tabellenModell, cTabelle)
                , cBtHinzufuegen, cBtHinzufuegenText, cBtLoeschen, cBtLoeschenText, cBtAendern, cBtAendernText, cBtEinstellungen, cBtEinstellungenText);

        // The change button passed here is null. The listener is returned and stored so that
        // setParentDialog can remove it.
        doppelKlick_Listener = TmTabelle.setDoppelClick_Event(cTabelle, cBtAendern);

    }
    
    
    /**
     * Sets the wait cursor both through the controller and on the table itself; setCursorDefault
     * undoes both in the same way.
     */
    @Override
    public void setCursorWait() {
        controller.setCursorWait();
        tabelle.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    @Override
    public void setCursorDefault() {
        controller.setCursorDefault();
        tabelle.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public boolean isFormInitialisiert(){
        return initialized;
    }

    /**
     * Id 0 is the only id registered in initListeners; events with other ids are ignored.
     */
    @Override
    public void feldeGeaendert(int mTmListenerId) {

        if( mTmListenerId == 0 ){
            applyFilter();
        }

    }


    /**
     * Scans every row of data table 3410 once and applies the date, article, category, supplier
     * and flag checks in that order; a row skips the remaining checks as soon as one fails. The
     * ids of the rows that pass are collected, and their amounts are summed into the three sum
     * fields. Finally the id list is handed to the filter and the table is refreshed.
     */
    final void applyFilter() {

        // The filter is cleared first so conditions from earlier runs don't pile up; this also
        // drops the "##" starting condition.
        filter.removeAllBedingungen();

        String vonDatumBox = vonDatumFeld.getText();
        String bisDatumBox = bisDatumFeld.getText();

        Date vonDatum = TmDatum.guiToDate(controller, vonDatumBox);
        Date bisDatum = TmDatum.guiToDate(controller, bisDatumBox);

        // If either date text can't be parsed, the method returns after clearing the filter but
        // before updating the sums or refreshing the table.
        if( vonDatum == null || bisDatum == null ){
            return;
        }

        // Ids für das Filter
        List listIdBereichszeilen = new ArrayList<String>();

        try{

            // Works on the rows the data layer already holds for table 3410; the TmTabelle model
            // is not consulted here.
            List listAlleBereichszeilen = controller.getData().getTabelle(3410,0).getZeilen();

            // The sums start from new TmBetrag objects; plus returns a value, which is assigned
            // back on every pass.
            TmBetrag gesamtBetragSummeBrutto = new TmBetrag();
            TmBetrag gesamtBetragSummeUst = new TmBetrag();
            TmBetrag gesamtBetragSummeNetto = new TmBetrag();

            for( Iterator iterator = listAlleBereichszeilen.iterator(); iterator.hasNext(); ){

                DataboxZeile dbAngebotsposition = (DataboxZeile) iterator.next();

                // Column 0 holds the position's timestamp, which is converted to a Date for the
                // range check.
                Date datumBestellposition = TmTimestamp.getDateFromTimeStamp(dbAngebotsposition.get(0));

                // Datum nicht in Ordnung
                if( datumBestellposition.before(vonDatum) ){
                    // Only dates strictly before von are dropped, so the von day itself is
                    // included.
                    continue;
                }else if( !datumBestellposition.before(TmDatum.getDatum_Plus(bisDatum, Calendar.DATE, 1)) ){
                    // The upper bound is bis plus one day, and it is exclusive. A position stamped
                    // at any time on the bis day is still before that bound and is kept; one
                    // stamped on the following day is dropped.
                    continue;
                }

                // stimmt die Artikel id überein?
                int spalte = 5;
                // Example: with artikelFilter 42, only rows whose column 5 holds exactly "42"
                // pass. A null cell in any compared column makes equals throw and ends the scan in
                // the catch.
                if( artikelFilter != -1 && !(dbAngebotsposition.get(spalte).equals("" + artikelFilter)) ){
                    continue;
                }

                // stimmt die Kategorie überein?
                if( kategorieBox.getSelectedIndex() > 0 ) {
                    // A selected index of 0 applies no category restriction. Any other entry's
                    // value must equal column 8 of the position.
                    String comboIdSelected = TmUtils.getComboValue(kategorieBox);

                    spalte = 8; // id
                    if (!(dbAngebotsposition.get(spalte).equals(comboIdSelected))) {
                        continue;
                    }
                }

                // stimmt der Lieferant überein?
                if( lieferantFilter != -1 ) {

                    // erst den Artikel holen, dann hat man den lieferanten
                    DataboxZeile dbZeileArtikel = controller.getData().getTabelle(3400, 0).getObjById(dbAngebotsposition.get(4 /*artikel_id*/));

                    // With a supplier filter active, a position whose column-4 key finds no row in
                    // table 3400 is excluded.
                    if (dbZeileArtikel == null) {
                        continue;
                    }

                    // Artikel in Ordnung?
                    spalte = 25;
                    // Column 25 of the related table-3400 row must equal the supplier id as a
                    // string, for example "7" when lieferantFilter is 7.
                    if( !(dbZeileArtikel.get(spalte).equals("" + lieferantFilter)) ){
                        continue;
                    }
                }

                // The checkbox restricts only when it is ticked, and then column 22 must be "J".
                // Unticked, flagged and unflagged positions alike pass.
                if( bereitsVerbrauchtBox.isSelected() ){
                    spalte = 22;
                    if( !(dbAngebotsposition.get(spalte).equals("J")) ){
                        continue;
                    }
                }

                // passt alles, alles ist gut.

                listIdBereichszeilen.add(""+dbAngebotsposition.getId());

                // Beträge summieren
                TmBetrag bestellpositionenBetragBrutto = TmBetrag.parseDbToTmbetrag_OhneException(dbAngebotsposition.get(21));
                // Columns 21, 20 and 19 are read as the brutto, Ust and netto amounts. For
                // example, two matching positions with brutto 10.00 and 5.50 give a brutto sum of
                // 15.50.
                TmBetrag bestellpositionenBetragUst = TmBetrag.parseDbToTmbetrag_OhneException(dbAngebotsposition.get(20));
                TmBetrag bestellpositionenBetragNetto = TmBetrag.parseDbToTmbetrag_OhneException(dbAngebotsposition.get(19));

                gesamtBetragSummeBrutto = gesamtBetragSummeBrutto.plus(bestellpositionenBetragBrutto);
                gesamtBetragSummeUst = gesamtBetragSummeUst.plus(bestellpositionenBetragUst);
                gesamtBetragSummeNetto = gesamtBetragSummeNetto.plus(bestellpositionenBetragNetto);

            }

            // The sum fields are written only after the whole loop has finished, so a failure
            // part-way leaves no partial totals on screen.
            String summeBruttoGui = gesamtBetragSummeBrutto.getTmbetragToGui(controller);
            summeBruttoFeld.setText(summeBruttoGui);
            summeUstFeld.setText(gesamtBetragSummeUst.getTmbetragToGui(controller));
            summeNettoFeld.setText(gesamtBetragSummeNetto.getTmbetragToGui(controller));

        }catch( Exception ex ){
            // On any exception the collected ids are discarded and the sums are blanked, and the
            // user sees a generic error. Execution then continues, so the emptied list still
            // reaches the filter and the table is refreshed.
            listIdBereichszeilen.clear();
            summeBruttoFeld.setText("");
            summeUstFeld.setText("");
            summeNettoFeld.setText("");
            controller.showUnerwartetenFehler();
        }

        // The id list is stored under key -1, and refreshTable makes TmTabelle rebuild the visible
        // rows from this filter.
        filter.addBedingung(-1, listIdBereichszeilen);

        refreshTable();

    }

    /**
     * Does nothing before initTable has created the model. After a refresh it updates the "[n]"
     * count, and when exactly one row remains it selects that row and moves focus to the table.
     */
    public void refreshTable() {
        if (this.tabellenModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(this.tabellenModell, null, this.tabelle);
        this.anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, this.tabelle.getRowCount()) + "]");
        if (this.tabelle.getRowCount() == 1) {
            TmTabelle.selectFirstRow(this.tabelle, 0);
            this.tabelle.requestFocus();
        }
    }

    @Override
    public void refreshForm() {
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public String getPanelIconName() {
        return iconPfad;
    }

    /**
     * Returns a new empty panel on every call.
     */
    @Override
    public JPanel getDetailPanel() {
        return new JPanel();
    }

    /**
     * Delegates to TmTabelle, which resolves the current selection through this panel's model.
     */
    @Override
    public Object getCurrentEintrag() {
        return TmTabelle.getCurrentEintrag(tabelle, tabellenModell);
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Lists and combos that show this panel display its localized title.
     */
    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public int save() {
        return 0;
    }

    @Override
    public void setmDialog(DialogEinstellungenDict mDialog) {

    }


    @Override
    public void setFocusToFilter() {

    }

    @Override
    public Dimension getDialogSize() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Selects the row at index 0 and moves keyboard focus to the table.
     */
    @Override
    public void setFocus() {
        TmTabelle.selectFirstRow(this.tabelle, 0);
        this.tabelle.requestFocus();
    }
    

    /////// INTERFACEDIA ///////

    @Override
    public void setParentDialog(DialogSelectAusDict dia) {

        // Stores the host dialog, then removes the panel's own double-click listener, so that only
        // the dialog's handler reacts when a row is double-clicked in selection mode.
        diaArtikelFuerDokument = dia;

        tabelle.removeMouseListener(doppelKlick_Listener);

        // Initialisiere listener für doppelklick, um item in Dialog auszuwählen
        TmTabelle.setDoppelClick_Event(tabelle, dia);

        // Enter listener hinzufügen
        TmTabelle.setEnterButton_Event(tabelle, dia);

        // Nicht benötigte Buttons verstecken
        aktualisierenButton.setVisible(false);
        // Only refresh, print, export and pdf are hidden; the reset button, the detail buttons and
        // the settings button stay visible.
        druckenButton.setVisible(false);
        exportButton.setVisible(false);
        pdfButton.setVisible(false);

    }

    @Override
    public void setSelectionMode(int modi) {
        // Takes a ListSelectionModel mode such as SINGLE_SELECTION. zeigeEinkauf and
        // oeffneLieferant act only when exactly one row is selected, whatever mode is set.
        tabelle.setSelectionMode(modi);
    }

    /////// END INTERFACEDIA ///////


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel abLabel;
    private javax.swing.JButton aktualisierenButton;
    private javax.swing.JLabel anzahlLabel;
    /**
     * The fields declared without private are package-private, so classes in this package that
     * receive the panel, such as its selection listeners, can reach them directly.
     */
    javax.swing.JTextField artikelBezeichnungFeld;
    private javax.swing.JLabel artikelLabel;
    javax.swing.JTextField artikelNummerFeld;
    private javax.swing.JButton artikelWaehlenButton;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JCheckBox bereitsVerbrauchtBox;
    private javax.swing.JTextField bisDatumFeld;
    private javax.swing.JLabel bisLabel;
    private javax.swing.JButton druckenButton;
    javax.swing.JButton einkaufButton;
    private javax.swing.JButton einstellungenButton;
    private javax.swing.JButton exportButton;
    private javax.swing.JButton filterLoeschenButton;
    private javax.swing.JPanel filterPanel;
    javax.swing.JComboBox<String> kategorieBox;
    private javax.swing.JLabel kategorieLabel;
    private javax.swing.JButton kategorieWaehlenButton;
    javax.swing.JButton lieferantDetailButton;
    private javax.swing.JLabel lieferantLabel;
    javax.swing.JTextField lieferantNameFeld;
    javax.swing.JTextField lieferantNummerFeld;
    private javax.swing.JButton lieferantWaehlenButton;
    private javax.swing.JPanel linkesPanel;
    private javax.swing.JButton pdfButton;
    private javax.swing.JPanel positionenPanel;
    private javax.swing.JPanel rechtesPanel;
    private javax.swing.JSplitPane splitPane;
    /**
     * Package-private; its selection model carries the listener added in initListeners, and
     * setParentDialog replaces its double-click listener.
     */
    javax.swing.JTable tabelle;
    private javax.swing.JScrollPane tabellenScroll;
    private javax.swing.JTextField summeBruttoFeld;
    private javax.swing.JLabel summeBruttoLabel;
    private javax.swing.JTextField summeNettoFeld;
    private javax.swing.JLabel summeNettoLabel;
    private javax.swing.JPanel summenPanel;
    private javax.swing.JTextField summeUstFeld;
    private javax.swing.JLabel summeUstLabel;
    private javax.swing.JTextField vonDatumFeld;
    private javax.swing.JLabel waehrungBruttoLabel;
    private javax.swing.JLabel waehrungNettoLabel;
    private javax.swing.JLabel waehrungUstLabel;
    // End of variables declaration//GEN-END:variables

}
