/*
 * Shows a modal dialog that books a quantity of one article row against a consumption entry. The
 * constructor builds the Swing form, replaces its placeholder texts with localized strings, copies
 * the row's values into read-only fields, attaches a filtered table of existing entries and wires
 * the listeners, in that order. The user either types a new entry name and picks a category, or
 * picks one row of the table, and focus on either area switches the matching radio button. Enter
 * in the input fields is registered with id 0, which feldeGeaendert maps to save. save validates
 * the input, obtains or creates the entry, passes amount, comment and star rating to
 * ConsumptionBooker.recordConsumption, notifies the listener with the row and hides the dialog.
 */
package rallevia.ui;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import rallevia.app.BewertungSterne;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 Der Dialog, in dem ein Verbrauch eines Artikels eingetragen wird.
 Der Artikel wird dem Dialog übergeben.
 In diesem Dialog wird dann angezeigt, welcher Artikel und welche Mengen bereits eingetragen wurden,
 bzw wie viel davon noch nicht verbraucht ist und verbraucht werden soll.
 Der Verbrauch wird entweder neu angelegt oder aus der Liste bereits vorhandener Verbräuche ausgewählt.
 Dazu kann die Tabelle über einen Filter eingeschränkt werden.
 */
public class ConsumeDialog extends javax.swing.JDialog
        implements TmListenersInterface {
    /**
     * The application controller. It supplies localized strings through s, the data tables used by
     * validateInput, and the parent window of this modal dialog.
     */
    private Controller controller;
    /**
     * Receives the booked row through updateListener once save has recorded a consumption. It is
     * not called on cancel or when validation fails.
     */
    private IListener listener;
    /**
     * Current timestamp, taken once in fillTexts. updateTimestamp below starts with the same
     * value.
     */
    private String timestamp;
    private String updateTimestamp;
    /**
     * Static, so it is shared by all instances. applyFilter passes it to addBedingung together
     * with the filter text whenever the trimmed text is not empty.
     */
    private static List filterTypes = Arrays.asList(4, 5, 6, 7);
    /**
     * Stays false while the constructor runs and becomes true only as its last step.
     * isFormInitialisiert reports this value to the listener helpers.
     */
    boolean formInitialised = false;
    /**
     * Holds the user-defined filter conditions. initTable creates it before the table model,
     * because setTabMod receives it and applyFilter clears and refills it on every call.
     */
    private PanelEinstellungListe_Filter_BenDef filterModel;
    /**
     * Null until initTable has run setTabMod. refreshTable returns early while it is null, and
     * save reads the selected entry from it by row index.
     */
    private TabellenModell tableModel;
    /**
     * Built in the constructor over the five star buttons. save reads the rating from it via
     * getBewertung.
     */
    private BewertungSterne starRating;
    /**
     * The article row being consumed. Its columns feed the display fields, column 24 caps the
     * amount in validateInput, and column 4 is looked up in the position check. The same object is
     * passed to recordConsumption and to the listener.
     */
    private DataboxZeile row;
    
    /**
     Erstellt den Dialog.
     @param controller
     @param row - Datenbox DataboxZeile des Artikels, der verbraucht werden soll
     @param listener - wird nach dem Verbuchen mit der Zeile benachrichtigt
     */
    public ConsumeDialog(Controller controller, DataboxZeile row, IListener listener) {
        // Passing true makes the dialog modal over the controller's main window. A caller that
        // shows it therefore blocks until cancel or save hides it again.
        super(controller.getGui(), true);
        // Every later call in this constructor touches the components, so they have to be created
        // first.
        initComponents();
        // Uses the controller parameter, because the field is only assigned on the next line.
        TmDialog.manageGroesse(controller, this);
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        TmDialog.setEscListener(this);
        TmDialog.setDialogPosition(this);
        // fillTexts empties every text field, so it must run before fillFields. In the opposite
        // order the article values would be wiped right after being written.
        fillTexts();
        // The star buttons exist only after initComponents, so the rating object can be built only
        // at this point.
        starRating = new BewertungSterne(starButton1, starButton2, starButton3, starButton4, starButton5);
        fillFields();
        // The table is set up after the fields and before the listeners. That way the filter
        // listener is attached only once filterModel and tableModel exist.
        initTable();
        initListeners();
        // Gaining focus in the filter field triggers selectChooseRadio, which keeps the
        // pick-existing option selected. chooseRadio is already selected by initComponents.
        filterField.requestFocus();
        
        // Set last, so isFormInitialisiert reports true only after every field, the table and the
        // listeners are in place.
        formInitialised = true;
    }
    
    /**
     * Replaces the design-time German texts with strings from controller.s and resets both
     * timestamps. It also empties all text fields, loads the category combo, and makes number,
     * name, barcode and the three quantity fields display-only. Only amountField, commentField,
     * newConsumeField and filterField stay editable.
     */
    private void fillTexts() {
        // The cast relies on initComponents giving this panel a titled border. Changing that
        // border type would make this line throw a ClassCastException.
        TitledBorder titleBorder_0 = (TitledBorder)articlePanel.getBorder();
        titleBorder_0.setTitle(controller.s("artikel"));
        numberLabel.setText(controller.s("nummer")+":");
        nameLabel.setText(controller.s("bezeichnung")+":");
        barcodeLabel.setText(controller.s("barcode")+":");
        amountLabel.setText(controller.s("anzahl")+":");
        usedLabel.setText(controller.s("bereits_verbraucht")+":");
        unusedLabel.setText(controller.s("nicht_verbraucht")+":");
        consumeLabel.setText(controller.s("verbrauchen")+":");
        commentLabel.setText(controller.s("kommentar")+":");
        ratingLabel.setText(controller.s("bewertung")+":");

        // The same cast rule applies to the consume panel's border, which initComponents also
        // creates as a titled border.
        TitledBorder titleBorder_1 = (TitledBorder)consumePanel.getBorder();
        titleBorder_1.setTitle(controller.s("verbrauch"));
        newConsumeRadio.setText(controller.s("neuer_verbrauch")+":");
        categoryLabel.setText(controller.s("kategorie")+":");
        chooseRadio.setText(controller.s("auswaehlen"));
        filterLabel.setText(controller.s("filterbegriff")+":");
        
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("verbrauchen"));

        setTitle(controller.s("verbrauchen"));

        // Zeitstempel setzen
        timestamp = TmTimestamp.getCurTimeStamp();
        // Both timestamps come from the same reading, so they are equal right after construction.
        updateTimestamp = timestamp;

        // Felder leeren
        numberField.setText("");
        // This clears the placeholder texts from initComponents, such as jTextField1. fillFields
        // then refills the article and quantity fields. newConsumeField, filterField and
        // commentField stay empty, so a new booking starts with no name, no filter and no comment.
        nameField.setText("");
        barcodeField.setText("");
        usedField.setText("");
        consumeField.setText("");
        unusedField.setText("");
        amountField.setText("");
        newConsumeField.setText("");
        filterField.setText("");
        commentField.setText("");
        // Replaces the combo's four placeholder items with entries from data table 3421.
        // openCategoryDialog edits the same table.
        Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3421, 0, 2);
        
        // Felder gesperrt
        TmTextEdit.setEnabled(numberField, false);
        TmTextEdit.setEnabled(nameField, false);
        TmTextEdit.setEnabled(barcodeField, false);
        TmTextEdit.setEnabled(usedField, false);
        TmTextEdit.setEnabled(consumeField, false);
        TmTextEdit.setEnabled(unusedField, false);
        
        // Tabelle formatieren
        TmTabelle.setStyle(table);
    }
    
    /**
     * Copies the article row into the display fields by column index. Quantities pass through
     * TmBetrag.dbToGui, so they appear in GUI number format rather than the stored format.
     */
    private void fillFields() {
        numberField.setText(row.get(6));
        nameField.setText(row.get(7));
        barcodeField.setText(row.get(10));
        usedField.setText(TmBetrag.dbToGui(controller, row.get(14)));
        consumeField.setText(TmBetrag.dbToGui(controller, row.get(23)));
        unusedField.setText(TmBetrag.dbToGui(controller, row.get(24)));
        
        // The amount to consume is prefilled with the whole unused quantity from column 24, which
        // is also the cap validateInput checks against. Example: with 3 unused, the field shows 3
        // and the user may lower it before saving.
        amountField.setText(TmBetrag.dbToGui(controller, row.get(24)));
        // All four unit labels beside the quantity fields show the same text, taken from column
        // 11.
        unitLabel1.setText(row.get(11));
        unitLabel4.setText(row.get(11));
        unitLabel2.setText(row.get(11));
        unitLabel3.setText(row.get(11));
    }
    
    /**
     * Collects every problem in one FehlerMeldungController and shows them together, so the user
     * sees all errors at once. Returns true only when no error was added. Otherwise it shows the
     * messages and returns false, and save then leaves the dialog open.
     */
    private boolean validateInput() {
        FehlerMeldungController errors = new FehlerMeldungController(controller);
        // The empty and format checks come first. The parse below uses the variant without
        // exception, so the comparisons still run on text that failed these checks, and their
        // messages add to the list.
        errors.checkUnleeresFeld(amountField, controller.s("anzahl"));
        errors.checkGuiBetrag(amountField, controller.s("anzahl"));
        // die Anzahl darf nicht größer als die nicht verbrauchte Menge sein
        TmBetrag tmUnused = TmBetrag.parseDbToTmbetrag_OhneException(row.get(24));
        TmBetrag tmAmount = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
        // Example: with 3 unused and 5 entered, istGroesse holds. The message then lists both the
        // entered amount and the unused quantity, each formatted for the GUI.
        if (tmAmount.istGroesse(tmUnused)) {
            errors.addFehler(controller.s("die_anzahl_ist_unzulaessig.")+"\n\n"
                    + controller.s("anzahl")+": "+tmAmount.getTmbetragToGui(controller)+"\n"
                    + controller.s("nicht_verbraucht")+": "+tmUnused.getTmbetragToGui(controller));
        }
        // A second rule: the amount must compare as larger than a default-constructed TmBetrag.
        // Otherwise the amount field is reported as incorrect.
        if (false == tmAmount.istGroesse(new TmBetrag())) {
            errors.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }
        // The selected radio button decides which rule applies. A new entry needs a non-empty
        // name, while the pick-existing path needs exactly one selected table row. initComponents
        // sets the table to single selection.
        if (newConsumeRadio.isSelected()) {
            errors.checkUnleeresFeld(newConsumeField, controller.s("neuer_verbrauch"));
        } else {
            if (table.getSelectedRows().length != 1) {
                errors.addFehler(controller.s("bitte_auswaehlen"));
            }
        }
        // Position prüfen
        if (null == controller.getData().getTabelle(3400, 0).getObjById(row.get(4))) {
            TmLog.log("Pos error: "+row.get(7));
            errors.addFehler(controller.s("das_objekt_ist_nicht_gefunden.")+"\n\n"
                +controller.s("einkauf"));
        }
        if (false == errors.istFehlerhaft()) {
            return true;
        } else {
            // Fehlermeldung anzeigen
            errors.showFehlermeldung();
            return false;
        }
    }
    
    /**
     * The field ids given here are the ones feldeGeaendert dispatches on. Id 1 belongs to the
     * filter field and reapplies the filter. Id 0 belongs to Enter in the amount, new-entry and
     * comment fields and saves.
     */
    private void initListeners() {
        // Filter
        TmListeners.initListener(this, filterField, 1);
        // Enter
        TmListeners.initEnterListener(this, amountField, 0);
        TmListeners.initEnterListener(this, newConsumeField, 0);
        TmListeners.initEnterListener(this, commentField, 0);

        // Enter in der Tabelle
        table.registerKeyboardAction(null, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The line above binds Enter on the table, under the ancestor-of-focused-component
        // condition, to a null listener. This takes the place of the table's own Enter binding in
        // that input map. Enter in the table is then handed to an ArtikelRefreshListener created
        // for this dialog.
        TmListeners.initEnterListener(new ArtikelRefreshListener(this), table);
        // Doppel Klick auf Eintrag
        TmTabelle.setDoppelClick_Event(table, saveButton);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds every component with placeholder texts and fixed German labels. fillTexts and
        // fillFields overwrite all of these label, button, border and field texts after this
        // method returns, so edits to them here do not reach the running dialog.
        buttonGroup = new javax.swing.ButtonGroup();
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        articlePanel = new javax.swing.JPanel();
        numberLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        barcodeLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        nameField = new javax.swing.JTextField();
        barcodeField = new javax.swing.JTextField();
        amountLabel = new javax.swing.JLabel();
        usedLabel = new javax.swing.JLabel();
        unusedLabel = new javax.swing.JLabel();
        consumeLabel = new javax.swing.JLabel();
        usedField = new javax.swing.JTextField();
        consumeField = new javax.swing.JTextField();
        unusedField = new javax.swing.JTextField();
        amountField = new javax.swing.JTextField();
        unitLabel1 = new javax.swing.JLabel();
        unitLabel4 = new javax.swing.JLabel();
        unitLabel2 = new javax.swing.JLabel();
        unitLabel3 = new javax.swing.JLabel();
        commentLabel = new javax.swing.JLabel();
        commentField = new javax.swing.JTextField();
        ratingLabel = new javax.swing.JLabel();
        starPanel = new javax.swing.JPanel();
        starButton1 = new javax.swing.JButton();
        starButton2 = new javax.swing.JButton();
        starButton3 = new javax.swing.JButton();
        starButton4 = new javax.swing.JButton();
        starButton5 = new javax.swing.JButton();
        consumePanel = new javax.swing.JPanel();
        newConsumeRadio = new javax.swing.JRadioButton();
        newConsumeField = new javax.swing.JTextField();
        categoryLabel = new javax.swing.JLabel();
        categoryCombo = new javax.swing.JComboBox<>();
        folderButton = new javax.swing.JButton();
        chooseRadio = new javax.swing.JRadioButton();
        filterLabel = new javax.swing.JLabel();
        filterField = new javax.swing.JTextField();
        tableScroll = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();

        // Closing through the window frame disposes the dialog, whereas cancel and save only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root. getResource returns null for a missing file,
        // and the ImageIcon constructor then throws, so the dialog cannot be built without these
        // images.
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancel(evt);
            }
        });

        // The save button forwards to saveAction, which calls save. The same path is reached by
        // Enter in the input fields through feldeGeaendert with id 0.
        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveAction(evt);
            }
        });

        articlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

        numberLabel.setText("Nummer:");

        nameLabel.setText("Bezeichnung:");

        barcodeLabel.setText("Barcode:");

        numberField.setText("jTextField1");

        nameField.setText("jTextField2");

        barcodeField.setText("jTextField3");

        amountLabel.setText("Anzahl:");

        usedLabel.setText("Bereits verbraucht:");

        unusedLabel.setText("Nicht verbraucht:");

        consumeLabel.setText("Verbrauchen:");

        usedField.setText("jTextField4");

        consumeField.setText("jTextField5");

        unusedField.setText("jTextField6");

        amountField.setText("jTextField7");
        // Focus on the amount field runs selectAmountText, so typing replaces the prefilled
        // quantity instead of appending to it.
        amountField.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectAmountText(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
            }
        });

        unitLabel1.setText("Einheit");

        unitLabel4.setText("Einheit");

        unitLabel2.setText("Einheit");

        unitLabel3.setText("Einheit");

        commentLabel.setText("Kommentar:");

        commentField.setText("jTextField10");

        ratingLabel.setText("Bewertung:");

        // One row of five cells holds the star buttons in order 1 to 5, the same order in which
        // the constructor passes them to BewertungSterne.
        starPanel.setLayout(new java.awt.GridLayout(1, 5));

        // Each star button is drawn as a bare icon, with no border, fill or focus ring, and shows
        // a hand cursor. Each button reports mouse enter and exit to its own pair of handlers.
        starButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        starButton1.setBorder(null);
        starButton1.setBorderPainted(false);
        starButton1.setContentAreaFilled(false);
        starButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        starButton1.setFocusPainted(false);
        starButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                onStar1Entered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                onStar1Exited(evt);
            }
        });
        starPanel.add(starButton1);

        starButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        starButton2.setBorder(null);
        starButton2.setBorderPainted(false);
        starButton2.setContentAreaFilled(false);
        starButton2.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        starButton2.setFocusPainted(false);
        starButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                onStar2Entered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                onStar2Exited(evt);
            }
        });
        starPanel.add(starButton2);

        starButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        starButton3.setBorder(null);
        starButton3.setBorderPainted(false);
        starButton3.setContentAreaFilled(false);
        starButton3.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        starButton3.setFocusPainted(false);
        starButton3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                onStar3Entered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                onStar3Exited(evt);
            }
        });
        starPanel.add(starButton3);

        starButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        starButton4.setBorder(null);
        starButton4.setBorderPainted(false);
        starButton4.setContentAreaFilled(false);
        starButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        starButton4.setFocusPainted(false);
        starButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                onStar4Entered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                onStar4Exited(evt);
            }
        });
        starPanel.add(starButton4);

        starButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
        starButton5.setBorder(null);
        starButton5.setBorderPainted(false);
        starButton5.setContentAreaFilled(false);
        starButton5.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        starButton5.setFocusPainted(false);
        starButton5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                onStar5Entered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                onStar5Exited(evt);
            }
        });
        starPanel.add(starButton5);

        javax.swing.GroupLayout articlePanelLayout = new javax.swing.GroupLayout(articlePanel);
        articlePanel.setLayout(articlePanelLayout);
        // Labels sit right-aligned in one column, with their fields in a second column. The four
        // quantity fields share one width, starting at 100 pixels, with the unit labels beside
        // them. The number field stays at 100 pixels and the star panel at 165 pixels.
        articlePanelLayout.setHorizontalGroup(
            articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(ratingLabel)
                    .addComponent(commentLabel)
                    .addComponent(consumeLabel)
                    .addComponent(unusedLabel)
                    .addComponent(usedLabel)
                    .addComponent(amountLabel)
                    .addComponent(barcodeLabel)
                    .addComponent(nameLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nameField)
                    .addComponent(barcodeField)
                    .addComponent(commentField)
                    .addGroup(articlePanelLayout.createSequentialGroup()
                        .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(articlePanelLayout.createSequentialGroup()
                                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(usedField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                    .addComponent(consumeField)
                                    .addComponent(unusedField)
                                    .addComponent(amountField))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(unitLabel1)
                                    .addComponent(unitLabel4)
                                    .addComponent(unitLabel2)
                                    .addComponent(unitLabel3)))
                            .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(starPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Each label row is aligned on the text baseline. The rating row uses leading alignment,
        // with a fixed height of 33 pixels for the star panel.
        articlePanelLayout.setVerticalGroup(
            articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(barcodeLabel)
                    .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel)
                    .addComponent(usedField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(usedLabel)
                    .addComponent(consumeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(unusedLabel)
                    .addComponent(unusedField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(consumeLabel)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(commentLabel)
                    .addComponent(commentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ratingLabel)
                    .addComponent(starPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        consumePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Verbrauch"));

        // Both radio buttons join buttonGroup, so selecting one deselects the other. chooseRadio
        // starts selected.
        buttonGroup.add(newConsumeRadio);
        newConsumeRadio.setText("Neuer Verbrauch:");

        newConsumeField.setText("jTextField8");
        // Focus on the new-entry field selects newConsumeRadio. Typing a name therefore switches
        // validateInput and save to the new-entry path without an extra click.
        newConsumeField.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectNewConsumeRadio(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
            }
        });

        categoryLabel.setText("Kategorie:");

        // Placeholder items only; fillTexts replaces them through fillComboAusDatabox.
        categoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        folderButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // The folder button opens the category editor from openCategoryDialog next to the combo it
        // affects.
        folderButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openCategoryDialog(evt);
            }
        });

        buttonGroup.add(chooseRadio);
        chooseRadio.setSelected(true);
        chooseRadio.setText("Auswählen");

        filterLabel.setText("Filter:");

        filterField.setText("jTextField9");
        // Focus on the filter field switches back to the pick-existing path.
        filterField.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectChooseRadio(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
            }
        });

        // Placeholder model of four empty rows. initTable later hands the table to
        // TmTabelle.setTabMod together with the filter model.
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
        // Single selection keeps the pick-existing path to one row, which both validateInput and
        // save require.
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Focus on the table also selects chooseRadio. This includes focus moved there by
        // refreshTable when exactly one row remains.
        table.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectChooseRadioOnTable(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
            }
        });
        tableScroll.setViewportView(table);

        javax.swing.GroupLayout consumePanelLayout = new javax.swing.GroupLayout(consumePanel);
        consumePanel.setLayout(consumePanelLayout);
        // The folder button is fixed at 28 pixels beside the stretching combo, and the table's
        // scroll pane spans the full panel width.
        consumePanelLayout.setHorizontalGroup(
            consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, consumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, consumePanelLayout.createSequentialGroup()
                        .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(categoryLabel)
                            .addComponent(newConsumeRadio)
                            .addComponent(filterLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(newConsumeField)
                            .addGroup(consumePanelLayout.createSequentialGroup()
                                .addComponent(categoryCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(folderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(filterField)))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, consumePanelLayout.createSequentialGroup()
                        .addComponent(chooseRadio)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(tableScroll))
                .addContainerGap())
        );
        // An 18-pixel gap separates the new-entry block from the pick-existing block. The table
        // starts at 116 pixels high and takes any extra height.
        consumePanelLayout.setVerticalGroup(
            consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(consumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(newConsumeRadio)
                    .addComponent(newConsumeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(categoryLabel))
                    .addComponent(folderButton))
                .addGap(18, 18, 18)
                .addComponent(chooseRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(consumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(filterLabel)
                    .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons are pushed to the right edge by a gap of at least 236 pixels. Both panels
        // stretch to the dialog's width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 236, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(articlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(consumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Only the consume panel grows vertically. Resizing the dialog therefore enlarges the
        // table area, while the article panel keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(articlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(consumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout. The constructor then applies
        // TmDialog.manageGroesse and setDialogPosition on top of this size.
        pack();
    }

    /**
     * Only hides the dialog and does not call the listener, so nothing is booked. For a modal
     * dialog, hiding returns control to the code that showed it.
     */
    private void cancel(java.awt.event.ActionEvent evt) {
        // Abbrechen ist gedrückt
        setVisible(false);
    }

    /**
     * Package-private entry point of the save button. It only forwards to save, which leaves the
     * dialog open when validation fails.
     */
    void saveAction(java.awt.event.ActionEvent evt) {
        // Speichern ist gedrückt
        save();
    }

    /**
     * Opens the settings dialog for category table 3421, the same table fillTexts loads into
     * categoryCombo. The detail panel is hidden and the size is fixed at 550 by 600 pixels. An
     * ArtikelComboRefreshListener for this dialog is passed to it.
     */
    private void openCategoryDialog(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail detail = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorie"), 3421, 0, null);
        PanelEinstellungListeConfig config = detail.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialogEinstellungen = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, detail, null), 
            new ArtikelComboRefreshListener(this));
        dialogEinstellungen.setVisible(true);
    }

    /**
     * Selecting the radio here decides the branch that both validateInput and save take, so focus
     * alone is enough to switch the booking mode.
     */
    private void selectNewConsumeRadio(java.awt.event.FocusEvent evt) {
        newConsumeRadio.setSelected(true);
    }

    /**
     * Mirrors selectNewConsumeRadio for the filter field, putting the dialog back on the
     * pick-existing path.
     */
    private void selectChooseRadio(java.awt.event.FocusEvent evt) {
        chooseRadio.setSelected(true);
    }

    private void selectChooseRadioOnTable(java.awt.event.FocusEvent evt) {
        // Wenn der Table den Fokus erhält, wird auch der Verbrauche wählen Button selected
        chooseRadio.setSelected(true);
    }

    private void selectAmountText(java.awt.event.FocusEvent evt) {
        // Wenn erhält das Feld den Fokus, wird der Text komplett markiert ausgewählt
        // auf diese Weise kann schneller eine andere Anzahl eingegeben werden
        amountField.selectAll();
    }

    /**
     * The star buttons send their hover events to these handlers. The rating saved with the
     * consumption is read from starRating in save.
     */
    private void onStar1Entered(java.awt.event.MouseEvent evt) {
    }

    private void onStar1Exited(java.awt.event.MouseEvent evt) {
    }

    private void onStar2Entered(java.awt.event.MouseEvent evt) {
    }

    private void onStar2Exited(java.awt.event.MouseEvent evt) {
    }

    final void onStar3Entered(java.awt.event.MouseEvent evt) {
    }

    final void onStar3Exited(java.awt.event.MouseEvent evt) {
    }

    final void onStar4Entered(java.awt.event.MouseEvent evt) {
    }

    final void onStar4Exited(java.awt.event.MouseEvent evt) {
    }

    final void onStar5Entered(java.awt.event.MouseEvent evt) {
    }

    final void onStar5Exited(java.awt.event.MouseEvent evt) {
    }

    /**
     * Reports whether the constructor has finished. It is false during every construction step,
     * including the applyFilter call inside initTable.
     */
    @Override
    public boolean isFormInitialisiert() {
        return formInitialised;
    }
    
    /**
     * Called with the ids registered in initListeners. Id 0 saves, id 1 reapplies the filter, and
     * any other id is ignored.
     */
    @Override
    public void feldeGeaendert(int welchesFeld) {
        if (0 == welchesFeld) {
            save();
        } else if (1 == welchesFeld) {
            applyFilter();
        }
    }
    
    /**
     * Rebuilds the filter from scratch on each call. It removes all conditions, adds one for the
     * trimmed text when that text is not empty, and then refreshes the table. Example: " milk "
     * becomes one condition on "milk", while an empty or blank field leaves no condition at all.
     */
    private void applyFilter() {
        filterModel.removeAllBedingungen();
        String uFilter = filterField.getText().trim();
        if (false == uFilter.isEmpty()) {
            filterModel.addBedingung(filterTypes, uFilter, 6);
        }
        refreshTable();
    }
    
    /**
     Aktualisiert die Tabelle mit dem aktuellen Filter.
     Sind mehrere Zeilen nach dem Filtern in der Tabelle, wird kein 
     Eintrag selektiert.
     Existiert nur ein Eintrag, ist dieser direkt selektiert.
     */
    public void refreshTable() {
        // tableModel is null while the first applyFilter runs inside initTable, because the model
        // is created only afterwards. That call therefore only prepares the filter conditions.
        if (null == tableModel) {
            return;
        }
        TmTabelle.refreshTabelle(tableModel, null, table);
        // With exactly one remaining row, the row is selected and focus moves to the table. The
        // table's focus listener then selects chooseRadio, so the row is ready for the
        // pick-existing path at once. With zero or several rows, the selection is left as the
        // refresh leaves it.
        if (1 == table.getRowCount()) {
            TmTabelle.selectFirstRow(table, 0);
            // Fokus auf die Tabelle legen, um sich in der Tabelle bewegen zu können
            table.requestFocus();
        }
    }
    
    /**
     * The add, delete, edit and settings buttons and the count label are passed on as null, and
     * only their localized texts are looked up. Data table 3420 is bound with one filter.
     */
    private void initTable() {
        int tablename = 3420;
        int filterAnzahl = 1;
        JTable uTabelle = table;
        JButton b1 = null;
        String hinzuText = controller.s("hinzufuegen");
        JButton b2 = null;
        String loeschenText = controller.s("loeschen");
        JButton b3 = null;
        String aendernText = controller.s("aendern");
        JButton b4 = null;
        String einstellungenText = controller.s("einstellungen");
        JLabel zahl = null;
        
        // The filter model must exist before applyFilter, which calls removeAllBedingungen on it.
        // filterField is still empty here, so no condition is added yet.
        filterModel = new PanelEinstellungListe_Filter_BenDef(controller);
        // Filter anwenden, bevor die Tabelle gesetzt wird
        applyFilter();
        // Tabelle setzen
        tableModel = TmTabelle.setTabMod(controller, tablename, 
                filterAnzahl, uTabelle, filterModel);
        
        if (null != zahl) {
            zahl.setText("["+TmZahl.getZahlToString(controller, uTabelle.getRowCount())+"]");
        }
        TmTabelle.initEinstPopup(controller, b4, tablename, filterAnzahl, tableModel, uTabelle);
        
        TmTabelle.setButtons_Event(uTabelle, TmTabelle.initEinstPopup(controller, null, 
                    tablename, filterAnzahl, tableModel, uTabelle), 
                                b1, hinzuText, b2, loeschenText, b3, aendernText, b4, einstellungenText);
    }
    
    /**
     Überprüft die Eingaben auf korrektheit und speichert diese dann ab.
     */
    final void save() {
        // Validation runs first and shows its own messages. Returning here leaves the dialog open
        // with all input intact.
        if (false == validateInput()) {
            return;
        }
        DataboxZeile uVerbrauch = null;
        // The radio button decides where the entry comes from. ConsumptionBooker.createEntry
        // builds one from the typed name and the selected category value. Otherwise the model
        // returns the entry at the selected row index.
        if (newConsumeRadio.isSelected()) {
            // Neuen Eintrag erstellen
            uVerbrauch = ConsumptionBooker.createEntry(controller, newConsumeField.getText(), TmUtils.getComboValue(categoryCombo));
        } else {
            // ausgewählter Eintrag
            int[] selectedRows = table.getSelectedRows();
            // validateInput has already demanded exactly one selected row. This check guards the
            // array access below, and returns without booking when the count is not one.
            if (1 != selectedRows.length) {
                return;
            }
            uVerbrauch = tableModel.getObjNachIndex(selectedRows[0]);
        }
        
        // ab hier ist ein Verbrauch ermittelt, jetzt wird verbucht
        TmBetrag uAnzahl = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
        String uKommentar = commentField.getText();
        // The star rating comes from starRating, which tracks the five star buttons.
        int uBewertung = starRating.getBewertung();
        // Everything the booking needs goes in one call: the article row, the parsed amount, the
        // chosen entry, the comment text and the star rating.
        ConsumptionBooker.recordConsumption(controller, row, uAnzahl, uVerbrauch, uKommentar, uBewertung);
        
        // Listener über die verbuchte Zeile informieren
        listener.updateListener(row);
        // The dialog is hidden only after the listener has been told. The caller therefore sees
        // the updated row before its modal call returns.
        setVisible(false);
    }

    
    
    
    // Komponenten des Formulars
    private javax.swing.JPanel articlePanel;
    private javax.swing.JLabel amountLabel;
    private javax.swing.JTextField amountField;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JButton cancelButton;
    /**
     * Left package-private, unlike the other components, so classes in rallevia.ui can reach the
     * combo directly. This includes the listener handed out in openCategoryDialog.
     */
    javax.swing.JComboBox<String> categoryCombo;
    private javax.swing.JLabel categoryLabel;
    private javax.swing.JTextField barcodeField;
    private javax.swing.JLabel barcodeLabel;
    private javax.swing.JTextField commentField;
    private javax.swing.JLabel commentLabel;
    private javax.swing.JPanel consumePanel;
    private javax.swing.JLabel consumeLabel;
    private javax.swing.JTextField consumeField;
    private javax.swing.JRadioButton chooseRadio;
    private javax.swing.JButton folderButton;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel filterLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JTextField newConsumeField;
    private javax.swing.JRadioButton newConsumeRadio;
    private javax.swing.JTextField numberField;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JLabel ratingLabel;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton starButton1;
    private javax.swing.JButton starButton2;
    private javax.swing.JButton starButton3;
    private javax.swing.JButton starButton4;
    private javax.swing.JButton starButton5;
    private javax.swing.JPanel starPanel;
    /**
     * Shows the entries of data table 3420 once initTable has bound it. Its selected row is what
     * save books against on the pick-existing path.
     */
    private javax.swing.JTable table;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JLabel unitLabel1;
    private javax.swing.JLabel unitLabel2;
    private javax.swing.JLabel unitLabel3;
    private javax.swing.JLabel unitLabel4;
    private javax.swing.JTextField unusedField;
    private javax.swing.JLabel unusedLabel;
    private javax.swing.JTextField usedField;
    private javax.swing.JLabel usedLabel;
    
}
