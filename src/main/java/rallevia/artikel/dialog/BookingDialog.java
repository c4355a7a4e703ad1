/*
 * Edits one payment-terms row of the controller's data store in a modal dialog. It creates the
 * widgets, fills labels and combos from the controller, and copies an existing row's fields into
 * the form. On save it writes the form back into the row and splits the price into net, tax and
 * gross. The constructor calls initComponents, populateLabels, loadFromEntry and initEnterKey in
 * that order and sets formReady only after them. Saving always goes through save(): it validates,
 * adds or updates the row under SupplierTermsPanel.paymentTableId, then hands the row to the
 * caller's listener and hides the dialog.
 */
package rallevia.artikel.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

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
import javax.swing.UIManager;

import rallevia.listdialog.EmployeeDict;
import rallevia.artikel.listdialog.PaymentOptionDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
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

public class BookingDialog extends JDialog implements TmListenersInterface {

    Controller controller;
    /**
     * Id of the parent row, written into field 3 of the entry on every save.
     */
    private int parentId;
    /**
     * Row being edited; null means a new row. save() creates that row and keeps it here, so a
     * later save updates it instead of adding it again.
     */
    private DataboxZeile entry;
    /**
     * Id for the row. It comes from the existing entry, or for a new row it is reserved from a
     * fresh DTO in loadFromEntry and set on the row in save().
     */
    private int entryId;
    /**
     * Receives the saved row after each successful save.
     */
    private IListener listener;
    /**
     * Creation and last-change timestamps shown in the date and time labels. Both start as the
     * current time and are replaced by the stored values when a row is edited.
     */
    private String createdStamp;
    private String updatedStamp;
    /**
     * False until the constructor finishes, and cleared by TaxRateUpdateListener while it sets the
     * tax-rate combo; isFormInitialisiert reports it.
     */
    boolean formReady = false;

    private JButton cancelButton;
    private JButton saveButton;
    private JButton paymentTypeButton;
    private JButton taxRateButton;
    private JComboBox grossNetCombo;
    /**
     * Package-private, like paymentCombo, so the selection listeners in this package can set it.
     */
    JComboBox taxRateCombo;
    JComboBox paymentCombo;
    private JLabel createdLabel;
    private JLabel currencyLabel;
    private JLabel priceTypeLabel;
    private JLabel taxRateLabel;
    private JLabel commentLabel;
    private JLabel updatedLabel;
    private JLabel createdDateLabel;
    private JLabel createdTimeLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel paymentLabel;
    private JLabel priceLabel;
    private JPanel contentPanel;
    private JScrollPane commentScroll;
    private JTextArea commentArea;
    private JTextField priceField;

    /**
     * initComponents must run first because every later step writes into widgets it creates.
     * formReady is set last, so it stays false during all programmatic filling. Passing null as
     * entry opens a dialog with the anlegen title, a reserved id and current timestamps.
     */
    public BookingDialog(Controller contoller, DataboxZeile entry, IListener listener, int parentId) {
        super(contoller.getGui(), true);
        initComponents();
        this.controller = contoller;
        this.entry = entry;
        this.listener = listener;
        this.parentId = parentId;
        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);
        populateLabels();
        loadFromEntry();
        initEnterKey();
        formReady = true;
    }

    /**
     * Replaces the placeholder texts from initComponents with localized texts from controller.s
     * and resets every input to empty. loadFromEntry then only overwrites what the stored row
     * holds.
     */
    private void populateLabels() {
        createdLabel.setText(controller.s("createdt") + ":");
        updatedLabel.setText(controller.s("geaendert") + ":");
        paymentLabel.setText(controller.s("zahlungsmoeglichkeit") + ":");
        priceLabel.setText(controller.s("preis") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        priceTypeLabel.setText(controller.s("preistyp") + ":");
        taxRateLabel.setText(controller.s("ust-satz") + ":");
        commentLabel.setText(controller.s("kommentar") + ":");
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));

        if (entry == null) {
            this.setTitle(controller.s("anlegen"));
        } else {
            this.setTitle(controller.s("aendern"));
        }

        // aktueller TS
        createdStamp = TmTimestamp.getCurTimeStamp();
        updatedStamp = createdStamp;
        updateTimestamps();

        // Fills the payment combo from controller table 3489; loadFromEntry later selects the
        // stored value among these items.
        Databox_Combobox.fillComboAusDatabox(controller, paymentCombo, 3489, 0, 4);

        priceField.setText("");

        // Item order matters: saveToEntry stores the selected index in field 7, so index 0 means
        // brutto and index 1 means netto.
        grossNetCombo.removeAllItems();
        grossNetCombo.addItem(controller.s("brutto"));
        grossNetCombo.addItem(controller.s("netto"));

        // The blank first item means no tax rate, and saveToEntry then leaves fields 9 to 12
        // empty. Each further item is column 0 of a row in table 3499, formatted with
        // TmBetrag.dbToGui so it matches the text loadFromEntry and TaxRateUpdateListener select.
        taxRateCombo.removeAllItems();
        taxRateCombo.addItem("");

        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3499, 0).getZeilen()) {
            taxRateCombo.addItem(TmBetrag.dbToGui(controller, zeile.get(0)));
        }

        commentArea.setText("");
        TmTextArea.turnOffTabs(commentArea);
    }

    /**
     * For a new row this only reserves an id and keeps the defaults from populateLabels. For an
     * existing row it copies the stored fields into the form: 0 created, 2 changed, 4 payment
     * option, 5 comment, 6 price, 7 gross/net flag and 9 tax rate.
     */
    private void loadFromEntry() {
        if (entry == null) {
            // newDto is called here only to obtain an id; save() creates a second DTO and gives it
            // this id.
            this.entryId = controller.newDto().getId();
            return;
        }
        this.entryId = entry.getId();

        if (!entry.get(0).isEmpty()) {
            // An empty stored stamp keeps the current time set by populateLabels.
            createdStamp = entry.get(0);
        }
        if (!entry.get(2).isEmpty()) {
            updatedStamp = entry.get(2);
        }
        updateTimestamps();

        TmUtils.setComboItem(entry.get(4), paymentCombo);

        commentArea.setText(entry.get(5));

        priceField.setText(TmBetrag.dbToGui(controller, entry.get(6)));

        // Only "1" selects netto; any other value, including empty, keeps brutto at index 0.
        if (entry.get(7).equals("1")) {
            grossNetCombo.setSelectedIndex(1);
        }

        // The stored rate is formatted with dbToGui so it equals the item text built in
        // populateLabels; an empty rate matches the blank item.
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, entry.get(9)), taxRateCombo);
    }

    /**
     * Copies the form into entry, which save() guarantees is non-null at this point. Fields 9 to
     * 12 are cleared first, so a blank tax rate leaves no values from an earlier save.
     */
    private void saveToEntry() {
        entry.set(0, createdStamp); // uqdate <> create
        // bei Änderung: UPDATE-Stamp neu
        if (entry.get(2).isEmpty()) {
            // While field 2 is still empty, the change stamp equals the creation stamp; after
            // that, each save sets it to the current time.
            entry.set(2, createdStamp);
        } else {
            entry.set(2, TmTimestamp.getCurTimeStamp());
        }

        entry.set(3, parentId);
        entry.set(4, TmUtils.getComboValue(paymentCombo));
        entry.set(5, commentArea.getText());

        // The price is parsed without throwing. Its database form goes to field 6, and the same
        // value feeds the tax split below.
        TmBetrag betrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText());

        entry.set(6, betrag.getTmbetragToDb());

        // Field 7 gets the index (0 gross, 1 net), and field 8 gets the localized word for it.
        int grossNet = grossNetCombo.getSelectedIndex();
        entry.set(7, grossNet);

        if (grossNet == 0) {
            entry.set(8, controller.s("brutto"));
        } else {
            entry.set(8, controller.s("netto"));
        }

        entry.set(9, "");
        entry.set(10, "");
        entry.set(11, "");
        entry.set(12, "");

        try {
            // The split runs only when a tax rate is chosen. Field 9 then holds the rate in
            // database form, 10 the net amount, 11 the tax and 12 the gross amount.
            if (!TmUtils.getComboValue(taxRateCombo).isEmpty()) {
                TmBetrag taxRate = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo));
                entry.set(9, taxRate.getTmbetragToDb());

                // Here the entered price is gross: net comes from getNetto and the tax is the
                // difference. If getNetto returns 100.00 for 119.00, fields 10, 11 and 12 get
                // 100.00, 19.00 and 119.00.
                if (grossNet == 0) { // price = brutto
                    TmBetrag net = TmBetrag.getNetto(taxRate, betrag);
                    entry.set(10, net);
                    entry.set(11, betrag.minus(net)); // MwSt.
                    entry.set(12, betrag.getTmbetragToDb()); // Brutto
                } else {
                    // Here the entered price is net: gross comes from getBrutto and the tax is
                    // gross minus net. If getBrutto returns 107.00 for 100.00, the fields get
                    // 100.00, 7.00 and 107.00.
                    TmBetrag gross = TmBetrag.getBrutto(taxRate, betrag);
                    entry.set(10, betrag.getTmbetragToDb()); // Netto
                    entry.set(11, gross.minus(betrag)); // MwSt.
                    entry.set(12, gross); // Brutto
                }
            }
        } catch (Exception ex) {
            // Any exception is shown to the user and goes no further, so save() still stores the
            // row with the fields set up to that point.
            controller.showFehler(ex);
        }
    }

    /**
     * Collects all problems in one FehlerMeldungController and shows them together. It returns
     * true only when no problem was found; the price text and the tax-rate combo text are both
     * checked as amounts.
     */
    private boolean validateInput() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);

        // Uses the combo's text, so an empty item counts as a missing payment option.
        if (paymentCombo.getSelectedItem().toString().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("zahlungsmoeglichkeit"));
        }

        fehler.checkGuiBetrag(priceField, controller.s("preis"));
        fehler.checkGuiBetrag(taxRateCombo, controller.s("umsatzsteuersatz"));

        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers number 0 for the price field, the same number feldeGeaendert treats as a save
     * request.
     */
    private void initEnterKey() {
        TmListeners.initEnterListener(this, priceField, 0);
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {
        cancelButton = new JButton();
        saveButton = new JButton();
        contentPanel = new JPanel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();
        paymentLabel = new JLabel();
        priceLabel = new JLabel();
        priceField = new JTextField();
        currencyLabel = new JLabel();
        priceTypeLabel = new JLabel();
        grossNetCombo = new JComboBox<>();
        taxRateLabel = new JLabel();
        taxRateCombo = new JComboBox<>();
        paymentTypeButton = new JButton();
        commentLabel = new JLabel();
        commentScroll = new JScrollPane();
        commentArea = new JTextArea();
        paymentCombo = new JComboBox<>();
        taxRateButton = new JButton();

        // Closing the window disposes the dialog, whereas cancel and save only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new BookingCancelListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new BookingSaveListener(this));

        createdLabel.setText("createdt:");

        updatedLabel.setText("updatedt:");

        createdDateLabel.setText("jLabel3");

        createdTimeLabel.setText("jLabel4");

        updatedDateLabel.setText("jLabel5");

        updatedTimeLabel.setText("jLabel6");

        paymentLabel.setText("Zahlungsmoeglichkeit:");

        priceLabel.setText("Preis:");

        priceField.setText("jTextField2");

        currencyLabel.setText("EUR");

        priceTypeLabel.setText("Preistyp:");

        grossNetCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        taxRateLabel.setText("Ust-Satz:");

        taxRateCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // paymentTypeButton sits beside taxRateCombo in the layout, and its dialog sets that combo
        // through TaxRateUpdateListener. taxRateButton sits beside paymentCombo.
        paymentTypeButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        paymentTypeButton.addActionListener(new PaymentTypeListener(this));

        commentLabel.setText("Kommentar:");

        commentArea.setColumns(20);
        commentArea.setFont(UIManager.getFont("TextField.font"));
        commentArea.setLineWrap(true);
        commentArea.setRows(1);
        commentArea.setWrapStyleWord(true);
        commentScroll.setViewportView(commentArea);

        paymentCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        taxRateButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        taxRateButton.addActionListener(new TaxRateListener(this));

        // Two columns: right-aligned labels and left-aligned inputs. Vertically the rows are
        // created, changed, payment, price, price type, tax rate and comment, and the comment area
        // takes any extra height.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(commentLabel)
                                        .addComponent(taxRateLabel)
                                        .addComponent(priceTypeLabel)
                                        .addComponent(priceLabel)
                                        .addComponent(paymentLabel)
                                        .addComponent(updatedLabel)
                                        .addComponent(createdLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(commentScroll)
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                                .addComponent(createdDateLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(createdTimeLabel))
                                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                                .addComponent(updatedDateLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(updatedTimeLabel))
                                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                                .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(currencyLabel))
                                                        .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                                .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(paymentTypeButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addComponent(paymentCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(taxRateButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(createdLabel)
                                        .addComponent(createdDateLabel)
                                        .addComponent(createdTimeLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(updatedLabel)
                                        .addComponent(updatedDateLabel)
                                        .addComponent(updatedTimeLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(paymentLabel)
                                                .addComponent(paymentCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(taxRateButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(priceLabel)
                                        .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(currencyLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(priceTypeLabel)
                                        .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(taxRateLabel))
                                        .addComponent(paymentTypeButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addComponent(commentLabel)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                                .addContainerGap())
        );

        // The content panel fills the dialog, with save and cancel right-aligned below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap(160, Short.MAX_VALUE)
                                .addComponent(saveButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton)
                                .addContainerGap())
                        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(saveButton))
                                .addContainerGap())
        );

        // pack sizes the dialog before the constructor positions it with setDialogPosition.
        pack();
    }

    /**
     * Splits each stamp into a date label and a time label, using the controller's date format and
     * its long time format.
     */
    private void updateTimestamps() {
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdStamp));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdStamp));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedStamp));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedStamp));
    }

    /**
     * Hides the dialog without writing to entry or calling the listener, so edits are discarded.
     */
    final void onCancel(ActionEvent evt) {
        this.setVisible(false);
    }

    final void onSave(ActionEvent evt) {
        save();
    }

    /**
     * Opens a single-selection dialog, sized 600 by 700, over an EmployeeDict. The chosen row goes
     * to TaxRateUpdateListener, which sets the tax-rate combo from the row's column 0.
     */
    final void onPaymentTypeClick(ActionEvent evt) {
        InterfaceFuerDict listenDatenObjekt = new EmployeeDict(controller, 0);
        listenDatenObjekt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, listenDatenObjekt, new TaxRateUpdateListener(this));
        // The list object gets its back-reference to the dialog before showDia.
        listenDatenObjekt.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    /**
     * Same pattern as onPaymentTypeClick, with PaymentOptionDict as the list and
     * PaymentOptionUpdateListener receiving the chosen row.
     */
    final void onTaxRateClick(ActionEvent evt) {
        InterfaceFuerDict listenDatenObjekt = new PaymentOptionDict(controller, 1);
        listenDatenObjekt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, listenDatenObjekt, new PaymentOptionUpdateListener(this));
        listenDatenObjekt.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    @Override
    public boolean isFormInitialisiert() {
        return formReady;
    }

    @Override
    public void feldeGeaendert(int nummer) {
        // Only number 0 triggers a save; every other number is ignored.
        if (nummer == 0) {
            save();
        } else {
            return;
        }
    }

    /**
     * If validation fails, the errors are shown and the dialog stays open. A new row gets a fresh
     * DTO carrying the reserved entryId and is added to the payment table; an existing row is
     * updated. The listener then receives the row and the dialog hides.
     */
    private void save() {
        if (validateInput() == false) {
            return;
        }
        if (entry == null) {
            entry = controller.newDto();
            entry.setId(entryId);
            saveToEntry();
            controller.getData().add(SupplierTermsPanel.paymentTableId, entry);
        } else {
            saveToEntry();
            controller.getData().updateTabelle(SupplierTermsPanel.paymentTableId, entry);
        }

        listener.updateListener(entry);
        setVisible(false);
    }

}
