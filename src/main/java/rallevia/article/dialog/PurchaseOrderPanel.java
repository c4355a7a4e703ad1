/*
 * Shows the purchase lines (data table 3410) whose column 5 matches the rowIndex given to the
 * constructor. They sit in the top half of a vertical split. The bottom half is a tabbed pane: one
 * tab has read-only details of the record behind the single selected line, the other lists the
 * consumptions (table 3425) linked to the selected lines. Construction builds the Swing tree,
 * translates captions, creates two filters and their table models, and only then registers change
 * listeners. Filter text and the not-consumed checkbox reach feldeGeaendert as codes 51 and 52,
 * which rebuild filter conditions and refresh the table. Toolbar actions print, export or save
 * tables, open consume and split dialogs, or open related records through AppGui. The divider
 * position is stored in the user settings.
 */
package rallevia.article.dialog;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmZahl;
import rallevia.gui.AppGui;
import rallevia.ui.ConsumeDialog;
import rallevia.ui.ConsumeMultiDialog;
import rallevia.ui.TeilenDialog;

/**
 * isFormInitialisiert reports formInitialized. feldeGeaendert handles the codes 51 and 52 that
 * initListeners registers with TmListeners. setCursorWait and setCursorDefault pass straight
 * through to the controller.
 */
public class PurchaseOrderPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Columns searched by the purchase free-text filter: the nineteen consecutive indexes 6
     * through 24, passed with mode 6 in applyPurchaseFilter. Arrays.asList returns a fixed-size
     * list, so entries can be replaced but not added or removed.
     */
    private static List purchaseFilterColumns;
    static {
        // filter columns for purchases/consumptions
        purchaseFilterColumns = Arrays.asList(6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24); 
        // Consumption search columns are 5, 6, 7 and then 16 through 39, twenty-seven entries in
        // all. The static block assigns this field before its declaration, which Java allows for a
        // plain assignment by simple name. Both lists are set once at class load and shared by
        // every panel.
        consumptionFilterColumns = Arrays.asList(5, 6, 7, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
                34, 35, 36, 37, 38, 39); 
    }

    private static int defaultFlag = 0;
    /**
     * Static initializers and static field initializers run in text order. This declaration has no
     * initializer, so the list set by the block above stays; giving it one here would replace that
     * list after the block has run.
     */
    private static List consumptionFilterColumns;
    
    /**
     * Public and static, so all instances share one value. Each construction overwrites it in
     * applyCaptions with the controller's translation of "einkaeufe", so it holds the caption of
     * the most recently built panel.
     */
    public static String purchasesLabel;
    /**
     * Package-private. Supplies translations through s, settings reads and writes, the data tables
     * through getData, error display and the main GUI. It is assigned only after buildComponents
     * has run, so component setup cannot use it.
     */
    Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile row;
    /**
     * Value the purchase list is restricted to on column 5. applyPurchaseFilter turns it into
     * text, so rowIndex 17 becomes the condition value "17". It does not change after
     * construction.
     */
    private int rowIndex;

    /**
     * Condition holders created in the two setup methods and handed to TmTabelle.setTabMod. The
     * apply methods clear and rebuild their conditions before each refresh. Both stay null until
     * the setup methods run, so the apply methods must not be called earlier.
     */
    private PanelEinstellungListe_Filter_BenDef purchaseFilter;
    private PanelEinstellungListe_Filter_BenDef consumptionFilter;
    /**
     * Models returned by TmTabelle.setTabMod; they are null until the setup methods assign them,
     * and both refresh methods return early while they are. Selected JTable indexes are turned
     * into rows with getObjNachIndex on these models.
     */
    TabellenModell purchaseModel;
    TabellenModell consumptionModel;
    /**
     * Becomes true only as the constructor's last statement, after every listener is registered.
     */
    private boolean formInitialized = false;
    /**
     * Set in applyCaptions and reused as titles for printing and PDF output, and as the file-name
     * prefix for CSV export, of the purchase and consumption tables respectively.
     */
    private String orderItemsLabel;
    private String consumedLabel;
    /**
     * Data table ids for the two lists, passed with the format numbers below to setTabMod and
     * initEinstPopup. They are static and not final, so all instances share them. The id 3425 is
     * also written directly in applyConsumptionFilter.
     */
    static int purchaseTableId = 3410, consumptionTableId = 3425;
    static int purchaseTableFormat = 6, consumptionTableFormat = 1;
    /**
     * Settings key for the divider position: read once in applyCaptions and written by
     * saveDividerLocation.
     */
    private String dividerSettingKey = "24.artikel.eink_1";
    
    /**
     * The order of these steps matters. Components must exist before applyCaptions labels them,
     * and the controller must be set before anything translates or reads settings. The purchase
     * model must exist before the consumption filter reads purchase selections. Listeners come
     * last, so a field change can only reach filters that already exist.
     */
    public PurchaseOrderPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int rowIndex) {
        // Runs while controller is still null. buildComponents touches only Swing objects, and it
        // attaches the divider listener after its own setDividerLocation(200), so that first value
        // never reaches saveDividerLocation.
        buildComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.rowIndex = rowIndex;
        // Also moves the divider to the stored location, which can trigger saveDividerLocation,
        // and calls clearDetailFields. No row is selected yet, so clearDetailFields returns before
        // it would use the still-null purchaseModel.
        applyCaptions();
        onRowChanged(row);
        // Must come before setupConsumptionTable, because applyConsumptionFilter looks up each
        // selected purchase row in purchaseModel.
        setupPurchaseTable();
        setupConsumptionTable();
        // Registered after both setup methods, so a filter-field or checkbox change arriving
        // through feldeGeaendert finds purchaseFilter and consumptionFilter already created rather
        // than null.
        initListeners();
        formInitialized = true; // This marks the form as initialized
    }

    /**
     * Replaces the fixed German texts from buildComponents with controller translations and puts
     * the currency symbol in the three amount labels. It also disables the detail fields and three
     * action buttons, empties the fields and positions the divider. A label added in
     * buildComponents but not here keeps its German default text.
     */
    private void applyCaptions() {
        // The order-items and consumed captions are cached here for later print titles and export
        // file names; the purchases caption goes into the shared static field.
        purchasesLabel = controller.s("einkaeufe");
        orderItemsLabel = controller.s("bestellpositionen");
        consumedLabel = controller.s("bereits_verbraucht");

        // The cast holds because buildComponents gives orderItemsPanel a TitledBorder. Giving that
        // panel a different border type would make this line throw ClassCastException.
        TitledBorder orderedItemsBorder = (TitledBorder) orderItemsPanel.getBorder();
        orderedItemsBorder.setTitle(controller.s("bestellpositionen"));
        purchaseRefreshButton.setToolTipText(controller.s("aktualisieren"));
        // Set the table settings tooltip using the controller's localization method
        purchaseSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
        // Set the consume button label using the controller's localization
        consumeButton.setText(controller.s("verbrauchen"));
        // Set the purchase filter label using controller's translation
        purchaseFilterLabel.setText(controller.s("filterbegriff") + ":");
        // Set the notConsumedCheckBox label using localization
        notConsumedCheckBox.setText(controller.s("nicht_verbraucht"));
        // Set the purchase print button tooltip using localization
        purchasePrintButtonHolder.setToolTipText(controller.s("tabelle_ausdrucken"));
        // Set the purchase export button tooltip using localization
        purchaseExportButtonHolder.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        // Set the purchase PDF button tooltip using localization
        purchasePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        // Set the consumption print button tooltip using localization
        consumptionPrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        consumptionExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));// Set the consumption export button tooltip using localization
        consumptionPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));// Set the consumption PDF button tooltip using localization
        orderNumberLabel.setText(controller.s("nummer") + ":");// Set the label for order number using localization
        descriptionLabel.setText(controller.s("bezeichnung") + ":");// Set the label for description using localization
        orderDateLabel.setText(controller.s("bestelldatum") + ":");// Set the label for order date using localization
        statusLabel.setText(controller.s("status") + ":"); // Set the label for status using localization
        orderWayLabel.setText(controller.s("bestellweg") + ":");// Set the label for order way using localization
        typeLabel.setText(controller.s("typ") + ":"); // Set the label for type using localization
        commentLabel.setText(controller.s("kommentar") + ":");// Set the label for comment using localization
        purchaseButton.setText(controller.s("einkauf")); // Set the label for purchase button using localization
        supplierNumberLabel.setText(controller.s("lieferantennummer") + ":"); // Set the label for supplier number using localization
        supplierNameLabel.setText(controller.s("lieferantenname") + ":");// Set label for supplier name using localization
        legalFormLabel.setText(controller.s("rechtsform") + ":"); // Set label for legal form using localization
        supplierGroupLabel.setText(controller.s("lieferantengruppe") + ":");// Set label for supplier group using localization
        taxNumberLabel.setText(controller.s("steuernummer") + ":"); // Set label for tax number using localization
        extraField1Label.setText(controller.s("zusatzfeld_1") + ":"); // Set label for additional field 1 using localization
        extraField2Label.setText(controller.s("zusatzfeld_2") + ":"); // Set label for additional field 2 using localization
        supplierButton.setText(controller.s("lieferant")); // Set label for supplier button using localization
        grossSumLabel.setText(controller.s("summe_brutto") + ":"); // Set label for gross sum using localization
        paymentMethodLabel.setText(controller.s("zahlungsmethode") + ":");// Set label for payment method using localization
        shippingLabel.setText(controller.s("versandart") + ":"); // Set label for shipping using localization
        extraCostsLabel.setText(controller.s("weitere_kosten") + ":"); // Set label for extra costs using localization
        discountLabel.setText(controller.s("rabatt") + ":"); // Set label for discount using localization
        discountSumLabel.setText(controller.s("betrag") + " (" + controller.s("rabatt") + "):");// Set label for discount sum using localization
        ratingLabel.setText(controller.s("bewertung") + ":");// Set label for rating using localization
        // The same currency symbol goes into all three amount labels, replacing the fixed "EUR"
        // set in buildComponents.
        currencyLabel1.setText(controller.getWaehrungszeichen());// Set first currency label to the currency symbol
        currencyLabel2.setText(controller.getWaehrungszeichen());// Set second currency label to the currency symbol
        currencyLabel3.setText(controller.getWaehrungszeichen());// Set third currency label to the currency symbol
        // Indexes 0 and 1 follow the order in which buildComponents adds the purchase tab and then
        // the consumption tab; reordering those addTab calls means changing these indexes as well.
        tabbedPane.setTitleAt(0, controller.s("einkauf"));// Set title of the first tab using localization
        tabbedPane.setTitleAt(1, controller.s("verbrauch"));// Set title of the second tab using localization
        editButton.setToolTipText(controller.s("aendern"));// Set tooltip for edit button using localization
        consumptionRefreshButton.setToolTipText(controller.s("aktualisieren"));// Set tooltip for consumption refresh button using localization
        consumptionSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));// Set tooltip for consumption table settings using localization
        consumptionFilterLabel.setText(controller.s("filterbegriff") + ":");// Set label for consumption filter using localization
        // The purchase, supplier and consume buttons are turned off at construction, before any
        // table row can be selected.
        purchaseButton.setEnabled(false);// Disable purchase button
        supplierButton.setEnabled(false);// Disable supplier button
        consumeButton.setEnabled(false);// Disable consume button
        // The detail fields are written only by clearDetailFields, so each is switched off through
        // the TmTextEdit helper; the comment area uses the matching TmTextArea helper.
        TmTextEdit.setEnabled(orderNumberField, false);// Disable order number field
        TmTextEdit.setEnabled(descriptionField, false);// Disable description field
        TmTextEdit.setEnabled(orderDateField, false); // Disable order date field
        TmTextEdit.setEnabled(statusField, false);// Disable status field
        TmTextEdit.setEnabled(orderWayField, false);// Disable orderWay field
        TmTextEdit.setEnabled(typeField, false); // Disable type field
        TmTextEdit.setEnabled(supplierNumberField, false); // Disable supplier number field
        TmTextEdit.setEnabled(supplierNameField, false);// Disable supplier name field
        TmTextEdit.setEnabled(legalFormField, false);// Disable legal form field
        TmTextEdit.setEnabled(supplierGroupField, false);// Disable supplier group field
        TmTextEdit.setEnabled(taxNumberField, false); // Disable tax number field
        TmTextEdit.setEnabled(extraField1Field, false);// Disable extra field 1
        TmTextEdit.setEnabled(extraField2Field, false);// Disable extra field 2
        TmTextEdit.setEnabled(grossSumField, false); // Disable gross sum field
        TmTextEdit.setEnabled(paymentMethodField, false);// Disable payment method field
        TmTextEdit.setEnabled(shippingField, false);// Disable shipping field
        TmTextEdit.setEnabled(extraCostsField, false);// Disable extra costs field
        TmTextEdit.setEnabled(discountField, false);// Disable discount field
        TmTextEdit.setEnabled(discountSumField, false); // Disable discount sum field
        TmTextEdit.setEnabled(ratingField, false);// Disable rating field
        TmTextArea.setEnabled(commentArea, false); // Disable comment area
        // Wipes the sample texts such as "jTextField1" that buildComponents placed in the fields.
        // With nothing selected yet it stops right after clearing.
        clearDetailFields();    
        // A stored value of 0 counts as no setting and gives 400. Any other value, for example
        // 320, is used as it is. Either replaces the 200 from buildComponents, and when the
        // location actually changes the split pane's listener writes the new value back under the
        // same key.
        int intEinstellung = controller.getDBEinstellungInt(dividerSettingKey);
        if (intEinstellung != 0) {
            mainSplit.setDividerLocation(intEinstellung);
        } else {
            mainSplit.setDividerLocation(400);
        }
    }
    
    /**
     * Called once from the constructor with the row it received; a null row returns straight away.
     */
    public void onRowChanged(DataboxZeile row)
    {
        if (row == null)
            return; // no article selected
    }

    /**
     * Builds a new FehlerMeldungController on every call. If it reports an error, the message is
     * shown and the result is false; otherwise the result is true.
     */
    private boolean validateInput() {
        FehlerMeldungController fmController = new FehlerMeldungController(controller);

        if (fmController.istFehlerhaft()) {
            fmController.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /**
     * feldeGeaendert dispatches on these numbers: 51 for the purchase filter text and the
     * not-consumed checkbox, which share one filter, and 52 for the consumption filter text.
     */
    private void initListeners()
    {
        TmListeners.initListener(this, purchaseFilterField, 51);
        TmListeners.initListener(this, notConsumedCheckBox, 51);
        TmListeners.initListener(this, consumptionFilterField, 52);
        // Purchase selection changes go to a SelectionChangeListener built with this panel. Both
        // the consumption filter and the detail fields read the purchase selection.
        purchaseTable.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    }

    /**
     * Builds the whole component tree: a vertical split with the order-items list on top and a
     * tabbed pane below. The first tab shows purchase, supplier and financial details side by
     * side; the second holds the consumption list. Every text set here is a German default that
     * applyCaptions or clearDetailFields later overwrites.
     */
    private void buildComponents() {

        // All components are created before any is configured, so every layout below can refer to
        // any of them.
        mainSplit = new JSplitPane();
        leftPanel = new JPanel();
        orderItemsPanel = new JPanel();
        purchaseScroll = new JScrollPane();
        purchaseTable = new JTable();
        purchaseFilterLabel = new JLabel();
        purchaseFilterField = new JTextField();
        purchasePrintButtonHolder = new JButton();
        purchaseExportButtonHolder = new JButton();
        purchasePdfButton = new JButton();
        purchaseRefreshButton = new JButton();
        notConsumedCheckBox = new JCheckBox();
        consumeButton = new JButton();
        purchaseSettingsButton = new JButton();
        purchaseCountLabel = new JLabel();
        rightPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        purchaseTabPanel = new JPanel();
        tabContentPanel = new JPanel();
        purchaseDetailsWrapper = new JPanel();
        purchaseDetailsPanel = new JPanel();
        orderNumberLabel = new JLabel();
        descriptionLabel = new JLabel();
        orderDateLabel = new JLabel();
        statusLabel = new JLabel();
        orderWayLabel = new JLabel();
        typeLabel = new JLabel();
        commentLabel = new JLabel();
        orderNumberField = new JTextField();
        descriptionField = new JTextField();
        orderDateField = new JTextField();
        statusField = new JTextField();
        orderWayField = new JTextField();
        typeField = new JTextField();
        commentScroll = new JScrollPane();
        commentArea = new JTextArea();
        purchaseButton = new JButton();
        supplierWrapper = new JPanel();
        supplierDetailsPanel = new JPanel();
        supplierNumberLabel = new JLabel();
        supplierNameLabel = new JLabel();
        legalFormLabel = new JLabel();
        supplierGroupLabel = new JLabel();
        taxNumberLabel = new JLabel();
        extraField1Label = new JLabel();
        extraField2Label = new JLabel();
        supplierNumberField = new JTextField();
        supplierNameField = new JTextField();
        legalFormField = new JTextField();
        supplierGroupField = new JTextField();
        taxNumberField = new JTextField();
        extraField1Field = new JTextField();
        extraField2Field = new JTextField();
        supplierButton = new JButton();
        financialDetailsPanel = new JPanel();
        grossSumLabel = new JLabel();
        paymentMethodLabel = new JLabel();
        shippingLabel = new JLabel();
        extraCostsLabel = new JLabel();
        discountLabel = new JLabel();
        discountSumLabel = new JLabel();
        grossSumField = new JTextField();
        paymentMethodField = new JTextField();
        shippingField = new JTextField();
        extraCostsField = new JTextField();
        discountField = new JTextField();
        discountSumField = new JTextField();
        currencyLabel1 = new JLabel();
        currencyLabel2 = new JLabel();
        currencyLabel3 = new JLabel();
        ratingLabel = new JLabel();
        ratingField = new JTextField();
        consumptionTabPanel = new JPanel();
        consumptionToolbar = new JPanel();
        editButton = new JButton();
        consumptionScroll = new JScrollPane();
        consumptionTable = new JTable();
        consumptionCountLabel = new JLabel();
        consumptionSettingsButton = new JButton();
        consumptionFilterLabel = new JLabel();
        consumptionFilterField = new JTextField();
        consumptionPrintButton = new JButton();
        consumptionExportButton = new JButton();
        consumptionPdfButton = new JButton();
        consumptionRefreshButton = new JButton();

        // The property listener is attached only after this first location and the orientation are
        // set, so neither reaches saveDividerLocation while controller is still unassigned. In
        // VERTICAL_SPLIT the left component is drawn on top and the right component below.
        mainSplit.setDividerLocation(200);
        mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Fires for every bound property change of the split pane, not only divider moves, and
        // each time stores the current divider location.
        mainSplit.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                saveDividerLocation(evt);
            }
        });

        // The German title is replaced in applyCaptions, which relies on this border being a
        // TitledBorder when it casts it back.
        orderItemsPanel.setBorder(BorderFactory.createTitledBorder("Bestellpositionen"));

        // Starts with an empty four-by-four DefaultTableModel and generic headers;
        // setupPurchaseTable later passes this JTable to TmTabelle.setTabMod.
        purchaseTable.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Rows are a fixed 20 pixels high.
        purchaseTable.setRowHeight(20);
        purchaseScroll.setViewportView(purchaseTable);

        purchaseFilterLabel.setText("Filter:");

        // Icons load from the classpath root because the path starts with a slash. getResource
        // returns null for a missing file, and new ImageIcon with a null URL throws
        // NullPointerException, so a missing icon stops the panel from being built.
        purchasePrintButtonHolder.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); 
        
        purchasePrintButtonHolder.setToolTipText("Drucken");
        purchasePrintButtonHolder.setFocusPainted(false);
        // Minimum, preferred and maximum sizes pin the button at 57 by 33. The horizontal
        // GroupLayout entry below still asks for a width of 31 for it.
        purchasePrintButtonHolder.setMaximumSize(new Dimension(57, 33));
        purchasePrintButtonHolder.setMinimumSize(new Dimension(57, 33));
        purchasePrintButtonHolder.setPreferredSize(new Dimension(57, 33));
        // The print, export, PDF, refresh, consume and settings buttons each get a listener object
        // constructed with this panel.
        purchasePrintButtonHolder.addActionListener(new PrintPurchaseListener(this));

        purchaseExportButtonHolder.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); 
        purchaseExportButtonHolder.setToolTipText("Exportieren");
        purchaseExportButtonHolder.setFocusPainted(false);
        purchaseExportButtonHolder.addActionListener(new ExportPurchaseListener(this));

        purchasePdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); 
        purchasePdfButton.setToolTipText("Als pdf-Datei speichern");
        purchasePdfButton.setFocusPainted(false);
        purchasePdfButton.addActionListener(new PdfPurchaseListener(this));
        
        purchaseRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); 
        purchaseRefreshButton.addActionListener(new RefreshPurchaseListener(this));
        notConsumedCheckBox.setText("Nicht verbraucht");
        consumeButton.setIcon(new ImageIcon(getClass().getResource("/correct_24.png"))); 
        consumeButton.setText("Verbrauchen");
        consumeButton.addActionListener(new ConsumeListener(this));
        purchaseSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); 
        purchaseSettingsButton.setToolTipText("");
        purchaseSettingsButton.addActionListener(new PurchaseSettingsForwarder(this));

        // Shows the row count in square brackets; the setup and refresh methods rewrite it from
        // the JTable's row count.
        purchaseCountLabel.setText("[0]");

        // The toolbar row sits above the purchase table. From the left: refresh, print, export and
        // PDF buttons, the filter label and a 128-pixel filter field, an 18-pixel gap, the
        // checkbox and the consume button. A gap preferring 502 pixels, which can grow, then
        // pushes the count label and settings button to the right edge.
        GroupLayout orderItemsPanelLayout = new GroupLayout(orderItemsPanel);
        orderItemsPanel.setLayout(orderItemsPanelLayout);
        orderItemsPanelLayout.setHorizontalGroup(
                orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(orderItemsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(purchaseScroll)
                                        .addGroup(orderItemsPanelLayout.createSequentialGroup()
                                                .addComponent(purchaseRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchasePrintButtonHolder, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchaseExportButtonHolder, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchasePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchaseFilterLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchaseFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(notConsumedCheckBox)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumeButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 502, Short.MAX_VALUE)
                                                .addComponent(purchaseCountLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purchaseSettingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                                )
                                .addContainerGap())
        );
        // Vertically the buttons are 33 pixels high. The filter row is moved down 4 pixels and the
        // count label 9 pixels to line up with them. After an unrelated gap the table scroll pane
        // prefers 56 pixels and takes any remaining height.
        orderItemsPanelLayout.setVerticalGroup(
                orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, orderItemsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(purchaseRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(purchasePrintButtonHolder, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(orderItemsPanelLayout.createSequentialGroup()
                                                                .addGap(4, 4, 4)
                                                                .addGroup(
                                                                        orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(purchaseFilterLabel)
                                                                                .addComponent(purchaseFilterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(notConsumedCheckBox)
                                                                )
                                                        )
                                                        .addGroup(GroupLayout.Alignment.TRAILING,
                                                                orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(purchasePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(purchaseExportButtonHolder, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(consumeButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                        )
                                                )
                                                .addGroup(orderItemsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(purchaseSettingsButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                                                        .addGroup(orderItemsPanelLayout.createSequentialGroup()
                                                                .addGap(9, 9, 9)
                                                                .addComponent(purchaseCountLabel)
                                                        )
                                                )
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(purchaseScroll, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // The order-items panel fills leftPanel with default container gaps on all four sides.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(leftPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(orderItemsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        leftPanelLayout.setVerticalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(leftPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(orderItemsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // leftPanel becomes the top half because the split is vertical.
        mainSplit.setLeftComponent(leftPanel);

        // GridLayout(1, 3) makes one row of three equal-width cells, filled in the order of the
        // add calls below: purchase details, supplier details, financial details.
        tabContentPanel.setLayout(new GridLayout(1, 3));

        orderNumberLabel.setText("Nummer:");
        descriptionLabel.setText("Bezeichnung:");
        orderDateLabel.setText("Bestelldatum:");
        statusLabel.setText("Status:");
        orderWayLabel.setText("Bestellweg:");
        typeLabel.setText("Typ:");
        commentLabel.setText("Kommentar:");
        // Sample texts only; the constructor empties them through clearDetailFields.
        orderNumberField.setText("jTextField1");
        descriptionField.setText("jTextField2");
        orderDateField.setText("jTextField3");
        statusField.setText("jTextField4");
        orderWayField.setText("jTextField5");
        typeField.setText("jTextField6");
        commentArea.setColumns(20);
        // The comment area takes the look and feel's text-field font, matching the single-line
        // fields beside it, and wraps at word boundaries starting from one visible row.
        commentArea.setFont(UIManager.getFont("TextField.font")); 
        commentArea.setLineWrap(true);
        commentArea.setRows(1);
        commentArea.setWrapStyleWord(true);
        commentScroll.setViewportView(commentArea);
        purchaseButton.setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png"))); 
        purchaseButton.setText("Einkauf");
        // The zoom-icon purchase button gets a PurchaseButtonListener built with this panel.
        purchaseButton.addActionListener(new PurchaseButtonListener(this));

        // Two columns: right-aligned labels, then fields. The order number and order date fields
        // are fixed at 100 pixels, with the purchase button beside the number; the comment scroll
        // pane prefers 266 pixels and can widen. Vertically each label shares a baseline with its
        // field, and the comment area prefers 91 pixels and grows.
        GroupLayout purchaseDetailsPanelLayout = new GroupLayout(purchaseDetailsPanel);
        purchaseDetailsPanel.setLayout(purchaseDetailsPanelLayout);
        purchaseDetailsPanelLayout.setHorizontalGroup(
                purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(purchaseDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(commentLabel)
                                        .addComponent(typeLabel)
                                        .addComponent(orderWayLabel)
                                        .addComponent(statusLabel)
                                        .addComponent(orderDateLabel)
                                        .addComponent(descriptionLabel)
                                        .addComponent(orderNumberLabel)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                        .addComponent(descriptionField)
                                        .addComponent(statusField)
                                        .addComponent(orderWayField)
                                        .addComponent(typeField)
                                        .addGroup(purchaseDetailsPanelLayout.createSequentialGroup()
                                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(orderDateField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(purchaseDetailsPanelLayout.createSequentialGroup()
                                                                .addComponent(orderNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(purchaseButton)
                                                        )
                                                )
                                                .addGap(0, 0, Short.MAX_VALUE)
                                        )
                                )
                                .addGap(27, 27, 27))
        );
        purchaseDetailsPanelLayout.setVerticalGroup(
                purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(purchaseDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(orderNumberLabel)
                                        .addComponent(orderNumberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(purchaseButton)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(descriptionLabel)
                                        .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(orderDateLabel)
                                        .addComponent(orderDateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(statusLabel)
                                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(orderWayLabel)
                                        .addComponent(orderWayField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(typeLabel)
                                        .addComponent(typeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(purchaseDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(purchaseDetailsPanelLayout.createSequentialGroup()
                                                .addComponent(commentLabel)
                                                .addGap(0, 0, Short.MAX_VALUE)
                                        )
                                        .addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                                )
                                .addContainerGap())
        );

        // The wrapper stretches the details panel across its whole grid cell in both directions.
        GroupLayout purchaseDetailsWrapperLayout = new GroupLayout(purchaseDetailsWrapper);
        purchaseDetailsWrapper.setLayout(purchaseDetailsWrapperLayout);

        purchaseDetailsWrapperLayout.setHorizontalGroup(
                purchaseDetailsWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(purchaseDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        purchaseDetailsWrapperLayout.setVerticalGroup(
                purchaseDetailsWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(purchaseDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // First of the three grid cells.
        tabContentPanel.add(purchaseDetailsWrapper);

        supplierNumberLabel.setText("Lieferantennummer:");
        supplierNameLabel.setText("Lieferantenname:");
        legalFormLabel.setText("Rechtsform:");
        supplierGroupLabel.setText("Lieferantengruppe:");
        taxNumberLabel.setText("Steuernummer:");
        extraField1Label.setText("Zusatzfeld 1:");
        extraField2Label.setText("Zusatzfeld 2:");
        supplierNumberField.setText("jTextField7");
        supplierNameField.setText("jTextField8");
        legalFormField.setText("jTextField9");
        supplierGroupField.setText("jTextField10");
        taxNumberField.setText("jTextField11");
        extraField1Field.setText("jTextField12");
        extraField2Field.setText("jTextField13");
        supplierButton.setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png"))); 
        supplierButton.setText("Lieferant");
        // The supplier button gets an OpenSelectedOrderForwarder built with this panel.
        supplierButton.addActionListener(new OpenSelectedOrderForwarder(this));

        // Same two-column scheme as the purchase details. The supplier number field is fixed at
        // 100 pixels with the supplier button beside it, and the other fields stretch. Rows stack
        // on shared baselines, with a bottom gap that prefers 81 pixels and can grow.
        GroupLayout supplierDetailsPanelLayout = new GroupLayout(supplierDetailsPanel);
        supplierDetailsPanel.setLayout(supplierDetailsPanelLayout);
        supplierDetailsPanelLayout.setHorizontalGroup(
                supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(supplierDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(extraField2Label)
                                        .addComponent(extraField1Label)
                                        .addComponent(taxNumberLabel)
                                        .addComponent(supplierGroupLabel)
                                        .addComponent(legalFormLabel)
                                        .addComponent(supplierNameLabel)
                                        .addComponent(supplierNumberLabel)

                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(supplierNameField)
                                        .addGroup(supplierDetailsPanelLayout.createSequentialGroup()
                                                .addComponent(supplierNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(supplierButton)
                                                .addGap(0, 0, Short.MAX_VALUE)
                                        )
                                        .addComponent(legalFormField)
                                        .addComponent(supplierGroupField)
                                        .addComponent(taxNumberField)
                                        .addComponent(extraField1Field)
                                        .addComponent(extraField2Field)
                                )
                                .addContainerGap())
        );
        supplierDetailsPanelLayout.setVerticalGroup(
                supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(supplierDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(supplierNumberLabel)
                                        .addComponent(supplierNumberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(supplierButton)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(supplierNameLabel)
                                        .addComponent(supplierNameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(legalFormLabel)
                                        .addComponent(legalFormField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(supplierGroupLabel)
                                        .addComponent(supplierGroupField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(taxNumberLabel)
                                        .addComponent(taxNumberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(extraField1Label)
                                        .addComponent(extraField1Field, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(supplierDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(extraField2Label)
                                        .addComponent(extraField2Field, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addContainerGap(81, Short.MAX_VALUE)
                        )
        );

        // Stretches the supplier panel across the second grid cell.
        GroupLayout supplierWrapperLayout = new GroupLayout(supplierWrapper);
        supplierWrapper.setLayout(supplierWrapperLayout);

        supplierWrapperLayout.setHorizontalGroup(
                supplierWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(supplierDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        supplierWrapperLayout.setVerticalGroup(
                supplierWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(supplierDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        tabContentPanel.add(supplierWrapper);

        grossSumLabel.setText("Summe Brutto:");
        paymentMethodLabel.setText("Zahlungsmethode:");
        shippingLabel.setText("Versandart:");
        extraCostsLabel.setText("Weitere Kosten:");
        discountLabel.setText("Rabatt:");
        discountSumLabel.setText("Summe (Rabatt):");
        // Sample texts, emptied by clearDetailFields during construction. The "EUR" labels are
        // swapped for the controller's currency symbol in applyCaptions.
        grossSumField.setText("eld14");
        paymentMethodField.setText("jTextField15");
        shippingField.setText("jTextField16");
        extraCostsField.setText("eld17");
        discountField.setText("jTextField18");
        discountSumField.setText("ield19");
        currencyLabel1.setText("EUR");
        currencyLabel2.setText("EUR");
        currencyLabel3.setText("EUR");
        ratingLabel.setText("Bewertung:");
        ratingField.setText("d20");

        // Labels are right-aligned. Gross sum, extra costs and discount sum fields are 100 pixels
        // wide, each followed by its currency label, and the rating field is 50 wide. Payment,
        // shipping and discount fields stretch, while a gap with minimum 0 and preferred 106 sits
        // to the right of the fixed-width fields.
        GroupLayout financialDetailsPanelLayout = new GroupLayout(financialDetailsPanel);
        financialDetailsPanel.setLayout(financialDetailsPanelLayout);
        financialDetailsPanelLayout.setHorizontalGroup(
                financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(financialDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(discountSumLabel)
                                        .addComponent(discountLabel)
                                        .addComponent(extraCostsLabel)
                                        .addComponent(shippingLabel)
                                        .addComponent(paymentMethodLabel)
                                        .addComponent(grossSumLabel)
                                        .addComponent(ratingLabel)

                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(paymentMethodField)
                                        .addComponent(shippingField)
                                        .addComponent(discountField)
                                        .addGroup(financialDetailsPanelLayout.createSequentialGroup()
                                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                financialDetailsPanelLayout.createSequentialGroup()
                                                                        .addComponent(extraCostsField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(currencyLabel2)
                                                        )
                                                        .addGroup(
                                                                financialDetailsPanelLayout.createSequentialGroup()
                                                                        .addComponent(discountSumField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(currencyLabel3)
                                                        )
                                                        .addGroup(
                                                                financialDetailsPanelLayout.createSequentialGroup()
                                                                        .addComponent(grossSumField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(currencyLabel1)
                                                        )
                                                        .addComponent(ratingField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                )
                                                .addGap(0, 106, Short.MAX_VALUE)
                                        )
                                )
                                .addContainerGap())
        );
        // Seven baseline-aligned rows from gross sum down to rating, then a bottom gap preferring
        // 88 pixels that can grow.
        financialDetailsPanelLayout.setVerticalGroup(
                financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(financialDetailsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(grossSumLabel)
                                        .addComponent(grossSumField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(currencyLabel1)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(paymentMethodLabel)
                                        .addComponent(paymentMethodField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(shippingLabel)
                                        .addComponent(shippingField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(extraCostsLabel)
                                        .addComponent(extraCostsField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(currencyLabel2)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(discountLabel)
                                        .addComponent(discountField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(discountSumLabel)
                                        .addComponent(discountSumField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(currencyLabel3)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(financialDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ratingLabel)
                                        .addComponent(ratingField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                )
                                .addContainerGap(88, Short.MAX_VALUE)
                        )
        );

        // Third grid cell; these three add calls set the left-to-right order.
        tabContentPanel.add(financialDetailsPanel);

        // The three-cell panel fills the purchase tab in both directions.
        GroupLayout purchaseTabPanelLayout = new GroupLayout(purchaseTabPanel);
        purchaseTabPanel.setLayout(purchaseTabPanelLayout);
        purchaseTabPanelLayout.setHorizontalGroup(
                purchaseTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tabContentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        purchaseTabPanelLayout.setVerticalGroup(
                purchaseTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tabContentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Added first, so it is tab index 0, which applyCaptions retitles.
        tabbedPane.addTab("Einkauf", purchaseTabPanel);

        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); 
        editButton.setToolTipText("");
        // The edit button gets an EditButtonListener here. setupConsumptionTable adds a
        // ConsumptionReloadListener and passes the button to setButtons_Event and
        // setDoppelClick_Event as the change button.
        editButton.addActionListener(new EditButtonListener(this));
        // Same empty four-row model as the purchase table, until setupConsumptionTable passes this
        // JTable to setTabMod.
        consumptionTable.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        consumptionTable.setRowHeight(20);

        consumptionScroll.setViewportView(consumptionTable);
        consumptionCountLabel.setText("[0]");
        consumptionSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); 
        consumptionSettingsButton.setToolTipText("");
        // Gets a PurchaseSettingsForwarder built with this panel. setupConsumptionTable also
        // passes this button to initEinstPopup and setButtons_Event with the consumption table's
        // id and model.
        consumptionSettingsButton.addActionListener(new PurchaseSettingsForwarder(this));

        consumptionFilterLabel.setText("Filter:");
        consumptionPrintButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); 
        consumptionPrintButton.setToolTipText("Drucken");
        consumptionPrintButton.setFocusPainted(false);
        consumptionPrintButton.setMaximumSize(new Dimension(57, 33));
        consumptionPrintButton.setMinimumSize(new Dimension(57, 33));
        consumptionPrintButton.setPreferredSize(new Dimension(57, 33));
        // Print, export and PDF for the consumption table each get their own listener object built
        // with this panel.
        consumptionPrintButton.addActionListener(new PrintConsumptionForwarder(this));

        consumptionExportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); 
        consumptionExportButton.setToolTipText("Exportieren");
        consumptionExportButton.setFocusPainted(false);
        consumptionExportButton.addActionListener(new ExportConsumptionForwarder(this));
        consumptionPdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); 

        consumptionPdfButton.setToolTipText("Als pdf-Datei speichern");
        consumptionPdfButton.setFocusPainted(false);
        consumptionPdfButton.addActionListener(new PdfConsumptionListener(this));
        consumptionRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); 
        consumptionRefreshButton.addActionListener(new RefreshConsumptionListener(this));

        // consumptionToolbar holds both the button row and the consumption table. From the left
        // come the edit, refresh, print, export and PDF buttons, the filter label and a 128-pixel
        // field. A flexible gap then pushes the count label and settings button to the right, and
        // the scroll pane prefers a width of 1227 pixels.
        GroupLayout consumptionToolbarLayout = new GroupLayout(consumptionToolbar);
        consumptionToolbar.setLayout(consumptionToolbarLayout);
        consumptionToolbarLayout.setHorizontalGroup(
                consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(consumptionToolbarLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(consumptionScroll, GroupLayout.DEFAULT_SIZE, 1227, Short.MAX_VALUE)
                                        .addGroup(consumptionToolbarLayout.createSequentialGroup()
                                                .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionPrintButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionFilterLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(consumptionCountLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(consumptionSettingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        )
                                )
                                .addContainerGap())
        );
        // A 14-pixel top gap, then 33-pixel buttons with the filter row 5 pixels lower and the
        // count label 9 pixels lower. The table below prefers 267 pixels and grows.
        consumptionToolbarLayout.setVerticalGroup(
                consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, consumptionToolbarLayout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addGroup(consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(consumptionSettingsButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(consumptionToolbarLayout.createSequentialGroup()
                                                .addGap(9, 9, 9)
                                                .addComponent(consumptionCountLabel)
                                        )
                                        .addGroup(consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(consumptionPrintButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(consumptionToolbarLayout.createSequentialGroup()
                                                        .addGap(5, 5, 5)
                                                        .addGroup(consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(consumptionFilterLabel)
                                                                .addComponent(consumptionFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        )
                                                )
                                                .addGroup(GroupLayout.Alignment.TRAILING,
                                                        consumptionToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(consumptionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(consumptionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                )
                                        )
                                        .addComponent(consumptionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(consumptionScroll, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // The consumption toolbar panel fills the second tab in both directions.
        GroupLayout consumptionTabPanelLayout = new GroupLayout(consumptionTabPanel);
        consumptionTabPanel.setLayout(consumptionTabPanelLayout);
        consumptionTabPanelLayout.setHorizontalGroup(
                consumptionTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(consumptionToolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        consumptionTabPanelLayout.setVerticalGroup(
                consumptionTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(consumptionToolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Added second, so it is tab index 1.
        tabbedPane.addTab("Verbrauch", consumptionTabPanel);

        // The tabbed pane gets container gaps left, right and on top but none below.
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);

        rightPanelLayout.setHorizontalGroup(
                rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(rightPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(tabbedPane)
                                .addContainerGap())

        );
        rightPanelLayout.setVerticalGroup(
                rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(rightPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(tabbedPane))
        );

        // rightPanel becomes the bottom half of the vertical split.
        mainSplit.setRightComponent(rightPanel);

        // The split pane fills this panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainSplit)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainSplit)
        );
    
    }

    private void onUnusedAction(ActionEvent evt) {
    }
    
    /**
     * Prints the purchase table through DialogPrintPdf with the cached order-items caption as
     * title. savePurchasePdf builds the same dialog but calls speichernAlsPdf.
     */
    final void printPurchaseTable(ActionEvent evt) {
        String title = orderItemsLabel;
        DialogPrintPdf printer = new DialogPrintPdf(controller, purchaseTable, title, this);
        printer.drucken();
    }
    
   /**
    * The file name is the caption, a space and the text from TmDatum.getCurDatum, so a caption
    * "Bestellpositionen" yields "Bestellpositionen " followed by the current date. Table and name
    * go to TmExportTabelle.export.
    */
   final void exportPurchaseTable(ActionEvent evt) {
        String title = orderItemsLabel;
        String fileName = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, purchaseTable, fileName);
   }

    final void savePurchasePdf(ActionEvent evt) {
        String title = orderItemsLabel;
        DialogPrintPdf printer = new DialogPrintPdf(controller, purchaseTable, title, this);
        printer.speichernAlsPdf();
    }

    /**
     * Empties the text and reapplies the whole filter. The rowIndex condition and the checkbox
     * condition stay in force; only the free-text condition disappears.
     */
    final void clearPurchaseFilter(ActionEvent evt) {
        purchaseFilterField.setText("");
        applyPurchaseFilter();
    }

    final void onPurchaseRefresh(ActionEvent evt) {
    }

    final void onPurchaseSettings(ActionEvent evt) {
    }

    /**
     * The consumption counterparts use consumedLabel for titles and file names instead of
     * orderItemsLabel.
     */
    final void printConsumptionTable(ActionEvent evt) {
        String title = consumedLabel;
        DialogPrintPdf printer = new DialogPrintPdf(controller, consumptionTable, title, this);
        printer.drucken();
    }

    final void exportConsumptionTable(ActionEvent evt) {
        String title = consumedLabel;
        String fileName = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, consumptionTable, fileName);
    }
    
    final void saveConsumptionPdf(ActionEvent evt) {
        String title = consumedLabel;
        DialogPrintPdf printer = new DialogPrintPdf(controller, consumptionTable, title, this);
        printer.speichernAlsPdf();
    }

    /**
     * Like clearPurchaseFilter, it removes only the free-text part. The link to the selected
     * purchase lines is rebuilt as before.
     */
    final void clearConsumptionFilter(ActionEvent evt) {
        consumptionFilterField.setText("");
        applyConsumptionFilter();
    }

    /**
     * Splits the single selected consumption (3425) in TeilenDialog. ConsumeCallback reloads the
     * lists after the split; with no or several rows selected nothing happens.
     */
    final void splitConsumption(ActionEvent evt) {
        int[] zeilenNr = consumptionTable.getSelectedRows();
        if (zeilenNr.length != 1) {
            return;
        }
        // The selected view index is passed directly to getObjNachIndex on the consumption model.
        DataboxZeile consumption = consumptionModel.getObjNachIndex(zeilenNr[0]);
        new TeilenDialog(controller, consumption, new ConsumeCallback(this)).setVisible(true);
    }

    // remembers the split position in the user settings
    private void saveDividerLocation(PropertyChangeEvent evt) {
        // Reads the location from the split pane rather than from evt, so the event's property
        // name and values play no part in what is stored.
        int dividerLocation = mainSplit.getDividerLocation();
        controller.setDBEinstellung(dividerSettingKey, dividerLocation);
    }

    /**
     * Column 22 decides what can be consumed: "J" marks a line that is skipped. One selected line
     * opens ConsumeDialog unless it carries "J". Several lines open ConsumeMultiDialog with only
     * the lines without "J", and no selection does nothing. Both dialogs get a ConsumeCallback for
     * this panel.
     */
    final void consumeSelected(ActionEvent evt) {
        int[] zeilenNr = purchaseTable.getSelectedRows();
        if (zeilenNr.length == 1) {
            DataboxZeile orderedItem = purchaseModel.getObjNachIndex(zeilenNr[0]);
            if (orderedItem.get(22).equals("J")) {
                // already consumed
                return;
            }
            ConsumeCallback consumeCallback = new ConsumeCallback(this);
            ConsumeDialog midialog = new ConsumeDialog(controller, orderedItem, consumeCallback);
            midialog.setVisible(true);
        } else if (zeilenNr.length > 1) {
            List orderedItems = new ArrayList();
            for (int i = 0; i < zeilenNr.length; i++) {
                DataboxZeile orderedItem = purchaseModel.getObjNachIndex(zeilenNr[i]);
                if (!orderedItem.get(22).equals("J")) {
                    orderedItems.add(orderedItem);
                }
            }
            ConsumeCallback consumeCallback = new ConsumeCallback(this);
            ConsumeMultiDialog midialog = new ConsumeMultiDialog(controller, orderedItems, consumeCallback);
            midialog.setVisible(true);
        }
    }

    /**
     * Needs exactly one selected purchase line. Its column 4 is the id looked up in data table
     * 3400. A miss shows the translated not-found message; a match is opened through the main
     * GUI's oeffneEinkauf.
     */
    final void openSelectedItem(ActionEvent evt) {
        int[] zeilenNr = purchaseTable.getSelectedRows();
        if (zeilenNr.length != 1) {
            return;
        }
        DataboxZeile orderedItem = purchaseModel.getObjNachIndex(zeilenNr[0]);
        DataboxZeile item = controller.getData().getTabelle(3400, 0).getObjById(orderedItem.get(4));
        if (item == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }
        // controller.getGui() is cast to AppGui, so any other GUI class would make this line throw
        // ClassCastException.
        AppGui gui = (AppGui) controller.getGui();
        gui.oeffneEinkauf(item);
    }

    /**
     * Makes two lookups: the purchase row's column 4 into table 3400, then that row's column 25
     * into table 3470. Either miss shows the same "not found" message, and only the row found in
     * 3470 is handed to oeffneLieferant.
     */
    final void openSelectedOrder(ActionEvent evt) {
        int[] zeilenNr = purchaseTable.getSelectedRows();
        if (zeilenNr.length != 1) {
            return;
        }
        DataboxZeile orderedItem = purchaseModel.getObjNachIndex(zeilenNr[0]);
        DataboxZeile item = controller.getData().getTabelle(3400, 0).getObjById(orderedItem.get(4));
        if (item == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }
        DataboxZeile purchaseOrder = controller.getData().getTabelle(3470, 0).getObjById(item.get(25));
        if (purchaseOrder == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
            return;
        }
        // Same AppGui cast as in openSelectedItem.
        AppGui gui = (AppGui) controller.getGui();
        gui.oeffneLieferant(purchaseOrder);
    }
    
    /**
     * Stays false for the whole constructor run and becomes true only after initListeners.
     */
    @Override
    public boolean isFormInitialisiert()
    {
        return formInitialized;
    }

    /**
     * Dispatches on the codes registered in initListeners. 0 runs validation, 51 rebuilds the
     * purchase filter and 52 the consumption filter; any other number is ignored.
     */
    public void feldeGeaendert(int nr)
    {
        if (nr == 0)
            checkInput();
        else if (nr == 51)
            applyPurchaseFilter();
        else if (nr == 52)
            applyConsumptionFilter();
    }

    /**
     * validateInput shows any error message itself; the boolean result changes nothing further
     * here.
     */
    private void checkInput()
    {
        if (!validateInput()) // validate the inputs
            return;
    }


    /**
     * Both cursor methods pass straight through to the controller.
     */
    public void setCursorWait()
    {
        controller.setCursorWait();
    }

    public void setCursorDefault()
    {
        controller.setCursorDefault();
    }

    /**
     * Rebuilds the purchase conditions from scratch. Column 5 must match rowIndex, the checked
     * checkbox adds a column-22 condition with "J" and mode 5, and non-blank search text adds a
     * mode-6 search over purchaseFilterColumns. Clearing first keeps repeated calls from stacking
     * up conditions.
     */
    private void applyPurchaseFilter()
    {
        purchaseFilter.removeAllBedingungen();
        // "" + rowIndex turns the int into text, so 17 becomes "17".
        purchaseFilter.addBedingung(5, "" + rowIndex);
        if (notConsumedCheckBox.isSelected())
            purchaseFilter.addBedingung(22, "J", 5); // not consumed purchases
        // trim means text made only of spaces adds no search condition.
        String sucheText = purchaseFilterField.getText().trim();
        if (!sucheText.isEmpty())
        {
            purchaseFilter.addBedingung(purchaseFilterColumns, sucheText, 6);
        }
        // During setupPurchaseTable this runs before purchaseModel exists, so the refresh returns
        // at once. The conditions stay in purchaseFilter and take effect when setTabMod receives
        // it.
        refreshPurchaseTable();
    }

    /**
     * Public, so other classes can ask for a reload. It refreshes through TmTabelle.refreshTabelle
     * and rewrites the count from the JTable's row count: 12 rows give "[12]", formatted by
     * TmZahl.
     */
    public void refreshPurchaseTable()
    {
        if (purchaseModel == null)
            return;
        TmTabelle.refreshTabelle(purchaseModel, null, purchaseTable);
        purchaseCountLabel.setText("[" + TmZahl.getZahlToString(controller, purchaseTable.getRowCount()) + "]");
    }


    /**
     * Creates the filter, fills its conditions, and builds the model for table 3410 in format 6
     * with that filter. It then sets the count label and wires the settings popup and table
     * buttons. The add, delete and change buttons are null for this table; only the settings
     * button is a real component.
     */
    private void setupPurchaseTable()
    {
        int tabId = purchaseTableId, tabFormat = purchaseTableFormat;
        JTable tabMaint = purchaseTable;
        JButton btnHinzu = null;
        String strHinzu = controller.s("hinzufuegen");
        JButton btnLoe = null;
        String strLoe = controller.s("loeschen");
        JButton btnAend = null;
        String strAend = controller.s("aendern");
        JButton btnEinst = purchaseSettingsButton;
        String strEinst = controller.s("einstellungen");
        JLabel lblCount = purchaseCountLabel;
        
        purchaseFilter = new PanelEinstellungListe_Filter_BenDef(controller); // standard filter
        applyPurchaseFilter();
        // purchaseModel is assigned only here, which is why the applyPurchaseFilter call just
        // above could not refresh yet.
        purchaseModel = TmTabelle.setTabMod(controller, tabId, tabFormat, tabMaint, purchaseFilter);
        if (lblCount != null)
            lblCount.setText("[" + TmZahl.getZahlToString(controller, tabMaint.getRowCount()) + "]");
        // initEinstPopup runs twice: once bound to the settings button, and once with null, its
        // return value going to setButtons_Event together with the button and caption set.
        TmTabelle.initEinstPopup(controller, btnEinst, tabId, tabFormat, purchaseModel, tabMaint);
        TmTabelle.setButtons_Event(tabMaint, TmTabelle.initEinstPopup(controller, null, tabId, tabFormat, purchaseModel, tabMaint), btnHinzu, strHinzu, btnLoe, strLoe, btnAend, strAend, btnEinst, strEinst);
        // Called with btnAend, which is null for the purchase table.
        TmTabelle.setDoppelClick_Event(tabMaint, btnAend);

    }
    
    /**
     * Restricts the consumption list to rows linked to the selected purchase lines. For each
     * selected line it scans every row of table 3425 and collects the ids of consumptions whose
     * column 15 equals that line's id. The ids become one condition, so the work grows with
     * selected lines times consumption rows.
     */
    final void applyConsumptionFilter()
    {
        consumptionFilter.removeAllBedingungen();
        List orderedItems = new ArrayList();
        // With no purchase line selected the loop does not run and the id list stays empty, which
        // is the case on the call made during construction.
        for (int i = 0; i < purchaseTable.getSelectedRows().length; i++)
        {
            DataboxZeile orderedItem = purchaseModel.getObjNachIndex(purchaseTable.getSelectedRows()[i]);
            List articleConsumptions = controller.getData().getTabelle(3425, 0).getZeilen();
            for (Iterator it = articleConsumptions.iterator(); it.hasNext();)
            {
                DataboxZeile consumption = (DataboxZeile) it.next();
                // Both sides are compared as text. A purchase line with id 7 matches consumptions
                // whose column 15 holds "7", and their ids, say 101 and 102, enter the list as
                // "101" and "102".
                if (consumption.get(15).equals("" + orderedItem.getId()))
                    orderedItems.add("" + consumption.getId());
            }
        }
        // The list goes in as one condition on column -1, even when it is empty.
        consumptionFilter.addBedingung(-1, orderedItems); // filter on ordered items

        // The search text is trimmed, so only non-blank text adds a search condition.
        String sucheText = consumptionFilterField.getText().trim();
        if (!sucheText.isEmpty())
        {
            consumptionFilter.addBedingung(consumptionFilterColumns, sucheText, 6); // global search
        }
        // On the first call from setupConsumptionTable, consumptionModel is still null, so this
        // returns without refreshing.
        refreshConsumptionTable();
    }

    /**
     * Same pattern as refreshPurchaseTable, applied to the consumption model, table and count
     * label.
     */
    public void refreshConsumptionTable()
    {
        if (consumptionModel == null)
            return;
        TmTabelle.refreshTabelle(consumptionModel, null, consumptionTable);
        consumptionCountLabel.setText("[" + TmZahl.getZahlToString(controller, consumptionTable.getRowCount()) + "]");
    }
    
    /**
     * Empties every detail field, then fills them when exactly one purchase line is selected and
     * its column 4 id is found in data table 3400. With zero or several lines selected, or no
     * match, the fields stay empty. It therefore both clears and loads the detail view.
     */
    final void clearDetailFields()
    {
        orderNumberField.setText("");
        descriptionField.setText("");
        orderDateField.setText("");
        statusField.setText("");
        orderWayField.setText("");
        typeField.setText("");
        supplierNumberField.setText("");
        supplierNameField.setText("");
        legalFormField.setText("");
        supplierGroupField.setText("");
        taxNumberField.setText("");
        extraField1Field.setText("");
        extraField2Field.setText("");
        grossSumField.setText("");
        paymentMethodField.setText("");
        shippingField.setText("");
        extraCostsField.setText("");
        discountField.setText("");
        discountSumField.setText("");
        ratingField.setText("");
        commentArea.setText("");
        
        int zeilenNr[] = purchaseTable.getSelectedRows();
        if (zeilenNr.length != 1 )
            return;
        // Reached only with a single selected line, and purchaseModel is created before any line
        // can be selected. The constructor's call returns above because nothing is selected at
        // that point.
        DataboxZeile orderedItem = purchaseModel.getObjNachIndex(zeilenNr[0]);
        // The id in column 4 of the purchase line is the key into table 3400; a null result leaves
        // every field empty.
        DataboxZeile article = controller.getData().getTabelle(3400, 0).getObjById(orderedItem.get(4));
        if (article == null) {
            return;
        }
        orderNumberField.setText(article.get(4));
        descriptionField.setText(article.get(5));
        // The date goes through TmDatum.dbToGui and the three amounts, from columns 119, 123 and
        // 124, through TmBetrag.dbToGui; other columns are shown as stored. Supplier fields come
        // from columns 26 to 29 and 31 to 33.
        orderDateField.setText(TmDatum.dbToGui(controller, article.get(6)));
        statusField.setText(article.get(7));
        orderWayField.setText(article.get(8));
        typeField.setText(article.get(9));
        commentArea.setText(article.get(12));
        supplierNumberField.setText(article.get(26));
        supplierNameField.setText(article.get(27));
        legalFormField.setText(article.get(28));
        supplierGroupField.setText(article.get(29));
        taxNumberField.setText(article.get(31));
        extraField1Field.setText(article.get(32));
        extraField2Field.setText(article.get(33));
        grossSumField.setText(TmBetrag.dbToGui(controller, article.get(119)));
        paymentMethodField.setText(article.get(52));
        shippingField.setText(article.get(64));
        extraCostsField.setText(TmBetrag.dbToGui(controller, article.get(123)));
        discountField.setText(article.get(97));
        discountSumField.setText(TmBetrag.dbToGui(controller, article.get(124)));
        ratingField.setText(article.get(11));

    }

    /**
     * Same steps as setupPurchaseTable for table 3425 in format 1, except that the edit button
     * serves as the change button. It gets a ConsumptionReloadListener and is passed to
     * setButtons_Event and setDoppelClick_Event with the consumption table.
     */
    private void setupConsumptionTable()
    {
        int tabId = consumptionTableId, tabFormat = consumptionTableFormat;
        JTable tabMaint = consumptionTable;
        JButton btnHinzu = null;
        String strHinzu = controller.s("hinzufuegen");
        JButton btnLoe = null;
        String strLoe = controller.s("loeschen");
        JButton btnAend = this.editButton;
        String strAend = controller.s("aendern");
        JButton btnEinst = consumptionSettingsButton;
        String strEinst = controller.s("einstellungen");
        JLabel lblCount = consumptionCountLabel;
        
        consumptionFilter = new PanelEinstellungListe_Filter_BenDef(controller); // standard filter
        // Runs before the model exists, so it only fills consumptionFilter's conditions; the
        // refresh inside returns early.
        applyConsumptionFilter();
        consumptionModel = TmTabelle.setTabMod(controller, tabId, tabFormat, tabMaint, consumptionFilter);
        if (lblCount != null)
            lblCount.setText("[" + TmZahl.getZahlToString(controller, tabMaint.getRowCount()) + "]");
        
        // Added to the edit button before setButtons_Event receives the same button.
        btnAend.addActionListener(new ConsumptionReloadListener(this));
        TmTabelle.initEinstPopup(controller, btnEinst, tabId, tabFormat, consumptionModel, tabMaint);
        TmTabelle.setButtons_Event(tabMaint, TmTabelle.initEinstPopup(controller, null, tabId, tabFormat, consumptionModel, tabMaint), btnHinzu, strHinzu, btnLoe, strLoe, btnAend, strAend, btnEinst, strEinst);
        TmTabelle.setDoppelClick_Event(tabMaint, btnAend);

    }
    
     // Field declarations
            JButton consumeButton, purchaseButton, supplierButton;
            /**
             * The purchase toolbar buttons are private, while the consume, purchase and supplier
             * buttons on the line above are package-private.
             */
            private JButton purchaseExportButtonHolder, purchasePdfButton, purchasePrintButtonHolder, purchaseRefreshButton, purchaseSettingsButton;

    private JButton consumptionExportButton, consumptionPdfButton, consumptionPrintButton, consumptionRefreshButton, consumptionSettingsButton, editButton;

    private JCheckBox notConsumedCheckBox;

    private JLabel consumptionCountLabel, consumptionFilterLabel, currencyLabel1, currencyLabel2, currencyLabel3, discountLabel, discountSumLabel, extraCostsLabel, extraField1Label, extraField2Label, legalFormLabel, commentLabel, descriptionLabel, supplierGroupLabel, supplierNumberLabel, taxNumberLabel, grossSumLabel, orderDateLabel, orderNumberLabel, paymentMethodLabel, ratingLabel, orderWayLabel, purchaseCountLabel, purchaseFilterLabel, shippingLabel, statusLabel, supplierNameLabel, typeLabel;

    private JPanel consumptionTabPanel, consumptionToolbar, financialDetailsPanel, leftPanel, purchaseDetailsPanel, purchaseDetailsWrapper, orderItemsPanel, purchaseTabPanel, rightPanel, supplierDetailsPanel, supplierWrapper, tabContentPanel;

    private JScrollPane commentScroll, consumptionScroll, purchaseScroll;

    private JSplitPane mainSplit;

    private JTabbedPane tabbedPane;

    /**
     * Package-private, so classes in this package that hold this panel can use both tables
     * directly.
     */
    JTable consumptionTable, purchaseTable;

    private JTextArea commentArea;

    private JTextField consumptionFilterField, descriptionField, discountField, discountSumField, extraCostsField, extraField1Field, extraField2Field, legalFormField, orderDateField, grossSumField, orderNumberField, paymentMethodField, ratingField, orderWayField, purchaseFilterField, shippingField, statusField, supplierGroupField, supplierNameField, supplierNumberField, taxNumberField, typeField;
    
    /**
     * Package-private accessor returning the purchase table itself.
     */
    JTable getPurchaseTable() {
        return purchaseTable;
    }
    
}
