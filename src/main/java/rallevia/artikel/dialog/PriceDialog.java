/*
 * Lets the user either enter a new price for one article from one supplier or pick one of that
 * pair's existing prices from a filtered table, and hands the chosen row to an IListener. The
 * constructor builds the Swing components, fills in localized texts and the supplier and article
 * names, then binds the price table to a filter on the article and supplier ids. The two radio
 * buttons pick the mode, and focus on an input field or on the table moves the selection to the
 * matching radio. saveEntry validates the input through checkInput, adds a new price row or takes
 * the selected one, passes it to the listener and hides the dialog. feldeGeaendert lets outside
 * callers refresh the filter (code 0) or trigger a save (code 1).
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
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
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import rallevia.positions.ItemLinker;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 * Dialog zum Anlegen eines neuen Preises oder zur Auswahl eines
 * vorhandenen Preises für einen Artikel eines Lieferanten.
 */
public class PriceDialog extends JDialog implements TmListenersInterface {
    /**
     * Dialog-Titel, wird beim Setzen der Texte lokalisiert belegt.
     */
    public static String dialogTitle ;

    /**
     * Assigned only after initComponents has run, so initComponents must not use it; setTexts and
     * every later step depend on it.
     */
    Controller controller;
    /**
     * Stays false for the whole constructor and becomes true only after the table, the listeners
     * and the empty-table handling are set up; isFormInitialisiert reports it.
     */
    private boolean formInitialised = false;    
    
    /**
     * Tabellen-ID der Preise.
     */
    static int priceTableId = 3461;
    
    /**
    *Tabellenkontext
    */
   static int tableContext;
   
   static int defaultRowCount = 10;
   
   
    private static String statusIconPath = "16_16/status2_16.png";
    private static List statusTypeList;
    
    /**
     * Holds the filter conditions for the price table; refreshFilter clears it and refills it with
     * the article and supplier ids before each reload.
     */
    private PanelEinstellungListe_Filter_BenDef filterPanelModel;  //Ein Filter für Artikel/Lieferant
    /**
     * Null until TmTabelle.setTabMod returns in initTable; refreshTable returns early while it is
     * null.
     */
    TabellenModell tableModel;
    
    /**
     * Receives the created or selected price row in saveEntry; it is not called when the dialog is
     * cancelled or closed.
     */
    private IListener listener;
    
    /**
     * The -1 defaults are always overwritten by the constructor; both ids are used as filter
     * values, as lookup keys and as columns 4 and 5 of a new price row.
     */
    private int supplierId = -1;
    private int articleId = -1;
    
    private ButtonGroup typeGroup;
    private JButton cancelButton;
    private JButton addButton;
    private JComboBox typeCombo;
    private JComboBox taxCombo;
    private JButton deleteButton;
    private JButton settingsButton;
    private JLabel rowCountLabel;
    JTable priceTable;
    private JLabel supplierLabel;
    private JLabel unitLabel;
    private JLabel articleLabel;
    private JLabel priceLabel;
    private JLabel quantityLabel;
    private JLabel typeLabel;
    private JLabel taxLabel;
    private JLabel remarkLabel;
    private JLabel currencyLabel;
    private JLabel percentLabel;
    private JPanel supplierPanel;
    private JPanel pricePanel;
    private JRadioButton newPriceRadio;
    private JRadioButton selectPriceRadio;
    private JScrollPane tableScroll;
    private JTextField supplierField;
    private JTextField articleField;
    private JTextField priceField;
    private JTextField quantityField;
    private JTextField remarkField;
    
    
    static{
        statusTypeList = Arrays.asList(7,10);
    }
   
    
    //Das JDialog ist hier modal
    public PriceDialog(Controller controller,int context,
            IListener listener,int supplierId, int articleId) 
    {
        // Modal with the controller's GUI as owner, so a caller that shows the dialog blocks until
        // setVisible(false) in closeDialog or saveEntry.
        super(controller.getGui(), true);
        TmDialog.setEscListener(this);
        
        
        // Caps the dialog height at 850 pixels before the components are packed.
        TmDialog.setDialogMaxHeight(this, 850);
        
        // Must run before setTexts and initTable, because both use the labels, fields and table
        // created here.
        initComponents();
        TmDialog.setDialogPosition(this);
        
        this.controller = controller;
        this.tableContext = context;
        this.listener = listener;
        this.supplierId = supplierId;
        this.articleId = articleId;
        // setTexts clears the supplier and article fields, so it has to run before
        // loadExistingPrice; the reverse order would blank the names that loadExistingPrice fills
        // in.
        setTexts();
        loadExistingPrice();
        // initTable creates the filter and the table model; registerListeners runs afterwards, so
        // the selection listener only sees selections made after the first load.
        initTable();
        registerListeners();
        
        // With no existing prices the table would be useless, so new-price mode is forced, the
        // select radio, settings button and table are disabled, and focus goes to the price field.
        if (priceTable.getRowCount() == 0) {
            this.newPriceRadio.setSelected(true);
            this.selectPriceRadio.setEnabled(false);
            this.settingsButton.setEnabled(false);
            this.priceTable.setEnabled(false);
            this.priceField.requestFocus();
        }
        
        formInitialised = true;
    }
    
    
    
    
	/* 
	 * Setzt die lokalisierten Texte und die Anfangswerte der Felder.
	 */
    private void setTexts() {
        // The title is stored in a static field, so every PriceDialog instance overwrites the same
        // value.
        dialogTitle = controller.s("preise");
        setTitle(dialogTitle);
        
        supplierLabel.setText(controller.s("lieferant") + ":");
        articleLabel.setText(controller.s("artikel") + ":");
        ((TitledBorder)pricePanel.getBorder()).setTitle(controller.s("preis"));
        newPriceRadio.setText(controller.s("neuer_preis"));
        selectPriceRadio.setText(controller.s("preis_auswaehlen"));
        priceLabel.setText(controller.s("preis") + ":");
        quantityLabel.setText(controller.s("anzahl") + ":");
        typeLabel.setText(controller.s("typ") + ":");
        taxLabel.setText(controller.s("ust-satz") + ":");
        remarkLabel.setText(controller.s("bemerkung") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        deleteButton.setToolTipText(controller.s("loeschen"));
        settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
        addButton.setText(controller.s("hinzufuegen"));
        cancelButton.setText(controller.s("abbrechen"));
        
        
        
        // Supplier and article are display-only; the placeholder texts from initComponents are
        // cleared here, and loadExistingPrice fills the real names in afterwards.
        TmTextEdit.setEnabled(supplierField, false);
        TmTextEdit.setEnabled(articleField, false);
        supplierField.setText("");
        articleField.setText("");
        priceField.setText("");
        // The quantity defaults to 1, formatted through TmBetrag so that it matches the format
        // checkGuiBetrag and the later parse expect.
        quantityField.setText((new TmBetrag(1L)).getTmbetragToGui(controller));
        remarkField.setText("");
        unitLabel.setText("");
        
        
        
        // Order matters: saveEntry treats index 0 as gross and every other index as net, so
        // "brutto" must stay first.
        typeCombo.removeAllItems();
        typeCombo.addItem(controller.s("brutto"));
        typeCombo.addItem(controller.s("netto"));
        taxCombo.removeAllItems();
        // The empty first entry means "no tax rate"; saveEntry skips the net, tax and gross split
        // when this entry is selected.
        taxCombo.addItem("");
        DataboxZeile zeile;
        List<DataboxZeile>taxList = controller.getData().getTabelle(3499, 0).getZeilen();//Steuersätze
        for(Iterator<DataboxZeile> iter = taxList.iterator();iter.hasNext();){
            zeile = iter.next();
            // Column 0 of each tax-rate row is converted from its database form to GUI text, the
            // same form that saveEntry parses back from the combo.
            taxCombo.addItem(TmBetrag.dbToGui(controller,zeile.get(0)));
        }
    }
    
   /* 
	* Zeigt Lieferant und Artikel sowie die Einheit des Artikels an.
	*/
    private void loadExistingPrice() {
        // getObjById may return null for an unknown id; the field then stays empty, and column 5
        // of a found row supplies the supplier's displayed text.
        DataboxZeile zeile =  controller.getData().getTabelle(3470, 0).getObjById(supplierId);//Lieferanten
        if (zeile != null) {
            this.supplierField.setText(zeile.get(5));
        }
        zeile = controller.getData().getTabelle(3450, 0).getObjById(articleId);//Artikel
        if (zeile != null) {
            this.articleField.setText(zeile.get(5));
            // Column 9 of the article row is shown next to the quantity field as the unit;
            // saveEntry copies the same column into the new price row.
            this.unitLabel.setText(zeile.get(9));
        }
    }
    
    	/* 
	 * Prüft die Eingaben des Benutzers und zeigt Fehler an.
	 */
    private boolean checkInput() {
        // Collects every error first and shows them together, so the user sees all problems at
        // once instead of one at a time.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        // In new-price mode both price and quantity must be non-empty and parse as amounts; the
        // remark, type and tax rate are not checked.
        if (newPriceRadio.isSelected()) {
            fmc.checkGuiStringLeer(priceField, controller.s("preis"));
            fmc.checkGuiStringLeer(quantityField, controller.s("anzahl"));
            fmc.checkGuiBetrag(priceField, controller.s("preis"));
            fmc.checkGuiBetrag(quantityField, controller.s("anzahl"));
        } else if (priceTable.getSelectedRows().length != 1) {
            fmc.addFehler(controller.s("bitte_waehlen_sie_eine_zeile_aus."));
        }
        // On failure the messages are shown and false is returned, and saveEntry then returns
        // without writing anything while the dialog stays open.
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }
        return true;
    }
    
    
    /*
    * Registriert die Listener der Tabelle und der Eingabefelder.
    */
    private void registerListeners() {
        this.priceTable.getSelectionModel().addListSelectionListener(new PriceTableSelectionListener(this));
        // The 1 passed here matches the code that feldeGeaendert maps to saveEntry, so pressing
        // Enter in these fields is meant to save.
        TmListeners.initEnterListener(this, priceField,1);
        TmListeners.initEnterListener(this, quantityField,1);
        TmListeners.initEnterListener(this, remarkField,1);
        
        TmTabelle.setDoppelClick_Event(priceTable, addButton);//Doppelklick in der Tabelle löst den Hinzufügen-Knopf aus
    }
    
    /**
     * Erzeugt die Komponenten und das Layout des Dialogs.
     */
    private void initComponents() {
        this.typeGroup = new ButtonGroup();
        this.cancelButton = new JButton();
        this.addButton = new JButton();
        this.deleteButton = new JButton();
        this.supplierPanel = new JPanel();
        this.supplierLabel = new JLabel();
        this.supplierField = new JTextField();
        this.articleLabel = new JLabel();
        this.articleField = new JTextField();
        this.pricePanel = new JPanel();
        this.newPriceRadio = new JRadioButton();
        this.selectPriceRadio = new JRadioButton();
        this.priceLabel = new JLabel();
        this.priceField = new JTextField();
        this.quantityLabel = new JLabel();
        this.quantityField = new JTextField();
        this.typeLabel = new JLabel();
        this.typeCombo = new JComboBox<>();
        this.taxLabel = new JLabel();
        this.taxCombo = new JComboBox<>();
        this.remarkLabel = new JLabel();
        this.remarkField = new JTextField();
        this.currencyLabel = new JLabel();
        this.percentLabel = new JLabel();
        this.tableScroll = new JScrollPane();
        this.priceTable = new JTable();
        this.settingsButton = new JButton();
        this.rowCountLabel = new JLabel();
        this.unitLabel = new JLabel();

        // Closing through the window frame disposes the dialog, while closeDialog and saveEntry
        // only hide it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        this.cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        this.cancelButton.setText("Abbrechen");
        this.cancelButton.addActionListener(new ActionForwarder(this));

        this.addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        this.addButton.setText("Hinzufügen");
        this.addButton.addActionListener(new AddButtonListener(this));

        this.deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        this.deleteButton.setToolTipText("");
        // initTable adds PriceDeleteListener to this button as well, so every click reaches both
        // listeners.
        this.deleteButton.addActionListener(new DeleteButtonListener(this));

        this.supplierPanel.setBorder(BorderFactory.createTitledBorder(""));

        this.supplierLabel.setText("Lieferant:");

        // Placeholder text; setTexts replaces it before the dialog is shown.
        this.supplierField.setText("jTextField1");

        this.articleLabel.setText("Artikel:");

        this.articleField.setText("jTextField2");

        GroupLayout supplierPanelLayout = new GroupLayout(this.supplierPanel);
        this.supplierPanel.setLayout(supplierPanelLayout);
        supplierPanelLayout.setHorizontalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.articleLabel)
                    .addComponent(this.supplierLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.supplierField)
                    .addComponent(this.articleField))
                .addContainerGap())
        );
        supplierPanelLayout.setVerticalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.supplierLabel)
                    .addComponent(this.supplierField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.articleLabel)
                    .addComponent(this.articleField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        this.pricePanel.setBorder(BorderFactory.createTitledBorder("Preis"));

        // The ButtonGroup keeps the two radios exclusive, so selecting one in the focus handlers
        // deselects the other.
        this.typeGroup.add(this.newPriceRadio);
        this.newPriceRadio.setText("Neuer Preis");

        this.typeGroup.add(this.selectPriceRadio);
        // Select mode is the default; the constructor switches to new-price mode only when the
        // table comes up empty.
        this.selectPriceRadio.setSelected(true);
        this.selectPriceRadio.setText("Preis auswählen");

        this.priceLabel.setText("Preis:");

        this.priceField.setText("jTextField3");
        this.priceField.addFocusListener(new PriceFieldFocusListener(this));

        this.quantityLabel.setText("Anzahl:");

        this.quantityField.setText("jTextField4");
        this.quantityField.addFocusListener(new QuantityFieldFocusListener(this));

        this.typeLabel.setText("Typ:");

        // Placeholder items; setTexts removes them and adds the real entries.
        this.typeCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.typeCombo.addFocusListener(new TypeComboFocusListener(this));

        this.taxLabel.setText("Ust-Satz:");

        this.taxCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.taxCombo.addFocusListener(new TaxComboFocusListener(this));

        this.remarkLabel.setText("Bemerkung:");

        this.remarkField.setText("jTextField5");
        this.remarkField.addFocusListener(new RemarkFieldFocusListener(this));

        this.currencyLabel.setText("EUR");

        this.percentLabel.setText("%");

        // Placeholder model; initTable hands the table to TmTabelle.setTabMod together with the
        // filter.
        this.priceTable.setModel(new DefaultTableModel(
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
        this.priceTable.setRowHeight(20);
        this.priceTable.addFocusListener(new PriceTableFocusListener(this));
        this.tableScroll.setViewportView(this.priceTable);

        this.settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        this.settingsButton.setToolTipText("");
        this.settingsButton.addActionListener(new SettingsButtonListener(this));

        // Initial count; initTable and refreshTable rewrite it as "[n]" with the current number of
        // rows.
        this.rowCountLabel.setText("[0]");

        this.unitLabel.setText("Einheit");

        // Stacks the new-price inputs above the select radio, the row count, the settings button
        // and the scrollable table, and lets the table take the spare height.
        GroupLayout pricePanelLayout = new GroupLayout(this.pricePanel);
        this.pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(this.quantityLabel)
                            .addComponent(this.priceLabel)
                            .addComponent(this.typeLabel)
                            .addComponent(this.remarkLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.remarkField)
                            .addGroup(pricePanelLayout.createSequentialGroup()
                                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(pricePanelLayout.createSequentialGroup()
                                        .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(this.priceField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                            .addComponent(this.quantityField))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(this.currencyLabel)
                                            .addComponent(this.unitLabel)))
                                    .addGroup(pricePanelLayout.createSequentialGroup()
                                        .addComponent(this.typeCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.taxLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.taxCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.percentLabel)))
                                .addGap(0, 105, Short.MAX_VALUE))))
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addComponent(this.newPriceRadio)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addComponent(this.selectPriceRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                        .addComponent(this.rowCountLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.newPriceRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.priceLabel)
                    .addComponent(this.priceField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.currencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.quantityLabel)
                    .addComponent(this.quantityField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.unitLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.typeLabel)
                    .addComponent(this.typeCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.taxLabel)
                    .addComponent(this.taxCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.percentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.remarkLabel)
                    .addComponent(this.remarkField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.selectPriceRadio)
                    .addComponent(this.settingsButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addComponent(this.rowCountLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.tableScroll, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.supplierPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                        .addComponent(this.addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.cancelButton))
                    .addComponent(this.pricePanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.supplierPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.pricePanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addComponent(this.deleteButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout; the constructor then positions it through
        // TmDialog.setDialogPosition.
        pack();
    }                      
    void ignoreAction(ActionEvent evt) {
        //DoNothing
    }                                      
    void ignoreExtraAction(ActionEvent evt) {
        //DoNothing
    }                                      
    void closeDialog(ActionEvent evt) {                                       
        // Only hides the dialog, without calling the listener; for a modal dialog this returns
        // control to whoever showed it.
        setVisible(false);
    }                                      
    /**
     * Fokus auf ein Eingabefeld wählt "Neuer Preis" aus.
     */
    void onPriceFieldFocus(FocusEvent evt) {                                            
        // Entering any new-price input switches the mode, so checkInput validates the fields the
        // user is actually editing.
        this.newPriceRadio.setSelected(true);
    }                                           
    void onQuantityFieldFocus(FocusEvent evt) {                                               
        this.newPriceRadio.setSelected(true);
    }                                              
    void onTypeComboFocus(FocusEvent evt) {                                          
        this.newPriceRadio.setSelected(true);
    }                                         
    void onTaxComboFocus(FocusEvent evt) {                                         
        this.newPriceRadio.setSelected(true);
    }                                        
    /**
     * Same effect as the field handlers, but declared final.
     */
    final void onNewPriceFocus(FocusEvent evt) {                                          
        this.newPriceRadio.setSelected(true);
    }                                         
    /**
     * Fokus auf die Tabelle wählt "Preis auswählen" aus.
     */
    final void onSelectPriceFocus(FocusEvent evt) {                                             
        // Focus on the table switches to select mode, so checkInput then requires exactly one
        // selected row.
        this.selectPriceRadio.setSelected(true);
    }                                            

    
    void onSaveAction(ActionEvent evt) {
        // Goes through saveEntry, so the same validation runs as for Enter and for the save code
        // in feldeGeaendert.
        saveEntry();
    }
    
    
    /** 
     * initTable
     * Tabellen_Initialisierung.
     */ 
    private void initTable() {
        // Gathers the table configuration in locals; the add and edit buttons are null, so
        // setButtons_Event receives only the delete and settings buttons.
        int tableId = priceTableId;
        int ctx = tableContext;
        JTable table = priceTable;
        JButton addBtn = null;
        String addText = controller.s("hinzufuegen");
        JButton deleteBtn = deleteButton;
        JButton editBtn = null;//editButton ->Ändern
        String deleteText = controller.s("loeschen");
        String editText = controller.s("aendern");
        JButton settingsBtn = settingsButton;
        String settingsText = controller.s("einstellungen");
        JLabel rowCount =this.rowCountLabel;
        
        
        // The filter must exist before refreshFilter; at this point tableModel is still null, so
        // the refreshTable inside refreshFilter returns early and only the conditions are set.
        filterPanelModel = new PanelEinstellungListe_Filter_BenDef(controller);
        refreshFilter();
        // The model is built with the filter that now holds the article and supplier conditions,
        // so the first load already shows only this pair's prices.
        this.tableModel = TmTabelle.setTabMod(controller, tableId, ctx, table, filterPanelModel );

        if (rowCount != null) {
                // rowCountLabel is always set by initComponents, so this branch always runs in
                // practice.
                rowCount.setText("[" + TmZahl.getZahlToString(controller,table.getRowCount()) + "]");
        }
        // Second delete listener on the same button, bound to the price table id 3461 that
        // saveEntry also writes to.
        deleteBtn.addActionListener(new PriceDeleteListener(this,tableId));

        // initEinstPopup is called twice: once bound to the settings button, and once with a null
        // button, whose result is passed to setButtons_Event.
        TmTabelle.initEinstPopup(controller, settingsBtn, tableId, ctx,tableModel, table);
        TmTabelle.setButtons_Event(table,
                  TmTabelle.initEinstPopup(controller,null,tableId,ctx,tableModel,table),
                  addBtn, addText,
                  deleteBtn,deleteText,
				editBtn, editText,
                  settingsBtn, settingsText);
   }
    
    
    public boolean isFormInitialisiert() {
        return formInitialised;
    }
    /**
     * 0: Filter neu setzen, 1: Eingabe übernehmen.
     */
    @Override
    public void feldeGeaendert(int feld) {
        // Code 0 reloads the table with fresh conditions and code 1 saves; any other code is
        // ignored.
        if (feld == 0) {
            refreshFilter();
        } else if (feld == 1) {
            saveEntry();
        }
    }
    
    
    private void refreshFilter(){
        // Clearing first keeps repeated calls from stacking duplicate conditions.
        filterPanelModel.removeAllBedingungen();
        // Conditions on columns 4 and 5 match the columns where saveEntry stores articleId and
        // supplierId, so a newly added price fits the same filter; the ids are turned into strings
        // by concatenation.
        filterPanelModel.addBedingung(4, "" +articleId);//4 Artikel
        filterPanelModel.addBedingung(5, "" +supplierId);//5 Lieferant
        refreshTable();
    }
    
    public void refreshTable(){
        // Guards the first call from initTable, which happens before the model exists.
        if(tableModel==null){return;}
        TmTabelle.refreshTabelle(tableModel, null, priceTable);
        this.rowCountLabel.setText("[" + TmZahl.getZahlToString(controller,priceTable.getRowCount()) + "]");
        // A single result is selected and focused automatically, which already meets checkInput's
        // one-row rule in select mode, so the user can save at once.
        if(priceTable.getRowCount() ==1){
            TmTabelle.selectFirstRow(priceTable, 0);
            priceTable.requestFocus();
        }
    }
    
    
    //Speicherroutine
    //Legt einen neuen Preis an oder übernimmt den ausgewählten und meldet ihn an den Listener.
    public void saveEntry() {
        // Validation runs first; if it fails, nothing is linked or added and the dialog stays
        // open.
        if (!this.checkInput()) {
            return;
        }
        DataboxZeile zeile = null;
        // Either lookup may return null; the article row only supplies the unit and the supplier
        // row only columns 17 to 20, and both uses are guarded below.
        DataboxZeile zeileA = controller.getData().getTabelle(3450, 0).getObjById(articleId);// Artikel
        DataboxZeile zeileS = controller.getData().getTabelle(3470, 0).getObjById(supplierId);// Lieferant
        // The article and supplier are linked in both modes, before either branch runs.
        ItemLinker.link(controller, articleId, supplierId);
        if (this.newPriceRadio.isSelected()) {
           zeile = controller.newDto();
            // Columns 0 and 2 both get the current timestamp, column 6 gets the current date.
            zeile.set(0, TmTimestamp.getCurTimeStamp());
            zeile.set(2, TmTimestamp.getCurTimeStamp());
            zeile.set(4, articleId);
            zeile.set(5, supplierId);
            zeile.set(6, TmDatum.getCurDatumToDb());
            zeile.set(7, this.remarkField.getText());
            // checkInput has already confirmed that quantity and price parse, so the non-throwing
            // parse should get valid text here.
            zeile.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(controller,this.quantityField.getText()).getTmbetragToDb());
            if(zeileA!=null){
                zeile.set(9, zeileA.get(9));
            }
            TmBetrag betrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller,this.priceField.getText());
            zeile.set(10,betrag.getTmbetragToDb());
            // Both the index (0 gross, 1 net) and the localized label are stored; for example,
            // index 1 gives "netto" in column 12.
            int index = this.typeCombo.getSelectedIndex();
            zeile.set(11, index);
            if (index == 0) {
                    zeile.set(12,controller.s("brutto"));
            } else {
                zeile.set(12,controller.s("netto"));
            }
            // Column 13 gets the selected tax rate, which is the empty combo entry when none was
            // chosen.
            zeile.set(13, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxCombo)).getTmbetragToDb());
            // Columns 14 to 16 default to empty strings and stay that way when no tax rate is
            // selected.
            zeile.set(14, "");
            zeile.set(15, "");
            zeile.set(16, "");
            try {
                // For a gross price, the net value comes from TmBetrag.getNetto and the tax is
                // gross minus net; for example, if getNetto returns 100 for a gross 119, column 15
                // gets 19 and column 16 gets 119. The net branch mirrors this with getBrutto.
                if (!TmUtils.getComboValue(taxCombo).isEmpty()) {
                    TmBetrag taxRate = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxCombo));
                    if (index == 0) {	//brutto
                        TmBetrag netto = TmBetrag.getNetto(taxRate, betrag);
                        zeile.set(14, netto);
                        zeile.set(15, betrag.minus(netto));
                        zeile.set(16, betrag.getTmbetragToDb());
                    } else {		//netto
                        TmBetrag brutto = TmBetrag.getBrutto(taxRate, betrag);
                        zeile.set(14, betrag.getTmbetragToDb());
                        zeile.set(15, brutto.minus(betrag));
                        zeile.set(16, brutto);
                    }
                }
            } catch (Exception ex) {
                controller.showFehler(ex);
            }
            // Columns 4 to 7 of the supplier row are copied into columns 17 to 20 of the price
            // row.
            if(zeileS!=null){
                    zeile.set(17, zeileS.get(4));
                    zeile.set(18, zeileS.get(5));
                    zeile.set(19, zeileS.get(6));
                    zeile.set(20, zeileS.get(7));
            }
            // Table 3461 is the same id as priceTableId, so the new price belongs to the table
            // this dialog lists.
            controller.getData().add(3461, zeile);
        } else {
            // checkInput has guaranteed exactly one selected row, so selRows[0] exists and maps
            // through the table model to its row.
            int[] selRows = this.priceTable.getSelectedRows();
            zeile = this.tableModel.getObjNachIndex(selRows[0]);
        }
        // The listener gets the row from either mode, and the dialog is then hidden, which ends
        // the modal wait of whoever showed it.
        listener.updateListener(zeile);
        setVisible(false);
    }

}
