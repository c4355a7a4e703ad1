/*
 * Swing form that edits one record held in a DataboxZeile and lists the position rows that belong
 * to it. The constructor builds and localizes the widgets, wires listeners, sets up the filtered
 * position table and only then loads the row, so isFormInitialisiert stays false during the whole
 * setup. For a new record, zeigeZeile takes the next free number from a counter setting.
 * pruefeEingaben rejects an empty number, a number already used in table 3400 and a bad date;
 * speichereZeile then copies every field into fixed column indices of the row. The position table
 * (table idPositionen) is filtered by the record id plus optional free text. Its selection drives
 * printing, CSV and PDF export, the consume dialogs and the lookup of the referenced row in table
 * 3450; barcode scanning goes through the parent panel, which must be an OrderEditPanel.
 */
package rallevia.purchases;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import rallevia.gui.AppGui;
import rallevia.app.BewertungSterne;
import rallevia.app.auswahl.dict.ArtikelAuswahlDict;
import rallevia.app.auswahl.dict.PaymentMethodDict;
import rallevia.ui.ConsumeDialog;
import rallevia.ui.ConsumeMultiDialog;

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
import tmtemplate.gui.andere.DialogStrichcode;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Acts both as the edit form and as its own TmListenersInterface receiver: the filter field is
 * registered with this panel, and feldeGeaendert turns its field id into a filter refresh. The
 * master-data fields report to the parent panel instead.
 */
public class EinkaufEditPanel extends javax.swing.JPanel implements InterfaceWaitCursor, TmListenersInterface {
    /**
     * Static, so every instance shares it; each construction overwrites it with the localized text
     * from setLabelTexts, and the panel built last wins.
     */
    public static String allgemein;
    Controller cont;
    /**
     * Parent edit panel. It is registered as the change listener of every master-data field and
     * the star rating. startBarcodeScan casts it to OrderEditPanel, so that feature needs a parent
     * of that type.
     */
    InterfacePanel_Edit mutter;
    /**
     * Row currently shown, or null for a new record until speichereZeile stores the row it was
     * given here.
     */
    private DataboxZeile curZeile;
    /**
     * Starts as the constructor's aktuelleId and is replaced by the row id in zeigeZeile for an
     * existing row. nummerVorhanden uses it to skip the record itself, and applyFilter uses it to
     * select the positions.
     */
    int curId;
    /**
     * Created and changed timestamps in database format. setLabelTexts sets both to the current
     * time; zeigeZeile replaces each with the row's value only when that column is non-empty.
     */
    private String curErstelltTs;
    private String curGeaendertTs;
    /**
     * Filter conditions of the position table. It is created in initTabelle and must exist before
     * applyFilter runs, because applyFilter clears it and refills it.
     */
    private PanelEinstellungListe_Filter_BenDef config;
    /**
     * Row model of the position table. It stays null until TmTabelle.setTabMod returns in
     * initTabelle; refreshListe and the selection-based actions depend on it being set.
     */
    TabellenModell curPosModell;
    /**
     * Table id handed to TmTabelle and to the delete action for the position list. It is public,
     * static and non-final, so a change affects every panel built afterwards.
     */
    public static int idPositionen = 3410;
    /**
     * Fourteen position column indices searched by the free-text filter: 6 through 15 and 18
     * through 21, leaving out 16 and 17.
     */
    private static List ausgewaehlteSpalten = Arrays.asList(
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21);
    static int spalteIndex = 7;
    /**
     * Setting keys read and written in zeigeZeile: the prefix is put in front of the number, and
     * the number setting stores the last number handed out.
     */
    public static String praefixEinstellung = "num.praefix.3400";
    public static String nummerEinstellung = "num.nummer.3400";
    private int nummerAlt;
    private BewertungSterne bewertungSterne;
    /**
     * Set to true only as the last step of the constructor, so isFormInitialisiert reports false
     * while the fields are being filled.
     */
    boolean formularInitialisiert = false;
    private javax.swing.JButton aktualisierenButton;
    /**
     * The buttons, combos and table without private are package-private, so classes of this
     * package can reach them.
     */
    javax.swing.JButton artikelButton;
    private javax.swing.JButton barcodeButton;
    javax.swing.JComboBox bearbeiterCombo;
    private javax.swing.JButton bearbeiterOeffnenButton;
    javax.swing.JComboBox bestellwegCombo;
    private javax.swing.JButton bestellwegOeffnenButton;
    private javax.swing.JTextField bezeichnungField;
    private javax.swing.JLabel bezeichnungLabel;
    private javax.swing.JButton druckenButton;
    private javax.swing.JLabel erstelltZeitLabel;
    private javax.swing.JLabel eurRabattLabel;
    private javax.swing.JLabel eurSummeBruttoLabel;
    private javax.swing.JLabel eurSummeNettoLabel;
    private javax.swing.JLabel eurUmsatzsteuerLabel;
    private javax.swing.JLabel eurWeitereKostenLabel;
    private javax.swing.JButton exportButton;
    private javax.swing.JButton hinzufuegenButton;
    private javax.swing.JTextArea kommentarArea;
    private javax.swing.JLabel nummerLabel;
    private javax.swing.JButton pdfButton;
    javax.swing.JTable positionenTabelle;
    private javax.swing.JTextField rabattField;
    private javax.swing.JLabel rabattLabel;
    private javax.swing.JButton sterneButton1;
    private javax.swing.JButton sterneButton2;
    private javax.swing.JButton sterneButton3;
    private javax.swing.JButton sterneButton4;
    private javax.swing.JButton sterneButton5;
    javax.swing.JComboBox typCombo;
    private javax.swing.JButton typOeffnenButton;
    javax.swing.JButton verbrauchenButton;
    private javax.swing.JTextField weitereKostenField;
    private javax.swing.JLabel weitereKostenLabel;
    private javax.swing.JButton einstellungenButton;
    private javax.swing.JButton aendernButton;
    javax.swing.JComboBox statusCombo;
    private javax.swing.JButton statusOeffnenButton;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel anzahlLabel;
    private javax.swing.JLabel bearbeiterLabel;
    private javax.swing.JTextField bestelldatumField;
    private javax.swing.JLabel bestelldatumLabel;
    private javax.swing.JLabel bestellwegLabel;
    private javax.swing.JButton loeschenButton;
    private javax.swing.JLabel bewertungLabel;
    private javax.swing.JTextField anzahlField;
    private javax.swing.JLabel zaehlerLabel;
    private javax.swing.JLabel erstelltDatumLabel;
    private javax.swing.JLabel erstelltLabel;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel filterLabel;
    private javax.swing.JLabel geaendertDatumLabel;
    private javax.swing.JLabel geaendertLabel;
    private javax.swing.JLabel geaendertZeitLabel;
    private javax.swing.JPanel kommentarPanel;
    private javax.swing.JScrollPane kommentarScroll;
    private javax.swing.JTextField nummerField;
    private javax.swing.JPanel positionenPanel;
    private javax.swing.JScrollPane positionenScroll;
    private javax.swing.JLabel umsatzsteuerLabel;
    private javax.swing.JTextField umsatzsteuerField;
    private javax.swing.JTextField summeBruttoField;
    private javax.swing.JLabel summeBruttoLabel;
    private javax.swing.JTextField summeNettoField;
    private javax.swing.JLabel summeNettoLabel;
    private javax.swing.JPanel stammdatenPanel;
    private javax.swing.JPanel sternePanel;
    private javax.swing.JPanel summenPanel;
    private javax.swing.JLabel typLabel;

    /**
     * Creates new form EinkaufEditPanel
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public EinkaufEditPanel(Controller cont, InterfacePanel_Edit mutter, DataboxZeile curZeile, int aktuelleId) {
        // Must come first: every later step reads or writes the widgets created here.
        initComponents();
        // cont has to be set before setLabelTexts, which looks up every localized string and the
        // currency sign through it.
        this.cont = cont;
        this.mutter = mutter;
        this.curZeile = curZeile;
        this.curId = aktuelleId;
        // Fills labels, combos and default values. zeigeZeile may later overwrite them with the
        // row's data.
        setLabelTexts();
        // Built from the five star buttons after initComponents has created them, and before
        // initListeners, which adds a change listener to it.
        bewertungSterne = new BewertungSterne(
                sterneButton1,
                sterneButton2,
                sterneButton3,
                sterneButton4,
                sterneButton5);
        // Registers mutter as the listener for the master-data fields. Only fields changed after
        // this call get reported.
        initListeners();
        // Runs before zeigeZeile, so the position filter uses curId as passed to the constructor,
        // not the id that zeigeZeile later reads from the row.
        initTabelle();
        // A null curZeile takes the new-record branch and draws a fresh number from the counter
        // setting.
        zeigeZeile(curZeile);
        // Set last, after every field has its initial value.
        formularInitialisiert = true;
    }

    private void setLabelTexts() {
        // Overwrites the shared static field for all instances.
        allgemein = cont.s("allgemein");
        // Stammdaten
        ((javax.swing.border.TitledBorder) stammdatenPanel.getBorder()).setTitle(
                cont.s("stammdaten"));
        // Each caption is the localized text followed by a colon, which replaces the text set in
        // initComponents.
        erstelltLabel.setText(cont.s("createdt") + ":");
        geaendertLabel.setText(cont.s("geaendert") + ":");
        nummerLabel.setText(cont.s("nummer") + ":");
        bezeichnungLabel.setText(cont.s("bezeichnung") + ":");
        bestelldatumLabel.setText(cont.s("bestelldatum") + ":");
        statusLabel.setText(cont.s("status") + ":");
        bestellwegLabel.setText(cont.s("bestellweg") + ":");
        typLabel.setText(cont.s("typ") + ":");
        bearbeiterLabel.setText(cont.s("bearbeiter") + ":");
        bewertungLabel.setText(cont.s("bewertung") + ":");
        // Kommentar
        ((javax.swing.border.TitledBorder) kommentarPanel.getBorder()).setTitle(
                cont.s("kommentar"));
        // Summen
        ((javax.swing.border.TitledBorder) summenPanel.getBorder()).setTitle(
                cont.s("summe"));
        summeBruttoLabel.setText(cont.s("summe_brutto") + ":");
        summeNettoLabel.setText(cont.s("summe_netto") + ":");
        umsatzsteuerLabel.setText(cont.s("umsatzsteuer") + ":");
        anzahlLabel.setText(cont.s("anzahl") + ":");
        weitereKostenLabel.setText(cont.s("weitere_kosten") + ":");
        rabattLabel.setText(cont.s("rabatt") + ":");
        // All five money labels show the same currency sign taken from cont.
        eurSummeBruttoLabel.setText(cont.getWaehrungszeichen());
        eurSummeNettoLabel.setText(cont.getWaehrungszeichen());
        eurUmsatzsteuerLabel.setText(cont.getWaehrungszeichen());
        eurWeitereKostenLabel.setText(cont.getWaehrungszeichen());
        eurRabattLabel.setText(cont.getWaehrungszeichen());
        // einkaufstabelle
        ((javax.swing.border.TitledBorder) positionenPanel.getBorder()).setTitle(
                cont.s("bestellpositionen"));
        // The add button gets a visible caption, and its tooltip is cleared with null. The other
        // toolbar buttons show only an icon and get their text as a tooltip.
        hinzufuegenButton.setText(cont.s("hinzufuegen"));
        hinzufuegenButton.setToolTipText(null);
        barcodeButton.setToolTipText(cont.s("barcode"));
        aendernButton.setToolTipText(cont.s("aendern"));
        loeschenButton.setToolTipText(cont.s("loeschen"));
        aktualisierenButton.setToolTipText(cont.s("aktualisieren"));
        druckenButton.setToolTipText(cont.s("tabelle_ausdrucken"));
        exportButton.setToolTipText(cont.s("tabelle_in_csv-format_exportieren"));
        pdfButton.setToolTipText(cont.s("tabelle_als_pdf-datei_abspeichern"));
        filterLabel.setText(cont.s("filterbegriff") + ":");
        verbrauchenButton.setText(cont.s("verbrauchen"));
        artikelButton.setText(cont.s("artikel"));
        // defaultwerte
        // Zeitstempel
        curErstelltTs = TmTimestamp.getCurTimeStamp();
        curGeaendertTs = curErstelltTs;
        // Geldfelder
        TmTextEdit.setEnabled(
                summeBruttoField, false);
        // The six sum fields are disabled for input. They get their text only from zeigeZeile and
        // setzeSummen.
        TmTextEdit.setEnabled(
                umsatzsteuerField, false);
        TmTextEdit.setEnabled(
                summeNettoField, false);
        TmTextEdit.setEnabled(
                anzahlField, false);
        TmTextEdit.setEnabled(
                weitereKostenField, false);
        TmTextEdit.setEnabled(
                rabattField, false);
        // Empty texts replace the texts from initComponents. speichereZeile parses whatever text
        // is present here.
        summeBruttoField.setText("");
        umsatzsteuerField.setText("");
        summeNettoField.setText("");
        anzahlField.setText("");
        weitereKostenField.setText("");
        rabattField.setText("");
        // Stammdaten
        nummerField.setText("");
        bezeichnungField.setText("");
        // The order date defaults to today, formatted for the GUI by TmDatum.
        bestelldatumField.setText(TmDatum.getCurDatum(cont));
        // Fills the status combo from table 3401, passing the column arguments 0 and 1.
        Databox_Combobox.fillComboAusDatabox(
                cont, statusCombo, 3401, 0, 1);
        // Picks the default status: the first row of table 3401 whose column 3 is "J" selects its
        // column 1 value. The break makes a later "J" row have no effect. With no "J" row, the
        // combo keeps the selection left by fillComboAusDatabox.
        for (DataboxZeile z : (List<DataboxZeile>) cont.getData().getTabelle(3401, 0).getZeilen()) {
            if (z.get(3).equals("J")) {
                TmUtils.setComboItem(z.get(1), statusCombo);
                break;
            }
        }
        // Order-route and type combos come from tables 3402 and 3403, both with column argument 2,
        // and get no default selection here.
        Databox_Combobox.fillComboAusDatabox(
                cont, bestellwegCombo, 3402, 0, 2);
        Databox_Combobox.fillComboAusDatabox(
                cont, typCombo, 3403, 0, 2);
        // The bearbeiter combo is filled from table 3404. Below, the first row with "J" in column
        // 1 selects its column 0 value, in the same way as the status default.
        Databox_Combobox.fillComboAusDatabox(
                cont, bearbeiterCombo, 3404, 0, 0);
        for (DataboxZeile z : (List<DataboxZeile>) cont.getData().getTabelle(3404, 0).getZeilen()) {
            if (z.get(1).equals("J")) {
                TmUtils.setComboItem(z.get(0), bearbeiterCombo);
                break;
            }
        }
        // Kommentar
        kommentarArea.setText("");
        // Setzen des Kommentarbereichs, so dass mit TAB keine neue Zeile mehr begonnen wird
        TmTextArea.turnOffTabs(kommentarArea);
        // Both buttons start disabled here; this method never enables them.
        verbrauchenButton.setEnabled(false);
        artikelButton.setEnabled(false);
    }

    /**
     * Loads a row into the form, or prepares a new record when z is null. The timestamp labels are
     * updated in both cases before the early return for a new record.
     */
    public void zeigeZeile(DataboxZeile z) {
        if (z == null) {
            // Neue Zeile
            String praefix = cont.getEinstellung(praefixEinstellung);
            if (praefix == null) {
                praefix = "";
            }
            // Starts one above the stored counter and skips any number already used in table 3400.
            // For example, with prefix "E-", a counter of 41 and an existing row numbered "E-42",
            // the loop ends at 43, the field shows "E-43" and the setting becomes "43".
            int nummer = cont.getEinstellungInt(nummerEinstellung) + 1;
            // Each test scans all rows of table 3400, so a run of taken numbers costs one full
            // scan per step.
            while (nummerVorhanden(praefix + nummer)) {
                nummer++;
            }
            // The counter is written as soon as the form opens, not when the record is saved, so
            // the number is used up even if the record is never stored.
            cont.setEinstellung(nummerEinstellung, "" + nummer);
            nummerAlt = nummer;
            nummerField.setText(praefix + nummer);
            // The default description is the localized word followed by the generated number, e.g.
            // "<text> E-43".
            bezeichnungField.setText(cont.s("einkauf") + " " + praefix + nummer);
        } else {
            // Existing row: from here on curId is the row id, which nummerVorhanden uses to skip
            // this row.
            curId = z.getId();
            // An empty timestamp column keeps the current-time default from setLabelTexts instead
            // of leaving the label blank.
            if (!z.get(0).isEmpty()) {
                curErstelltTs = z.get(0);
            }
            if (!z.get(2).isEmpty()) {
                curGeaendertTs = z.get(2);
            }
        }
        // Splits each timestamp into a date label and a time label, using the long time format
        // from cont.
        erstelltDatumLabel.setText(TmDatum.getGuiDatumAusTS(cont, curErstelltTs));
        erstelltZeitLabel.setText(TmZeit.getGuiZeitAusTS(
                cont.getFormatTmZeitLang(), curErstelltTs));
        geaendertDatumLabel.setText(TmDatum.getGuiDatumAusTS(cont, curGeaendertTs));
        geaendertZeitLabel.setText(TmZeit.getGuiZeitAusTS(
                cont.getFormatTmZeitLang(), curGeaendertTs));
        // A new record has no stored values; everything past this point is for existing rows only.
        if (z == null) {
            return;
        }
        // Column 4 comes from z; columns 5 onward come from curZeile. In the constructor both are
        // the same row.
        nummerField.setText(z.get(4));
        // Columns 5 to 12 in order: description, order date (database format converted for the
        // GUI), status, order route, type, bearbeiter, rating and comment.
        bezeichnungField.setText(curZeile.get(5));
        bestelldatumField.setText(TmDatum.dbToGui(cont, curZeile.get(6)));
        TmUtils.setComboItem(curZeile.get(7), statusCombo);
        TmUtils.setComboItem(curZeile.get(8), bestellwegCombo);
        TmUtils.setComboItem(curZeile.get(9), typCombo);
        TmUtils.setComboItem(curZeile.get(10), bearbeiterCombo);
        // Hands the stored rating straight to the star component, which decides how to show it.
        bewertungSterne.setBewertung(curZeile.get(11));
        kommentarArea.setText(curZeile.get(12));
        // Money columns 119 to 124 are converted from database format to GUI text: gross, tax,
        // net, count, other costs and discount. The count goes through TmBetrag like the amounts.
        summeBruttoField.setText(TmBetrag.dbToGui(cont, curZeile.get(119)));
        umsatzsteuerField.setText(TmBetrag.dbToGui(cont, curZeile.get(120)));
        summeNettoField.setText(TmBetrag.dbToGui(cont, curZeile.get(121)));
        anzahlField.setText(TmBetrag.dbToGui(cont, curZeile.get(122)));
        weitereKostenField.setText(TmBetrag.dbToGui(cont, curZeile.get(123)));
        rabattField.setText(TmBetrag.dbToGui(cont, curZeile.get(124)));
    }

    /**
     * Writes the form into z and makes z the current row. Callers should run pruefeEingaben first,
     * since nothing here checks the number or the date.
     */
    public void speichereZeile(DataboxZeile z) {
        // From here on curZeile and z are the same object, so the writes through curZeile below
        // land in z.
        curZeile = z;
        // Zeitstempel
        z.set(0, curErstelltTs);
        // An empty changed-column means the row has never been saved: created and changed become
        // the same instant. Otherwise changed becomes the current time. curGeaendertTs is not
        // updated, so the label keeps the old value.
        if (z.get(2).isEmpty()) {
            z.set(2, curErstelltTs);
        } else {
            z.set(2, TmTimestamp.getCurTimeStamp());
        }
        // Stammdaten
        z.set(4, nummerField.getText());
        // The same column layout as zeigeZeile reads. A change to an index has to be made in both
        // methods, or values will load from one column and save to another.
        curZeile.set(5, bezeichnungField.getText());
        // Converts the GUI date back to database format with the TmDatum variant named onheNull.
        curZeile.set(6, TmDatum.guiToDb_onheNull(cont, bestelldatumField.getText()));
        curZeile.set(7, TmUtils.getComboValue(statusCombo));
        curZeile.set(8, TmUtils.getComboValue(bestellwegCombo));
        curZeile.set(9, TmUtils.getComboValue(typCombo));
        curZeile.set(10, TmUtils.getComboValue(bearbeiterCombo));
        // Stores whatever value the star component returns. The same value feeds getBewertungText.
        curZeile.set(11, bewertungSterne.getBewertung());
        curZeile.set(12, kommentarArea.getText());
        // Geldfelder
        curZeile.set(
                119, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, summeBruttoField.getText()).getTmbetragToDb());
        // Each of the money columns 119 to 124 is parsed from its field text and written back in
        // database format. This is the reverse of the conversion in zeigeZeile.
        curZeile.set(
                120, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, umsatzsteuerField.getText()).getTmbetragToDb());
        curZeile.set(
                121, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, summeNettoField.getText()).getTmbetragToDb());
        curZeile.set(
                122, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, anzahlField.getText()).getTmbetragToDb());
        curZeile.set(
                123, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, weitereKostenField.getText()).getTmbetragToDb());
        curZeile.set(
                124, TmBetrag.parseGuiToTmbetrag_OhneException(
                        cont, rabattField.getText()).getTmbetragToDb());
    }

    /**
     * Collects all problems first and shows them in one message. Returns true only when no check
     * failed.
     */
    public boolean pruefeEingaben() {
        FehlerMeldungController prfMg = new FehlerMeldungController(cont);
        // The number gets at most one error: an empty field is reported, and the duplicate check
        // runs only when the field is non-empty.
        if (nummerField.getText().isEmpty()) {
            prfMg.addFehlerLeeresFeld(cont.s("nummer"));
        } else if (nummerVorhanden(nummerField.getText())) {
            prfMg.addFehlerNummerVorhanden();
        }
        // The date check runs regardless of the number result, so both kinds of error can appear
        // together.
        prfMg.checkGuiDatum(bestelldatumField, cont.s("bestelldatum"));
        if (prfMg.istFehlerhaft()) {
            prfMg.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void initListeners() {
        // Every master-data field below reports to the parent with field id 0. The parent, not
        // this panel, reacts to those edits.
        InterfacePanel_Edit lst = mutter;
        TmListeners.initListener(lst, nummerField, 0);
        TmListeners.initListener(lst, nummerField, 0);
        TmListeners.initListener(lst, bezeichnungField, 0);
        TmListeners.initListener(lst, bestelldatumField, 0);
        TmListeners.initListener(lst, statusCombo, 0);
        TmListeners.initListener(lst, bestellwegCombo, 0);
        TmListeners.initListener(lst, typCombo, 0);
        TmListeners.initListener(lst, bearbeiterCombo, 0);
        TmListeners.initListener(lst, kommentarArea, 0);
        // The star rating reports through a SettingsChangeListener built with this panel and the
        // parent.
        bewertungSterne.addChangeListener(new SettingsChangeListener(this, lst));
        // Field id 51 matches case 51 in feldeGeaendert, so typing in the filter box calls
        // applyFilter.
        TmListeners.initListener(this, filterField, 51);
        // Row selection in the position table is reported to a TableSelectionListener built with
        // this panel.
        positionenTabelle.getSelectionModel().addListSelectionListener(
                new TableSelectionListener(this));
    }

    /**
     * Linear scan of all rows in table 3400, matching column 4 exactly as a string. The current
     * record (curId) is ignored, so its own number never counts as taken.
     */
    private boolean nummerVorhanden(String nummer) {
        List<DataboxZeile> liste = cont.getData().getTabelle(3400, 0).getZeilen();
        for (DataboxZeile z : liste) {
            // Both conditions must hold. A row with the same number and the same id is the record
            // itself and is skipped.
            if (z.get(4).equals(nummer) && z.getId() != curId) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this
     * method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All child components are created before any property is set or layout is built, because
        // the group layouts below refer to all of them.
        stammdatenPanel = new javax.swing.JPanel();
        erstelltLabel = new javax.swing.JLabel();
        geaendertLabel = new javax.swing.JLabel();
        nummerLabel = new javax.swing.JLabel();
        erstelltDatumLabel = new javax.swing.JLabel();
        erstelltZeitLabel = new javax.swing.JLabel();
        geaendertDatumLabel = new javax.swing.JLabel();
        geaendertZeitLabel = new javax.swing.JLabel();
        nummerField = new javax.swing.JTextField();
        bezeichnungLabel = new javax.swing.JLabel();
        bezeichnungField = new javax.swing.JTextField();
        bestelldatumLabel = new javax.swing.JLabel();
        bestelldatumField = new javax.swing.JTextField();
        statusLabel = new javax.swing.JLabel();
        bestellwegLabel = new javax.swing.JLabel();
        typLabel = new javax.swing.JLabel();
        bearbeiterLabel = new javax.swing.JLabel();
        bewertungLabel = new javax.swing.JLabel();
        statusCombo = new javax.swing.JComboBox();
        bestellwegCombo = new javax.swing.JComboBox();
        typCombo = new javax.swing.JComboBox();
        bearbeiterCombo = new javax.swing.JComboBox();
        statusOeffnenButton = new javax.swing.JButton();
        bestellwegOeffnenButton = new javax.swing.JButton();
        typOeffnenButton = new javax.swing.JButton();
        bearbeiterOeffnenButton = new javax.swing.JButton();
        sternePanel = new javax.swing.JPanel();
        sterneButton1 = new javax.swing.JButton();
        sterneButton2 = new javax.swing.JButton();
        sterneButton3 = new javax.swing.JButton();
        sterneButton4 = new javax.swing.JButton();
        sterneButton5 = new javax.swing.JButton();
        kommentarPanel = new javax.swing.JPanel();
        kommentarScroll = new javax.swing.JScrollPane();
        kommentarArea = new javax.swing.JTextArea();
        summenPanel = new javax.swing.JPanel();
        summeBruttoLabel = new javax.swing.JLabel();
        umsatzsteuerLabel = new javax.swing.JLabel();
        summeNettoLabel = new javax.swing.JLabel();
        anzahlLabel = new javax.swing.JLabel();
        summeBruttoField = new javax.swing.JTextField();
        umsatzsteuerField = new javax.swing.JTextField();
        summeNettoField = new javax.swing.JTextField();
        anzahlField = new javax.swing.JTextField();
        eurSummeBruttoLabel = new javax.swing.JLabel();
        eurUmsatzsteuerLabel = new javax.swing.JLabel();
        eurSummeNettoLabel = new javax.swing.JLabel();
        weitereKostenLabel = new javax.swing.JLabel();
        weitereKostenField = new javax.swing.JTextField();
        rabattLabel = new javax.swing.JLabel();
        rabattField = new javax.swing.JTextField();
        eurWeitereKostenLabel = new javax.swing.JLabel();
        eurRabattLabel = new javax.swing.JLabel();
        positionenPanel = new javax.swing.JPanel();
        hinzufuegenButton = new javax.swing.JButton();
        loeschenButton = new javax.swing.JButton();
        aendernButton = new javax.swing.JButton();
        positionenScroll = new javax.swing.JScrollPane();
        positionenTabelle = new javax.swing.JTable();
        zaehlerLabel = new javax.swing.JLabel();
        einstellungenButton = new javax.swing.JButton();
        filterLabel = new javax.swing.JLabel();
        filterField = new javax.swing.JTextField();
        druckenButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        aktualisierenButton = new javax.swing.JButton();
        barcodeButton = new javax.swing.JButton();
        verbrauchenButton = new javax.swing.JButton();
        artikelButton = new javax.swing.JButton();

        // Border titles and captions set here are replaced by localized texts in setLabelTexts.
        stammdatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

        erstelltLabel.setText("createdt:");

        geaendertLabel.setText("updatedt:");

        nummerLabel.setText("Nummer:");

        // These date and time label texts stay only until zeigeZeile sets them from the
        // timestamps.
        erstelltDatumLabel.setText("jLabel4");

        erstelltZeitLabel.setText("jLabel6");

        geaendertDatumLabel.setText("jLabel14");

        geaendertZeitLabel.setText("jLabel15");

        nummerField.setText("jTextField2");

        bezeichnungLabel.setText("Bezeichnung:");

        bezeichnungField.setText("jTextField1");

        bestelldatumLabel.setText("Bestelldatum:");

        bestelldatumField.setText("jTextField3");

        statusLabel.setText("Status:");

        bestellwegLabel.setText("Bestellweg:");

        typLabel.setText("Einkaufstyp:");

        bearbeiterLabel.setText("Bearbeiter:");

        bewertungLabel.setText("Bewertung:");

        // Combo models set here are refilled from data tables in setLabelTexts.
        statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        bestellwegCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        typCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        bearbeiterCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // Each open button loads its icon from the classpath root. getResource returns null for a
        // missing file, which makes ImageIcon fail.
        statusOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Listener objects built with this panel forward the clicks; the same pattern is used for
        // every button below.
        statusOeffnenButton.addActionListener(new OpenStatusAuswahlListener(this));

        bestellwegOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        bestellwegOeffnenButton.addActionListener(new OpenBestellwegEinstellungListener(this));

        typOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        typOeffnenButton.addActionListener(new MainViewTypListener(this));

        bearbeiterOeffnenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        bearbeiterOeffnenButton.addActionListener(new MainViewBearbeiterListener(this));

        // One row of five equal cells, so the five star buttons line up left to right in a single
        // row.
        sternePanel.setLayout(new java.awt.GridLayout(1, 5));

        // All stars start with the same icon. BewertungSterne is later built over these five
        // buttons.
        sterneButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        // No border, no filled area and no focus ring make each button appear as a bare icon; the
        // hand cursor marks it as clickable.
        sterneButton1.setBorder(null);
        sterneButton1.setBorderPainted(false);
        sterneButton1.setContentAreaFilled(false);
        sterneButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sterneButton1.setFocusPainted(false);
        // Each star gets its own mouse listener object built with this panel.
        sterneButton1.addMouseListener(new MainViewHoverListener(this));
        sternePanel.add(sterneButton1);

        sterneButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        sterneButton2.setBorder(null);
        sterneButton2.setBorderPainted(false);
        sterneButton2.setContentAreaFilled(false);
        sterneButton2.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sterneButton2.setFocusPainted(false);
        sterneButton2.addMouseListener(new MainViewFieldHoverListener(this));
        sternePanel.add(sterneButton2);

        sterneButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        sterneButton3.setBorder(null);
        sterneButton3.setBorderPainted(false);
        sterneButton3.setContentAreaFilled(false);
        sterneButton3.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sterneButton3.setFocusPainted(false);
        sterneButton3.addMouseListener(new MainViewPanelHoverListener(this));
        sternePanel.add(sterneButton3);

        sterneButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        sterneButton4.setBorder(null);
        sterneButton4.setBorderPainted(false);
        sterneButton4.setContentAreaFilled(false);
        sterneButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sterneButton4.setFocusPainted(false);
        sterneButton4.addMouseListener(new ButtonHoverListener(this));
        sternePanel.add(sterneButton4);

        sterneButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        sterneButton5.setBorder(null);
        sterneButton5.setBorderPainted(false);
        sterneButton5.setContentAreaFilled(false);
        sterneButton5.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sterneButton5.setFocusPainted(false);
        sterneButton5.addMouseListener(new LinkHoverListener(this));
        sternePanel.add(sterneButton5);

        // Two columns: right-aligned captions, then the fields. The number and date fields are
        // fixed at 100 px, the four combos stretch, and each combo has a 28 px open button beside
        // it.
        javax.swing.GroupLayout stammdatenPanelLayout = new javax.swing.GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenPanelLayout);
        // Horizontal group: a 19 px inset before the caption column, then an unrelated gap, then
        // the value column. Inside it, the timestamp labels sit 18 px apart and the star panel is
        // 165 px wide.
        stammdatenPanelLayout.setHorizontalGroup(
            stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(bewertungLabel)
                    .addComponent(bearbeiterLabel)
                    .addComponent(typLabel)
                    .addComponent(bestellwegLabel)
                    .addComponent(statusLabel)
                    .addComponent(bestelldatumLabel)
                    .addComponent(bezeichnungLabel)
                    .addComponent(nummerLabel)
                    .addComponent(geaendertLabel)
                    .addComponent(erstelltLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bezeichnungField)
                            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                        .addComponent(erstelltDatumLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(erstelltZeitLabel))
                                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                        .addComponent(geaendertDatumLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(geaendertZeitLabel))
                                    .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 144, Short.MAX_VALUE)))
                        .addGap(15, 15, 15))
                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addComponent(bestelldatumField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(bearbeiterCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(typCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(bestellwegCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(statusCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(statusOeffnenButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(bestellwegOeffnenButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(typOeffnenButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(bearbeiterOeffnenButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap())
                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                        .addComponent(sternePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertical group: one baseline-aligned row per caption and field, top to bottom. The open
        // buttons are aligned with their combos, and the star panel row is 33 px high.
        stammdatenPanelLayout.setVerticalGroup(
            stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(erstelltLabel)
                    .addComponent(erstelltDatumLabel)
                    .addComponent(erstelltZeitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(geaendertLabel)
                    .addComponent(geaendertDatumLabel)
                    .addComponent(geaendertZeitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nummerLabel)
                    .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bezeichnungLabel)
                    .addComponent(bezeichnungField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(bestelldatumLabel)
                            .addComponent(bestelldatumField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(statusLabel)
                                                .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                            .addComponent(statusOeffnenButton))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(bestellwegLabel)
                                            .addComponent(bestellwegCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(bestellwegOeffnenButton))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(typLabel)
                                    .addComponent(typCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(typOeffnenButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(bearbeiterLabel)
                            .addComponent(bearbeiterCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(bearbeiterOeffnenButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bewertungLabel)
                    .addComponent(sternePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        // The comment area wraps long lines at word boundaries inside a scroll pane and can grow
        // with the panel.
        kommentarPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Kommentar"));

        kommentarArea.setColumns(20);
        // Uses the text field font from the look and feel, so the comment matches the single-line
        // inputs.
        kommentarArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        kommentarArea.setLineWrap(true);
        // One row is only the preferred height; the vertical layout below gives the scroll pane at
        // least 113 px and lets it grow.
        kommentarArea.setRows(1);
        kommentarArea.setWrapStyleWord(true);
        kommentarScroll.setViewportView(kommentarArea);

        javax.swing.GroupLayout kommentarPanelLayout = new javax.swing.GroupLayout(kommentarPanel);
        kommentarPanel.setLayout(kommentarPanelLayout);
        // The scroll pane fills the panel width with container gaps on both sides.
        kommentarPanelLayout.setHorizontalGroup(
            kommentarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kommentarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(kommentarScroll)
                .addContainerGap())
        );
        kommentarPanelLayout.setVerticalGroup(
            kommentarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kommentarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(kommentarScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Three pairs of sum columns in two rows: gross and net, tax and count, other costs and
        // discount. Each money field has a currency label after it.
        summenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summen"));

        summeBruttoLabel.setText("Summe Brutto:");

        umsatzsteuerLabel.setText("Umsatzsteuer:");

        summeNettoLabel.setText("Summe Netto:");

        anzahlLabel.setText("Anzahl:");

        // Right alignment lines up the decimal places in the sum fields.
        summeBruttoField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        umsatzsteuerField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        umsatzsteuerField.setText("jTextField30");

        summeNettoField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        summeNettoField.setText("jTextField33");

        anzahlField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        anzahlField.setText("jTextField34");

        // The currency labels are set to cont.getWaehrungszeichen() in setLabelTexts.
        eurSummeBruttoLabel.setText("EUR");

        eurUmsatzsteuerLabel.setText("EUR");

        eurSummeNettoLabel.setText("EUR");

        weitereKostenLabel.setText("Weitere Kosten:");

        weitereKostenField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        weitereKostenField.setText("jTextField4");

        rabattLabel.setText("Rabatt:");

        rabattField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        rabattField.setText("jTextField5");

        eurWeitereKostenLabel.setText("EUR");

        eurRabattLabel.setText("EUR");

        // The first field of each column pair is 100 px wide and may grow, and a trailing gap of
        // at least 198 px keeps the block left-aligned.
        javax.swing.GroupLayout summenPanelLayout = new javax.swing.GroupLayout(summenPanel);
        summenPanel.setLayout(summenPanelLayout);
        // Horizontal group: labels, fields and currency signs are placed in sequence, with 18 px
        // gaps between the column pairs.
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(summeNettoLabel)
                    .addComponent(summeBruttoLabel))
                .addGap(18, 18, 18)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(summeBruttoField)
                    .addComponent(summeNettoField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(summenPanelLayout.createSequentialGroup()
                        .addComponent(eurSummeBruttoLabel)
                        .addGap(18, 18, 18)
                        .addComponent(umsatzsteuerLabel))
                    .addGroup(summenPanelLayout.createSequentialGroup()
                        .addComponent(eurSummeNettoLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(anzahlLabel)))
                .addGap(18, 18, 18)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(umsatzsteuerField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(anzahlField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(summenPanelLayout.createSequentialGroup()
                        .addComponent(eurUmsatzsteuerLabel)
                        .addGap(18, 18, 18)
                        .addComponent(weitereKostenLabel))
                    .addComponent(rabattLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(weitereKostenField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(rabattField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(eurWeitereKostenLabel)
                    .addComponent(eurRabattLabel))
                .addContainerGap(198, Short.MAX_VALUE))
        );
        // Vertical group: two baseline-aligned rows, each holding one label, field and currency
        // sign from all three column pairs.
        summenPanelLayout.setVerticalGroup(
            summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(summeBruttoLabel)
                    .addComponent(summeBruttoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eurSummeBruttoLabel)
                    .addComponent(umsatzsteuerLabel)
                    .addComponent(umsatzsteuerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eurUmsatzsteuerLabel)
                    .addComponent(weitereKostenLabel)
                    .addComponent(weitereKostenField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eurWeitereKostenLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(summeNettoLabel)
                    .addComponent(summeNettoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eurSummeNettoLabel)
                    .addComponent(anzahlLabel)
                    .addComponent(anzahlField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rabattLabel)
                    .addComponent(rabattField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eurRabattLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Toolbar over the position table: add, barcode, change, delete, refresh, print, export,
        // pdf, filter, consume and article, with the row counter and the settings button on the
        // right.
        positionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Einkaufspositionen"));

        // Icon file names here contain spaces; getResource needs them exactly as they are written.
        hinzufuegenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        hinzufuegenButton.setText("Hinzufügen");
        hinzufuegenButton.setToolTipText("");
        hinzufuegenButton.setName(""); // NOI18N
        // initTabelle adds a second listener to this button. Swing notifies every registered
        // listener, so one click reaches both.
        hinzufuegenButton.addActionListener(new ActionForwardListener(this));

        loeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        loeschenButton.setToolTipText("");
        // Delete and change also get a second listener in initTabelle, so a click runs both of
        // their listeners.
        loeschenButton.addActionListener(new LoeschenButtonListener(this));

        aendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        aendernButton.setToolTipText("");
        aendernButton.addActionListener(new AendernButtonListener(this));

        // Four-by-four empty model used only until initTabelle passes this table to
        // TmTabelle.setTabMod.
        positionenTabelle.setModel(new javax.swing.table.DefaultTableModel(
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
        // Fixed 20 px rows for the position list.
        positionenTabelle.setRowHeight(20);
        positionenScroll.setViewportView(positionenTabelle);

        // Counter label in the form "[n]", updated by initTabelle and refreshListe.
        zaehlerLabel.setText("[0]");

        // initTabelle also hands this button to TmTabelle.initEinstPopup and setButtons_Event.
        einstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        einstellungenButton.setToolTipText("");
        einstellungenButton.addActionListener(new EinstellungenButtonListener(this));

        filterLabel.setText("Filter:");

        druckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        druckenButton.setToolTipText("Drucken");
        druckenButton.setFocusPainted(false);
        // The print button has fixed minimum, preferred and maximum sizes of 57 by 33 px. The
        // layout below then sets its width to 31 px.
        druckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        druckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        druckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        druckenButton.addActionListener(new PrintPositionenListener(this));

        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new ExportPositionenListener(this));

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        // The pdf button and the refresh button each get a listener object built with this panel.
        pdfButton.addActionListener(new AddButtonListener(this));

        aktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        aktualisierenButton.addActionListener(new EditButtonListener(this));

        barcodeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/scancode24.png"))); // NOI18N
        barcodeButton.setToolTipText("");
        // Barcode, consume and article buttons each forward to a listener built with this panel;
        // consume and article start disabled (see setLabelTexts).
        barcodeButton.addActionListener(new BarcodeActionListener(this));

        verbrauchenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
        verbrauchenButton.setText("Verbrauchen");
        verbrauchenButton.addActionListener(new EditPositionenActionListener(this));

        artikelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        artikelButton.setText("Artikel");
        // The article button's listener is built with this panel, like the others.
        artikelButton.addActionListener(new OpenLinkedObjektActionListener(this));

        // The scroll pane spans the full width (at least 998 px preferred) under one toolbar row.
        // A flexible gap pushes the counter and settings button to the right edge.
        javax.swing.GroupLayout positionenPanelLayout = new javax.swing.GroupLayout(positionenPanel);
        positionenPanel.setLayout(positionenPanelLayout);
        // Horizontal group: toolbar buttons in sequence with related gaps. The filter field is
        // fixed at 128 px, and the table below takes the full width.
        positionenPanelLayout.setHorizontalGroup(
            positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(positionenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(positionenScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 998, Short.MAX_VALUE)
                    .addGroup(positionenPanelLayout.createSequentialGroup()
                        .addComponent(hinzufuegenButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(barcodeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbrauchenButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(artikelButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(zaehlerLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(einstellungenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertical group: a 14 px top gap, the toolbar row at about 33 px, an 11 px gap, then the
        // table with a preferred height of 329 px, able to grow.
        positionenPanelLayout.setVerticalGroup(
            positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, positionenPanelLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(hinzufuegenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(einstellungenButton, javax.swing.GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                        .addGroup(positionenPanelLayout.createSequentialGroup()
                            .addGap(9, 9, 9)
                            .addComponent(zaehlerLabel)))
                    .addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(barcodeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(filterLabel)
                            .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(verbrauchenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(artikelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, positionenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(11, 11, 11)
                .addComponent(positionenScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Outer layout: master data above comment on the left, sums above positions on the right.
        // The comment and position panels take any extra height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal group: the left column (master data and comment) and the right column (sums
        // and positions) stretch to fill the width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(stammdatenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kommentarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(summenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(positionenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical group: each side stacks its two panels; the top panels keep their preferred
        // height and the lower panels grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(stammdatenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kommentarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(summenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(positionenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Opens the status selection (table 3401) with selection mode 0 in a 600 by 700 dialog.
     * StatusComboListener is passed in as the dialog's listener.
     */
    void openStatusAuswahl(ActionEvent e) {
        // The dictionary is built with cont and the argument 1, then set to selection mode 0
        // before the dialog is created.
        InterfaceFuerDict dia = new ArtikelAuswahlDict(cont, 1);
        dia.setSelectionMode(0);
        DialogSelectAusDict dialog = new DialogSelectAusDict(cont, dia, new StatusComboListener(this));
        // The dialog needs the dictionary in its constructor, and the dictionary needs the dialog,
        // so the link back is set in a second step right after.
        dia.setParentDialog(dialog);
        dialog.setDialogDimension(new Dimension(600, 700));
        // The size is set before showDia so it takes effect when the dialog opens.
        dialog.showDia();
    }
    /**
     * Opens the list of table 3402 with the detail panel hidden. BestellwegComboListener is passed in
     * as the dialog's listener.
     */
    void openBestellwegEinstellung(ActionEvent e) {
        // A detail panel over table 3402, titled with the localized "bestellweg" text.
        InterfacePanelEinstellungen_Detail panelDetail = new PE_TAB_Dict_Combo_Detail(cont, cont.s("bestellweg"), 3402, 0, null);
        // This local config belongs to the detail panel and hides the filter field of the same
        // name; the position filter is not touched.
        PanelEinstellungListeConfig config = panelDetail.getConfig();
        // Hiding the detail part and setting a 550 by 600 size happen before PE_TAB and the dialog
        // are built from the panel.
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));

        PE_TAB panel = new PE_TAB(cont, panelDetail, null);
        // The dialog receives a BestellwegComboListener built with this panel. setVisible opens
        // it.
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(cont, panel, new BestellwegComboListener(this));
        dialog.setVisible(true);
    }
    /**
     * Same as the order-route dialog, but for table 3403, with TypComboListener.
     */
    void openTypEinstellung(ActionEvent e) {
        // Same sequence as openBestellwegEinstellung, with table 3403 and the localized "typ"
        // title.
        InterfacePanelEinstellungen_Detail panelDetail = new PE_TAB_Dict_Combo_Detail(cont, cont.s("typ"), 3403, 0, null);
        PanelEinstellungListeConfig config = panelDetail.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        PE_TAB panel = new PE_TAB(cont, panelDetail, null);
        // The only difference from the order-route dialog is TypComboListener as the dialog's
        // listener.
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(cont, panel, new TypComboListener(this));
        dialog.setVisible(true);
    }
    /**
     * Opens a selection from PaymentMethodDict with selection mode 0. BearbeiterComboListener is
     * passed in as the dialog's listener.
     */
    void openBearbeiterAuswahl(ActionEvent e) {
        // Same two-step link between dictionary and dialog as in openStatusAuswahl, with the
        // argument 1 and selection mode 0.
        InterfaceFuerDict dia = new PaymentMethodDict(cont, 1);
        dia.setSelectionMode(0);
        DialogSelectAusDict dialog = new DialogSelectAusDict(cont, dia, new BearbeiterComboListener(this));
        dia.setParentDialog(dialog);
        dialog.setDialogDimension(new Dimension(600, 700));
        // Opens at 600 by 700, as set on the line before.
        dialog.showDia();
    }
    void hinzufuegenButtonActionPerformed(ActionEvent e) {
    }
    void aendernButtonActionPerformed(ActionEvent e) {
    }
    void einstellungenButtonActionPerformed(ActionEvent e) {
    }
    void loeschenButtonActionPerformed(ActionEvent e) {
    }
    /**
     * Print and PDF save build the same dialog, with the position table, the localized title and
     * the description as comment. They differ only in the final call.
     */
    void printPositionen(ActionEvent e) {
        String titel = cont.s("bestellpositionen");
        DialogPrintPdf dialog = new DialogPrintPdf(cont, positionenTabelle, titel, this);
        // The comment printed with the table is the record's description (see getPdfKommentar).
        dialog.setKommentar(getPdfKommentar());
        // drucken sends the table to the printer path of DialogPrintPdf.
        dialog.drucken();
    }
    void exportPositionen(ActionEvent e) {
        String titel = cont.s("bestellpositionen");
        // The file name is the localized title, a space, and today's date as TmDatum.getCurDatum
        // formats it for the GUI.
        String dateiName = titel + " " + TmDatum.getCurDatum(cont);
        // Exports the table as it is shown, so an active filter limits the exported rows.
        TmExportTabelle.export(cont, positionenTabelle, dateiName);
    }
    /**
     * Same dialog setup as printPositionen, but it ends in speichernAlsPdf.
     */
    final void saveAsPdf(ActionEvent e) {
        String titel = cont.s("bestellpositionen");
        DialogPrintPdf dialog = new DialogPrintPdf(cont, positionenTabelle, titel, this);
        dialog.setKommentar(getPdfKommentar());
        dialog.speichernAlsPdf();
    }
    /**
     * The record's description, read live from the field, so unsaved edits appear in print and
     * PDF.
     */
    private String getPdfKommentar() {
        return bezeichnungField.getText();

    }
    final void noopAction5(ActionEvent e) {
    }
    /**
     * Delegates straight to startBarcodeScan.
     */
    final void onBarcode(ActionEvent e) {
        startBarcodeScan();
    }
    /**
     * Opens a consume dialog for the selected positions. Rows whose column 22 is "J" are left out.
     * With no selection, nothing happens.
     */
    final void editPositionen(ActionEvent e) {
        // View indices from the JTable are passed to getObjNachIndex as they are.
        int selectedRows[] = positionenTabelle.getSelectedRows();
        // Exactly one row: the single ConsumeDialog is used, unless that row is marked "J", in
        // which case the method returns silently.
        if (selectedRows.length == 1) {
            DataboxZeile z = curPosModell.getObjNachIndex(selectedRows[0]);
            if (z.get(22).equals("J")) {
                return;
            }
            // The RefreshListener built with this panel is handed to the dialog along with the
            // row.
            ConsumeDialog dialog = new ConsumeDialog(
                    cont
                    , z
                    , new RefreshListener(this));
            dialog.setVisible(true);
        } else if (selectedRows.length > 1) {
            // Several rows: "J" rows are skipped and the rest go into one ConsumeMultiDialog.
            // Selecting rows 2, 5 and 6 with row 5 marked "J" passes two rows.
            List<DataboxZeile> liste = new ArrayList<>();
            for (int i = 0; i < selectedRows.length; i++) {
                DataboxZeile z = curPosModell.getObjNachIndex(selectedRows[i]);
                if (z.get(22).equals("J")) {
                    continue;
                }
                liste.add(z);
            }
            // The multi dialog is opened even when every selected row was skipped, in which case
            // it gets an empty list.
            ConsumeMultiDialog dialog = new ConsumeMultiDialog(
                    cont
                    , liste
                    , new RefreshListener(this));
            dialog.setVisible(true);

        }

    }
    void sterneButton1MouseEntered(MouseEvent e) {
    }
    void sterneButton1MouseExited(MouseEvent e) {
    }
    void sterneButton2MouseEntered(MouseEvent e) {
    }
    void sterneButton2MouseExited(MouseEvent e) {
    }
    void sterneButton3MouseEntered(MouseEvent e) {
    }
    void sterneButton3MouseExited(MouseEvent e) {
    }
    void sterneButton4MouseEntered(MouseEvent e) {
    }
    void sterneButton4MouseExited(MouseEvent e) {
    }
    void sterneButton5MouseEntered(MouseEvent e) {
    }
    void sterneButton5MouseExited(MouseEvent e) {
    }
    /**
     * Opens the row of table 3450 that the selected position refers to. It acts only on exactly
     * one selected row.
     */
    final void openLinkedObjekt(ActionEvent e) {
        int selectedRows[] = positionenTabelle.getSelectedRows();
        // No selection or several rows: returns with no message.
        if (selectedRows.length != 1) {
            return;
        }
        // Column 5 of the position row holds the id looked up in table 3450.
        DataboxZeile posZeile = curPosModell.getObjNachIndex(selectedRows[0]);
        DataboxZeile z2 = cont.getData().getTabelle(3450, 0).getObjById(posZeile.get(5));
        // An unknown id shows the localized not-found error instead of opening anything.
        if (z2 == null) {
            // The success path in the else branch casts cont.getGui() to AppGui, so that branch
            // needs the GUI to be an AppGui.
            cont.showFehler(cont.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) cont.getGui()).oeffneArtikel(z2);
        }
    }
    /**
     * The supplier id is taken from the parent cast to OrderEditPanel; -1 means no supplier is
     * set. When one has to be chosen first, the search runs, the id is read again and the parent
     * is saved before scanning.
     */
    private void startBarcodeScan() {
        // The variable named anzahlPositionen holds the supplier id returned by getSupplierId.
        int anzahlPositionen = ((OrderEditPanel) mutter).getSupplierId();
        // Noch ohne gueltigen Wert: aktualisieren, erneut lesen und speichern.
        if (anzahlPositionen == -1) {
            ((OrderEditPanel) mutter).openSupplierSearch();
            anzahlPositionen = ((OrderEditPanel) mutter).getSupplierId();
            // If the supplier id is still -1 after the search, the method returns without opening
            // the scan dialog and without saving.
            if (anzahlPositionen == -1) {
                return;
            }
            ((OrderEditPanel) mutter).save();
        }
        // The receiver gets the supplier id read above. When the supplier first had to be
        // chosen, the parent object has already been saved at this point.
        DialogStrichcode dialog = new DialogStrichcode(
                cont,
                new SearchAddListener(this, anzahlPositionen));
        // The scan dialog is opened with its vertical position set to 230 before it is shown.
        dialog.setLocationY(230);
        dialog.setVisible(true);
    }

    /**
     * Part of TmListenersInterface: reports false until the constructor's last line has run.
     */
    public boolean isFormInitialisiert() {
        return formularInitialisiert;
    }

    /**
     * Field ids registered with this panel: 0 does nothing, 51 is the filter box and reapplies the
     * filter. Any other id is ignored, because the switch has no default branch.
     */
    public void feldeGeaendert(int feldId) {
        switch (feldId) {
            case 0:
                break;
            case 51:
                applyFilter();
                break;
        }
    }
    public void setCursorWait() {
    }
    public void setCursorDefault() {
    }
    /**
     * A non-empty number field gives the description as the title. An empty number gives the
     * localized "neue_bestellung" text; for a new record that happens only if the user clears the
     * generated number.
     */
    public String getTitel() {
        if (nummerField.getText().isEmpty()) {
            return cont.s("neue_bestellung");
        } else {
            return bezeichnungField.getText();
        }
    }
    /**
     * The id of the record shown. After zeigeZeile with a row, this is that row's id.
     */
    public int getCurId() {
        return curId;
    }
    /**
     * The parameters come in the order gross, net, tax, count, other costs, discount, and each one
     * goes to the field of that name; callers must keep this order. Each value is formatted for
     * the GUI through cont.
     */
    void setzeSummen(
            TmBetrag brutto
            , TmBetrag netto
            , TmBetrag ust
            , TmBetrag anzahl
            , TmBetrag weitereKosten
            , TmBetrag rabatt
    ) {
        // The sum fields are disabled, so this method and zeigeZeile are the only writers;
        // speichereZeile later parses these texts back.
        summeBruttoField.setText(
                brutto
                .getTmbetragToGui(cont));
        umsatzsteuerField.setText(
                ust
                .getTmbetragToGui(cont));
        summeNettoField.setText(
                netto
                .getTmbetragToGui(cont));
        anzahlField.setText(
                anzahl
                .getTmbetragToGui(cont));
        weitereKostenField.setText(
                weitereKosten
                .getTmbetragToGui(cont));
        rabattField.setText(
                rabatt
                .getTmbetragToGui(cont));
    }

    /**
     * Same result as getStatusText: the selected status value.
     */
    String getStatus() {
        return TmUtils.getComboValue(statusCombo);
    }

    /**
     * Date and time joined by one space, taken from the labels as shown, so the GUI format
     * applies.
     */
    String getErstelltText() {
        return erstelltDatumLabel.getText() + " " + erstelltZeitLabel.getText();
    }
    String getGeaendertText() {
        return geaendertDatumLabel.getText() + " " + geaendertZeitLabel.getText();
    }
    String getNummerText() {
        return nummerField.getText();
    }
    String getBezeichnungText() {
        return bezeichnungField.getText();
    }
    String getBestelldatumText() {
        return bestelldatumField.getText();
    }
    String getStatusText() {
        return TmUtils.getComboValue(statusCombo);
    }
    String getBestellwegText() {
        return TmUtils.getComboValue(bestellwegCombo);
    }
    String getTypText() {
        return TmUtils.getComboValue(typCombo);
    }
    String getBearbeiterText() {
        return TmUtils.getComboValue(bearbeiterCombo);
    }
    /**
     * String concatenation turns whatever getBewertung returns into text.
     */
    String getBewertungText() {
        return "" + bewertungSterne.getBewertung();
    }
    String getKommentarText() {
        return kommentarArea.getText();
    }
    /**
     * Money getters add a space and the currency sign to the field text, e.g. "12,50 EUR" when the
     * sign is "EUR". getAnzahlText adds no sign.
     */
    String getSummeBruttoText() {
        return summeBruttoField.getText()
                + " " + cont.getWaehrungszeichen();
    }
    String getSummeNettoText() {
        return summeNettoField.getText()
                + " " + cont.getWaehrungszeichen();
    }
    String getUmsatzsteuerText() {
        return umsatzsteuerField.getText()
                + " " + cont.getWaehrungszeichen();
    }
    /**
     * The count is returned without a currency sign, unlike the money getters.
     */
    String getAnzahlText() {
        return anzahlField.getText();
    }
    String getWeitereKostenText() {
        return weitereKostenField.getText()
                + " " + cont.getWaehrungszeichen();
    }
    String getRabattText() {
        return rabattField.getText()
                + " " + cont.getWaehrungszeichen();
    }

    /**
     * Direct access to the live table for callers in this package.
     */
    JTable getPositionenTabelle() {
        return positionenTabelle;
    }
    /**
     * Rebuilds the filter from scratch each time, so old search terms never pile up.
     */
    private void applyFilter() {
        // Clears every condition, including the record-id condition, which is added again on the
        // next line.
        config.removeAllBedingungen();
        // Only positions whose column 4 equals this record's id, as a string, are shown. With
        // curId 12, the condition is column 4 = "12".
        config.addBedingung(4, "" + curId);
        // Surrounding spaces are trimmed, so " screw " searches for "screw". Text that is only
        // spaces adds no search condition.
        String search = filterField.getText().trim();
        // A non-empty term is matched across the fourteen columns in ausgewaehlteSpalten, with the
        // argument 6 passed through to addBedingung.
        if (!search.isEmpty()) {
            config.addBedingung(
                    ausgewaehlteSpalten, search,
                    6);
        }
        // During the first call from initTabelle, curPosModell is still null, so this refresh
        // returns at once.
        refreshListe();
    }

    /**
     * Reloads the table through its model with the current filter, then shows the visible row
     * count as "[n]", formatted by TmZahl.
     */
    public void refreshListe() {
        // Guards against calls made before initTabelle has created the model, such as the first
        // applyFilter.
        if (curPosModell == null) {
            return;
        }
        TmTabelle.refreshTabelle(curPosModell, null, positionenTabelle);
        // Counts the rows the table reports after the refresh, so filtered-out positions are not
        // included.
        zaehlerLabel.setText(
                "[" + TmZahl.getZahlToString(
                cont, positionenTabelle.getRowCount()) + "]");
    }

    /**
     * Creates the filter config, applies the initial filter, builds the row model for table
     * idPositionen and wires the toolbar buttons, the settings popup and double-click.
     */
    private void initTabelle() {
        // Captured once; a later change to the static idPositionen does not affect this panel.
        final int tabId = idPositionen;
        // Column argument 0 is passed unchanged to setTabMod and both initEinstPopup calls.
        final int spalte = 0;
        final JTable tabelle = positionenTabelle;
        final JButton hinzufuegenBtn = hinzufuegenButton;
        final String hinzufuegenText = cont.s("hinzufuegen");
        final JButton loeschenBtn = loeschenButton;
        final String loeschenText = cont.s("loeschen");
        final JButton aendernBtn = aendernButton;
        final String aendernText = cont.s("aendern");
        final JButton einstellungenBtn = einstellungenButton;
        final String einstellungenText = cont.s("einstellungen");
        // This local shadows the field of the same name and points to the same label.
        final JLabel zaehlerLabel = this.zaehlerLabel;
        // The config must exist before applyFilter, which clears it and fills it.
        config = new PanelEinstellungListe_Filter_BenDef(
                cont);
        // Sets the record-id condition before the model is built, so the first load already shows
        // only this record's positions.
        applyFilter();
        // From here on curPosModell is set, so refreshListe and the selection actions can use it.
        curPosModell = TmTabelle.setTabMod(
                cont, tabId, spalte, tabelle, config);
        // The label was created in initComponents, so this test passes after normal construction.
        if (zaehlerLabel != null) {
            zaehlerLabel.setText(
                    "[" + TmZahl.getZahlToString(cont, tabelle.getRowCount()) + "]");
        }
        // Listener der Hinzufügen-, Ändern-, Löschen- und Einstellungen-Buttons.
        hinzufuegenBtn.addActionListener(
                new NewEntryAction(
                        this));
        // The delete action also receives the table id of the position list.
        loeschenBtn.addActionListener(new DeleteSelectedAction(
                this, tabId));
        // These listeners are added on top of those set in initComponents; Swing runs every
        // registered listener on a click.
        aendernBtn.addActionListener(
                new EditSelectedAction(this));
        // The first popup is attached to the settings button.
        TmTabelle.initEinstPopup(
                cont, einstellungenBtn, tabId, spalte,
                curPosModell, tabelle);

        // A second popup is built without a button, and its result is handed to setButtons_Event
        // together with each button and its localized text.
        TmTabelle.setButtons_Event(
                tabelle,
                TmTabelle.initEinstPopup(
                cont, null, tabId, spalte,
                curPosModell, tabelle)
                , hinzufuegenBtn, hinzufuegenText,
                loeschenBtn, loeschenText,
                aendernBtn, aendernText,
                einstellungenBtn, einstellungenText
        );
        // Doppelklick-Listener anhängen.
        TmTabelle.setDoppelClick_Event(
                tabelle, aendernButton);
    }
}
