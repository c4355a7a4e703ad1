/*
 * Modal dialog that creates or edits one row of the shipping table: it shows created and updated
 * stamps, a shipping method, a price with a gross or net type, a tax rate and a comment. The
 * constructor builds the widgets, fills labels and combo boxes, copies an existing row into them,
 * and only then marks the form initialised. Saving, by the save button or by Enter in the price
 * field, validates the input, writes the widgets back into the row through fillRow, adds or
 * updates the row in the controller's data and notifies the caller's listener. Small listener
 * classes forward button clicks here and push picks from the dictionary dialogs back into the
 * shipping and tax combo boxes.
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
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import rallevia.listdialog.EmployeeDict;
import rallevia.listdialog.ShippingDict;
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

/*******************************************
 * ShippingEditDialog
 **
 *******************************************/
@SuppressWarnings({"unchecked", "rawtypes"})
public class ShippingEditDialog extends JDialog implements TmListenersInterface {
  // Package-visible so TaxSelectionListener can read it to format the picked rate.
  Controller controller;
  // Written into column 3 of the row on every save.
  private int typeId;
  // Null while a new row is being created; save replaces it with a fresh DTO on the first save.
  private DataboxZeile row;
  // For a new row this id is reserved in loadRow and applied in save to the DTO built there, so
  // the stored row keeps the id fixed when the dialog opened.
  private int rowId;
  // Receives the saved row through updateListener after each successful save.
  private IListener listener;
  // Created and updated stamps shown in the date and time labels; both default to the moment the
  // dialog opened and are replaced by the row's values when those are present.
  private String createdStamp;
  private String updatedStamp;
  // Wird nach vollstaendiger Initialisierung auf true gesetzt.
  // Listener koennen es abfragen.
  boolean initialised = false;


  /*******************************************
   * ShippingEditDialog
   **
   * @param controller
   * @param row
   * @param l
   * @param typeId
   *******************************************/
  public ShippingEditDialog(Controller controller, DataboxZeile row, IListener l, int typeId) {
    // Modal on the main window, so the caller's setVisible(true) blocks until onCancel or save
    // hides the dialog.
    super(controller.getGui(), true);
    // Widgets must exist before populate and loadRow touch them; initComponents reads none of the
    // fields assigned below, so it can run before they are set.
    this.initComponents();
    this.controller = controller;
    this.row = row;
    this.listener = l;
    this.typeId = typeId;
    TmUtils.setEscListener(this);
    TmUtils.setDialogPosition(this);
    // populate fills the combo boxes before loadRow selects entries in them, and it sets default
    // stamps that loadRow may then override.
    this.populate();
    this.loadRow();
    this.initEnterKey();
    // Set last so that isFormInitialisiert reports false while setup is still changing fields.
    initialised = true;
  }


  /*******************************************
   * populate
   **
   *******************************************/
  private void populate() {
    // Replaces the placeholder texts from initComponents with texts looked up through
    // controller.s.
    createdLabel.setText(controller.s("createdt") + ":");
    updatedLabel.setText(controller.s("geaendert") + ":");
    shippingLabel.setText(controller.s("versandart")+":");
    priceLabel.setText(controller.s("preis")+":");
    currencyLabel.setText(controller.getWaehrungszeichen());
    priceTypeLabel.setText(controller.s("preistyp")+":");
    taxLabel.setText(controller.s("ust-satz")+":");
    commentLabel.setText(controller.s("kommentar")+":");
    cancelButton.setText(controller.s("abbrechen"));
    saveButton.setText(controller.s("speichern"));

    // A null row means a new entry, which selects the create title instead of the edit title.
    if (row == null) {
      this.setTitle(controller.s("anlegen"));
    } else {
      this.setTitle(controller.s("aendern"));
    }

    // Created und Updated bleiben solange da, wie man im Dialog ist. Egal
    // wie oft man Abspeichert.
    createdStamp = TmTimestamp.getCurTimeStamp();
    // Both stamps start at the opening time; fillRow writes createdStamp to column 0 and, while
    // column 2 is still empty, to column 2 as well.
    updatedStamp = createdStamp;
    updateDateLabels();

    // Combobox Versandart füllen
    Databox_Combobox.fillComboAusDatabox(controller, shippingCombo,
      3487, 0, 4);

    amountField.setText("");

    // Item order matters: fillRow stores the selected index as the flag in column 7, so 0 is gross
    // and 1 is net, and loadRow selects index 1 for a stored "1".
    grossNetCombo.removeAllItems();
    grossNetCombo.addItem(controller.s("brutto"));
    grossNetCombo.addItem(controller.s("netto"));

    // Combobox Umsatzsteuer füllen
    taxCombo.removeAllItems();
    // The leading blank entry lets the user choose no rate; fillRow then leaves columns 9 to 12
    // empty.
    taxCombo.addItem("");
    // Each row of this table adds its column 0, converted to GUI amount format, as one rate entry;
    // loadRow and TaxSelectionListener use the same dbToGui conversion so their text can match
    // these entries.
    for (DataboxZeile dbRow : (List<DataboxZeile>) (List) controller.getData().getTabelle(3499, 0).getZeilen()) {
      String amount = TmBetrag.dbToGui(controller, dbRow.get(0));
      taxCombo.addItem(amount);
    }

    commentArea.setText("");
    // Turning tabs off in the comment area means Tab is not typed into the comment text.
    TmTextArea.turnOffTabs(commentArea);
  }

  /*******************************************
   * loadRow
   **
   *******************************************/
  private void loadRow() {
    if (row == null) {
      // New row: only an id is reserved from a fresh DTO, and the widgets keep the defaults set by
      // populate.
      rowId = controller.newDto().getId();
      return;
    }
    rowId = row.getId();
    // created Zeitstempel
    if (!row.get(0).isEmpty()) {
      // An empty stored stamp keeps the default from populate instead of leaving the labels blank.
      createdStamp = row.get(0);
    }
    // updated Zeitstempel
    if (!row.get(2).isEmpty()) {
      updatedStamp = row.get(2);
    }
    // Refreshes the labels because either stamp may have been replaced just above.
    updateDateLabels();

    // Versandart
    TmUtils.setComboItem(row.get(4), shippingCombo);

    // Kommentar
    commentArea.setText(row.get(5));

    // Betrag aus der DB in die Gui Darstellung.
    String amount = TmBetrag.dbToGui(controller, row.get(6));
    amountField.setText(amount);

    // NettoBruttoFlag - Default Brutto
    if (row.get(7).equals("1")) {
      // Any other value keeps index 0, gross, which became the selection when populate added the
      // first item.
      grossNetCombo.setSelectedIndex(1);
    }

    // Umsatzsteuercombo
    amount = TmBetrag.dbToGui(controller, row.get(9));
    // Column 9 holds the rate in DB format; converting it the way populate did lets it match one
    // of the taxCombo entries.
    TmUtils.setComboItem(amount, taxCombo);
  }

  /*******************************************
   * fillRow
   **
   *******************************************/
  private void fillRow() {
    // Column layout used here: 0 created, 2 updated, 3 type id, 4 shipping method, 5 comment, 6
    // price, 7 gross/net index, 8 its label, 9 tax rate, 10 net, 11 tax amount, 12 gross; column 1
    // is not written.
    row.set(0, createdStamp);
    // When column 2 is empty, updated equals created; otherwise every save stamps the current
    // time.
    if (row.get(2).isEmpty()) {
      row.set(2, createdStamp);
    } else {
      row.set(2, TmTimestamp.getCurTimeStamp());
    }
    row.set(3, typeId);
    row.set(4, TmUtils.getComboValue(shippingCombo));
    row.set(5, commentArea.getText());
    // Parsed without an exception because save runs checkInput first, and checkInput checks this
    // field as an amount.
    TmBetrag amount = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
    row.set(6, amount.getTmbetragToDb());
    int nettoBruttoFlag = grossNetCombo.getSelectedIndex();
    // The combo index becomes the flag, 0 for gross and 1 for net, matching the order of items
    // added in populate.
    row.set(7, nettoBruttoFlag);
    if (nettoBruttoFlag == 0) {
      // Column 8 keeps the readable label for the flag stored in column 7.
      row.set(8, controller.s("brutto"));
    } else {
      row.set(8, controller.s("netto"));
    }

    // Alles erst mal Leer, falls kein Steuersatz eingegeben wird.
    row.set(9, "");
    row.set(10, "");
    row.set(11, "");
    row.set(12, "");

    try {
      // Only a rate that is not blank fills columns 9 to 12; the blank entry leaves them as just
      // cleared.
      if (!TmUtils.getComboValue(taxCombo).isEmpty()) {

        // Umsatzsteuer parsen
        TmBetrag tax = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxCombo));
        row.set(9, tax.getTmbetragToDb());

        // Gross entered: net comes from TmBetrag.getNetto and column 11 is gross minus net, so a
        // price of 119 with a derived net of 100 stores 19.
        if (nettoBruttoFlag == 0) {
          // Brutto wird eingegeben
          TmBetrag netto = TmBetrag.getNetto(tax, amount);
          row.set(10, netto);
          // Steuerbetrag
          row.set(11, amount.minus(netto));
          // Betrag brutto
          row.set(12, amount.getTmbetragToDb());
        } else {
          // Netto wird eingegeben
          TmBetrag brutto = TmBetrag.getBrutto(tax, amount);
          // Netto
          row.set(10, amount.getTmbetragToDb());
          // Steuerbetrag
          row.set(11, brutto.minus(amount));
          // Betrag brutto
          row.set(12, brutto);
        }
      }
    } catch (Exception e) {
      // A failure while computing tax is only shown; fillRow still returns normally, so save goes
      // on and stores the row with the columns set so far.
      controller.showFehler(e);
    }
  }

  /*******************************************
   * checkInput
   **
   * @return
   *******************************************/
  private boolean checkInput() {
    // Collects every problem first and shows them together, so the user sees all faulty fields at
    // once.
    FehlerMeldungController fehler = new FehlerMeldungController(controller);

    // A blank shipping method is reported as an empty required field.
    if (shippingCombo.getSelectedItem().toString().isEmpty()) {
      fehler.addFehlerLeeresFeld(controller.s("versandart"));
    }

    fehler.checkGuiBetrag(amountField, controller.s("preis"));

    // The rate text is checked as an amount, the same format fillRow later parses from taxCombo.
    fehler.checkGuiBetrag(taxCombo, controller.s("umsatzsteuersatz"));


    if (fehler.istFehlerhaft()) {
      fehler.showFehlermeldung();
      // False makes save return before the row or the table is touched.
      return false;
    }
    return true;
  }

  /*******************************************
   *** initEnterKey
   *******************************************/
  private void initEnterKey() {
    // Enter in the price field calls feldeGeaendert with the id 0 given here, which is the case
    // that saves.
    TmListeners.initEnterListener(this, amountField, 0);
  }

  /*******************************************
   * initComponents
   **
   *******************************************/
  private void initComponents() {

    // The placeholder texts and Item entries set below are all replaced in populate; the
    // constructor calls this before populate.
    cancelButton = new JButton();
    saveButton = new JButton();
    contentPanel = new JPanel();
    createdLabel = new JLabel();
    updatedLabel = new JLabel();
    createdDateLabel = new JLabel();
    createdTimeLabel = new JLabel();
    updatedDateLabel = new JLabel();
    updatedTimeLabel = new JLabel();
    shippingLabel = new JLabel();
    priceLabel = new JLabel();
    amountField = new JTextField();
    currencyLabel = new JLabel();
    priceTypeLabel = new JLabel();
    grossNetCombo = new JComboBox<>();
    taxLabel = new JLabel();
    taxCombo = new JComboBox<>();
    taxDictButton = new JButton();
    commentLabel = new JLabel();
    commentScrollPane = new JScrollPane();
    commentArea = new JTextArea();
    shippingCombo = new JComboBox<>();
    shippingDictButton = new JButton();

    //======== this ========
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    //---- cancelButton ----
    cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
    cancelButton.setText("Abbrechen");
    // Each button calls back into this dialog through a small listener class that holds a
    // reference to it.
    cancelButton.addActionListener(new ShippingCancelListener(this));

    //---- saveButton ----
    saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
    saveButton.setText("Speichern");
    saveButton.addActionListener(new ShippingSaveListener(this));

    //---- createdLabel ----
    createdLabel.setText("createdt:");

    //---- updatedLabel ----
    updatedLabel.setText("updatedt:");

    //---- createdDateLabel ----
    createdDateLabel.setText("jLabel3");

    //---- createdTimeLabel ----
    createdTimeLabel.setText("jLabel4");

    //---- updatedDateLabel ----
    updatedDateLabel.setText("jLabel5");

    //---- updatedTimeLabel ----
    updatedTimeLabel.setText("jLabel6");

    //---- shippingLabel ----
    shippingLabel.setText("Versandart:");

    //---- priceLabel ----
    priceLabel.setText("Preis:");

    //---- amountField ----
    amountField.setText("jTextField2");

    //---- currencyLabel ----
    currencyLabel.setText("EUR");

    //---- priceTypeLabel ----
    priceTypeLabel.setText("Preistyp:");

    //---- grossNetCombo ----
    grossNetCombo.setModel(new DefaultComboBoxModel<>(new String[] {
      "Item 1",
      "Item 2",
      "Item 3",
      "Item 4"
    }));

    //---- taxLabel ----
    taxLabel.setText("Ust-Satz:");

    //---- taxCombo ----
    taxCombo.setModel(new DefaultComboBoxModel<>(new String[] {
      "Item 1",
      "Item 2",
      "Item 3",
      "Item 4"
    }));

    //---- taxDictButton ----
    taxDictButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
    taxDictButton.addActionListener(new TaxDictListener(this));

    //---- commentLabel ----
    commentLabel.setText("Kommentar:");

    //======== commentScrollPane ========
    {
      //---- commentArea ----
      commentArea.setColumns(20);
      commentArea.setFont(UIManager.getFont("TextField.font"));
      commentArea.setLineWrap(true);
      commentArea.setRows(1);
      commentArea.setWrapStyleWord(true);
      commentScrollPane.setViewportView(commentArea);
    }

    //---- shippingCombo ----
    shippingCombo.setModel(new DefaultComboBoxModel<>(new String[] {
      "Item 1",
      "Item 2",
      "Item 3",
      "Item 4"
    }));

    //---- shippingDictButton ----
    shippingDictButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
    shippingDictButton.addActionListener(new ShippingDictListener(this));

    // Inner panel: a right-aligned label column next to a field column, with the comment area
    // taking the spare height.
    GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
    contentPanel.setLayout(contentPanelLayout);
    contentPanelLayout.setHorizontalGroup(
      contentPanelLayout.createParallelGroup()
        .addGroup(contentPanelLayout.createSequentialGroup()
          .addContainerGap()
          .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(commentLabel)
            .addComponent(taxLabel)
            .addComponent(priceTypeLabel)
            .addComponent(priceLabel)
            .addComponent(shippingLabel)
            .addComponent(updatedLabel)
            .addComponent(createdLabel))
          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
          .addGroup(contentPanelLayout.createParallelGroup()
            .addComponent(commentScrollPane)
            .addGroup(contentPanelLayout.createSequentialGroup()
              .addGroup(contentPanelLayout.createParallelGroup()
                .addGroup(contentPanelLayout.createSequentialGroup()
                  .addComponent(createdDateLabel)
                  .addGap(18, 18, 18)
                  .addComponent(createdTimeLabel))
                .addGroup(contentPanelLayout.createSequentialGroup()
                  .addComponent(updatedDateLabel)
                  .addGap(18, 18, 18)
                  .addComponent(updatedTimeLabel))
                .addGroup(contentPanelLayout.createSequentialGroup()
                  .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(currencyLabel))
                .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGroup(contentPanelLayout.createSequentialGroup()
                  .addComponent(taxCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(taxDictButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
              .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(contentPanelLayout.createSequentialGroup()
              .addComponent(shippingCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(shippingDictButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
          .addContainerGap())
    );
    contentPanelLayout.setVerticalGroup(
      contentPanelLayout.createParallelGroup()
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
              .addComponent(shippingLabel)
              .addComponent(shippingCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addComponent(shippingDictButton))
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(priceLabel)
            .addComponent(amountField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addComponent(currencyLabel))
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(priceTypeLabel)
            .addComponent(grossNetCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(taxCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addComponent(taxLabel))
            .addComponent(taxDictButton))
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
              .addComponent(commentLabel)
              .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(commentScrollPane, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
          .addContainerGap())
    );

    // Outer layout: the content panel fills the window and the save and cancel buttons are pushed
    // to the bottom right by a gap of at least 160.
    GroupLayout contentPane = new GroupLayout(getContentPane());
    getContentPane().setLayout(contentPane);
    contentPane.setHorizontalGroup(
      contentPane.createParallelGroup()
        .addGroup(contentPane.createSequentialGroup()
          .addContainerGap(160, Short.MAX_VALUE)
          .addComponent(saveButton)
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addComponent(cancelButton)
          .addContainerGap())
        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    contentPane.setVerticalGroup(
      contentPane.createParallelGroup()
        .addGroup(contentPane.createSequentialGroup()
          .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(contentPane.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(cancelButton)
            .addComponent(saveButton))
          .addContainerGap())
    );
    // Packing here sizes the dialog before TmUtils.setDialogPosition places it in the constructor.
    pack();
  }

  /*******************************************
   * updateDateLabels
   **
   *******************************************/
  private void updateDateLabels() {
    // Each stamp is split into a date label and a time label, the time using the controller's long
    // time format.
    createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdStamp));
    createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdStamp));
    updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedStamp));
    updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedStamp));
  }

  /*******************************************
   * onCancel
   **
   * @param e
   *******************************************/
  void onCancel(ActionEvent e) {
    // Only hides the dialog: the row and the table stay unchanged and the listener is not called.
    this.setVisible(false);
  }

  /*******************************************
   * onSave
   **
   * @param e
   *******************************************/
  void onSave(ActionEvent e) {
    // Runs the same validation and storage path as Enter in the price field.
    save();
  }

  /*******************************************
   * onTaxDict
   **
   * @param e
   *******************************************/
  void onTaxDict(ActionEvent e) {
    // Builds a dictionary and its selection dialog, links them both ways (the dictionary gets the
    // dialog after the dialog is created) and shows it at 600 by 700; the pick comes back through
    // TaxSelectionListener, which sets taxCombo.
    InterfaceFuerDict dicti = new EmployeeDict(controller, 0);
    dicti.setSelectionMode(0);
    DialogSelectAusDict dialog = new DialogSelectAusDict(controller, dicti, new TaxSelectionListener(this));
    dicti.setParentDialog(dialog);
    dialog.setDialogDimension(new Dimension(600,700));
    dialog.showDia();
  }

  /*******************************************
   * onShippingDict
   **
   * @param e
   *******************************************/
  void onShippingDict(ActionEvent e) {
    // Same pattern as onTaxDict, but with ShippingDict and ShippingSelectionListener, which sets
    // shippingCombo.
    InterfaceFuerDict dicti = new ShippingDict(controller, 1);
    dicti.setSelectionMode(0);
    DialogSelectAusDict dialog = new DialogSelectAusDict(controller, dicti, new ShippingSelectionListener(this));
    dicti.setParentDialog(dialog);
    dialog.setDialogDimension(new Dimension(600,700));
    dialog.showDia();
  }

  /*******************************************
   * isFormInitialisiert
   **
   * @return
   *******************************************/
  @Override
  public boolean isFormInitialisiert() {
    // Reports false during construction and while a selection listener sets a combo box.
    return this.initialised;
  }

  /*******************************************
   * feldeGeaendert
   **
   * @param wertNr
   *******************************************/
  @Override
  public void feldeGeaendert(int wertNr) {
    // 0: Enter im Preisfeld
    if (wertNr == 0) {
      // Enter in the price field saves directly, with the same validation as the save button.
      save();
    }
  }

  /*******************************************
   * save
   **
   *******************************************/
  private void save() {
    // Invalid input leaves the dialog open so the user can correct it.
    if (!checkInput()) {
      return;
    }
    if (row == null) {
      // A fresh DTO gets the id reserved in loadRow.
      row = controller.newDto();
      row.setId(rowId);
      fillRow();
      // Since row is now set, a later save from this same dialog takes the update branch instead
      // of adding the row again.
      controller.getData().add(SupplierTermsPanel.shippingTableId, row);
    } else {
      fillRow();
      // fillRow has already changed the caller's row object in place; updateTabelle then stores it
      // in the table.
      controller.getData().updateTabelle(SupplierTermsPanel.shippingTableId, row);
    }
    // Row Listener updaten
    listener.updateListener(row);
    this.setVisible(false);
  }

  private JButton cancelButton;
  private JButton saveButton;
  private JButton taxDictButton;
  private JButton shippingDictButton;
  private JComboBox grossNetCombo;
  // Package-visible because TaxSelectionListener and ShippingSelectionListener set the selection
  // directly.
  JComboBox taxCombo;
  JComboBox shippingCombo;
  private JLabel createdLabel;
  private JLabel currencyLabel;
  private JLabel priceTypeLabel;
  private JLabel taxLabel;
  private JLabel commentLabel;
  private JLabel updatedLabel;
  private JLabel createdDateLabel;
  private JLabel createdTimeLabel;
  private JLabel updatedDateLabel;
  private JLabel updatedTimeLabel;
  private JLabel shippingLabel;
  private JLabel priceLabel;
  private JPanel contentPanel;
  private JScrollPane commentScrollPane;
  private JTextArea commentArea;
  private JTextField amountField;
}
