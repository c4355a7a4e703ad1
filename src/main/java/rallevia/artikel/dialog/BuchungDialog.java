/*
 * A modal dialog for creating or editing one row of the table LieferantPanel.preiseTabelleId,
 * holding amount, unit, unit price, price type, tax rate, date and comment. The constructor first
 * builds the Swing components, then fills default values and combo entries in initTexts, then
 * overwrites them from the given row in fillFromRow. Saving starts from the save button or from
 * feldeGeaendert with position 0. It validates the input, copies the form into the row together
 * with derived net, tax and gross amounts and columns looked up by costCenterId, stores the row,
 * notifies the listener and hides the dialog.
 */
package rallevia.artikel.dialog;

import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import rallevia.listdialog.EmployeeDict;

/**
 * Implements TmListenersInterface so the helpers in TmListeners can reach feldeGeaendert and
 * isFormInitialisiert on this dialog.
 */
public class BuchungDialog extends javax.swing.JDialog implements TmListenersInterface{

    /**
     * Package-private so ComboRefreshListener can format amounts with it.
     */
    Controller controller;
    /**
     * Null while a new entry is being created; save replaces it with a fresh dto, so afterwards
     * the same method takes the update path.
     */
    private DataboxZeile row;
    /**
     * Set in fillFromRow: the row's own id, or for a new entry the id of a dto created only to
     * reserve it, which save then gives to the row it creates.
     */
    private int rowId;
    private IListener listener;
    /**
     * Timestamp strings shown by updateTimestamps; both start at the current time and take row
     * columns 0 and 2 when those are non-empty.
     */
    private String createdTs;
    private String updatedTs;
    /**
     * False while the constructor runs and while ComboRefreshListener changes the tax-rate combo;
     * true otherwise.
     */
    boolean formInitialisiert = false;
    /**
     * Written into column 4 and used in initTexts to find the unit row of table 3450.
     */
    private int unitId;
    /**
     * Written into column 5 and used as the id for the lookup in table 3470 in copyToRow.
     */
    int costCenterId;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton folderButton;
    private javax.swing.JComboBox priceTypeCombo;
    /**
     * Package-private so ComboRefreshListener can select an entry after a dictionary selection.
     */
    JComboBox taxRateCombo;
    private javax.swing.JLabel createdLabel;
    private javax.swing.JLabel currencyLabel;
    private javax.swing.JLabel priceTypeLabel;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JLabel commentLabel;
    private javax.swing.JLabel updatedLabel;
    private javax.swing.JLabel createdDateLabel;
    private javax.swing.JLabel createdTimeLabel;
    private javax.swing.JLabel updatedDateLabel;
    private javax.swing.JLabel updatedTimeLabel;
    private javax.swing.JLabel amountLabel;
    private javax.swing.JLabel unitLabel;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextArea commentArea;
    private javax.swing.JTextField amountField;
    private javax.swing.JTextField priceField;
    private javax.swing.JTextField dateField;

    /**
     * Erzeugt das Dialog
     *
     * @param tmController
     * @param row, null wenn ein neues erstellt werden soll
     * @param listener
     * @param unitId
     * @param costCenterId
     */
    public BuchungDialog(Controller tmController, DataboxZeile row, IListener listener,
            int unitId, int costCenterId) {
        // Passing true makes the dialog modal over the controller's main window.
        super(tmController.getGui(), true);
        // Must run first: it creates every component that the following steps read or write.
        initComponents();
        controller = tmController;
        this.row = row;
        this.listener = listener;
        this.unitId = unitId;
        this.costCenterId = costCenterId;

        TmUtils.setEscListener(this);

        TmUtils.setDialogPosition(this);

        // Order matters: initTexts fills both combos and the defaults, and fillFromRow then
        // selects combo entries and overwrites fields, which needs those entries to exist already.
        initTexts();
        fillFromRow();

        initEnterListeners();

        priceField.requestFocus();
        // Set last, so any listener fired while fields were being filled sees the form as not yet
        // initialised.
        formInitialisiert = true;
    }

    /**
     * Sets label and button texts, the title for create or edit mode, the default field values and
     * the entries of both combos.
     */
    private void initTexts() {

        createdLabel.setText(controller.s("createdt") + ":");
        updatedLabel.setText(controller.s("updatedt") + ":");
        amountLabel.setText(controller.s("anzahl") + ":");
        priceLabel.setText(controller.s("preis") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        priceTypeLabel.setText(controller.s("preistyp") + ":");
        taxLabel.setText(controller.s("ust-satz") + ":");
        dateLabel.setText(controller.s("datum") + ":");
        commentLabel.setText(controller.s("kommentar") + ":");
        createdLabel.setText(controller.s("createdt") + ":");
        updatedLabel.setText(controller.s("geaendert") + ":");

        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));

        if (row == null) {
            setTitle(controller.s("anlegen"));
        } else {
            setTitle(controller.s("aendern"));
        }

        // Both timestamps start at the same current time, so a new entry shows identical created
        // and updated values.
        createdTs = TmTimestamp.getCurTimeStamp();
        updatedTs = createdTs;
        updateTimestamps();
        dateField.setText(TmDatum.dateToGui(controller, new Date()));
        commentArea.setText("");
        TmTextArea.turnOffTabs(commentArea);
        // A new entry starts with an amount of 1 and an empty price.
        amountField.setText("1");
        priceField.setText("");

        // Index 0 is brutto and index 1 is netto; copyToRow stores this index in column 11, and
        // fillFromRow selects index 1 when column 11 is "1".
        priceTypeCombo.removeAllItems();
        priceTypeCombo.addItem(controller.s("brutto"));
        priceTypeCombo.addItem(controller.s("netto"));

        taxRateCombo.removeAllItems();
        // The empty first entry allows choosing no tax rate, in which case copyToRow leaves
        // columns 14 to 16 empty.
        taxRateCombo.addItem("");
        // One entry per row of table 3499, taken from its column 0 and formatted as an amount; the
        // cast through the raw List only retypes the returned rows.
        for (DataboxZeile z : (List<DataboxZeile>) (List) controller.getData().getTabelle(3499, 0).getZeilen()) {
            taxRateCombo.addItem(TmBetrag.dbToGui(controller, z.get(0)));
        }

        // The unit text comes from column 9 of the row of table 3450 with id unitId, or is empty
        // if there is none; in edit mode fillFromRow replaces it with the row's own column 9.
        DataboxZeile unitRow = controller.getData().getTabelle(3450, 0).getObjById(unitId);
        if (unitRow == null) {
            unitLabel.setText("");
        } else {
            unitLabel.setText(unitRow.get(9));
        }

    }

    /**
     * Fuellt das Formular
     */
    private void fillFromRow() {
        // For a new entry only the id is reserved, and all defaults set by initTexts stay in
        // place.
        if (row == null) {
            rowId = controller.newDto().getId();
            priceField.requestFocus();
            return;
        }
        rowId = row.getId();

        // Empty timestamp columns keep the current-time value set in initTexts.
        if (!row.get(0).isEmpty()) {
            createdTs = row.get(0);
        }

        if (!row.get(2).isEmpty()) {
            updatedTs = row.get(2);
        }
        // Repeated here because either timestamp may have changed above.
        updateTimestamps();

        dateField.setText(TmDatum.dbToGui(controller, row.get(6)));
        commentArea.setText(row.get(7));
        amountField.setText(TmBetrag.dbToGui(controller, row.get(8)));

        unitLabel.setText(row.get(9));
        priceField.setText(TmBetrag.dbToGui(controller, row.get(10)));
        // Any other value leaves brutto selected, since adding the first item to the empty combo
        // selected it.
        if (row.get(11).equals("1")) {
            priceTypeCombo.setSelectedIndex(1);
        }

        // Column 13 holds the tax rate, formatted the same way as the combo entries so that
        // setComboItem can match it.
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, row.get(13)), taxRateCombo);

        priceField.requestFocus();

    }

    /**
     * Writes the form into the row: 0 created, 2 updated, 4 unit id, 5 costCenterId, 6 date, 7
     * comment, 8 amount, 9 unit text, 10 entered price, 11 price-type index, 12 price-type text,
     * 13 tax rate, 14 to 16 net, tax and gross, 17 to 20 copied from table 3470.
     */
    private void copyToRow() {

        row.set(0, createdTs);

        // An empty column 2 means the row has never been stored, so updated equals created;
        // otherwise updated becomes the current time.
        if (row.get(2).isEmpty()) {
            row.set(2, createdTs);
        } else {
            row.set(2, TmTimestamp.getCurTimeStamp());
        }

        row.set(4, unitId);
        row.set(5, costCenterId);
        row.set(6, TmDatum.guiToDb_onheNull(controller, dateField.getText()));
        row.set(7, commentArea.getText());
        // save calls isInputValid before this method, so amount, price and date have already
        // passed their checks.
        row.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText()).getTmbetragToDb());

        row.set(9, unitLabel.getText());

        // Holds the entered price whatever the price type; the branch below decides whether it is
        // gross or net.
        TmBetrag einzelPreisBrutto = TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText());
        row.set(10, einzelPreisBrutto.getTmbetragToDb());

        int priceType = priceTypeCombo.getSelectedIndex();
        row.set(11, priceType);
        if (priceType == 0) {
            row.set(12, controller.s("brutto"));
        } else {
            row.set(12, controller.s("netto"));
        }

        row.set(13, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo)).getTmbetragToDb());

        // Preis in Netto, Ust und Brutto liefern
        row.set(14, "");
        // Columns 14 to 16 are emptied first, so with the empty tax entry selected no earlier
        // derived values remain.
        row.set(15, "");
        row.set(16, "");
        // A failure in the tax calculation is shown through showFehler, and the remaining columns
        // are still written.
        try {
            if (!TmUtils.getComboValue(taxRateCombo).isEmpty()) {
                TmBetrag mwstSatz = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo));

                // Gross entry: if getNetto returns 100 for rate 19 and price 119, column 14 gets
                // 100, column 15 gets 119 minus 100, which is 19, and column 16 gets 119.
                if (priceType == 0) {
                    // Brutto
                    TmBetrag bruttoPrice = einzelPreisBrutto;
                    TmBetrag nettoPrice = TmBetrag.getNetto(mwstSatz, bruttoPrice);
                    row.set(14, nettoPrice);
                    row.set(15, bruttoPrice.minus(nettoPrice));
                    row.set(16, bruttoPrice.getTmbetragToDb());
                } else {
                    // Netto
                    TmBetrag nettoPrice = einzelPreisBrutto;
                    // Net entry: the entered price is the net value, getBrutto derives the gross
                    // value, and the tax is gross minus net.
                    TmBetrag bruttoPrice = TmBetrag.getBrutto(mwstSatz, nettoPrice);
                    row.set(14, einzelPreisBrutto.getTmbetragToDb());
                    row.set(15, bruttoPrice.minus(einzelPreisBrutto));
                    row.set(16, bruttoPrice);
                }
            }
        } catch (Exception e) {
            controller.showFehler(e);
        }

        // Columns 4 to 7 of the row of table 3470 whose id is costCenterId go into columns 17 to
        // 20; without such a row those columns stay as they were.
        DataboxZeile supplierRow = controller.getData().getTabelle(3470, 0).getObjById(costCenterId);
        if (supplierRow != null) {
            row.set(17, supplierRow.get(4));
            row.set(18, supplierRow.get(5));
            row.set(19, supplierRow.get(6));
            row.set(20, supplierRow.get(7));
        }

    }

    /**
     * Collects every failed check in one FehlerMeldungController and shows them together; returns
     * false if any check failed, so the dialog stays open.
     */
    boolean isInputValid() {
        FehlerMeldungController fc = new FehlerMeldungController(controller);

        fc.checkGuiStringLeer(amountField, controller.s("anzahl"));
        fc.checkGuiBetrag(amountField, controller.s("anzahl"));

        fc.checkGuiStringLeer(priceField, controller.s("preis"));
        fc.checkGuiBetrag(priceField, controller.s("preis"));

        // The selected tax-rate text is checked as an amount like the amount and price fields.
        fc.checkGuiBetrag(taxRateCombo, controller.s("umsatzsteuersatz"));

        fc.checkGuiDatum(dateField, controller.s("datum"));

        if (fc.istFehlerhaft()) {
            fc.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers the amount, price and date fields with position 0, the position for which
     * feldeGeaendert calls save.
     */
    private void initEnterListeners() {

        TmListeners.initEnterListener(this, amountField, 0);
        TmListeners.initEnterListener(this, priceField, 0);
        TmListeners.initEnterListener(this, dateField, 0);
    }


    /**
     * Creates the components, wires the three buttons to their listener classes and builds the
     * GroupLayout; the placeholder texts set here are replaced in initTexts.
     */
    private void initComponents() {

        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        createdLabel = new javax.swing.JLabel();
        updatedLabel = new javax.swing.JLabel();
        createdDateLabel = new javax.swing.JLabel();
        createdTimeLabel = new javax.swing.JLabel();
        updatedDateLabel = new javax.swing.JLabel();
        updatedTimeLabel = new javax.swing.JLabel();
        amountLabel = new javax.swing.JLabel();
        amountField = new javax.swing.JTextField();
        unitLabel = new javax.swing.JLabel();
        priceLabel = new javax.swing.JLabel();
        priceField = new javax.swing.JTextField();
        currencyLabel = new javax.swing.JLabel();
        priceTypeLabel = new javax.swing.JLabel();
        priceTypeCombo = new javax.swing.JComboBox<>();
        taxLabel = new javax.swing.JLabel();
        taxRateCombo = new javax.swing.JComboBox<>();
        dateLabel = new javax.swing.JLabel();
        commentLabel = new javax.swing.JLabel();
        dateField = new javax.swing.JTextField();
        scrollPane = new javax.swing.JScrollPane();
        commentArea = new javax.swing.JTextArea();
        folderButton = new javax.swing.JButton();

        // Closing the window disposes the dialog, while cancel and save only hide it with
        // setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelListener(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener(this));

        createdLabel.setText("createdt:");

        updatedLabel.setText("updatedt:");

        createdDateLabel.setText("jLabel3");

        createdTimeLabel.setText("jLabel4");

        updatedDateLabel.setText("jLabel5");

        updatedTimeLabel.setText("jLabel6");

        amountLabel.setText("Anzahl:");

        amountField.setText("jTextField1");

        unitLabel.setText("Einheit");

        priceLabel.setText("Preis:");

        priceField.setText("jTextField2");

        currencyLabel.setText("EUR");

        priceTypeLabel.setText("Preistyp:");

        // Placeholder items; initTexts removes them and adds the real entries.
        priceTypeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        taxLabel.setText("Ust-Satz:");

        taxRateCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        dateLabel.setText("Datum:");

        commentLabel.setText("Kommentar:");

        dateField.setText("jTextField3");

        commentArea.setColumns(20);
        // The comment area takes the text field font so it looks like the other inputs.
        commentArea.setFont(UIManager.getFont("TextField.font"));
        commentArea.setLineWrap(true);
        commentArea.setRows(1);
        commentArea.setWrapStyleWord(true);
        scrollPane.setViewportView(commentArea);

        folderButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Opens the dictionary selection whose result sets the tax-rate combo.
        folderButton.addActionListener(new SelectDictListener(this));

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Horizontal layout: a right-aligned label column, then a control column in which amount,
        // price and date share one width with the unit and currency labels beside them, and the
        // two combos share one width with the folder button beside them.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(commentLabel)
                    .addComponent(dateLabel)
                    .addComponent(taxLabel)
                    .addComponent(priceTypeLabel)
                    .addComponent(priceLabel)
                    .addComponent(amountLabel)
                    .addComponent(updatedLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(createdTimeLabel))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(updatedTimeLabel))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(dateField, javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(priceField, javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(amountField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(unitLabel)
                                    .addComponent(currencyLabel)))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(taxRateCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(priceTypeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(folderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical layout: one row per label in the order created, updated, amount, price, price
        // type, tax rate, date and comment; only the comment row grows.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(createdLabel)
                    .addComponent(createdDateLabel)
                    .addComponent(createdTimeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedLabel)
                    .addComponent(updatedDateLabel)
                    .addComponent(updatedTimeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceTypeLabel)
                    .addComponent(priceTypeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(taxLabel)
                        .addComponent(taxRateCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(folderButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateLabel)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(commentLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The flexible gap of at least 140 pushes save and cancel to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(140, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layout.
        pack();
    }

    /**
     * Splits each timestamp into a date label and a time label, the time in the controller's long
     * time format.
     */
    private void updateTimestamps() {
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));
    }


    /**
     * Only hides the dialog: the row is not written and the listener is not notified.
     */
    final void onCancel(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    final void onSave(java.awt.event.ActionEvent evt) {
        save();
    }

    /**
     * Shows an EmployeeDict in selection mode 0 inside a DialogSelectAusDict of 600 by 700; the
     * chosen row comes back through ComboRefreshListener.
     */
    final void onSelectDict(java.awt.event.ActionEvent evt) {
        InterfaceFuerDict costCenterListDialog = new EmployeeDict(controller, 0);
        costCenterListDialog.setSelectionMode(0);

        DialogSelectAusDict dialogSelectSupplier = new DialogSelectAusDict(controller, costCenterListDialog, new ComboRefreshListener(this));
        // The list needs the surrounding selection dialog as its parent, so the two objects are
        // linked both ways before showing.
        costCenterListDialog.setParentDialog(dialogSelectSupplier);
        dialogSelectSupplier.setDialogDimension(new Dimension(600, 700));
        dialogSelectSupplier.showDia();
    }


    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    /**
     * Only position 0 leads to a save; any other position is ignored.
     */
    @Override
    public void feldeGeaendert(int stelle) {
        if (stelle == 0) {
            save();
        }
    }

    /**
     * Returns without changes and leaves the dialog open when the input is invalid.
     */
    private void save() {
        if (!isInputValid()) {
            return;
        }

        // A new row takes the id reserved in fillFromRow and is added; an existing row is updated
        // in place in the same table.
        if (row == null) {
            row = controller.newDto();
            row.setId(rowId);
            copyToRow();
            controller.getData().add(LieferantPanel.preiseTabelleId, row);
        } else {
            copyToRow();
            controller.getData().updateTabelle(LieferantPanel.preiseTabelleId, row);
        }

        // The listener receives the row after it has been stored, then the dialog hides.
        listener.updateListener(row);
        setVisible(false);
    }

}
