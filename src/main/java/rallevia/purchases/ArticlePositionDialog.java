/*
 * Shows a modal form for creating or editing one purchase position, held as a DataboxZeile row,
 * and writes the entries back into the controller's positions table. The constructor builds the
 * widgets, sets the translated texts and default values, copies an existing row's columns into the
 * fields, and only then registers the field listeners. Field changes arrive in feldeGeaendert: id
 * 0 saves, and ids 11 to 15 recompute price, unit price and the net, VAT and gross sums. An
 * article is chosen in a dictionary selection dialog that reports back through setArticle. Saving
 * validates the input, fills or creates the row, hands it to the listener and hides the dialog.
 */
package rallevia.purchases;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import rallevia.article.dialog.ArticleDict;
import rallevia.artikel.dialog.PriceDialog;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class ArticlePositionDialog extends JDialog implements TmListenersInterface {

    /**
     * Supplies the owner window, the translated texts, the currency sign, the data tables and new
     * DTOs that every step of the dialog uses.
     */
    Controller controller;

    // Referenz auf Zeile in model:
    private DataboxZeile row;
    /**
     * For an existing row this is the row's own id; for a new position it is taken from a fresh
     * DTO in initGuiData and set on the DTO that save creates later.
     */
    private int rowId;

    // Referenz auf Zeilenhandler, damit die Tabelle aktualisiert werden kann:
    private IListener listener;

    // Referenzen auf Werte, die zu aktualisieren sind:
    private String createdAt;
    private String changedAt;
    /**
     * False while the constructor runs and while feldeGeaendert rewrites fields, true otherwise;
     * isFormInitialisiert reports it to other code.
     */
    boolean initialised = false;
    /**
     * Written into column 4 of the row by fillRow; it is not shown in any field.
     */
    private int position = -1;
    /**
     * Passed on to PriceDialog together with articleId when a unit is chosen.
     */
    private int sequence;
    /**
     * -1 means no article has been chosen yet; validateInput refuses to save in that state, and
     * setArticle replaces it with the picked article's id.
     */
    private int articleId = -1;
    /**
     * These three article texts have no field of their own; they are carried from the chosen
     * article row (setArticle) or from the existing position row (initGuiData) into position
     * columns 8, 9 and 11.
     */
    private String articleText1 = "";     // Anzeige nicht initialisiert
    private String articleText2 = "";
    private String articleText3 = "";

    /**
     * Konstruktor
     *
     * @param controller
     * @param row
     * @param listener
     * @param position
     * @param sequence
     */
    public ArticlePositionDialog(Controller controller, DataboxZeile row, IListener listener, int position, int sequence) {
        // Passing the controller's GUI window with true makes the dialog modal, so a caller's
        // setVisible(true) blocks until save or cancel hides it again.
        super(controller.getGui(), true);
        // Must come first, because every later step reads or writes widgets that only exist after
        // initComponents.
        initComponents();
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        this.position = position;
        this.sequence = sequence;
        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);
        // The order matters: initGuiText puts default values into the fields and fills both
        // combos, initGuiData then overwrites them from the row, and initListener attaches the
        // change listeners only once the fields hold their starting values.
        initGuiText();
        initGuiData();
        initListener();
        // Set only after all initialisation steps have run.
        initialised = true;
    }

    /**
     * Textanzeigen initialisieren
     * 
     * Aufgerufen von Konstruktor
     */
    private void initGuiText() {
        // Ueberschriften setzen:
        // Namen der Gruppenbox {
        ((TitledBorder) articlePanel.getBorder()).setTitle(
               controller.s("artikel"));
        // }
        // Namen der Eingabefeld-Labels {
        numberLabel.setText(
               controller.s("nummer") + ":");
        // Each label gets its translated text plus a colon, replacing the German placeholder set
        // in initComponents.
        descriptionLabel.setText(
               controller.s("bezeichnung") + ":");
        barcodeLabel.setText(
               controller.s("barcode") + ":");
        // Both selection buttons use the same translated text.
        selectArticleButton.setText(controller.s("auswaehlen..."));
        // }
        // Namen der Gruppenbox {
        ((TitledBorder) pricePanel.getBorder()).setTitle(
               controller.s("preis"));
        // }
        // Namen der Eingabefeld-Labels {
        unitPriceLabel.setText(
               controller.s("einzelpreis") + ":");
        selectUnitButton.setText(controller.s("auswaehlen..."));
        quantityLabel.setText(
               controller.s("anzahl") + ":");
        priceLabel.setText(
               controller.s("preis") + ":");
        typeLabel.setText(
               controller.s("typ") + ":");

        // The currency labels show the controller's currency sign instead of the placeholder text
        // from initComponents.
        unitCurrencyLabel.setText(controller.getWaehrungszeichen());
        // Cleared here and not set anywhere else in this class.
        unitLabel.setText("");
        priceCurrencyLabel.setText(controller.getWaehrungszeichen());
        // }
        // Namen der Gruppenbox {
        ((TitledBorder) sumPanel.getBorder()).setTitle(
               controller.s("summe"));
        // }
        // Namen der Eingabefeld-Labels {
        nettoLabel.setText(
               controller.s("netto") + ":");
        vatRateLabel.setText(
               controller.s("umsatzsteuersatz") + ":");
        vatLabel.setText(
               controller.s("umsatzsteuer") + ":");
        grossLabel.setText(
               controller.s("brutto") + ":");
        nettoCurrencyLabel.setText(controller.getWaehrungszeichen());
        vatCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossCurrencyLabel.setText(controller.getWaehrungszeichen());
        // }
        // Namen der Gruppenbox:
        ((TitledBorder) remarkPanel.getBorder()).setTitle(
              controller.s("bemerkung"));
        // Namen der Buttons {
        cancelButton.setText(
               controller.s("abbrechen"));
        saveButton.setText(
               controller.s("speichern"));
        // }
        // Ueberschrift des Dialogs:
        if (row == null) {
            // A null row means a new position, so the title reads as creating rather than
            // changing.
            setTitle(controller.s("anlegen"));
        } else {
            setTitle(controller.s("aendern"));
        }
        // Zeitstempel initialisieren:
        createdAt = TmTimestamp.getCurTimeStamp();
        // Both timestamps start at the current time; for an existing row initGuiData replaces each
        // one with the row's value when that column is non-empty.
        changedAt = createdAt;
        // Maske initialisieren:
        TmTextEdit.setEnabled(this.numberField, false);
        TmTextEdit.setEnabled(this.descriptionField, false);
        TmTextEdit.setEnabled(this.barcodeField, false);
        TmTextEdit.setEnabled(this.nettoField, false);
        TmTextEdit.setEnabled(this.vatField, false);
        TmTextEdit.setEnabled(this.grossField, false);
        this.numberField.setText("");
        this.descriptionField.setText("");
        this.barcodeField.setText("");
        this.remarkArea.setText("");
        // With tabs turned off in the remark area, Tab keeps moving the focus instead of inserting
        // a tab character.
        TmTextArea.turnOffTabs(this.remarkArea);
        this.unitPriceField.setText("");
        // The quantity starts at 1, so a freshly typed unit price yields the same price in
        // feldeGeaendert (unit × 1).
        this.quantityField.setText("1");
        this.priceField.setText("");

        // The item order is significant: index 0 is gross and index 1 is net, which initGuiData,
        // fillRow and calculateSums all rely on. The first item added to the emptied combo also
        // becomes the selected one.
        grossNetCombo.removeAllItems();
        grossNetCombo.addItem(controller.s("brutto"));
        grossNetCombo.addItem(controller.s("netto"));


        taxRateCombo.removeAllItems();
        // The leading empty entry lets the position carry no VAT rate at all.
        taxRateCombo.addItem("");


        // Each rate comes from column 0 of table 3499 and is converted from database to GUI
        // format, so that initGuiData can later select a stored rate by matching the same text.
        for (DataboxZeile zeileUst : (List<DataboxZeile>) (List) controller.getData().getTabelle(3499, 0).getZeilen()) {
            taxRateCombo.addItem(TmBetrag.dbToGui(controller, zeileUst.get(0)));
        }

        nettoField.setText("");
        vatField.setText("");
        grossField.setText("");
    }


    /**
     * Initialisiere die Daten zur Anzeige.
     * <p>
     * Aufgerufen vom Konstruktor
     */
    private void initGuiData() {
        // Bei neuer Zeile keine Instanzvariablen setzen:
        if (row == null) {
            // For a new position only the id is reserved here; the DTO itself is not kept, and
            // save creates another one and gives it this id.
            rowId = controller.newDto().getId();
            return;
        }
        rowId = row.getId();
        // Zeitstempel setzen:
        if (!row.get(0).isEmpty()) {
            // Column 0 holds the creation timestamp and column 2 the change timestamp; empty
            // columns keep the values set in initGuiText.
            createdAt = row.get(0);
        }
        if (!row.get(2).isEmpty()) {
            changedAt = row.get(2);
        }
        // Felder initialisieren:
        this.articleId = TmUtils.pars(row.get(5), -1);
        // Columns 6 to 12 hold number, description, the first two hidden article texts, barcode,
        // the third hidden text and the remark, in the same order that fillRow writes them.
        this.numberField.setText(row.get(6));
        this.descriptionField.setText(row.get(7));
        this.articleText1 = row.get(8);
        this.articleText2 = row.get(9);
        this.barcodeField.setText(row.get(10));
        this.articleText3 = row.get(11);
        this.remarkArea.setText(row.get(12));
        // Columns 13 to 15 hold unit price, quantity and price in database format, converted to
        // the GUI number format for display.
        this.unitPriceField.setText(TmBetrag.dbToGui(controller, row.get(13)));
        this.quantityField.setText(TmBetrag.dbToGui(controller, row.get(14)));
        this.priceField.setText(TmBetrag.dbToGui(controller, row.get(15)));

        // Column 16 stores the combo index, so "1" selects net; any other value leaves gross,
        // which initGuiText already selected.
        if (row.get(16).equals("1")) {
            grossNetCombo.setSelectedIndex(1);
        }
        
       
        // The stored rate is formatted the same way as the combo entries, so setComboItem can find
        // it by text.
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, row.get(18)), this.taxRateCombo);
        
        // The sums are shown as stored and are not recomputed when the dialog opens.
        this.nettoField.setText(TmBetrag.dbToGui(controller, row.get(19)));
        this.vatField.setText(TmBetrag.dbToGui(controller, row.get(20)));
        this.grossField.setText(TmBetrag.dbToGui(controller, row.get(21)));
    }

    /**
     * Fuelle Daten des Dialogs in das DTO.
     * <p>
     * Aufgerufen bei speichern.
     */
    private void fillRow() {
        // Column 0 always receives the creation time, which for a new position is the time the
        // dialog was opened.
        row.set(0, createdAt);
        // An empty change column marks a row that has never been saved, so it gets the creation
        // time; otherwise the current time is stored.
        if (row.get(2).isEmpty()) {
            row.set(2, createdAt);
        } else {
            row.set(2, TmTimestamp.getCurTimeStamp());
        }

        // Columns 4 and 5 take the position and article id, and 6 to 12 mirror the columns
        // initGuiData reads.
        row.set(4, position);
        row.set(5, articleId);
        row.set(6, numberField.getText());
        row.set(7, descriptionField.getText());
        row.set(8, articleText1);
        row.set(9, articleText2);
        row.set(10, barcodeField.getText());
        row.set(11, articleText3);
        row.set(12, remarkArea.getText());

        // Amounts are parsed from GUI text and stored in database format in columns 13 to 15 and
        // 18 to 21; validateInput has already checked the three editable amount fields.
        row.set(13, TmBetrag.parseGuiToTmbetrag_OhneException(controller, unitPriceField.getText()).getTmbetragToDb());
        row.set(14, TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText()).getTmbetragToDb());
        row.set(15, TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()).getTmbetragToDb());
        // Column 16 takes the combo index (0 gross, 1 net) and column 17 the matching translated
        // word, so both columns always agree.
        int comboGrossNetItemId=grossNetCombo.getSelectedIndex();
        row.set(16, comboGrossNetItemId);
        if(comboGrossNetItemId==0)
            row.set(17, controller.s("brutto"));
        else
            row.set(17, controller.s("netto"));
        // The selected rate text goes through the same parse and database conversion as the amount
        // fields.
        row.set(18, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(this.taxRateCombo)).getTmbetragToDb());
        row.set(19, TmBetrag.parseGuiToTmbetrag_OhneException(controller, nettoField.getText()).getTmbetragToDb());
        row.set(20, TmBetrag.parseGuiToTmbetrag_OhneException(controller, vatField.getText()).getTmbetragToDb());
        row.set(21, TmBetrag.parseGuiToTmbetrag_OhneException(controller, grossField.getText()).getTmbetragToDb());
        
        // Runs last, so the status columns use the quantity that was just saved.
        updateStatus();
    }

    /**
     * Ermittle den Bearbeitungsstatus
     */
    private void updateStatus() {
        // Column 23 holds the quantity already consumed (validateInput reports it under that
        // label), and it is compared with the quantity now entered in the form.
        TmBetrag amount = TmBetrag.parseDbToTmbetrag_OhneException(row.get(23));
        TmBetrag quantity = TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText());
        try {
            // Example: quantity 10 and 4 consumed gives a difference of 6 and status "N"; with 10
            // consumed the difference is 0 and the status becomes "J". The status is "J" whenever
            // the consumed amount is at least the quantity.
            TmBetrag diff = quantity.minus(amount);
            if (amount.istKleiner(quantity)) {
                row.set(22, "N");
            } else {
                row.set(22, "J");
            }
            // Column 23 is written back as the parsed amount, and column 24 gets the remaining
            // difference.
            row.set(23, amount);
            row.set(24, diff);
        } catch (Exception ex) {
            // tue nix;
        }

    }



    /**
     * Pruefe Eingabefelder auf Validitaet
     *
     * @return true, wenn alle Felder okay sind.
     */
    private boolean validateInput() {
        // Collects every error first and shows them together, so the user sees all problems with
        // one message.
        FehlerMeldungController fehler = new FehlerMeldungController(controller);

        // Felder pruefen:
        if (this.articleId == -1) {
            // -1 is the value articleId keeps until setArticle has run.
            fehler.addFehlerLeeresFeld(controller.s("artikel"));
        }

        // Each of the three editable amount fields must hold a valid GUI amount; the three sum
        // fields are not checked here.
        fehler.checkGuiBetrag(this.unitPriceField, 
            controller.s("einzelpreis"));
        fehler.checkGuiBetrag(this.quantityField, 
            controller.s("anzahl"));
        fehler.checkGuiBetrag(this.priceField, 
            controller.s("preis"));
        
        // Plausibilitaetskontrolle:
        if (this.row != null) {
            // Only an existing row can have consumed quantity; for it the new quantity may not
            // drop below column 23. Example: with 3 consumed, entering 2 is rejected and both
            // numbers appear in the message.
            TmBetrag vorherAnzahl = TmBetrag.parseDbToTmbetrag_OhneException(row.get(23));
            TmBetrag neueAnzahl = 
                TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText());
            if (neueAnzahl.istKleiner(vorherAnzahl)) {
                fehler.addFehler(controller.s("die_anzahl_ist_unzulaessig.") + "\n\n" + 
                        controller.s("anzahl") + ": " + neueAnzahl.getTmbetragToGui(controller) + "\n" +
                        controller.s("bereits_verbraucht") + ": " + vorherAnzahl.getTmbetragToGui(controller));
            }
        }

        // Fehlermeldungen anzeigen
        if (fehler.istFehlerhaft()) {
            // On any error the message is shown and false tells save to stop, leaving the dialog
            // open and the row unchanged.
            fehler.showFehlermeldung();
            return false;
        }

        return true;
    }

    
    /**
     * Initialisiere den EnterListener fuer die Textfelder
     */
    private void initListener() {
        // Every input field, including the combos and the read-only sum fields, is registered with
        // id 0, which is the save branch of feldeGeaendert.
        TmListeners.initEnterListener(this, this.numberField, 0);
        TmListeners.initEnterListener(this, this.descriptionField, 0);
        TmListeners.initEnterListener(this, this.barcodeField, 0);
        TmListeners.initEnterListener(this, this.remarkArea, 0);
        TmListeners.initEnterListener(this, this.unitPriceField, 0);
        TmListeners.initEnterListener(this, this.quantityField, 0);
        TmListeners.initEnterListener(this, this.priceField, 0);
        TmListeners.initEnterListener(this, this.grossNetCombo, 0);
        TmListeners.initEnterListener(this, this.taxRateCombo, 0);
        TmListeners.initEnterListener(this, this.nettoField, 0);
        TmListeners.initEnterListener(this, this.vatField, 0);
        TmListeners.initEnterListener(this, this.grossField, 0);
        // Ids 11 to 15 match the recalculation branches of feldeGeaendert, one per field whose
        // change affects price or sums.
        TmListeners.initListener(this, this.unitPriceField, 11);
        TmListeners.initListener(this, this.quantityField, 12);
        TmListeners.initListener(this, this.priceField, 13);
        TmListeners.initListener(this, this.grossNetCombo, 14);
        TmListeners.initListener(this, this.taxRateCombo, 15);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cancelButton = new JButton();
        saveButton = new JButton();
        articlePanel = new JPanel();
        numberLabel = new JLabel();
        descriptionLabel = new JLabel();
        barcodeLabel = new JLabel();
        numberField = new JTextField();
        selectArticleButton = new JButton();
        descriptionField = new JTextField();
        barcodeField = new JTextField();
        pricePanel = new JPanel();
        unitPriceLabel = new JLabel();
        quantityLabel = new JLabel();
        priceLabel = new JLabel();
        typeLabel = new JLabel();
        unitPriceField = new JTextField();
        quantityField = new JTextField();
        priceField = new JTextField();
        grossNetCombo = new JComboBox();
        unitCurrencyLabel = new JLabel();
        unitLabel = new JLabel();
        priceCurrencyLabel = new JLabel();
        selectUnitButton = new JButton();
        sumPanel = new JPanel();
        nettoLabel = new JLabel();
        vatRateLabel = new JLabel();
        vatLabel = new JLabel();
        grossLabel = new JLabel();
        nettoField = new JTextField();
        vatField = new JTextField();
        grossField = new JTextField();
        nettoCurrencyLabel = new JLabel();
        taxRateCombo = new JComboBox();
        vatCurrencyLabel = new JLabel();
        grossCurrencyLabel = new JLabel();
        percentLabel = new JLabel();
        remarkPanel = new JPanel();
        remarkScrollPane = new JScrollPane();
        remarkArea = new JTextArea();

        // Closing by the window button disposes the dialog without calling save.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // The button icons are loaded from the root of the classpath.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        // The button handler objects receive this dialog; saving and cancelling are done by the
        // package-private handler methods further down.
        cancelButton.addActionListener(new EditDialogActionListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new EditDialogSaveListener(this));

        articlePanel.setBorder(BorderFactory.createTitledBorder("Artikel"));

        numberLabel.setText("Nummer:");

        descriptionLabel.setText("Bezeichnung:");

        barcodeLabel.setText("Barcode:");

        // Placeholder texts like this one are replaced by initGuiText and initGuiData before the
        // dialog is shown.
        numberField.setText("jTextField1");

        selectArticleButton.setText("auswählen...");
        selectArticleButton.addActionListener(new EditDialogSelectArticleListener(this));

        descriptionField.setText("jTextField2");

        barcodeField.setText("jTextField3");

        GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
        articlePanel.setLayout(articlePanelLayout);
        articlePanelLayout.setHorizontalGroup(
            articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(barcodeLabel)
                    .addComponent(descriptionLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionField)
                    .addGroup(articlePanelLayout.createSequentialGroup()
                        .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectArticleButton)
                        .addGap(0, 62, Short.MAX_VALUE))
                    .addComponent(barcodeField))
                .addContainerGap())
        );
        articlePanelLayout.setVerticalGroup(
            articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectArticleButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionLabel)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(barcodeLabel)
                    .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.setBorder(BorderFactory.createTitledBorder("Preis"));

        unitPriceLabel.setText("Einzelpreis:");

        quantityLabel.setText("Anzahl:");

        priceLabel.setText("Preis:");

        typeLabel.setText("Typ:");

        unitPriceField.setText("jTextField4");
        // Each editable amount field gets its own focus handler object; the matching methods below
        // select the whole text on focus.
        unitPriceField.addFocusListener(new EditDialogFocusListener(this));

        quantityField.setText("jTextField5");
        quantityField.addFocusListener(new EditDialogQuantityFocusListener(this));

        priceField.setText("jTextField6");
        priceField.addFocusListener(new EditDialogPriceFocusListener(this));

        // These placeholder items are removed in initGuiText and replaced by the gross and net
        // entries.
        grossNetCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        unitCurrencyLabel.setText("EUR");

        unitLabel.setText("Einheit");

        priceCurrencyLabel.setText("EUR");

        selectUnitButton.setText("auswählen...");
        selectUnitButton.addActionListener(new EditDialogButtonListener(this));

        GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(typeLabel)
                    .addComponent(priceLabel)
                    .addComponent(quantityLabel)
                    .addComponent(unitPriceLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(unitPriceField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityField)
                    .addComponent(priceField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addComponent(unitCurrencyLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectUnitButton))
                    .addComponent(unitLabel)
                    .addComponent(priceCurrencyLabel))
                .addContainerGap(57, Short.MAX_VALUE))
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(unitPriceLabel)
                    .addComponent(unitPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitCurrencyLabel)
                    .addComponent(selectUnitButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(quantityLabel)
                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceCurrencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typeLabel)
                    .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sumPanel.setBorder(BorderFactory.createTitledBorder("Summe"));

        nettoLabel.setText("Netto:");

        vatRateLabel.setText("Ust-Satz:");

        vatLabel.setText("Umsatzsteuer:");

        grossLabel.setText("Brutto:");

        nettoField.setHorizontalAlignment(SwingConstants.TRAILING);
        nettoField.setText("jTextField7");

        vatField.setHorizontalAlignment(SwingConstants.TRAILING);
        vatField.setText("jTextField8");

        grossField.setHorizontalAlignment(SwingConstants.TRAILING);
        grossField.setText("jTextField9");

        nettoCurrencyLabel.setText("EUR");

        // Replaced in initGuiText by an empty entry followed by the VAT rates from the data table.
        taxRateCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        vatCurrencyLabel.setText("EUR");

        grossCurrencyLabel.setText("EUR");

        percentLabel.setText("%");

        GroupLayout sumPanelLayout = new GroupLayout(sumPanel);
        sumPanel.setLayout(sumPanelLayout);
        sumPanelLayout.setHorizontalGroup(
            sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(grossLabel)
                    .addComponent(vatLabel)
                    .addComponent(vatRateLabel)
                    .addComponent(nettoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(sumPanelLayout.createSequentialGroup()
                        .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(nettoField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                            .addComponent(vatField)
                            .addComponent(grossField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nettoCurrencyLabel)
                            .addComponent(vatCurrencyLabel)
                            .addComponent(grossCurrencyLabel)))
                    .addGroup(sumPanelLayout.createSequentialGroup()
                        .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sumPanelLayout.setVerticalGroup(
            sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nettoLabel)
                    .addComponent(nettoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nettoCurrencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(vatRateLabel)
                    .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(vatLabel)
                    .addComponent(vatField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vatCurrencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(grossLabel)
                    .addComponent(grossField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grossCurrencyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        remarkPanel.setBorder(BorderFactory.createTitledBorder("Bemerkung"));

        remarkArea.setColumns(20);
        // The remark area uses the text field font, so it looks like the other inputs.
        remarkArea.setFont(UIManager.getFont("TextField.font"));
        remarkArea.setLineWrap(true);
        remarkArea.setRows(1);
        remarkArea.setWrapStyleWord(true);
        // Word wrapping inside the scroll pane means long remarks grow downwards only.
        remarkScrollPane.setViewportView(remarkArea);

        GroupLayout remarkPanelLayout = new GroupLayout(remarkPanel);
        remarkPanel.setLayout(remarkPanelLayout);
        remarkPanelLayout.setHorizontalGroup(
            remarkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(remarkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(remarkScrollPane)
                .addContainerGap())
        );
        remarkPanelLayout.setVerticalGroup(
            remarkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(remarkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(remarkScrollPane, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Stacks article, price, sum and remark panels vertically, with save and cancel
        // right-aligned at the bottom; only the remark panel stretches in height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pricePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sumPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(remarkPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(articlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sumPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(remarkPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout; TmUtils.setDialogPosition runs afterwards in
        // the constructor.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    
    
    /**
     * Beende den Dialog ohne zu speichern.
     *
     * @param evt
     */
    void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Hides the dialog without touching the row or calling the listener, so every edit is
        // discarded.
        this.setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Aktualisiere das DTO und die Databox.
     *
     * @param evt
     */
    void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // Runs the same validation and save path as Enter in any field.
        save();
    }//GEN-LAST:event_saveButtonActionPerformed

    void selectArticleButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectArticleButtonActionPerformed
        openArticleDialog();
    }//GEN-LAST:event_selectArticleButtonActionPerformed

    /**
     * Selecting the whole text on focus lets typing replace the old amount in one step.
     */
    void unitPriceFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_unitPriceFieldFocusGained
        unitPriceField.selectAll();
    }//GEN-LAST:event_unitPriceFieldFocusGained

    void quantityFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_quantityFieldFocusGained
        quantityField.selectAll();
    }//GEN-LAST:event_quantityFieldFocusGained

    void priceFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_priceFieldFocusGained
        priceField.selectAll();
    }//GEN-LAST:event_priceFieldFocusGained

    final void selectUnitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectUnitButtonActionPerformed
        // Opens the price dialog for the article chosen so far.
        openPriceDialog();
    }//GEN-LAST:event_selectUnitButtonActionPerformed

    
    
    /**
     * Returns -1 while no article has been chosen.
     */
    public int getArticleId() {
            return this.articleId;
    }
    /**
     * Prueft, ob ein Einzelpreis eingegeben ist.
     */
    public boolean hasUnitPrice() {
        // Only an empty text counts as missing; spaces or an invalid amount count as a unit price.
        if(this.unitPriceField.getText().isEmpty()) 
            return false;
        else
            return true;
    }
    

    /**
     * Reports the initialised flag, which is false during construction and during recalculation in
     * feldeGeaendert.
     */
    public boolean isFormInitialisiert() {
        return this.initialised;
    }
    
    @Override
    public void feldeGeaendert(int viewId) {
        // Dispatches on the ids given in initListener: 0 saves, 11 and 12 recompute the price, 13
        // recomputes the unit price, 14 and 15 recompute only the sums.
        if (viewId == 0) {
            save();
        } else if (viewId == 11) {
           // The flag is cleared for the length of the recalculation and set again afterwards,
           // even when parsing fails.
           initialised = false;
           // Berechne Preis
           try {
               TmBetrag unitPrice = 
                   TmBetrag.getGuiToTmbetrag(controller, this.unitPriceField.getText());
               TmBetrag quantity = 
                   TmBetrag.getGuiToTmbetrag(controller, this.quantityField.getText());
               // Price is unit price times quantity; for example 2.50 × 4 gives 10.00, which then
               // feeds calculateSums.
               TmBetrag price = unitPrice.multiplizieren(quantity);
               priceField.setText(price.getTmbetragToGui(controller));
               calculateSums();
           } catch (Exception e) {
               // If either field does not parse, the price and all three sums are emptied rather
               // than left with values from older inputs.
               this.priceField.setText("");
               this.nettoField.setText("");
               this.vatField.setText("");
               this.grossField.setText("");
           }
           initialised = true;
        
        } else if (viewId == 12) {
           // Quantity changes use the same rule as unit price changes: price = unit price ×
           // quantity.
           initialised = false;
           // Berechne Preis
           try {
               TmBetrag unitPrice = 
                   TmBetrag.getGuiToTmbetrag(controller, this.unitPriceField.getText());
               TmBetrag quantity = 
                   TmBetrag.getGuiToTmbetrag(controller, this.quantityField.getText());
               TmBetrag price = unitPrice.multiplizieren(quantity);
               this.priceField.setText(price.getTmbetragToGui(controller));
               calculateSums();
           } catch (Exception e) {
               this.priceField.setText("");
               this.nettoField.setText("");
               this.vatField.setText("");
               this.grossField.setText("");
           }
           initialised = true;
        
        } else if (viewId == 13) {
           // A price typed by hand is divided back into a unit price.
           initialised = false;
           // Berechne Einheitspreis:
           try {
               TmBetrag quantity = 
                   TmBetrag.getGuiToTmbetrag(controller, this.quantityField.getText());
               TmBetrag price = 
                   TmBetrag.getGuiToTmbetrag(controller, this.priceField.getText());
               // This works the other way round: unit price is price divided by quantity, for
               // example 10.00 divided by 4 gives 2.50. If parsing or the division throws, the
               // three sum fields are emptied; the price field, whose change is being reported,
               // keeps its text (Swing refuses to change it while it reports).
               TmBetrag unitPrice = price.dividieren(quantity);
               this.unitPriceField.setText(unitPrice.getTmbetragToGui(controller));
               calculateSums();
           } catch (Exception e) {
               this.nettoField.setText("");
               this.vatField.setText("");
               this.grossField.setText("");
           }
           initialised = true;
        
        } else if (viewId == 14) {
           // Changing gross or net only changes how the price is split, so the price and unit
           // price are not recomputed.
           initialised = false;
           try {
               calculateSums();
           } catch (Exception e) {
               this.priceField.setText("");
               this.nettoField.setText("");
               this.vatField.setText("");
               this.grossField.setText("");
           }
           initialised = true;
        
        } else if (viewId == 15) {
           // Berechne Brutto / Netto:
           initialised = false;
           // A new VAT rate changes only the split into net, VAT and gross.
           try {
               calculateSums();
           } catch (Exception e) {
               this.priceField.setText("");
               this.nettoField.setText("");
               this.vatField.setText("");
               this.grossField.setText("");
           }
           initialised = true;
        
        }
    }
    
    /**
     * Berechne Netto, Umsatzsteuer und Brutto aus Preis und Steuersatz.
     */
    private void calculateSums() {
                // Reads the price and the selected rate as amounts without throwing; the empty
                // first rate entry goes through the same parse.
                TmBetrag price = 
                    TmBetrag.parseGuiToTmbetrag_OhneException(
                        controller, this.priceField.getText());
                TmBetrag vatRate = 
                    TmBetrag.parseGuiToTmbetrag_OhneException(
                        controller, TmUtils.getComboValue(taxRateCombo));
                // With gross selected (index 0), the price is the gross amount: net comes from
                // TmBetrag.getNetto and VAT is the difference. For example, if net comes out as
                // 100.00 for a price of 119.00, the VAT field shows 19.00.
                if (this.grossNetCombo.getSelectedIndex() == 0) {
                    // Preis ist brutto
                    TmBetrag netto = TmBetrag.getNetto(vatRate, price);
                    this.nettoField.setText(netto.getTmbetragToGui(controller));
                    this.vatField.setText(price.minus(netto).getTmbetragToGui(controller));
                    this.grossField.setText(price.getTmbetragToGui(controller));
                } else {
                    // Preis ist netto
                    TmBetrag brutto = TmBetrag.getBrutto(vatRate, price);
                    // With net selected, the price is the net amount, gross comes from
                    // TmBetrag.getBrutto and VAT is gross minus net.
                    this.nettoField.setText(price.getTmbetragToGui(controller));
                    this.vatField.setText(brutto.minus(price).getTmbetragToGui(controller));
                    this.grossField.setText(brutto.getTmbetragToGui(controller));
                }
               
    }
    

    /**
     * Position speichern
     */
    private void save() {
        // Validierungen durchfuehren
        if (!validateInput()) {
            // A failed validation keeps the dialog open so the user can correct the input.
            return;
        }

        // A new position gets a fresh DTO carrying the id reserved in initGuiData and is added to
        // the positions table; from then on row is non-null, so any later save takes the update
        // branch.
        if (row == null) {
            row = controller.newDto();
            row.setId(rowId);
            fillRow();
            controller.getData().add(EinkaufEditPanel.idPositionen, row);
        } else {
            // An existing row is filled in place and the table is told to update it.
            fillRow();
            controller.getData().updateTabelle(EinkaufEditPanel.idPositionen, row);
        }

        // Dialog aktualisieren:
        this.listener.updateListener(row);
        // The dialog is hidden only after the listener has received the saved row, which ends the
        // modal wait of the caller.
        this.setVisible(false);
    }


   
    /**
     * Artikeldialog aufrufen
     */
    public void openArticleDialog() {
        // The article dictionary allows single selection only, so exactly one article row comes
        // back.
        InterfaceFuerDict articleDicController = new ArticleDict(controller, 1);
            articleDicController.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     
        // The row listener wraps this dialog; setArticle is the callback that receives the chosen
        // article row.
        DialogSelectAusDict articleDict = new DialogSelectAusDict(
                    controller, articleDicController, 
                    new EditDialogRowListener(this));
            // The dictionary controller needs its own dialog as parent, so this link is set after
            // the dialog is created.
            articleDicController.setParentDialog(articleDict);

            // Fixed size of the article selection window in pixels.
            articleDict.setDialogDimension(new Dimension(1100, 700));

            // Anzeige:
            articleDict.showDia();
    }
    
    /**
     * Setze Artikel-Details.
     * <p>
     * Callback-Funktion.
     */
    public void setArticle(DataboxZeile newRow) {
        // Artikel-ID setzen:
        articleId = newRow.getId();
        // Artikeldaten setzen:
        this.numberField.setText(newRow.get(4));
        // Article rows use a different column layout than position rows: article columns 4 to 9 go
        // to position number, description, text 1, text 2, barcode and text 3. Price and quantity
        // fields are left as they are.
        this.descriptionField.setText(newRow.get(5));
        this.articleText1 = newRow.get(6);
        this.articleText2 = newRow.get(7);
        this.barcodeField.setText(newRow.get(8));
        this.articleText3 = newRow.get(9);
    }

    
    /**
     * Aufruf des Preis-Dialogs
     */
    public void openPriceDialog() {
        // Gives the price dialog this position's sequence and the current articleId, which is
        // still -1 if no article has been chosen; results come back through the amount listener
        // wrapping this dialog.
        PriceDialog amountDialog = new PriceDialog(controller, 2, 
                new EditDialogAmountListener(this), sequence, articleId);
        amountDialog.setVisible(true);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JButton saveButton;
    private JButton selectArticleButton;
    private JButton selectUnitButton;
    /**
     * The two combos and the unit price and quantity fields are package-private, unlike most
     * widgets, so other classes in this package can reach them directly.
     */
    JComboBox grossNetCombo;
    JComboBox taxRateCombo;
    private JLabel numberLabel;
    private JLabel priceCurrencyLabel;
    private JLabel nettoLabel;
    private JLabel vatRateLabel;
    private JLabel vatLabel;
    private JLabel grossLabel;
    private JLabel nettoCurrencyLabel;
    private JLabel vatCurrencyLabel;
    private JLabel grossCurrencyLabel;
    private JLabel percentLabel;
    private JLabel descriptionLabel;
    private JLabel barcodeLabel;
    private JLabel unitPriceLabel;
    private JLabel quantityLabel;
    private JLabel priceLabel;
    private JLabel typeLabel;
    private JLabel unitCurrencyLabel;
    private JLabel unitLabel;
    private JPanel articlePanel;
    private JPanel pricePanel;
    private JPanel sumPanel;
    private JPanel remarkPanel;
    private JScrollPane remarkScrollPane;
    private JTextArea remarkArea;
    private JTextField numberField;
    private JTextField descriptionField;
    private JTextField barcodeField;
    JTextField unitPriceField;
    JTextField quantityField;
    /**
     * Price and the three sum fields stay private; they change only through feldeGeaendert,
     * calculateSums and initGuiData.
     */
    private JTextField priceField;
    private JTextField nettoField;
    private JTextField vatField;
    private JTextField grossField;
    // End of variables declaration//GEN-END:variables
}
