/*
 * Builds and drives a Swing editor panel for one record of data table 3470. The left column holds
 * text fields, three combo boxes and a note area for the record's own values. On the right, a
 * vertical split shows the table with tabId 3460 above a tab pane with four further TmTabelle
 * tables. The constructor runs a fixed sequence: create widgets, localize them and restore divider
 * positions, wire listeners, build the six filtered table models, then load the row. Each table
 * owns a PanelEinstellungListe_Filter_BenDef whose conditions a wende*FilterAn method rebuilds
 * from the article selection, this record's id and typed text. Values move between widgets and a
 * DataboxZeile through the fixed column indices 0 to 13 that ladeZeile and schreibeZeile share.
 */
package rallevia.artikel.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import rallevia.gui.AppGui;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;

public class LieferantPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Static, so it is shared by every instance; initTexte reassigns it in each constructor, so it
     * holds the text fetched by the panel built last.
     */
    public static String allgemeinTitel;
    /**
     * Source of localized strings (s), settings, database settings and data tables; the
     * constructor stores it before initTexte because nearly every later step calls it.
     */
    Controller controller;
    /**
     * Receives the change notifications of the detail fields, which registriereListener registers
     * with id 0 on this object rather than on the panel itself.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Row most recently loaded in the constructor or handed to schreibeZeile, which replaces it.
     */
    private DataboxZeile zeile;
    /**
     * Id of the edited row: nummerExistiert skips the row with this id, and the article and price
     * filters use it as a condition value; ladeZeile overwrites it with zeile.getId() for an
     * existing row.
     */
    int zeileId;
    /**
     * Starts as the current time in initTexte and is replaced by a loaded row's column 0 when that
     * is non-empty; schreibeZeile writes it back to column 0 on every call.
     */
    private String createTimestamp;
    /**
     * Starts equal to createTimestamp and is replaced by a loaded row's column 2 when non-empty;
     * only used for the labels, since schreibeZeile computes column 2 itself.
     */
    private String updateTimestamp;
    /**
     * One filter per table, created in the matching init*Tabelle method; each wende*FilterAn
     * clears and refills its filter before refreshing the table.
     */
    private PanelEinstellungListe_Filter_BenDef artikelFilter;
    private PanelEinstellungListe_Filter_BenDef preiseFilter;
    private PanelEinstellungListe_Filter_BenDef einkaeufeFilter;
    private PanelEinstellungListe_Filter_BenDef einkaeufeAlleFilter;
    private PanelEinstellungListe_Filter_BenDef einkaufDetailFilter;
    private PanelEinstellungListe_Filter_BenDef preisvergleichFilter;
    /**
     * Each model is the value returned by TmTabelle.setTabMod and stays null until its init method
     * gets past that call, which is what the null checks in the aktualisiere* methods guard
     * against.
     */
    TabellenModell artikelModell;
    TabellenModell preiseModell;
    private TabellenModell einkaeufeModell;
    private TabellenModell einkaeufeAlleModell;
    private TabellenModell einkaufDetailModell;
    TabellenModell preisvergleichModell;
    /**
     * Setting key for the text placed before generated numbers; ladeZeile treats a missing value
     * as an empty prefix.
     */
    public static String nummerPraefixEinstellung = "num.praefix.3470";
    /**
     * Setting key for the counter of the last generated number; ladeZeile raises it and writes it
     * back when it opens a new record.
     */
    public static String nummerEinstellung = "num.nummer.3470";
    /**
     * Last number produced by ladeZeile for a new record, without the prefix.
     */
    private int neueNummer;
    /**
     * False for the whole constructor run and set to true only as its final step.
     */
    boolean formInitialisiert = false;
    /**
     * Database setting keys for the two divider positions: read in initTexte and written by
     * speichereTrennerOben and speichereTrennerUnten.
     */
    private String trennerEinstellungOben = "24.lieferant.allg_1";
    private String trennerEinstellungUnten = "24.lieferant.allg_2";
    /**
     * Localized titles fetched in initTexte and reused as print, PDF and export titles.
     */
    private String artikelTitel;
    private String preiseTitel;
    private String einkaeufeTitel;
    private String preisvergleichTitel;
    // Tabellen
    static int artikelTabelleId = 3460;
    /**
     * Values passed as tabId to TmTabelle.setTabMod and initEinstPopup by the init methods;
     * purchases and purchase details share 3410, and prices and price comparison share 3461.
     */
    static int preiseTabelleId = 3461;
    static int einkaeufeTabelleId = 3410;
    static int einkaeufeAlleTabelleId = 3400;
    static int einkaufDetailTabelleId = 3410;
    static int preisvergleichTabelleId = 3461;
    static int nullIndex = 0;
    /**
     * artikelModus, preiseModus and preisvergleichModus are read as modus by their init methods,
     * so the article and price tables get 0 and the comparison table gets 1.
     */
    static int artikelModus = nullIndex;
    static int preiseModus = nullIndex;
    static int preisvergleichModus = 1;
    static int einkaeufeModus = 6;
    static int einkaufAlleModus = 10;
    private static int einkaufDetailModus = 4;
    private static int einkaeufeModusZusatz = 4;
    private static int einkaufDetailModusZusatz = 4;
    static int einkaufAlleModusZusatz = 10;
    // Filter
    private static List artikelFilterSpalten = Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
    /**
     * Column lists searched with the typed filter text; each wende*FilterAn passes its list, the
     * trimmed text and 6 to addBedingung only when the text is non-empty. Arrays.asList gives
     * fixed-size lists.
     */
    private static List preiseFilterSpalten = Arrays.asList(6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19);
    private static List einkaeufeFilterSpalten = Arrays.asList(6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    private static List einkaeufeAlleFilterSpalten = Arrays.asList(4, 5, 6, 7, 8, 9, 10, 26, 27, 119);
    private static List einkaufDetailFilterSpalten = Arrays.asList(6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    private static List preisvergleichFilterSpalten = Arrays.asList(6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19);

    /**
     * All widgets below are created in initComponents; the ones without private are
     * package-visible, so other classes in rallevia.artikel.dialog can reach them.
     */
    private javax.swing.ButtonGroup buttonGruppe;
    private javax.swing.JButton artikelPdfButton;
    private javax.swing.JButton preiseDruckenButton;
    private javax.swing.JButton preiseExportButton;
    private javax.swing.JButton preisePdfButton;
    private javax.swing.JButton einkaeufeDruckenButton;
    private javax.swing.JButton einkaeufeExportButton;
    private javax.swing.JButton einkaeufePdfButton;
    private javax.swing.JButton einkaufAlleDruckenButton;
    private javax.swing.JButton einkaufAlleExportButton;
    private javax.swing.JButton einkaufAllePdfButton;
    private javax.swing.JButton preiseAktualisierenButton;
    private javax.swing.JButton einkaufDetailDruckenButton;
    private javax.swing.JButton einkaufDetailExportButton;
    private javax.swing.JButton einkaufDetailPdfButton;
    private javax.swing.JButton einkaufDetailAktualisierenButton;
    private javax.swing.JButton preisvergleichAktualisierenButton;
    private javax.swing.JButton preisvergleichDruckenButton;
    private javax.swing.JButton einkaeufeAktualisierenButton;
    private javax.swing.JButton preisvergleichExportButton;
    private javax.swing.JButton preisvergleichPdfButton;
    private javax.swing.JButton einkaufAlleAktualisierenButton;
    private javax.swing.JButton rechtsformAuswahlButton;
    private javax.swing.JButton lieferantengruppeAuswahlButton;
    private javax.swing.JButton statusAuswahlButton;
    private javax.swing.JButton artikelDruckenButton;
    private javax.swing.JButton artikelExportButton;
    private javax.swing.JButton artikelAktualisierenButton;
    javax.swing.JButton artikelOeffnenButton;
    javax.swing.JComboBox rechtsformCombo;
    javax.swing.JComboBox lieferantengruppeCombo;
    javax.swing.JComboBox statusCombo;
    private javax.swing.JButton artikelLoeschenButton;
    private javax.swing.JButton preiseLoeschenButton;
    private javax.swing.JButton preisvergleichLoeschenButton;
    private javax.swing.JButton artikelAendernButton;
    private javax.swing.JButton preiseAendernButton;
    private javax.swing.JButton preisvergleichAendernButton;
    private javax.swing.JButton artikelEinstellungenButton;
    private javax.swing.JButton preiseEinstellungenButton;
    private javax.swing.JButton einkaeufeEinstellungenButton;
    private javax.swing.JButton einkaufAlleEinstellungenButton;
    private javax.swing.JButton einkaufDetailEinstellungenButton;
    private javax.swing.JButton preisvergleichEinstellungenButton;
    private javax.swing.JButton artikelHinzufuegenButton;
    javax.swing.JButton preiseHinzufuegenButton;
    javax.swing.JButton preisvergleichHinzufuegenButton;
    private javax.swing.JLabel artikelAnzahlLabel;
    private javax.swing.JLabel preiseAnzahlLabel;
    private javax.swing.JLabel einkaeufeAnzahlLabel;
    private javax.swing.JLabel einkaufAlleAnzahlLabel;
    private javax.swing.JLabel einkaufDetailAnzahlLabel;
    private javax.swing.JLabel preisvergleichAnzahlLabel;
    /**
     * Each table pairs with a model, a filter, a filter field and a count label that share its
     * name prefix.
     */
    javax.swing.JTable artikelTabelle;
    javax.swing.JTable preiseTabelle;
    javax.swing.JTable einkaeufeTabelle;
    javax.swing.JTable einkaufAlleTabelle;
    javax.swing.JTable einkaufDetailTabelle;
    javax.swing.JTable preisvergleichTabelle;
    private javax.swing.JLabel rechtsformLabel;
    private javax.swing.JLabel zusatzfeld1Label;
    private javax.swing.JLabel zusatzfeld2Label;
    private javax.swing.JLabel lieferantennameLabel;
    private javax.swing.JLabel zusatzfeld3Label;
    private javax.swing.JLabel updateDatumLabel;
    private javax.swing.JLabel updateZeitLabel;
    private javax.swing.JLabel artikelFilterLabel;
    private javax.swing.JLabel preiseFilterLabel;
    private javax.swing.JLabel einkaeufeFilterLabel;
    private javax.swing.JLabel einkaufAlleFilterLabel;
    private javax.swing.JLabel nummerLabel;
    private javax.swing.JLabel einkaufDetailFilterLabel;
    private javax.swing.JLabel preisvergleichFilterLabel;
    private javax.swing.JLabel createdtLabel;
    private javax.swing.JLabel createDatumLabel;
    private javax.swing.JLabel updatedtLabel;
    private javax.swing.JLabel createZeitLabel;
    private javax.swing.JLabel lieferantengruppeLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel steuernummerLabel;
    private javax.swing.JPanel internePanel;
    private javax.swing.JPanel einkaufAlleTab;
    private javax.swing.JPanel preisvergleichTab;
    private javax.swing.JPanel preiseInhalt;
    private javax.swing.JPanel einkaeufeInhalt;
    private javax.swing.JPanel einkaufAlleContainer;
    private javax.swing.JPanel einkaufDetailContainer;
    private javax.swing.JPanel einkaufAlleInhalt;
    private javax.swing.JPanel einkaufDetailInhalt;
    private javax.swing.JPanel preisvergleichInhalt;
    private javax.swing.JPanel stammdatenPanel;
    private javax.swing.JPanel weitereMerkmalePanel;
    private javax.swing.JPanel hauptPanel;
    private javax.swing.JPanel artikelContainer;
    private javax.swing.JPanel preiseTab;
    private javax.swing.JPanel tabContainer;
    private javax.swing.JPanel artikelPanel;
    private javax.swing.JPanel einkaeufeTab;
    private javax.swing.JScrollPane notizScroll;
    private javax.swing.JScrollPane artikelScroll;
    private javax.swing.JScrollPane preiseScroll;
    private javax.swing.JScrollPane einkaeufeScroll;
    private javax.swing.JScrollPane einkaufAlleScroll;
    private javax.swing.JScrollPane einkaufDetailScroll;
    private javax.swing.JScrollPane preisvergleichScroll;
    private javax.swing.JSplitPane hauptSplit;
    private javax.swing.JSplitPane einkaeufeSplit;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTextArea internNotizArea;
    private javax.swing.JTextField lieferantennameField;
    private javax.swing.JTextField nummerField;
    private javax.swing.JTextField steuernummerField;
    private javax.swing.JTextField zusatzfeld1Field;
    private javax.swing.JTextField zusatzfeld2Field;
    private javax.swing.JTextField zusatzfeld3Field;
    private javax.swing.JTextField artikelFilterField;
    /**
     * Filter text fields: registriereListener ties each to its own id 51 to 56, which
     * feldeGeaendert turns into a refilter of the matching table.
     */
    javax.swing.JTextField preiseFilterField;
    javax.swing.JTextField einkaeufeFilterField;
    javax.swing.JTextField einkaufAlleFilterField;
    javax.swing.JTextField einkaufDetailFilterField;
    javax.swing.JTextField preisvergleichFilterField;
    javax.swing.JButton einkaeufeOeffnenButton;
    javax.swing.JButton einkaufAlleOeffnenButton;
    javax.swing.JButton lieferantOeffnenButton;
    javax.swing.JButton einkaufDetailArtikelOeffnenButton;
    javax.swing.JButton preisvergleichLieferantOeffnenButton;

    /** Creates new form LieferantPanel */
    public LieferantPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int zeileId) {
        // initComponents must come first because every later step touches the widgets it creates;
        // controller is stored before initTexte because that method and all init steps call it.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;
        this.zeileId = zeileId;
        // Localizes texts, restores the dividers, fills the combos and sets the default
        // timestamps, which ladeZeile may later override.
        initTexte();
        // Filter-field and selection listeners are attached before any table model exists.
        registriereListener();
        // The article table is built first because the price, purchase and comparison filters read
        // the selected article through ausgewaehlteArtikelId, which reads artikelModell whenever
        // exactly one row is selected.
        initArtikelTabelle();
        initPreiseTabelle();
        initEinkaeufeTabelle();
        // Einkauf Alle is built before Einkauf Detail because wendeEinkaufDetailFilterAn reads
        // einkaeufeAlleModell for every selected row of the Alle table.
        initEinkaufAlleTabelle();
        initEinkaufDetailTabelle();
        initPreisvergleichTabelle();
        // Loading comes last so the generated number or the loaded values overwrite the blank
        // texts that initTexte set.
        ladeZeile(zeile);
        // Any call to isFormInitialisiert during the steps above returns false; from here on it
        // returns true.
        formInitialisiert = true;
    }

    private void initTexte() {
        // Localized strings come from controller.s by key; the panel's own texts are set here and
        // not in initComponents.
        allgemeinTitel = controller.s("allgemein");
        artikelTitel = controller.s("artikel_pl");
        preiseTitel = controller.s("preise");
        einkaeufeTitel = controller.s("einkaeufe");
        preisvergleichTitel = controller.s("preisvergleich");
        // Indices 0 to 3 follow the order of tabs.addTab in initComponents: Preise, Einkäufe,
        // Einkäufe (Alle), Preisvergleich. Adding or reordering a tab means shifting these
        // indices, or setTitleAt renames the wrong tab or throws for a missing index.
        tabs.setTitleAt(0, controller.s("preise"));
        tabs.setTitleAt(1, controller.s("einkaeufe"));
        tabs.setTitleAt(2, controller.s("einkaeufe") + " (" + controller.s("alle") + ")");
        tabs.setTitleAt(3, controller.s("preisvergleich"));
        // The cast relies on initComponents having given stammdatenPanel a titled border; the same
        // holds for weitereMerkmalePanel, artikelPanel and internePanel below.
        TitledBorder tb = (TitledBorder) stammdatenPanel.getBorder();
        tb.setTitle(controller.s("stammdaten"));
        createdtLabel.setText(controller.s("createdt") + ":");
        updatedtLabel.setText(controller.s("geaendert") + ":");
        nummerLabel.setText(controller.s("nummer") + ":");
        lieferantennameLabel.setText(controller.s("lieferantenname") + ":");
        tb = (TitledBorder) weitereMerkmalePanel.getBorder();
        tb.setTitle(controller.s("weitere_merkmale"));
        rechtsformLabel.setText(controller.s("rechtsform") + ":");
        lieferantengruppeLabel.setText(controller.s("lieferantengruppe") + ":");
        statusLabel.setText(controller.s("status") + ":");
        steuernummerLabel.setText(controller.s("steuernummer") + ":");
        zusatzfeld1Label.setText(controller.s("zusatzfeld_1") + ":");
        zusatzfeld2Label.setText(controller.s("zusatzfeld_2") + ":");
        zusatzfeld3Label.setText(controller.s("zusatzfeld_3") + ":");
        tb = (TitledBorder) artikelPanel.getBorder();
        tb.setTitle(controller.s("artikel_pl"));
        artikelAendernButton.setToolTipText(controller.s("aendern"));
        preiseAendernButton.setToolTipText(controller.s("aendern"));
        preisvergleichAendernButton.setToolTipText(controller.s("aendern"));
        artikelLoeschenButton.setToolTipText(controller.s("loeschen"));
        preiseLoeschenButton.setToolTipText(controller.s("loeschen"));
        preisvergleichLoeschenButton.setToolTipText(controller.s("loeschen"));
        artikelAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        preiseAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        einkaeufeAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        einkaufAlleAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        einkaufDetailAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        preisvergleichAktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        artikelOeffnenButton.setToolTipText(controller.s("oeffnen"));
        artikelEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        preiseEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        einkaeufeEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        einkaufAlleEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        einkaufDetailEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        preisvergleichEinstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));
        // The article and price add buttons show text and drop their tooltip, while the comparison
        // add button stays icon-only and gets the tooltip instead.
        artikelHinzufuegenButton.setToolTipText(null);
        preiseHinzufuegenButton.setToolTipText(null);
        artikelHinzufuegenButton.setText(controller.s("hinzufuegen"));
        preiseHinzufuegenButton.setText(controller.s("hinzufuegen"));
        preisvergleichHinzufuegenButton.setToolTipText(controller.s("hinzufuegen"));
        artikelOeffnenButton.setText(controller.s("artikel"));
        einkaeufeOeffnenButton.setText(controller.s("einkauf"));
        einkaufAlleOeffnenButton.setText(controller.s("einkauf"));
        lieferantOeffnenButton.setText(controller.s("lieferant"));
        einkaufDetailArtikelOeffnenButton.setText(controller.s("artikel"));
        preisvergleichLieferantOeffnenButton.setText(controller.s("lieferant"));
        artikelFilterLabel.setText(controller.s("filterbegriff") + ":");
        preiseFilterLabel.setText(controller.s("filterbegriff") + ":");
        einkaeufeFilterLabel.setText(controller.s("filterbegriff") + ":");
        einkaufAlleFilterLabel.setText(controller.s("filterbegriff") + ":");
        einkaufDetailFilterLabel.setText(controller.s("filterbegriff") + ":");
        preisvergleichFilterLabel.setText(controller.s("filterbegriff") + ":");
        // Tooltips
        artikelDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        artikelExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        artikelPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        preiseDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        preiseExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        preisePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        einkaeufeDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        einkaeufeExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        einkaeufePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        einkaufAlleDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        einkaufAlleExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        einkaufAllePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        einkaufDetailDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        einkaufDetailExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        einkaufDetailPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        preisvergleichDruckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        preisvergleichExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        preisvergleichPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        tb = (TitledBorder) internePanel.getBorder();
        tb.setTitle(controller.s("interne_notiz"));
        // Trenner
        int divLoc;
        // A stored value of 0 means nothing was saved, so the defaults of 400 and 150 from
        // initComponents stay. setDividerLocation fires the split's property change listener,
        // which writes the same value straight back through speichereTrennerOben or
        // speichereTrennerUnten.
        divLoc = controller.getDBEinstellungInt(trennerEinstellungOben);
        if (divLoc != 0) {
            hauptSplit.setDividerLocation(divLoc);
        }
        divLoc = controller.getDBEinstellungInt(trennerEinstellungUnten);
        if (divLoc != 0) {
            einkaeufeSplit.setDividerLocation(divLoc);
        }
        // Applies the shared TmTabelle styling to all six tables before their models are set.
        TmTabelle.setStyle(artikelTabelle);
        TmTabelle.setStyle(preiseTabelle);
        TmTabelle.setStyle(einkaeufeTabelle);
        TmTabelle.setStyle(einkaufAlleTabelle);
        TmTabelle.setStyle(einkaufDetailTabelle);
        TmTabelle.setStyle(preisvergleichTabelle);
        // The open buttons start disabled.
        einkaeufeOeffnenButton.setEnabled(false);
        einkaufAlleOeffnenButton.setEnabled(false);
        lieferantOeffnenButton.setEnabled(false);
        einkaufDetailArtikelOeffnenButton.setEnabled(false);
        preisvergleichLieferantOeffnenButton.setEnabled(false);
        // Defaults for a new record: creation and update time both start as the moment the panel
        // is built; ladeZeile replaces them from a loaded row's columns 0 and 2 when those are
        // non-empty.
        createTimestamp = TmTimestamp.getCurTimeStamp();
        updateTimestamp = createTimestamp;
        // The two add buttons and the article open button also start disabled.
        preiseHinzufuegenButton.setEnabled(false);
        artikelOeffnenButton.setEnabled(false);
        preisvergleichHinzufuegenButton.setEnabled(false);
        //texte
        this.nummerField.setText("");
        this.lieferantennameField.setText("");
        // Fills each combo from databox 3472, 3473 or 3474 with arguments 0 and 2; the same ids
        // are passed to the PE_TAB_Dict_Combo_Detail dialogs that edit these lists.
        Databox_Combobox.fillComboAusDatabox(controller, rechtsformCombo, 3472, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, lieferantengruppeCombo, 3473, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 3474, 0, 2);
        this.steuernummerField.setText("");
        this.zusatzfeld1Field.setText("");
        this.zusatzfeld2Field.setText("");
        this.zusatzfeld3Field.setText("");
        this.internNotizArea.setText("");
        TmTextArea.turnOffTabs(internNotizArea);
    }

    /** Zeile in Panel laden. */
    public void ladeZeile(DataboxZeile zeile) {
        // A null row means a new record, so the next free number is generated instead of loading
        // values.
        if (zeile == null) {
            // neue Nummer ermitteln
            String prae = controller.getEinstellung(LieferantPanel.nummerPraefixEinstellung);
            if (prae == null) {
                prae = "";
            }
            // The counter holds the last number handed out and is raised before the first check,
            // so that number is never reused. Example: prefix "L" and counter 41 give "L42" first;
            // if any other row already has "L42" in column 4, the loop moves on to "L43".
            neueNummer = controller.getEinstellungInt(LieferantPanel.nummerEinstellung);
            neueNummer = neueNummer + 1;
            while (nummerExistiert(prae + neueNummer)) {
                neueNummer = neueNummer + 1;
            }
            // The raised counter is stored as soon as the panel opens, not when the record is
            // saved, so a panel opened afterwards starts after this number even if this one is
            // discarded.
            controller.setEinstellung(LieferantPanel.nummerEinstellung, "" + neueNummer);
            // Shows prefix plus number; pruefeEingaben later checks this text again, since the
            // user may edit it.
            nummerField.setText(prae + neueNummer);
        } else {
            // For an existing record, zeileId follows the loaded row so that nummerExistiert skips
            // this row.
            zeileId = zeile.getId();
            // Empty timestamp columns keep the defaults from initTexte, so the labels never show a
            // blank date.
            if (zeile.get(0).isEmpty() == false) {
                createTimestamp = zeile.get(0);
            }
            if (zeile.get(2).isEmpty() == false) {
                updateTimestamp = zeile.get(2);
            }
        }
        // Log
        createDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, createTimestamp));
        createZeitLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createTimestamp));
        updateDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
        updateZeitLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
        // A new record has no columns to copy and keeps its blank fields and generated number.
        if (zeile == null) {
            return;
        }
        // Columns 4 to 13 must match schreibeZeile exactly: 4 number, 5 name, 6 to 8 the three
        // combo values, 9 tax number, 10 to 12 the extra fields, 13 the internal note.
        nummerField.setText(zeile.get(4));
        lieferantennameField.setText(zeile.get(5));
        TmUtils.setComboItem(zeile.get(6), rechtsformCombo);
        TmUtils.setComboItem(zeile.get(7), lieferantengruppeCombo);
        TmUtils.setComboItem(zeile.get(8), statusCombo);
        steuernummerField.setText(zeile.get(9));
        zusatzfeld1Field.setText(zeile.get(10));
        zusatzfeld2Field.setText(zeile.get(11));
        zusatzfeld3Field.setText(zeile.get(12));
        internNotizArea.setText(zeile.get(13));
    }

    public void schreibeZeile(DataboxZeile zeile) {
        // The written row becomes the panel's current row.
        this.zeile = zeile;
        // Column 0 always gets createTimestamp, which for a loaded row is the value read in
        // ladeZeile, so saving again keeps the original creation time.
        zeile.set(0, createTimestamp);
        // An empty column 2 gets the creation time, so the first save leaves creation and update
        // equal; a non-empty one gets the current time. The update labels are not refreshed here.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, createTimestamp);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }
        // Column mapping mirrors ladeZeile; combo columns take TmUtils.getComboValue rather than
        // the displayed item.
        zeile.set(4, nummerField.getText());
        zeile.set(5, lieferantennameField.getText());
        zeile.set(6, TmUtils.getComboValue(rechtsformCombo));
        zeile.set(7, TmUtils.getComboValue(lieferantengruppeCombo));
        zeile.set(8, TmUtils.getComboValue(statusCombo));
        zeile.set(9, steuernummerField.getText());
        zeile.set(10, zusatzfeld1Field.getText());
        zeile.set(11, zusatzfeld2Field.getText());
        zeile.set(12, zusatzfeld3Field.getText());
        zeile.set(13, internNotizArea.getText());
    }

    public boolean pruefeEingaben() {
        // Collects every problem in one FehlerMeldungController so that all errors appear in a
        // single message.
        FehlerMeldungController fe = new FehlerMeldungController(controller);
        // Nummer
        if (nummerField.getText().isEmpty()) {
            fe.addFehlerLeeresFeld(controller.s("nummer"));
        } else if (nummerExistiert(nummerField.getText())) {
            fe.addFehlerNummerVorhanden();
        }
        // The name field is checked for emptiness through the controller helper, with the
        // localized field name for the message.
        fe.checkGuiStringLeer(this.lieferantennameField, controller.s("lieferantenname"));
        // On any error the message is shown here and false returned; callers only act on the
        // boolean.
        if (fe.istFehlerhaft()) {
            fe.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void registriereListener() {
        // Filter
        TmListeners.initListener(this, artikelFilterField, 51);
        TmListeners.initListener(this, preiseFilterField, 52);
        TmListeners.initListener(this, einkaeufeFilterField, 53);
        TmListeners.initListener(this, einkaufAlleFilterField, 54);
        TmListeners.initListener(this, einkaufDetailFilterField, 55);
        TmListeners.initListener(this, preisvergleichFilterField, 56);
        // Selection changes in the article table go to an ArtikelAuswahlListener holding this
        // panel.
        artikelTabelle.getSelectionModel().addListSelectionListener(new ArtikelAuswahlListener(this));
        // Details
        TmListeners.initListener(editPanel, nummerField, 0);
        TmListeners.initListener(editPanel, lieferantennameField, 0);
        TmListeners.initListener(editPanel, rechtsformCombo, 0);
        TmListeners.initListener(editPanel, lieferantengruppeCombo, 0);
        TmListeners.initListener(editPanel, statusCombo, 0);
        TmListeners.initListener(editPanel, steuernummerField, 0);
        TmListeners.initListener(editPanel, zusatzfeld1Field, 0);
        TmListeners.initListener(editPanel, zusatzfeld2Field, 0);
        TmListeners.initListener(editPanel, zusatzfeld3Field, 0);
        TmListeners.initListener(editPanel, internNotizArea, 0);
        // Einkaeufe
        einkaeufeTabelle.getSelectionModel().addListSelectionListener(new EinkaeufeAuswahlListener(this));
        // Einkauf Alle
        einkaufAlleTabelle.getSelectionModel().addListSelectionListener(new EinkaufAlleAuswahlListener(this));
        // Einkauf Detail
        einkaufDetailTabelle.getSelectionModel().addListSelectionListener(new EinkaufDetailAuswahlListener(this));
        // Preisvergleich
        preisvergleichTabelle.getSelectionModel().addListSelectionListener(new PreisvergleichAuswahlListener(this));
        // Oeffnen
        TmTabelle.setDoppelClick_Event(preisvergleichTabelle, preisvergleichAendernButton);
    }

    private boolean nummerExistiert(String nummer) {
        // Linear scan over all rows of data table 3470; true as soon as another row holds exactly
        // the same text in column 4. The comparison is case-sensitive, so "L42" and "l42" count as
        // different numbers.
        List liste = controller.getData().getTabelle(3470, 0).getZeilen();
        Iterator it = liste.iterator();
        DataboxZeile zeile;
        while (it.hasNext()) {
            zeile = (DataboxZeile) it.next();
            // The id check keeps the edited row from counting as its own duplicate.
            if (zeile.get(4).equals(nummer) && zeile.getId() != zeileId) {
                return true;
            }
        }
        return false;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the widget tree: hauptPanel with the three bordered panels on the left,
        // hauptSplit on the right with the article panel above and the tab pane below. initTexte
        // replaces the texts set here.
        buttonGruppe = new javax.swing.ButtonGroup();
        hauptPanel = new javax.swing.JPanel();
        stammdatenPanel = new javax.swing.JPanel();
        createdtLabel = new javax.swing.JLabel();
        updatedtLabel = new javax.swing.JLabel();
        nummerLabel = new javax.swing.JLabel();
        createDatumLabel = new javax.swing.JLabel();
        createZeitLabel = new javax.swing.JLabel();
        updateDatumLabel = new javax.swing.JLabel();
        updateZeitLabel = new javax.swing.JLabel();
        nummerField = new javax.swing.JTextField();
        lieferantennameLabel = new javax.swing.JLabel();
        lieferantennameField = new javax.swing.JTextField();
        weitereMerkmalePanel = new javax.swing.JPanel();
        rechtsformLabel = new javax.swing.JLabel();
        lieferantengruppeLabel = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        steuernummerLabel = new javax.swing.JLabel();
        zusatzfeld1Label = new javax.swing.JLabel();
        zusatzfeld2Label = new javax.swing.JLabel();
        zusatzfeld3Label = new javax.swing.JLabel();
        rechtsformCombo = new javax.swing.JComboBox();
        lieferantengruppeCombo = new javax.swing.JComboBox();
        statusCombo = new javax.swing.JComboBox();
        rechtsformAuswahlButton = new javax.swing.JButton();
        lieferantengruppeAuswahlButton = new javax.swing.JButton();
        statusAuswahlButton = new javax.swing.JButton();
        steuernummerField = new javax.swing.JTextField();
        zusatzfeld1Field = new javax.swing.JTextField();
        zusatzfeld2Field = new javax.swing.JTextField();
        zusatzfeld3Field = new javax.swing.JTextField();
        internePanel = new javax.swing.JPanel();
        notizScroll = new javax.swing.JScrollPane();
        internNotizArea = new javax.swing.JTextArea();
        hauptSplit = new javax.swing.JSplitPane();
        artikelContainer = new javax.swing.JPanel();
        artikelPanel = new javax.swing.JPanel();
        artikelHinzufuegenButton = new javax.swing.JButton();
        artikelLoeschenButton = new javax.swing.JButton();
        artikelAendernButton = new javax.swing.JButton();
        artikelScroll = new javax.swing.JScrollPane();
        artikelTabelle = new javax.swing.JTable();
        artikelAnzahlLabel = new javax.swing.JLabel();
        artikelEinstellungenButton = new javax.swing.JButton();
        artikelFilterLabel = new javax.swing.JLabel();
        artikelFilterField = new javax.swing.JTextField();
        artikelDruckenButton = new javax.swing.JButton();
        artikelExportButton = new javax.swing.JButton();
        artikelPdfButton = new javax.swing.JButton();
        artikelAktualisierenButton = new javax.swing.JButton();
        artikelOeffnenButton = new javax.swing.JButton();
        tabContainer = new javax.swing.JPanel();
        tabs = new javax.swing.JTabbedPane();
        preiseTab = new javax.swing.JPanel();
        preiseInhalt = new javax.swing.JPanel();
        preiseHinzufuegenButton = new javax.swing.JButton();
        preiseLoeschenButton = new javax.swing.JButton();
        preiseAendernButton = new javax.swing.JButton();
        preiseScroll = new javax.swing.JScrollPane();
        preiseTabelle = new javax.swing.JTable();
        preiseAnzahlLabel = new javax.swing.JLabel();
        preiseEinstellungenButton = new javax.swing.JButton();
        preiseFilterLabel = new javax.swing.JLabel();
        preiseFilterField = new javax.swing.JTextField();
        preiseDruckenButton = new javax.swing.JButton();
        preiseExportButton = new javax.swing.JButton();
        preisePdfButton = new javax.swing.JButton();
        preiseAktualisierenButton = new javax.swing.JButton();
        einkaeufeTab = new javax.swing.JPanel();
        einkaeufeInhalt = new javax.swing.JPanel();
        einkaeufeScroll = new javax.swing.JScrollPane();
        einkaeufeTabelle = new javax.swing.JTable();
        einkaeufeAnzahlLabel = new javax.swing.JLabel();
        einkaeufeEinstellungenButton = new javax.swing.JButton();
        einkaeufeFilterLabel = new javax.swing.JLabel();
        einkaeufeFilterField = new javax.swing.JTextField();
        einkaeufeDruckenButton = new javax.swing.JButton();
        einkaeufeExportButton = new javax.swing.JButton();
        einkaeufePdfButton = new javax.swing.JButton();
        einkaeufeAktualisierenButton = new javax.swing.JButton();
        einkaeufeOeffnenButton = new javax.swing.JButton();
        einkaufAlleTab = new javax.swing.JPanel();
        einkaeufeSplit = new javax.swing.JSplitPane();
        einkaufAlleContainer = new javax.swing.JPanel();
        einkaufAlleInhalt = new javax.swing.JPanel();
        einkaufAlleScroll = new javax.swing.JScrollPane();
        einkaufAlleTabelle = new javax.swing.JTable();
        einkaufAlleAnzahlLabel = new javax.swing.JLabel();
        einkaufAlleEinstellungenButton = new javax.swing.JButton();
        einkaufAlleFilterLabel = new javax.swing.JLabel();
        einkaufAlleFilterField = new javax.swing.JTextField();
        einkaufAlleDruckenButton = new javax.swing.JButton();
        einkaufAlleExportButton = new javax.swing.JButton();
        einkaufAllePdfButton = new javax.swing.JButton();
        einkaufAlleAktualisierenButton = new javax.swing.JButton();
        einkaufAlleOeffnenButton = new javax.swing.JButton();
        lieferantOeffnenButton = new javax.swing.JButton();
        einkaufDetailContainer = new javax.swing.JPanel();
        einkaufDetailInhalt = new javax.swing.JPanel();
        einkaufDetailScroll = new javax.swing.JScrollPane();
        einkaufDetailTabelle = new javax.swing.JTable();
        einkaufDetailAnzahlLabel = new javax.swing.JLabel();
        einkaufDetailEinstellungenButton = new javax.swing.JButton();
        einkaufDetailFilterLabel = new javax.swing.JLabel();
        einkaufDetailFilterField = new javax.swing.JTextField();
        einkaufDetailDruckenButton = new javax.swing.JButton();
        einkaufDetailExportButton = new javax.swing.JButton();
        einkaufDetailPdfButton = new javax.swing.JButton();
        einkaufDetailAktualisierenButton = new javax.swing.JButton();
        einkaufDetailArtikelOeffnenButton = new javax.swing.JButton();
        preisvergleichTab = new javax.swing.JPanel();
        preisvergleichInhalt = new javax.swing.JPanel();
        preisvergleichScroll = new javax.swing.JScrollPane();
        preisvergleichTabelle = new javax.swing.JTable();
        preisvergleichAnzahlLabel = new javax.swing.JLabel();
        preisvergleichEinstellungenButton = new javax.swing.JButton();
        preisvergleichAktualisierenButton = new javax.swing.JButton();
        preisvergleichDruckenButton = new javax.swing.JButton();
        preisvergleichExportButton = new javax.swing.JButton();
        preisvergleichPdfButton = new javax.swing.JButton();
        preisvergleichFilterLabel = new javax.swing.JLabel();
        preisvergleichFilterField = new javax.swing.JTextField();
        preisvergleichLieferantOeffnenButton = new javax.swing.JButton();
        preisvergleichHinzufuegenButton = new javax.swing.JButton();
        preisvergleichAendernButton = new javax.swing.JButton();
        preisvergleichLoeschenButton = new javax.swing.JButton();

        // The German border title is replaced in initTexte through the same TitledBorder object.
        stammdatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

        createdtLabel.setText("createdt:");

        updatedtLabel.setText("updatedt:");

        nummerLabel.setText("Nummer:");

        // initTexte and ladeZeile overwrite these label and field texts before the panel is shown.
        createDatumLabel.setText("jLabel4");

        createZeitLabel.setText("jLabel6");

        updateDatumLabel.setText("jLabel14");

        updateZeitLabel.setText("jLabel15");

        nummerField.setText("jTextField2");

        lieferantennameLabel.setText("Lieferantenname:");

        lieferantennameField.setText("jTextField1");

        GroupLayout stammdatenLayout = new GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenLayout);
        // Labels sit in one trailing-aligned column and values in a leading one; nummerField is
        // fixed at 90 pixels, while the name field stretches.
        stammdatenLayout.setHorizontalGroup(
                stammdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(stammdatenLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(nummerLabel)
                .addComponent(updatedtLabel)
                .addComponent(createdtLabel)
                .addComponent(lieferantennameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lieferantennameField)
                .addGroup(stammdatenLayout.createSequentialGroup()
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(stammdatenLayout.createSequentialGroup()
                .addComponent(createDatumLabel)
                .addGap(18, 18, 18)
                .addComponent(createZeitLabel))
                .addGroup(stammdatenLayout.createSequentialGroup()
                .addComponent(updateDatumLabel)
                .addGap(18, 18, 18)
                .addComponent(updateZeitLabel))
                .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 183, Short.MAX_VALUE)))
                .addGap(15, 15, 15))
        );
        // Rows for created, changed, number and name, each aligned on the text baseline.
        stammdatenLayout.setVerticalGroup(
                stammdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(stammdatenLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(createdtLabel)
                .addComponent(createDatumLabel)
                .addComponent(createZeitLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(updatedtLabel)
                .addComponent(updateDatumLabel)
                .addComponent(updateZeitLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nummerLabel)
                .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lieferantennameLabel)
                .addComponent(lieferantennameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        weitereMerkmalePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Weitere Merkmale"));

        rechtsformLabel.setText("Rechtsform:");

        lieferantengruppeLabel.setText("Lieferantengruppe:");

        statusLabel.setText("Status:");

        steuernummerLabel.setText("Steuernummer:");

        zusatzfeld1Label.setText("Zusatzfeld 1:");

        zusatzfeld2Label.setText("Zusatzfeld 2:");

        zusatzfeld3Label.setText("Zusatzfeld 3:");

        // Each combo is refilled from its databox by Databox_Combobox.fillComboAusDatabox in
        // initTexte.
        rechtsformCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        lieferantengruppeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // getResource returns null for a missing image, and new ImageIcon with a null URL throws a
        // NullPointerException, so these resource paths must exist on the classpath.
        rechtsformAuswahlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
        // Opens the edit dialog for the legal-form list.
        rechtsformAuswahlButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rechtsformAuswahlButtonActionPerformed(evt);
            }
        });

        lieferantengruppeAuswahlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
        lieferantengruppeAuswahlButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lieferantengruppeAuswahlButtonActionPerformed(evt);
            }
        });

        statusAuswahlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
        // The status button goes to oeffneStatusDialog, a named method like the two handlers
        // above.
        statusAuswahlButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneStatusDialog(evt);
            }
        });

        steuernummerField.setText("jTextField3");

        zusatzfeld1Field.setText("jTextField4");

        zusatzfeld2Field.setText("jTextField5");

        zusatzfeld3Field.setText("jTextField6");

        GroupLayout weitereMerkmaleLayout = new GroupLayout(weitereMerkmalePanel);
        weitereMerkmalePanel.setLayout(weitereMerkmaleLayout);
        // The three combos stretch to the same width, with their 28-pixel picker buttons in a
        // column beside them; the text fields span both columns.
        weitereMerkmaleLayout.setHorizontalGroup(
                weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(zusatzfeld3Label)
                .addComponent(zusatzfeld2Label)
                .addComponent(zusatzfeld1Label)
                .addComponent(steuernummerLabel)
                .addComponent(statusLabel)
                .addComponent(lieferantengruppeLabel)
                .addComponent(rechtsformLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createSequentialGroup()
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(statusCombo, 0, -1, Short.MAX_VALUE)
                .addComponent(lieferantengruppeCombo, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE)
                .addComponent(rechtsformCombo, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rechtsformAuswahlButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addComponent(lieferantengruppeAuswahlButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addComponent(statusAuswahlButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
                .addComponent(steuernummerField)
                .addComponent(zusatzfeld1Field)
                .addComponent(zusatzfeld2Field)
                .addComponent(zusatzfeld3Field))
                .addContainerGap())
        );
        // Each combo row aligns label and combo on the baseline, with its button placed in a
        // parallel group.
        weitereMerkmaleLayout.setVerticalGroup(
                weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rechtsformLabel)
                .addComponent(rechtsformCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addComponent(rechtsformAuswahlButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lieferantengruppeLabel)
                .addComponent(lieferantengruppeCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addComponent(lieferantengruppeAuswahlButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(weitereMerkmaleLayout.createSequentialGroup()
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(statusLabel)
                .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(steuernummerLabel)
                .addComponent(steuernummerField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zusatzfeld1Label)
                .addComponent(zusatzfeld1Field, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zusatzfeld2Label)
                .addComponent(zusatzfeld2Field, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereMerkmaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zusatzfeld3Label)
                .addComponent(zusatzfeld3Field, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addComponent(statusAuswahlButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        internePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Interne Notiz"));

        // The note wraps at word boundaries, starts one row high and uses the text-field font, so
        // it looks like the fields above while the layout lets it grow.
        internNotizArea.setColumns(20);
        internNotizArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        internNotizArea.setLineWrap(true);
        internNotizArea.setRows(1);
        internNotizArea.setWrapStyleWord(true);
        notizScroll.setViewportView(internNotizArea);

        GroupLayout internesNotizLayout = new GroupLayout(internePanel);
        internePanel.setLayout(internesNotizLayout);
        internesNotizLayout.setHorizontalGroup(
                internesNotizLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(internesNotizLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(notizScroll)
                .addContainerGap())
        );
        internesNotizLayout.setVerticalGroup(
                internesNotizLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(internesNotizLayout.createSequentialGroup()
                .addComponent(notizScroll)
                .addContainerGap())
        );

        GroupLayout hauptLayout = new GroupLayout(hauptPanel);
        hauptPanel.setLayout(hauptLayout);
        // The three panels share the full width; vertically, stammdaten and merkmale keep their
        // preferred height and the note panel takes the rest.
        hauptLayout.setHorizontalGroup(
                hauptLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, hauptLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hauptLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(internePanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(weitereMerkmalePanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addContainerGap())
        );
        hauptLayout.setVerticalGroup(
                hauptLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(hauptLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stammdatenPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(weitereMerkmalePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(internePanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Default divider position and vertical orientation; initTexte may replace the position
        // with the stored one. The listener is added after these calls, so these defaults are not
        // saved, and it reacts to every bound property change of the split pane.
        hauptSplit.setDividerLocation(400);
        hauptSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        hauptSplit.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                speichereTrennerOben(evt);
            }
        });

        // Article section: buttons, filter and count label in one row above the table.
        artikelPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

        artikelHinzufuegenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
        artikelHinzufuegenButton.setText("Hinzufügen");
        artikelHinzufuegenButton.setToolTipText("");
        artikelHinzufuegenButton.setName("");
        // initArtikelTabelle adds a second listener, a NewEntryListener, to this button, and Swing
        // calls every registered listener on a click.
        artikelHinzufuegenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artikelHinzufuegen(evt);
            }
        });

        artikelLoeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png")));
        artikelLoeschenButton.setToolTipText("");
        artikelLoeschenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artikelLoeschen(evt);
            }
        });

        artikelAendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png")));
        artikelAendernButton.setToolTipText("");
        artikelAendernButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artikelAendern(evt);
            }
        });

        // Row height 20 is set here, before TmTabelle.setStyle and setTabMod run on the same
        // table.
        artikelTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        artikelTabelle.setRowHeight(20);
        artikelScroll.setViewportView(artikelTabelle);

        artikelAnzahlLabel.setText("[0]");

        artikelEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        artikelEinstellungenButton.setToolTipText("");
        artikelEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artikelEinstellungen(evt);
            }
        });

        artikelFilterLabel.setText("Filter:");

        artikelDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        artikelDruckenButton.setToolTipText("Drucken");
        artikelDruckenButton.setFocusPainted(false);
        artikelDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        artikelDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        artikelDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        artikelDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckeArtikel(evt);
            }
        });

        artikelExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        artikelExportButton.setToolTipText("Exportieren");
        artikelExportButton.setFocusPainted(false);
        artikelExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportiereArtikel(evt);
            }
        });

        artikelPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        artikelPdfButton.setToolTipText("Als pdf-Datei speichern");
        artikelPdfButton.setFocusPainted(false);
        artikelPdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichereArtikelAlsPdf(evt);
            }
        });

        // The refresh button clears the filter text and reapplies the filter through
        // artikelFilterZuruecksetzen.
        artikelAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        artikelAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artikelFilterZuruecksetzen(evt);
            }
        });

        // The open button opens the selected article; initTexte disables it at start.
        artikelOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        artikelOeffnenButton.setText("Artikel");
        artikelOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneArtikelAusAuswahl(evt);
            }
        });

        GroupLayout artikelLayout = new GroupLayout(artikelPanel);
        artikelPanel.setLayout(artikelLayout);
        // A gap with Short.MAX_VALUE maximum between the 128-pixel filter field and the count
        // label pushes the count and settings button to the right edge.
        artikelLayout.setHorizontalGroup(
                artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(artikelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(artikelScroll)
                .addGroup(artikelLayout.createSequentialGroup()
                .addComponent(artikelHinzufuegenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelAendernButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelLoeschenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(artikelAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artikelEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        artikelLayout.setVerticalGroup(
                artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, artikelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(artikelHinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(artikelAendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(artikelLoeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(artikelAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(artikelOeffnenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(artikelEinstellungenButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                .addGroup(artikelLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(artikelAnzahlLabel)))
                .addGroup(artikelLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, -2)
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(artikelDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(artikelLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(artikelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(artikelFilterLabel)
                .addComponent(artikelFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, artikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(artikelPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(artikelExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))))))
                .addGap(11, 11, 11)
                .addComponent(artikelScroll, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout artikelContainerLayout = new GroupLayout(artikelContainer);
        artikelContainer.setLayout(artikelContainerLayout);
        artikelContainerLayout.setHorizontalGroup(
                artikelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(artikelContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(artikelPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );
        artikelContainerLayout.setVerticalGroup(
                artikelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(artikelContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(artikelPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The article section is the upper part of hauptSplit.
        hauptSplit.setLeftComponent(artikelContainer);

        preiseHinzufuegenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
        preiseHinzufuegenButton.setText("Hinzufügen");
        preiseHinzufuegenButton.setToolTipText("");
        preiseHinzufuegenButton.setName("");
        // As with the article button, initPreiseTabelle adds a SubEntryListener to this button.
        preiseHinzufuegenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseHinzufuegen(evt);
            }
        });

        preiseLoeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png")));
        preiseLoeschenButton.setToolTipText("");
        preiseLoeschenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseLoeschen(evt);
            }
        });

        preiseAendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png")));
        preiseAendernButton.setToolTipText("");
        preiseAendernButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseAendern(evt);
            }
        });

        preiseTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        preiseTabelle.setRowHeight(20);
        preiseScroll.setViewportView(preiseTabelle);

        preiseAnzahlLabel.setText("[0]");

        preiseEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        preiseEinstellungenButton.setToolTipText("");
        preiseEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseEinstellungen(evt);
            }
        });

        preiseFilterLabel.setText("Filter:");

        preiseDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        preiseDruckenButton.setToolTipText("Drucken");
        preiseDruckenButton.setFocusPainted(false);
        preiseDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        preiseDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        preiseDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        preiseDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckePreise(evt);
            }
        });

        preiseExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        preiseExportButton.setToolTipText("Exportieren");
        preiseExportButton.setFocusPainted(false);
        preiseExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportierePreise(evt);
            }
        });

        preisePdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        preisePdfButton.setToolTipText("Als pdf-Datei speichern");
        preisePdfButton.setFocusPainted(false);
        preisePdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichernPreiseAlsPdf(evt);
            }
        });

        preiseAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        preiseAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseFilterZuruecksetzen(evt);
            }
        });

        GroupLayout preiseLayout = new GroupLayout(preiseInhalt);
        preiseInhalt.setLayout(preiseLayout);
        // Price tab layout follows the article panel: buttons, filter, flexible gap, count label
        // and settings button.
        preiseLayout.setHorizontalGroup(
                preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(preiseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preiseScroll, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(preiseLayout.createSequentialGroup()
                .addComponent(preiseHinzufuegenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseAendernButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseLoeschenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(preiseAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        preiseLayout.setVerticalGroup(
                preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, preiseLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(preiseHinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preiseEinstellungenButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                .addGroup(preiseLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(preiseAnzahlLabel)))
                .addGroup(preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(preiseAendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preiseLoeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preiseDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(preiseLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(preiseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(preiseFilterLabel)
                .addComponent(preiseFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, preiseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preiseExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addComponent(preiseAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preiseScroll, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout preiseTabLayout = new GroupLayout(preiseTab);
        preiseTab.setLayout(preiseTabLayout);
        preiseTabLayout.setHorizontalGroup(
                preiseTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preiseInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        preiseTabLayout.setVerticalGroup(
                preiseTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preiseInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // Tab index 0, retitled in initTexte.
        tabs.addTab("Preise", preiseTab);

        einkaeufeTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        einkaeufeTabelle.setRowHeight(20);
        einkaeufeScroll.setViewportView(einkaeufeTabelle);

        einkaeufeAnzahlLabel.setText("[0]");

        einkaeufeEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        einkaeufeEinstellungenButton.setToolTipText("");
        einkaeufeEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preiseAktualisieren(evt);
            }
        });

        einkaeufeFilterLabel.setText("Filter:");

        einkaeufeDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        einkaeufeDruckenButton.setToolTipText("Drucken");
        einkaeufeDruckenButton.setFocusPainted(false);
        einkaeufeDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        einkaeufeDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        einkaeufeDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        einkaeufeDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckeEinkaeufe(evt);
            }
        });

        einkaeufeExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        einkaeufeExportButton.setToolTipText("Exportieren");
        einkaeufeExportButton.setFocusPainted(false);
        einkaeufeExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportiereEinkaeufe(evt);
            }
        });

        einkaeufePdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        einkaeufePdfButton.setToolTipText("Als pdf-Datei speichern");
        einkaeufePdfButton.setFocusPainted(false);
        einkaeufePdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichereEinkaeufeAlsPdf(evt);
            }
        });

        einkaeufeAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        einkaeufeAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaeufeFilterZuruecksetzen(evt);
            }
        });

        einkaeufeOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        einkaeufeOeffnenButton.setText("Einkauf");
        // Opens the purchase behind the selected purchase-table row.
        einkaeufeOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneEinkaufAusEinkaeufe(evt);
            }
        });

        GroupLayout einkaeufeLayout = new GroupLayout(einkaeufeInhalt);
        einkaeufeInhalt.setLayout(einkaeufeLayout);
        einkaeufeLayout.setHorizontalGroup(
                einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(einkaeufeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeScroll, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(einkaeufeLayout.createSequentialGroup()
                .addComponent(einkaeufeOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(einkaeufeAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        einkaeufeLayout.setVerticalGroup(
                einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, einkaeufeLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeEinstellungenButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaeufeLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(einkaeufeAnzahlLabel))
                .addGroup(einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(einkaeufeDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaeufeLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(einkaeufeFilterLabel)
                .addComponent(einkaeufeFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, einkaeufeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(einkaeufeExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addComponent(einkaeufeAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(einkaeufeOeffnenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaeufeScroll, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout einkaeufeTabLayout = new GroupLayout(einkaeufeTab);
        einkaeufeTab.setLayout(einkaeufeTabLayout);
        einkaeufeTabLayout.setHorizontalGroup(
                einkaeufeTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        einkaeufeTabLayout.setVerticalGroup(
                einkaeufeTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // Tab index 1.
        tabs.addTab("Einkäufe", einkaeufeTab);

        // Default divider 150 for the Alle/Detail split; as with hauptSplit, the listener is added
        // afterwards and saves every later property change.
        einkaeufeSplit.setDividerLocation(150);
        einkaeufeSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        einkaeufeSplit.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                speichereTrennerUnten(evt);
            }
        });

        einkaufAlleTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        einkaufAlleTabelle.setRowHeight(20);
        einkaufAlleScroll.setViewportView(einkaufAlleTabelle);

        einkaufAlleAnzahlLabel.setText("[0]");

        einkaufAlleEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        einkaufAlleEinstellungenButton.setToolTipText("");
        einkaufAlleEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaeufeAktualisieren(evt);
            }
        });

        einkaufAlleFilterLabel.setText("Filter:");

        einkaufAlleDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        einkaufAlleDruckenButton.setToolTipText("Drucken");
        einkaufAlleDruckenButton.setFocusPainted(false);
        einkaufAlleDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        einkaufAlleDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        einkaufAlleDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        einkaufAlleDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckeEinkaufAlle(evt);
            }
        });

        einkaufAlleExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        einkaufAlleExportButton.setToolTipText("Exportieren");
        einkaufAlleExportButton.setFocusPainted(false);
        einkaufAlleExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportiereEinkaufAlle(evt);
            }
        });

        einkaufAllePdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        einkaufAllePdfButton.setToolTipText("Als pdf-Datei speichern");
        einkaufAllePdfButton.setFocusPainted(false);
        einkaufAllePdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichereEinkaufAllePdf(evt);
            }
        });

        einkaufAlleAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        einkaufAlleAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaufAlleFilterZuruecksetzen(evt);
            }
        });

        einkaufAlleOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        einkaufAlleOeffnenButton.setText("Einkauf");
        // Opens the selected row of the Alle table directly.
        einkaufAlleOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneEinkaufAlleEintrag(evt);
            }
        });

        lieferantOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        lieferantOeffnenButton.setText("Lieferant");
        // This button runs oeffneArtikelAusEinkaufAlle, which looks up column 25 in data table
        // 3470 and opens the result with oeffneLieferant.
        lieferantOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneArtikelAusEinkaufAlle(evt);
            }
        });

        GroupLayout einkaufAlleLayout = new GroupLayout(einkaufAlleInhalt);
        einkaufAlleInhalt.setLayout(einkaufAlleLayout);
        einkaufAlleLayout.setHorizontalGroup(
                einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(einkaufAlleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufAlleScroll, GroupLayout.DEFAULT_SIZE, 783, Short.MAX_VALUE)
                .addGroup(einkaufAlleLayout.createSequentialGroup()
                .addComponent(einkaufAlleOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lieferantOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAllePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(einkaufAlleAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        einkaufAlleLayout.setVerticalGroup(
                einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, einkaufAlleLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufAlleEinstellungenButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaufAlleLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(einkaufAlleAnzahlLabel))
                .addGroup(einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(einkaufAlleDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaufAlleLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(einkaufAlleFilterLabel)
                .addComponent(einkaufAlleFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufAllePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(einkaufAlleExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addComponent(einkaufAlleAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaufAlleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(einkaufAlleOeffnenButton)
                .addComponent(lieferantOeffnenButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufAlleScroll, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout einkaufAlleTabLayout = new GroupLayout(einkaufAlleContainer);
        einkaufAlleContainer.setLayout(einkaufAlleTabLayout);
        einkaufAlleTabLayout.setHorizontalGroup(
                einkaufAlleTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufAlleInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        einkaufAlleTabLayout.setVerticalGroup(
                einkaufAlleTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufAlleInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // The Alle table forms the upper half of einkaeufeSplit, and the detail table the lower
        // half.
        einkaeufeSplit.setTopComponent(einkaufAlleContainer);

        einkaufDetailTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        einkaufDetailTabelle.setRowHeight(20);
        einkaufDetailScroll.setViewportView(einkaufDetailTabelle);

        einkaufDetailAnzahlLabel.setText("[0]");

        einkaufDetailEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        einkaufDetailEinstellungenButton.setToolTipText("");
        einkaufDetailEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaufAlleAktualisieren(evt);
            }
        });

        einkaufDetailFilterLabel.setText("Filter:");

        einkaufDetailDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        einkaufDetailDruckenButton.setToolTipText("Drucken");
        einkaufDetailDruckenButton.setFocusPainted(false);
        einkaufDetailDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        einkaufDetailDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        einkaufDetailDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        einkaufDetailDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckeEinkaufDetail(evt);
            }
        });

        einkaufDetailExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        einkaufDetailExportButton.setToolTipText("Exportieren");
        einkaufDetailExportButton.setFocusPainted(false);
        einkaufDetailExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportiereEinkaufDetail(evt);
            }
        });

        einkaufDetailPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        einkaufDetailPdfButton.setToolTipText("Als pdf-Datei speichern");
        einkaufDetailPdfButton.setFocusPainted(false);
        einkaufDetailPdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichereEinkaufDetailPdf(evt);
            }
        });

        einkaufDetailAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        einkaufDetailAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaufDetailFilterZuruecksetzen(evt);
            }
        });

        einkaufDetailArtikelOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        einkaufDetailArtikelOeffnenButton.setText("Artikel");
        // Opens the row of data table 3450 referenced by column 5 of the selected detail row.
        einkaufDetailArtikelOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneArtikelAusEinkaufDetail(evt);
            }
        });

        GroupLayout einkaufDetailLayout = new GroupLayout(einkaufDetailInhalt);
        einkaufDetailInhalt.setLayout(einkaufDetailLayout);
        einkaufDetailLayout.setHorizontalGroup(
                einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(einkaufDetailLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufDetailScroll, GroupLayout.DEFAULT_SIZE, 783, Short.MAX_VALUE)
                .addGroup(einkaufDetailLayout.createSequentialGroup()
                .addComponent(einkaufDetailArtikelOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(einkaufDetailAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        einkaufDetailLayout.setVerticalGroup(
                einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, einkaufDetailLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufDetailEinstellungenButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaufDetailLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(einkaufDetailAnzahlLabel))
                .addGroup(einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(einkaufDetailDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(einkaufDetailLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(einkaufDetailFilterLabel)
                .addComponent(einkaufDetailFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, einkaufDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufDetailPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(einkaufDetailExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addComponent(einkaufDetailAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(einkaufDetailArtikelOeffnenButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einkaufDetailScroll, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout einkaufDetailTabLayout = new GroupLayout(einkaufDetailContainer);
        einkaufDetailContainer.setLayout(einkaufDetailTabLayout);
        einkaufDetailTabLayout.setHorizontalGroup(
                einkaufDetailTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufDetailInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        einkaufDetailTabLayout.setVerticalGroup(
                einkaufDetailTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaufDetailInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // The detail container is the lower half of einkaeufeSplit.
        einkaeufeSplit.setRightComponent(einkaufDetailContainer);

        GroupLayout einkaeufeSplitLayout = new GroupLayout(einkaufAlleTab);
        einkaufAlleTab.setLayout(einkaeufeSplitLayout);
        einkaeufeSplitLayout.setHorizontalGroup(
                einkaeufeSplitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeSplit, GroupLayout.DEFAULT_SIZE, 815, Short.MAX_VALUE)
        );
        einkaeufeSplitLayout.setVerticalGroup(
                einkaeufeSplitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(einkaeufeSplit)
        );

        // Tab index 2 holds the whole split.
        tabs.addTab("Einkäufe (Alle)", einkaufAlleTab);

        preisvergleichTabelle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        preisvergleichTabelle.setRowHeight(20);
        preisvergleichScroll.setViewportView(preisvergleichTabelle);

        preisvergleichAnzahlLabel.setText("[0]");

        preisvergleichEinstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png")));
        preisvergleichEinstellungenButton.setToolTipText("");
        preisvergleichEinstellungenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einkaufDetailAktualisieren(evt);
            }
        });

        preisvergleichAktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png")));
        preisvergleichAktualisierenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preisvergleichFilterZuruecksetzen(evt);
            }
        });

        preisvergleichDruckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        preisvergleichDruckenButton.setToolTipText("Drucken");
        preisvergleichDruckenButton.setFocusPainted(false);
        preisvergleichDruckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        preisvergleichDruckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        preisvergleichDruckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        preisvergleichDruckenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druckePreisvergleich(evt);
            }
        });

        preisvergleichExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        preisvergleichExportButton.setToolTipText("Exportieren");
        preisvergleichExportButton.setFocusPainted(false);
        preisvergleichExportButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportierePreisvergleich(evt);
            }
        });

        preisvergleichPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        preisvergleichPdfButton.setToolTipText("Als pdf-Datei speichern");
        preisvergleichPdfButton.setFocusPainted(false);
        preisvergleichPdfButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speichernPreisvergleichAlsPdf(evt);
            }
        });

        preisvergleichFilterLabel.setText("Filter:");

        preisvergleichLieferantOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png")));
        preisvergleichLieferantOeffnenButton.setText("Lieferant");
        preisvergleichLieferantOeffnenButton.addActionListener(new java.awt.event.ActionListener() {

            // This button runs oeffneArtikelAusPreisvergleich, which opens a row of data table
            // 3470 through oeffneLieferant.
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oeffneArtikelAusPreisvergleich(evt);
            }
        });

        preisvergleichHinzufuegenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
        preisvergleichHinzufuegenButton.setToolTipText("");
        preisvergleichHinzufuegenButton.setName("");
        preisvergleichHinzufuegenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preisvergleichHinzufuegen(evt);
            }
        });

        preisvergleichAendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png")));
        preisvergleichAendernButton.setToolTipText("");
        preisvergleichAendernButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preisvergleichAendern(evt);
            }
        });

        preisvergleichLoeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png")));
        preisvergleichLoeschenButton.setToolTipText("");
        preisvergleichLoeschenButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preisvergleichLoeschen(evt);
            }
        });

        GroupLayout preisvergleichLayout = new GroupLayout(preisvergleichInhalt);
        preisvergleichInhalt.setLayout(preisvergleichLayout);
        preisvergleichLayout.setHorizontalGroup(
                preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(preisvergleichLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisvergleichScroll, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(preisvergleichLayout.createSequentialGroup()
                .addComponent(preisvergleichLieferantOeffnenButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichHinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichAendernButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichLoeschenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichDruckenButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichFilterLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(preisvergleichAnzahlLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preisvergleichEinstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        preisvergleichLayout.setVerticalGroup(
                preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(preisvergleichLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisvergleichEinstellungenButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGroup(preisvergleichLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(preisvergleichAnzahlLabel))
                .addGroup(preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(preisvergleichDruckenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGroup(preisvergleichLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(preisvergleichFilterLabel)
                .addComponent(preisvergleichFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, preisvergleichLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisvergleichPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preisvergleichExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addComponent(preisvergleichAktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preisvergleichLieferantOeffnenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preisvergleichHinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preisvergleichAendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(preisvergleichLoeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(preisvergleichScroll, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout preisvergleichTabLayout = new GroupLayout(preisvergleichTab);
        preisvergleichTab.setLayout(preisvergleichTabLayout);
        preisvergleichTabLayout.setHorizontalGroup(
                preisvergleichTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisvergleichInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        preisvergleichTabLayout.setVerticalGroup(
                preisvergleichTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(preisvergleichInhalt, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // Tab index 3.
        tabs.addTab("Preisvergleich", preisvergleichTab);

        GroupLayout tabContainerLayout = new GroupLayout(tabContainer);
        tabContainer.setLayout(tabContainerLayout);
        tabContainerLayout.setHorizontalGroup(
                tabContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(tabContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE)
                .addContainerGap())
        );
        tabContainerLayout.setVerticalGroup(
                tabContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, tabContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabs, GroupLayout.PREFERRED_SIZE, 243, Short.MAX_VALUE))
        );

        // The tab pane is the lower part of hauptSplit.
        hauptSplit.setRightComponent(tabContainer);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // hauptPanel keeps its preferred width on the left, and hauptSplit takes the remaining
        // width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(hauptPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hauptSplit))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(hauptPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(hauptSplit)
        );
    }

    /**
     * Opens a dictionary dialog over databox 3472, the id that fills rechtsformCombo in initTexte.
     * The detail panel is hidden and the dialog sized 550 by 600; a RechtsformDialogCallback
     * holding this panel is passed to the dialog.
     */
    private void rechtsformAuswahlButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Öffnet die Oberfläche, in der die Rechtsform hinzugefügt, geändert und gelöscht werden kann.
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("rechtsform"), 3472, 0, null);
        PanelEinstellungListeConfig conf = panel.getConfig();
        conf.setPanelDetailHide(true);
        conf.setDialogSize(new Dimension(550, 600));
        PE_TAB pet = new PE_TAB(controller, panel, null);
        DialogEinstellungenDict dd = new DialogEinstellungenDict(controller, pet, new RechtsformDialogCallback(this));
        dd.setVisible(true);
    }

    /**
     * Same dialog setup over databox 3473, the source of lieferantengruppeCombo, with a
     * DetailComboListener holding this panel.
     */
    private void lieferantengruppeAuswahlButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Öffnet die Oberfläche, in der die Lieferantgruppen hinzugefügt, geändert und gelöscht werden kann.
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("lieferantengruppe"), 3473, 0, null);
        PanelEinstellungListeConfig conf = panel.getConfig();
        conf.setPanelDetailHide(true);
        conf.setDialogSize(new Dimension(550, 600));
        PE_TAB pet = new PE_TAB(controller, panel, null);
        DialogEinstellungenDict dd = new DialogEinstellungenDict(controller, pet, new DetailComboListener(this));
        dd.setVisible(true);
    }

    /**
     * Same dialog setup over databox 3474, the source of statusCombo, with an ItemComboListener
     * holding this panel.
     */
    final void oeffneStatusDialog(ActionEvent evt) {
        // Öffnet die Oberfläche, in der der Status hinzugefügt, geändert und gelöscht werden kann.
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("status"), 3474, 0, null);
        PanelEinstellungListeConfig conf = panel.getConfig();
        conf.setPanelDetailHide(true);
        conf.setDialogSize(new Dimension(550, 600));
        PE_TAB pet = new PE_TAB(controller, panel, null);
        DialogEinstellungenDict dd = new DialogEinstellungenDict(controller, pet, new ItemComboListener(this));
        dd.setVisible(true);
    }

    final void artikelHinzufuegen(ActionEvent evt) {
    }

    final void artikelLoeschen(ActionEvent evt) {
    }

    final void artikelAendern(ActionEvent evt) {
    }

    final void artikelEinstellungen(ActionEvent evt) {
    }

    /**
     * Prints the article table under the localized plural title; the comment line takes the name
     * from the field, so unsaved edits appear on the printout.
     */
    final void druckeArtikel(ActionEvent evt) {
        // Drucken
        String titel = artikelTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, artikelTabelle, titel, this);
        pd.setKommentar(controller.s("lieferantenname") + ": " + lieferantennameField.getText());
        pd.drucken();
    }

    /**
     * The file name is the title, a space and TmDatum.getCurDatum; TmExportTabelle.export writes
     * the table in CSV format, as its tooltip states.
     */
    final void exportiereArtikel(ActionEvent evt) {
        // Exportieren
        String titel = artikelTitel;
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, artikelTabelle, datName);
    }

    /**
     * Same title and comment as druckeArtikel, but DialogPrintPdf saves a PDF instead of printing.
     */
    final void speichereArtikelAlsPdf(ActionEvent evt) {
        // Als PDF Speichern
        String titel = artikelTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, artikelTabelle, titel, this);
        pd.setKommentar(controller.s("lieferantenname") + ": " + lieferantennameField.getText());
        pd.speichernAlsPdf();
    }

    /**
     * Clearing the field alone would not touch the table; wendeArtikelFilterAn rebuilds the
     * conditions and refreshes.
     */
    final void artikelFilterZuruecksetzen(ActionEvent evt) {
        // Refresh
        artikelFilterField.setText("");
        wendeArtikelFilterAn();
    }

    final void preiseHinzufuegen(ActionEvent evt) {
    }

    final void preiseLoeschen(ActionEvent evt) {
    }

    final void preiseAendern(ActionEvent evt) {
    }

    final void preiseEinstellungen(ActionEvent evt) {
    }

    /**
     * The comment names the supplier and, with exactly one article selected, that article too.
     */
    final void druckePreise(ActionEvent evt) {
        String titel = preiseTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, preiseTabelle, titel, this);
        pd.setKommentar(getLieferantArtikelKommentar());
        pd.drucken();
    }

    /**
     * Export name is the price title, a space and the current date from TmDatum.
     */
    final void exportierePreise(ActionEvent evt) {
        String titel = preiseTitel;
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, preiseTabelle, datName);
    }

    /**
     * Same content as druckePreise, saved as a PDF.
     */
    final void speichernPreiseAlsPdf(ActionEvent evt) {
        String titel = preiseTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, preiseTabelle, titel, this);
        pd.setKommentar(getLieferantArtikelKommentar());
        pd.speichernAlsPdf();
    }

    /**
     * Empties the text and reruns the filter, which still keeps the article and record conditions.
     */
    final void preiseFilterZuruecksetzen(ActionEvent evt) {
        // Refresh
        preiseFilterField.setText("");
        wendePreiseFilterAn();
    }

    final void preiseAktualisieren(ActionEvent evt) {
    }

    /**
     * Prints the purchase table with the supplier and article comment.
     */
    final void druckeEinkaeufe(ActionEvent evt) {
        // Drucken
        String titel = einkaeufeTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaeufeTabelle, titel, this);
        pd.setKommentar(getLieferantArtikelKommentar());
        pd.drucken();
    }

    /**
     * Export name is the purchase title, a space and the current date.
     */
    final void exportiereEinkaeufe(ActionEvent evt) {
        // Exportieren
        String titel = einkaeufeTitel;
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, einkaeufeTabelle, datName);
    }

    /**
     * Same content as druckeEinkaeufe, saved as a PDF.
     */
    final void speichereEinkaeufeAlsPdf(ActionEvent evt) {
        // Als PDF Speichern
        String titel = einkaeufeTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaeufeTabelle, titel, this);
        pd.setKommentar(getLieferantArtikelKommentar());
        pd.speichernAlsPdf();
    }

    /**
     * Clears the text; the column-5 article condition stays.
     */
    final void einkaeufeFilterZuruecksetzen(ActionEvent evt) {
        // Refresh
        einkaeufeFilterField.setText("");
        wendeEinkaeufeFilterAn();
    }

    final void einkaeufeAktualisieren(ActionEvent evt) {
    }

    /**
     * Uses the purchase title with getArtikelKommentar, so only the article appears in the
     * comment, with no supplier line.
     */
    final void druckeEinkaufAlle(ActionEvent evt) {
        // Drucken
        String titel = einkaeufeTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaufAlleTabelle, titel, this);
        pd.setKommentar(getArtikelKommentar());
        pd.drucken();
    }

    /**
     * Shares the purchase title with the purchase table, so both exports get the same file name on
     * the same day.
     */
    final void exportiereEinkaufAlle(ActionEvent evt) {
        // Exportieren
        String titel = einkaeufeTitel;
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, einkaufAlleTabelle, datName);
    }

    /**
     * Same content as druckeEinkaufAlle, saved as a PDF.
     */
    final void speichereEinkaufAllePdf(ActionEvent evt) {
        // Als PDF Speichern
        String titel = einkaeufeTitel;
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaufAlleTabelle, titel, this);
        pd.setKommentar(getArtikelKommentar());
        pd.speichernAlsPdf();
    }

    /**
     * Clears the text while the list of matching purchase ids is rebuilt from scratch.
     */
    final void einkaufAlleFilterZuruecksetzen(ActionEvent evt) {
        // Aktualisieren
        einkaufAlleFilterField.setText("");
        wendeEinkaufAlleFilterAn();
    }

    final void einkaufAlleAktualisieren(ActionEvent evt) {
    }

    /**
     * Title is the localized singular purchase word, with the article and selected purchase in the
     * comment.
     */
    final void druckeEinkaufDetail(ActionEvent evt) {
        // Drucken
        String titel = controller.s("einkauf");
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaufDetailTabelle, titel, this);
        pd.setKommentar(getEinkaufKommentar());
        pd.drucken();
    }

    /**
     * Example: name "Muster" with one article whose column 6 is "Schraube" gives "Lieferantenname:
     * Muster", a line break, then "Artikel: Schraube" in localized labels. With zero or several
     * selected rows, only the name line is returned.
     */
    private String getLieferantArtikelKommentar() {
        String s = controller.s("lieferantenname") + ": " + lieferantennameField.getText();
        int rows[] = artikelTabelle.getSelectedRows();
        if (rows.length != 1) {
            return s;
        }
        DataboxZeile zeile = artikelModell.getObjNachIndex(rows[0]);
        return s + "\n" + controller.s("artikel") + ": " + zeile.get(6);
    }

    /**
     * Builds on getArtikelKommentar and appends column 4 of the one selected Alle row. If no
     * single article is selected, the prefix is empty, so the result starts with a line break.
     */
    private String getEinkaufKommentar() {
        String s = getArtikelKommentar();
        int rows[] = einkaufAlleTabelle.getSelectedRows();
        if (rows.length != 1) {
            return s;
        }
        DataboxZeile zeile = einkaeufeAlleModell.getObjNachIndex(rows[0]);
        return s + "\n" + controller.s("einkauf") + ": " + zeile.get(4);
    }

    /**
     * Returns an empty string unless exactly one article row is selected; otherwise the localized
     * label and column 6 of that row.
     */
    private String getArtikelKommentar() {
        String s = "";
        int rows[] = artikelTabelle.getSelectedRows();
        if (rows.length != 1) {
            return s;
        }
        DataboxZeile zeile = artikelModell.getObjNachIndex(rows[0]);
        return controller.s("artikel") + ": " + zeile.get(6);
    }

    /**
     * Export name is the singular purchase title, a space and the current date.
     */
    final void exportiereEinkaufDetail(ActionEvent evt) {
        // Exportieren
        String titel = controller.s("einkauf");
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, einkaufDetailTabelle, datName);
    }

    /**
     * Same content as druckeEinkaufDetail, saved as a PDF.
     */
    final void speichereEinkaufDetailPdf(ActionEvent evt) {
        // Als PDF Speichern
        String titel = controller.s("einkauf");
        DialogPrintPdf pd = new DialogPrintPdf(controller, einkaufDetailTabelle, titel, this);
        pd.setKommentar(getEinkaufKommentar());
        pd.speichernAlsPdf();
    }

    /**
     * Clears the text; the list of detail ids is rebuilt from the current Alle selection.
     */
    final void einkaufDetailFilterZuruecksetzen(ActionEvent evt) {
        // Aktualisieren
        einkaufDetailFilterField.setText("");
        wendeEinkaufDetailFilterAn();
    }

    final void einkaufDetailAktualisieren(ActionEvent evt) {
    }

    /**
     * Ignores the event and stores the current position. Because the listener sees every property
     * change of hauptSplit, this also runs for the restore in initTexte.
     */
    private void speichereTrennerOben(PropertyChangeEvent evt) {
        int loc = hauptSplit.getDividerLocation();
        controller.setDBEinstellung(trennerEinstellungOben, loc);
    }

    /**
     * Same as speichereTrennerOben for einkaeufeSplit under its own key.
     */
    private void speichereTrennerUnten(PropertyChangeEvent evt) {
        int loc = einkaeufeSplit.getDividerLocation();
        controller.setDBEinstellung(trennerEinstellungUnten, loc);
    }

    /**
     * ausgewaehlteArtikelId gives -1 unless exactly one row is selected; the id is looked up in
     * data table 3450 and a null result shows the not-found message. The cast requires the
     * controller's GUI to be an AppGui.
     */
    final void oeffneArtikelAusAuswahl(ActionEvent evt) {
        int id = ausgewaehlteArtikelId();
        DataboxZeile zeile = controller.getData().getTabelle(3450, 0).getObjById(id);
        if (zeile == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneArtikel(zeile);
        }
    }

    /**
     * Clears the text; the column-4 article condition stays.
     */
    final void preisvergleichFilterZuruecksetzen(ActionEvent evt) {
        // Aktualisieren
        preisvergleichFilterField.setText("");
        wendePreisvergleichFilterAn();
    }

    /**
     * Fetches the title on each call instead of using the preisvergleichTitel field, with only the
     * article in the comment.
     */
    final void druckePreisvergleich(ActionEvent evt) {
        // Drucken
        String titel = controller.s("preisvergleich");
        DialogPrintPdf pd = new DialogPrintPdf(controller, preisvergleichTabelle, titel, this);
        pd.setKommentar(getArtikelKommentar());
        pd.drucken();
    }

    /**
     * Export name is the comparison title, a space and the current date.
     */
    final void exportierePreisvergleich(ActionEvent evt) {
        // Exportieren
        String titel = controller.s("preisvergleich");
        String datName = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, preisvergleichTabelle, datName);
    }

    /**
     * Same content as druckePreisvergleich, saved as a PDF.
     */
    final void speichernPreisvergleichAlsPdf(ActionEvent evt) {
        // Als PDF Speichern
        String titel = controller.s("preisvergleich");
        DialogPrintPdf pd = new DialogPrintPdf(controller, preisvergleichTabelle, titel, this);
        pd.setKommentar(getArtikelKommentar());
        pd.speichernAlsPdf();
    }

    /**
     * With zero or several selected rows it returns silently. Column 4 of the selected row is the
     * id looked up in data table 3400, and that row is opened with oeffneEinkauf.
     */
    final void oeffneEinkaufAusEinkaeufe(ActionEvent evt) {
        int rows[] = einkaeufeTabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = einkaeufeModell.getObjNachIndex(rows[0]);
        DataboxZeile einkauf = controller.getData().getTabelle(3400, 0).getObjById(zeile.get(4));
        if (einkauf == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneEinkauf(einkauf);
        }
    }

    /**
     * Rows of the Alle table go to oeffneEinkauf directly with no lookup; the null branch covers
     * getObjNachIndex returning null.
     */
    final void oeffneEinkaufAlleEintrag(ActionEvent evt) {
        int rows[] = einkaufAlleTabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = einkaeufeAlleModell.getObjNachIndex(rows[0]);
        if (zeile == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneEinkauf(zeile);
        }
    }

    /**
     * Column 25 of the selected Alle row is the id looked up in data table 3470, and the result is
     * opened with oeffneLieferant.
     */
    final void oeffneArtikelAusEinkaufAlle(ActionEvent evt) {
        int rows[] = einkaufAlleTabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = einkaeufeAlleModell.getObjNachIndex(rows[0]);
        DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(zeile.get(25));
        if (lieferant == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneLieferant(lieferant);
        }
    }

    /**
     * Column 5 of the selected detail row is the id looked up in data table 3450, and the result
     * is opened with oeffneArtikel.
     */
    final void oeffneArtikelAusEinkaufDetail(ActionEvent evt) {
        int rows[] = einkaufDetailTabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = einkaufDetailModell.getObjNachIndex(rows[0]);
        DataboxZeile artikel = controller.getData().getTabelle(3450, 0).getObjById(zeile.get(5));
        if (artikel == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneArtikel(artikel);
        }
    }

    /**
     * Column 5 of the selected comparison row is the id looked up in data table 3470, and the
     * result is opened with oeffneLieferant.
     */
    final void oeffneArtikelAusPreisvergleich(ActionEvent evt) {
        int rows[] = preisvergleichTabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile zeile = preisvergleichModell.getObjNachIndex(rows[0]);
        DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(zeile.get(5));
        if (lieferant == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneLieferant(lieferant);
        }
    }

    final void preisvergleichHinzufuegen(ActionEvent evt) {
    }

    final void preisvergleichAendern(ActionEvent evt) {
    }

    final void preisvergleichLoeschen(ActionEvent evt) {
    }

    /**
     * Returns the live field text, not the stored column, so unsaved edits are included.
     */
    public String getLieferantenname() {
        return lieferantennameField.getText();
    }

    /** true, sobald das Formular mit der übergebenen Zeile gefüllt ist. */
    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    /**
     * Ids 0, 1, 11 and 12 return at once; 51 to 56 are the filter-field ids from
     * registriereListener, each rerunning one table's filter; any other id does nothing.
     */
    public void feldeGeaendert(int id) {
        if (id == 0 || id == 1 || id == 11 || id == 12) {
            return;
        }
        if (id == 51) {
            wendeArtikelFilterAn();
        } else if (id == 52) {
            wendePreiseFilterAn();
        } else if (id == 53) {
            wendeEinkaeufeFilterAn();
        } else if (id == 54) {
            wendeEinkaufAlleFilterAn();
        } else if (id == 55) {
            wendeEinkaufDetailFilterAn();
        } else if (id == 56) {
            wendePreisvergleichFilterAn();
        }
    }

    public void setCursorWait() {
    }

    public void setCursorDefault() {
    }

    /**
     * An empty number gives the localized new-supplier label, otherwise the name text. After
     * ladeZeile(null) the number field holds a generated value, so the label appears only while
     * the user has cleared the number.
     */
    public String getAnzeigeName() {
        if (nummerField.getText().isEmpty()) {
            return controller.s("neuer_lieferant");
        }
        return lieferantennameField.getText();
    }

    /**
     * Example: zeileId 5 and typed text " schraube " give the conditions column 1 = "5" and
     * "schraube" searched in artikelFilterSpalten with 6. Clearing first stops conditions piling
     * up across calls.
     */
    private void wendeArtikelFilterAn() {
        artikelFilter.removeAllBedingungen();
        artikelFilter.addBedingung(1, "" + zeileId);
        String filter = artikelFilterField.getText().trim();
        if (!filter.isEmpty()) {
            artikelFilter.addBedingung(artikelFilterSpalten, filter, 6);
        }
        aktualisiereArtikel();
    }

    /**
     * The null check matters during construction: initArtikelTabelle calls wendeArtikelFilterAn
     * before setTabMod returns, so that first call only sets conditions. The count uses the view's
     * row count, i.e. rows after filtering.
     */
    public void aktualisiereArtikel() {
        if (artikelModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(artikelModell, null, artikelTabelle);
        artikelAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, artikelTabelle.getRowCount()) + "]");
    }

    /**
     * Pattern shared by the init*Tabelle methods: the filter is created and filled before
     * setTabMod so that the model starts filtered, then come the count label, button actions,
     * settings popup and table button events.
     */
    private void initArtikelTabelle() {
        int tabId = artikelTabelleId;
        int modus = artikelModus;
        JTable table = artikelTabelle;
        JButton newButton = artikelHinzufuegenButton;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = artikelLoeschenButton;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = artikelAendernButton;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = artikelEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = artikelAnzahlLabel;
        artikelFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendeArtikelFilterAn();
        artikelModell = TmTabelle.setTabMod(controller, tabId, modus, table, artikelFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Aktionen
        newButton.addActionListener(new NewEntryListener(this));
        deleteButton.addActionListener(new DeleteEntriesListener(this, tabId));
        editButton.addActionListener(new EditEntryListener(this));
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, artikelModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, artikelModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
        // A double-click in the table triggers the edit button.
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    /** -1, wenn nicht genau eine Zeile ausgewählt ist */
    final int ausgewaehlteArtikelId() {
        // Reads column 0 of the selected row through TmUtils.pars with -1 as second argument.
        // Callers paste the result into condition strings, so no selection yields the value "-1".
        int rows[] = artikelTabelle.getSelectedRows();
        if (rows.length != 1) {
            return -1;
        }
        DataboxZeile zeile = artikelModell.getObjNachIndex(rows[0]);
        return TmUtils.pars(zeile.get(0), -1);
    }

    /** Bedingungen anpassen und Tabelle aktualisieren */
    final void wendePreiseFilterAn() {
        // Example: article id 17 and zeileId 5 keep rows whose column 4 is "17" and column 5 is
        // "5"; with no single article selected, column 4 must equal "-1".
        preiseFilter.removeAllBedingungen();
        preiseFilter.addBedingung(4, "" + ausgewaehlteArtikelId());
        preiseFilter.addBedingung(5, "" + zeileId);
        String filter = preiseFilterField.getText().trim();
        if (!filter.isEmpty()) {
            preiseFilter.addBedingung(preiseFilterSpalten, filter, 6);
        }
        aktualisierePreise();
    }

    public void aktualisierePreise() {
        if (preiseModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(preiseModell, null, preiseTabelle);
        preiseAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, preiseTabelle.getRowCount()) + "]");
    }

    /**
     * Same pattern as initArtikelTabelle, with SubEntryListener, DeleteSubEntriesListener and
     * EditRowListener on the price buttons.
     */
    private void initPreiseTabelle() {
        int tabId = preiseTabelleId;
        int modus = preiseModus;
        JTable table = preiseTabelle;
        JButton newButton = preiseHinzufuegenButton;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = preiseLoeschenButton;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = preiseAendernButton;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = preiseEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = preiseAnzahlLabel;
        preiseFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendePreiseFilterAn();
        preiseModell = TmTabelle.setTabMod(controller, tabId, modus, table, preiseFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Aktionen
        newButton.addActionListener(new SubEntryListener(this));
        deleteButton.addActionListener(new DeleteSubEntriesListener(this, tabId));
        editButton.addActionListener(new EditRowListener(this));
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, preiseModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, preiseModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    /** Bedingungen anpassen und Tabelle aktualisieren */
    final void wendeEinkaeufeFilterAn() {
        // Only the column-5 article condition, with no supplier condition; with no single article
        // selected, the value is "-1".
        einkaeufeFilter.removeAllBedingungen();
        einkaeufeFilter.addBedingung(5, "" + ausgewaehlteArtikelId());
        String filter = einkaeufeFilterField.getText().trim();
        if (!filter.isEmpty()) {
            einkaeufeFilter.addBedingung(einkaeufeFilterSpalten, filter, 6);
        }
        aktualisiereEinkaeufe();
    }

    public void aktualisiereEinkaeufe() {
        if (einkaeufeModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(einkaeufeModell, null, einkaeufeTabelle);
        einkaeufeAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, einkaeufeTabelle.getRowCount()) + "]");
    }

    /**
     * Mode is the literal 4, and no add, delete or edit buttons exist, so null is passed for them
     * to setButtons_Event and setDoppelClick_Event.
     */
    private void initEinkaeufeTabelle() {
        int tabId = einkaeufeTabelleId;
        int modus = 4;
        JTable table = einkaeufeTabelle;
        JButton newButton = null;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = null;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = null;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = einkaeufeEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = einkaeufeAnzahlLabel;
        einkaeufeFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendeEinkaeufeFilterAn();
        einkaeufeModell = TmTabelle.setTabMod(controller, tabId, modus, table, einkaeufeFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, einkaeufeModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, einkaeufeModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    /** Bedingungen anpassen und Tabelle aktualisieren */
    final void wendeEinkaufAlleFilterAn() {
        einkaeufeAlleFilter.removeAllBedingungen();
        // Einkäufe, die eine Position mit dem ausgewählten Artikel enthalten.
        int artikelId = ausgewaehlteArtikelId();
        // Every row of data table 3400 is tested with istEinkaufZuEintrag, which scans all of
        // table 3410 again, so the cost grows with the product of both table sizes.
        DataboxZeile preis;
        List artikelListe = new ArrayList();
        Iterator it = controller.getData().getTabelle(3400, 0).getZeilen().iterator();
        while (it.hasNext()) {
            preis = (DataboxZeile) it.next();
            if (istEinkaufZuEintrag(preis, artikelId)) {
                artikelListe.add("" + preis.getId());
            }
        }
        // The matching row ids go in as one condition with column argument -1. Example: article 17
        // with a 3410 row holding "100" in column 4 and "17" in column 5 puts "100" in the list.
        einkaeufeAlleFilter.addBedingung(-1, artikelListe);
        String filter = einkaufAlleFilterField.getText().trim();
        if (!filter.isEmpty()) {
            einkaeufeAlleFilter.addBedingung(einkaeufeAlleFilterSpalten, filter, 6);
        }
        aktualisiereEinkaufAlle();
    }

    /**
     * True when any row of data table 3410 has this row's id in column 4 and artikelId in column
     * 5; both sides are compared as strings.
     */
    private boolean istEinkaufZuEintrag(DataboxZeile zeile, int artikelId) {
        DataboxZeile preis;
        Iterator it = controller.getData().getTabelle(3410, 0).getZeilen().iterator();
        while (it.hasNext()) {
            preis = (DataboxZeile) it.next();
            if (preis.get(4).equals("" + zeile.getId()) && preis.get(5).equals("" + artikelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same null guard as aktualisiereArtikel, since wendeEinkaufAlleFilterAn first runs before
     * setTabMod.
     */
    public void aktualisiereEinkaufAlle() {
        if (einkaeufeAlleModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(einkaeufeAlleModell, null, einkaufAlleTabelle);
        einkaufAlleAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, einkaufAlleTabelle.getRowCount()) + "]");
    }

    /**
     * Mode is the literal 1, with no row-action buttons; the filter is filled from the article
     * selection before the model exists.
     */
    private void initEinkaufAlleTabelle() {
        int tabId = einkaeufeAlleTabelleId;
        int modus = 1;
        JTable table = einkaufAlleTabelle;
        JButton newButton = null;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = null;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = null;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = einkaufAlleEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = einkaufAlleAnzahlLabel;
        einkaeufeAlleFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendeEinkaufAlleFilterAn();
        einkaeufeAlleModell = TmTabelle.setTabMod(controller, tabId, modus, table, einkaeufeAlleFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, einkaeufeAlleModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, einkaeufeAlleModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    /** Bedingungen anpassen und Tabelle aktualisieren */
    final void wendeEinkaufDetailFilterAn() {
        // Rebuilt from the Alle selection rather than the article one. Example: selected Alle rows
        // with ids 100 and 101 keep every 3410 row whose column 4 is "100" or "101"; with nothing
        // selected, the id list stays empty.
        einkaufDetailFilter.removeAllBedingungen();
        List einkaufListe = new ArrayList();
        for (int i = 0; i < einkaufAlleTabelle.getSelectedRows().length; i++) {
            einkaufListe.add(einkaeufeAlleModell.getObjNachIndex(einkaufAlleTabelle.getSelectedRows()[i]));
        }
        DataboxZeile einkaufsvarianten;
        List variantenListe = new ArrayList();
        Iterator it = controller.getData().getTabelle(3410, 0).getZeilen().iterator();
        while (it.hasNext()) {
            einkaufsvarianten = (DataboxZeile) it.next();
            if (istInAuswahl(einkaufListe, einkaufsvarianten)) {
                variantenListe.add("" + einkaufsvarianten.getId());
            }
        }
        einkaufDetailFilter.addBedingung(-1, variantenListe);
        String filter = einkaufDetailFilterField.getText().trim();
        if (!filter.isEmpty()) {
            einkaufDetailFilter.addBedingung(einkaufDetailFilterSpalten, filter, 6);
        }
        aktualisiereEinkaufDetail();
    }

    /**
     * True when column 4 of zeile equals the id of any selected row, compared as strings; an empty
     * list gives false.
     */
    private boolean istInAuswahl(List liste, DataboxZeile zeile) {
        Iterator it = liste.iterator();
        while (it.hasNext()) {
            DataboxZeile auswahl = (DataboxZeile) it.next();
            if (zeile.get(4).equals("" + auswahl.getId())) {
                return true;
            }
        }
        return false;
    }

    public void aktualisiereEinkaufDetail() {
        if (einkaufDetailModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(einkaufDetailModell, null, einkaufDetailTabelle);
        einkaufDetailAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, einkaufDetailTabelle.getRowCount()) + "]");
    }

    /**
     * Mode is the literal 5; this must run after initEinkaufAlleTabelle, because its first filter
     * pass reads einkaeufeAlleModell for selected rows.
     */
    private void initEinkaufDetailTabelle() {
        int tabId = einkaufDetailTabelleId;
        int modus = 5;
        JTable table = einkaufDetailTabelle;
        JButton newButton = null;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = null;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = null;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = einkaufDetailEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = einkaufDetailAnzahlLabel;
        einkaufDetailFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendeEinkaufDetailFilterAn();
        einkaufDetailModell = TmTabelle.setTabMod(controller, tabId, modus, table, einkaufDetailFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, einkaufDetailModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, einkaufDetailModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    /** Bedingungen anpassen und Tabelle aktualisieren */
    final void wendePreisvergleichFilterAn() {
        // Keeps only the column-4 article condition; unlike wendePreiseFilterAn on the same tabId
        // 3461, there is no column-5 condition on zeileId.
        preisvergleichFilter.removeAllBedingungen();
        preisvergleichFilter.addBedingung(4, "" + ausgewaehlteArtikelId());
        String filter = preisvergleichFilterField.getText().trim();
        if (!filter.isEmpty()) {
            preisvergleichFilter.addBedingung(preisvergleichFilterSpalten, filter, 6);
        }
        aktualisierePreisvergleich();
    }

    /** Aktualisiert die Tabelle Preisvergleich */
    public void aktualisierePreisvergleich() {
        if (preisvergleichModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(preisvergleichModell, null, preisvergleichTabelle);
        preisvergleichAnzahlLabel.setText("[" + TmZahl.getZahlToString(controller, preisvergleichTabelle.getRowCount()) + "]");
    }

    /**
     * Same pattern with OpenDetailListener, DeleteRowsListener and EditDetailListener;
     * double-click is wired in registriereListener instead.
     */
    private void initPreisvergleichTabelle() {
        int tabId = preisvergleichTabelleId;
        int modus = preisvergleichModus;
        JTable table = preisvergleichTabelle;
        JButton newButton = preisvergleichHinzufuegenButton;
        String newToolTip = controller.s("hinzufuegen");
        JButton deleteButton = preisvergleichLoeschenButton;
        String deleteToolTip = controller.s("loeschen");
        JButton editButton = preisvergleichAendernButton;
        String editToolTip = controller.s("aendern");
        JButton einstellungenButton = preisvergleichEinstellungenButton;
        String einstellungenToolTip = controller.s("einstellungen");
        JLabel anzahlLabel = preisvergleichAnzahlLabel;
        preisvergleichFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        wendePreisvergleichFilterAn();
        preisvergleichModell = TmTabelle.setTabMod(controller, tabId, modus, table, preisvergleichFilter);
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // Aktionen
        newButton.addActionListener(new OpenDetailListener(this));
        deleteButton.addActionListener(new DeleteRowsListener(this, tabId));
        editButton.addActionListener(new EditDetailListener(this));
        // Einstellungen für die Tabellen
        TmTabelle.initEinstPopup(controller, einstellungenButton, tabId, modus, preisvergleichModell, table);
        // Tabellen Listener
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabId, modus, preisvergleichModell, table),
                newButton, newToolTip,
                deleteButton, deleteToolTip,
                editButton, editToolTip, einstellungenButton, einstellungenToolTip);
    }

    /** Liefert den Zeitpunkt der ersten Speicherung als Text. */
    String getErstelltZeitpunkt() {
        // Joins the two labels with a space, so it returns what ladeZeile displayed, formatted for
        // the GUI.
        return createDatumLabel.getText() + " " + createZeitLabel.getText();
    }

    /** Liefert den Zeitpunkt der letzten Speicherung als Text. */
    String getGeaendertZeitpunkt() {
        // The labels are not updated by schreibeZeile, so this still shows the time loaded or set
        // at construction.
        return updateDatumLabel.getText() + " " + updateZeitLabel.getText();
    }

    /** Liefert die Nummer des Lieferanten */
    String getNummer() {
        // Live field text, which may differ from the stored column until schreibeZeile runs.
        return nummerField.getText();
    }

    /** Liefert den Namen des Lieferanten */
    String getLieferantenBezeichnung() {
        return lieferantennameField.getText();
    }

    /** Liefert die gewählte Rechtsform */
    String getRechtsform() {
        return TmUtils.getComboValue(rechtsformCombo);
    }

    String getLieferantengruppe() {
        // Returns the value of lieferantengruppeCombo through TmUtils.getComboValue, the same call
        // schreibeZeile uses for column 7.
        return TmUtils.getComboValue(lieferantengruppeCombo);
    }

    /** Liefert den Status des Lieferanten */
    String getStatus() {
        return TmUtils.getComboValue(statusCombo);
    }

    /** Liefert die Steuernummer des Lieferanten */
    String getSteuernummer() {
        return steuernummerField.getText();
    }

    /** Liefert den Text im Zusatzfeld 1 des Lieferanten */
    String getZusatzfeld1() {
        return zusatzfeld1Field.getText();
    }

    /** Liefert den Text im Zusatzfeld 2 des Lieferanten */
    String getZusatzfeld2() {
        return zusatzfeld2Field.getText();
    }

    /** Liefert den Text im Zusatzfeld 3 des Lieferanten */
    String getZusatzfeld3() {
        return zusatzfeld3Field.getText();
    }

    /** Liefert die interne Notiz über den Lieferanten */
    String getInterneNotiz() {
        return internNotizArea.getText();
    }

    /** Liefert die Tabelle der Artikel */
    JTable getArtikelTabelle() {
        // Returns the live JTable, whose model and selection drive ausgewaehlteArtikelId and the
        // dependent filters.
        return artikelTabelle;
    }
}
