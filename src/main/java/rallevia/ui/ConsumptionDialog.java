/*
 * Modal dialog that books a consumption of an article: it shows the given consumption row, lets
 * the user pick an article from a filtered list, and takes an amount, a comment and a star rating.
 * The constructor builds the components, sets the texts, fills the consumption fields and
 * registers Enter keys. The chosen article arrives through ArticleRowListener into
 * fillArticleFields. Save or Enter runs saveConsumption, which validates, hands everything to
 * ConsumptionBooker, notifies the caller's listener and hides the dialog. The shared
 * formInitialized flag is false while fields are filled by code.
 */
package rallevia.ui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import rallevia.app.BewertungSterne;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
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

/**
 * Dialog for booking the consumption of an article.
 */
public class ConsumptionDialog extends JDialog implements TmListenersInterface {

  /**
   * Gives the parent window, display texts looked up by key through s(), the data tables and
   * amount formatting used throughout the dialog.
   */
  private Controller controller;
  /**
   * Caller's listener; saveConsumption calls updateListener(null) on it after a booking, so it
   * must be non-null by the time a save succeeds.
   */
  private IListener listener;
  
  /**
   * Package-private so ArticleRowListener can clear it around fillArticleFields; reported through
   * isFormInitialisiert and first set true at the very end of the constructor.
   */
  boolean formInitialized = false; // ListenerInterface
  
  /**
   * Consumption row from the caller; columns 4 and 5 fill the consumption fields and the whole row
   * is handed to ConsumptionBooker on save, so it must not be null.
   */
  private DataboxZeile consumptionRow = null;
  /**
   * Stays null until an article is chosen; validateInput refuses to save while it is null, and
   * hasArticle reports whether it is set.
   */
  private DataboxZeile articleRow = null;
  
  /**
   * Rating component built over the five star buttons; saveConsumption reads its value with
   * getBewertung.
   */
  private BewertungSterne starRating;

  public ConsumptionDialog(Controller controller, DataboxZeile consumptionRow, IListener listener) {
    // Modal dialog owned by the controller's main window; the controller field is not assigned
    // yet, so only the constructor argument can be used here.
    super(controller.getGui(), true);
    // Must run first, because initTexts, the star rating and fillConsumptionFields all use the
    // components created there.
    this.initComponents();
    this.controller = controller;
    this.consumptionRow = consumptionRow;
    this.listener = listener;
    
    // Runs after initComponents, so the dialog already has its packed size when Escape handling
    // and its position are set up.
    TmDialog.setEscListener(this);
    TmDialog.setDialogPosition(this);
    
    // Overwrites the German default texts from initComponents with texts looked up through the
    // controller, which is why it runs after the controller is assigned.
    initTexts();
    
    // The star buttons are passed in order from first to fifth.
    starRating = new BewertungSterne(firstStarButton, secondStarButton, thirdStarButton, fourthStarButton, fifthStarButton);
    
    fillConsumptionFields();
    
    // Enter in the amount or comment field then reaches feldeGeaendert with value 0, which saves.
    addEnterListeners();
    
    amountField.requestFocus(); // Focus the amount field for direct input
        
    // Set last so that change callbacks fired during construction see the form as not yet
    // initialized.
    formInitialized = true;
  } /** Konstruktor */
  
    
  private void initTexts() {
    ((TitledBorder)consumptionPanel.getBorder()).setTitle(controller.s("verbrauch"));
    // Each label text is the looked-up text with a colon appended.
    consumptionNumberLabel.setText(controller.s("nummer") + ":");
    consumptionDescriptionLabel.setText(controller.s("bezeichnung") + ":");
    
    ((TitledBorder)articlePanel.getBorder()).setTitle(controller.s("artikel"));
    articleNumberLabel.setText(controller.s("nummer") + ":");
    articleDescriptionLabel.setText(controller.s("bezeichnung") + ":");
    barcodeLabel.setText(controller.s("barcode") + ":");
    amountLabel.setText(controller.s("anzahl") + ":");
    alreadyConsumedLabel.setText(controller.s("bereits_verbraucht") + ":");
    notConsumedLabel.setText(controller.s("nicht_verbraucht") + ":");
    consumeLabel.setText(controller.s("verbrauchen") + ":");
    commentLabel.setText(controller.s("kommentar") + ":");
    ratingLabel.setText(controller.s("bewertung") + ":");
    
    // Units are filled in when an article is chosen
    firstUnitLabel.setText("");
    secondUnitLabel.setText("");
    thirdUnitLabel.setText("");
    fourthUnitLabel.setText("");
    
    chooseArticleButton.setText(controller.s("auswaehlen..."));
        
    // Most fields are read-only
    TmTextEdit.setEnabled(consumptionNumberField, false);
    TmTextEdit.setEnabled(consumptionDescriptionField, false);
    
    // The article fields are filled only by fillArticleFields; amountField and commentField are
    // the text fields left editable.
    TmTextEdit.setEnabled(articleNumberField, false);
    TmTextEdit.setEnabled(articleDescriptionField, false);
    TmTextEdit.setEnabled(barcodeField, false);
    TmTextEdit.setEnabled(alreadyConsumedField, false);
    TmTextEdit.setEnabled(notConsumedField, false);
    TmTextEdit.setEnabled(purchasedAmountField, false);
    
        
    // Dialog texts
    cancelButton.setText(controller.s("abbrechen"));
    saveButton.setText(controller.s("speichern"));

    // The window title reuses the verbrauchen key that also labels the consume row.
    this.setTitle(controller.s("verbrauchen"));    
  } /** initTexts(); */  
  
  
  /** Fill the consumption fields with data from the consumption row. */
  private void fillConsumptionFields() {
    // Read once in the constructor; the consumption fields are read-only and never refilled
    // afterwards.
    consumptionNumberField.setText(consumptionRow.get(4)); // Nummer
    consumptionDescriptionField.setText(consumptionRow.get(5)); // Bezeichnung
  } /** fillConsumptionFields() */
  
    
  /** Validate input before saving consumption. */
  private boolean validateInput() {
    // A fresh collector per call, so each save attempt starts without errors from an earlier
    // attempt.
    FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);
    
    // Check consumption count field
    fehlerMeldung.checkUnleeresFeld(amountField, controller.s("anzahl"));
    // Both amount checks run on the same collector before the article check, so their results are
    // in place before either showFehlermeldung call below.
    fehlerMeldung.checkGuiBetrag(amountField, controller.s("anzahl"));
    
    // No article chosen yet
    if (articleRow == null) {
      fehlerMeldung.addFehlerInkorrektesFeld(controller.s("artikel"));
      fehlerMeldung.showFehlermeldung();
      return false;
    } /** if (articleRow == null) */
        
    // Both values are parsed with the non-throwing variants; column 24 of the article row is the
    // bound the entered amount is compared with.
    TmBetrag nochNichtVerbraucht = TmBetrag.parseDbToTmbetrag_OhneException(articleRow.get(24));
    // The same text is parsed again in saveConsumption once validation has passed.
    TmBetrag verbrauchMenge = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
    
    // When istGroesse holds for the entered amount against the column 24 value, an error is added
    // that lists both values formatted for display.
    if (verbrauchMenge.istGroesse(nochNichtVerbraucht)) {
      fehlerMeldung.addFehler(
          controller.s("die_anzahl_ist_unzulaessig.") +
          "\n\n" + controller.s("anzahl") + ": " + verbrauchMenge.getTmbetragToGui(controller) + 
          "\n" + controller.s("nicht_verbraucht") + ": " + nochNichtVerbraucht.getTmbetragToGui(controller));
    } /** if(verbrauchMenge darf nicht groesser sein als nochNichtVerbraucht) */
    

    // Compared with a default-constructed TmBetrag; when istGroesse does not hold, the amount
    // field is flagged as incorrect.
    if (!verbrauchMenge.istGroesse(new TmBetrag())) {
      fehlerMeldung.addFehlerInkorrektesFeld(controller.s("anzahl"));
    }
    
    // Check related purchase data (Einkauf)
    if (controller.getData().getTabelle(3400, 0).getObjById(articleRow.get(4)) == null) {
      TmLog.log("Pos error: " + articleRow.get(7));
      fehlerMeldung.addFehler(
          controller.s("das_objekt_ist_nicht_gefunden.") +
          "\n\n" + controller.s("einkauf"));
    } /** if (Einkauf nicht gefunden) */
    
    // Errors from all checks above are shown together here; nothing is booked unless this method
    // returns true.
    if (fehlerMeldung.istFehlerhaft()) {
      // If validation errors exist -> show them
      fehlerMeldung.showFehlermeldung();
      return false;
    } /** if (fehlerMeldung.istFehlerhaft()) */
    
    return true;
  } /** validateInput(); */
  
  
  /** Set up enter key listener for keyboard input. */
  private void addEnterListeners() {
    // Both fields are registered with control value 0, the value feldeGeaendert treats as a save
    // request.
    TmListeners.initEnterListener(this, amountField, 0);
    TmListeners.initEnterListener(this, commentField, 0);
  } /** addEnterListeners(); */

  
  /**
   * Creates and lays out the dialog's components.
   */
  private void initComponents() {
    // Every component is created before any is configured, since listeners and layouts refer to
    // them through the fields.
    cancelButton = new JButton();
    saveButton = new JButton();
    consumptionPanel = new JPanel();
    consumptionNumberLabel = new JLabel();
    consumptionDescriptionLabel = new JLabel();
    consumptionNumberField = new JTextField();
    consumptionDescriptionField = new JTextField();
    articlePanel = new JPanel();
    articleNumberLabel = new JLabel();
    articleDescriptionLabel = new JLabel();
    barcodeLabel = new JLabel();
    articleNumberField = new JTextField();
    articleDescriptionField = new JTextField();
    barcodeField = new JTextField();
    amountLabel = new JLabel();
    alreadyConsumedLabel = new JLabel();
    notConsumedLabel = new JLabel();
    consumeLabel = new JLabel();
    alreadyConsumedField = new JTextField();
    notConsumedField = new JTextField();
    purchasedAmountField = new JTextField();
    amountField = new JTextField();
    firstUnitLabel = new JLabel();
    secondUnitLabel = new JLabel();
    thirdUnitLabel = new JLabel();
    fourthUnitLabel = new JLabel();
    commentLabel = new JLabel();
    commentField = new JTextField();
    ratingLabel = new JLabel();
    chooseArticleButton = new JButton();
    starPanel = new JPanel();
    firstStarButton = new JButton();
    secondStarButton = new JButton();
    thirdStarButton = new JButton();
    fourthStarButton = new JButton();
    fifthStarButton = new JButton();

    // Closing through the window frame disposes the dialog, whereas cancel and a successful save
    // only hide it.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    // Icons are loaded from the root of the classpath.
    cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
    // initTexts later replaces this and the other German texts set in this method.
    cancelButton.setText("Abbrechen");
    // Each button gets a small listener class that forwards the event to a package-private method
    // of this dialog.
    cancelButton.addActionListener(new CancelButtonListener(this));

    saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
    saveButton.setText("Speichern");
    saveButton.addActionListener(new SaveButtonListener(this));

    consumptionPanel.setBorder(BorderFactory.createTitledBorder("Verbrauch"));

    consumptionNumberLabel.setText("Nummer:");

    consumptionDescriptionLabel.setText("Bezeichnung:");

    // Two columns: labels right-aligned and fields left-aligned; the number field has a fixed
    // width of 100 and the description field stretches.
    GroupLayout consumptionPanelLayout = new GroupLayout(consumptionPanel);
    consumptionPanel.setLayout(consumptionPanelLayout);
    consumptionPanelLayout.setHorizontalGroup(
      consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(consumptionPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(consumptionDescriptionLabel)
          .addComponent(consumptionNumberLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(consumptionPanelLayout.createSequentialGroup()
            .addComponent(consumptionNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
          .addComponent(consumptionDescriptionField))
        .addContainerGap())
    );
    // Rows are aligned on the text baseline, and any extra vertical space goes below the last row.
    consumptionPanelLayout.setVerticalGroup(
      consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(consumptionPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(consumptionNumberLabel)
          .addComponent(consumptionNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(consumptionDescriptionLabel)
          .addComponent(consumptionDescriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    articlePanel.setBorder(BorderFactory.createTitledBorder("Artikel"));

    articleNumberLabel.setText("Nummer:");

    articleDescriptionLabel.setText("Bezeichnung:");

    barcodeLabel.setText("Barcode:");

    amountLabel.setText("Anzahl:");

    alreadyConsumedLabel.setText("Bereits verbraucht:");

    notConsumedLabel.setText("Nicht verbraucht:");

    consumeLabel.setText("Verbrauchen:");

    // Selecting all text on focus lets a typed amount overwrite the default set by
    // fillArticleFields.
    amountField.addFocusListener(new AmountFieldFocusListener(this));

    // The unit labels start as Einheit here, are cleared in initTexts, and get the article's unit
    // in fillArticleFields.
    firstUnitLabel.setText("Einheit");

    secondUnitLabel.setText("Einheit");

    thirdUnitLabel.setText("Einheit");

    fourthUnitLabel.setText("Einheit");

    commentLabel.setText("Kommentar:");

    ratingLabel.setText("Bewertung:");

    chooseArticleButton.setText("auswählen...");
    chooseArticleButton.addActionListener(new ChooseArticleButtonListener(this));

    // One row of five equal cells, one per star button.
    starPanel.setLayout(new GridLayout(1, 5));

    // Each star button is drawn as its icon alone, with no border, background or focus outline,
    // and a hand cursor marks it as clickable.
    firstStarButton.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
    firstStarButton.setBorder(null);
    firstStarButton.setBorderPainted(false);
    firstStarButton.setContentAreaFilled(false);
    firstStarButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    firstStarButton.setFocusPainted(false);
    // Hover events reach onFirstStarEntered and onFirstStarExited through FirstStarHoverListener;
    // the other four stars follow the same pattern.
    firstStarButton.addMouseListener(new FirstStarHoverListener(this));
    starPanel.add(firstStarButton);

    secondStarButton.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
    secondStarButton.setBorder(null);
    secondStarButton.setBorderPainted(false);
    secondStarButton.setContentAreaFilled(false);
    secondStarButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    secondStarButton.setFocusPainted(false);
    secondStarButton.addMouseListener(new SecondStarHoverListener(this));
    starPanel.add(secondStarButton);

    thirdStarButton.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
    thirdStarButton.setBorder(null);
    thirdStarButton.setBorderPainted(false);
    thirdStarButton.setContentAreaFilled(false);
    thirdStarButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    thirdStarButton.setFocusPainted(false);
    thirdStarButton.addMouseListener(new ThirdStarHoverListener(this));
    starPanel.add(thirdStarButton);

    fourthStarButton.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
    fourthStarButton.setBorder(null);
    fourthStarButton.setBorderPainted(false);
    fourthStarButton.setContentAreaFilled(false);
    fourthStarButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    fourthStarButton.setFocusPainted(false);
    fourthStarButton.addMouseListener(new FourthStarHoverListener(this));
    starPanel.add(fourthStarButton);

    fifthStarButton.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
    fifthStarButton.setBorder(null);
    fifthStarButton.setBorderPainted(false);
    fifthStarButton.setContentAreaFilled(false);
    fifthStarButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    fifthStarButton.setFocusPainted(false);
    fifthStarButton.addMouseListener(new FifthStarHoverListener(this));
    starPanel.add(fifthStarButton);

    GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
    articlePanel.setLayout(articlePanelLayout);
    // The right column nests the four numeric fields, sized together at a preferred width of 100,
    // beside their unit labels, then the article number with the choose button, then the 165 wide
    // star panel.
    articlePanelLayout.setHorizontalGroup(
      articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(articlePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(ratingLabel)
          .addComponent(commentLabel)
          .addComponent(consumeLabel)
          .addComponent(notConsumedLabel)
          .addComponent(alreadyConsumedLabel)
          .addComponent(amountLabel)
          .addComponent(barcodeLabel)
          .addComponent(articleDescriptionLabel)
          .addComponent(articleNumberLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(articleDescriptionField)
          .addComponent(barcodeField)
          .addComponent(commentField)
          .addGroup(articlePanelLayout.createSequentialGroup()
            .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(articlePanelLayout.createSequentialGroup()
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addComponent(alreadyConsumedField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                  .addComponent(notConsumedField)
                  .addComponent(purchasedAmountField)
                  .addComponent(amountField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(firstUnitLabel)
                  .addComponent(secondUnitLabel)
                  .addComponent(thirdUnitLabel)
                  .addComponent(fourthUnitLabel)))
              .addGroup(articlePanelLayout.createSequentialGroup()
                .addComponent(articleNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chooseArticleButton))
              .addComponent(starPanel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
            .addGap(0, 36, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Each numeric field shares a baseline row with a unit label; the star panel row is 33 high
    // and top-aligned with the rating label.
    articlePanelLayout.setVerticalGroup(
      articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(articlePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(articleNumberLabel)
          .addComponent(articleNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(chooseArticleButton))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(articleDescriptionLabel)
          .addComponent(articleDescriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(barcodeLabel)
          .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(amountLabel)
          .addComponent(alreadyConsumedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(firstUnitLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(alreadyConsumedLabel)
          .addComponent(notConsumedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(secondUnitLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(notConsumedLabel)
          .addComponent(purchasedAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(thirdUnitLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(consumeLabel)
          .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(fourthUnitLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(commentLabel)
          .addComponent(commentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(ratingLabel)
          .addComponent(starPanel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The consumption panel sits above the article panel, both using the full width, and a
    // flexible gap pushes save and cancel to the right below them.
    GroupLayout contentLayout = new GroupLayout(getContentPane());
    getContentPane().setLayout(contentLayout);
    contentLayout.setHorizontalGroup(
      contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(contentLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(consumptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(contentLayout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(saveButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancelButton))
          .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    contentLayout.setVerticalGroup(
      contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(contentLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(consumptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(articlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(cancelButton)
          .addComponent(saveButton))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Sizes the dialog to its components' preferred sizes before the constructor positions it.
    pack();
  } /** initComponents() */
 
  
  /**
   * Cancel path: hides without disposing and without calling the caller's listener.
   */
  void hideDialog(ActionEvent evt) {
    this.setVisible(false);
  } /** hideDialog */

  void onSaveClicked(ActionEvent evt) {
    // Save button path; Enter reaches the same method through feldeGeaendert.
    this.saveConsumption();
  } /** onSaveClicked */

  void selectAmountText(FocusEvent evt) {
    // Selects the whole amount so that typing replaces it.
    this.amountField.selectAll();
  } /** selectAmountText */
  
  
  void onChooseArticleClicked(ActionEvent evt) {
    this.openArticleSelection();
  } /** onChooseArticleClicked */

  void onFirstStarEntered(MouseEvent evt) {
    
  } /** onFirstStarEntered */

  void onFirstStarExited(MouseEvent evt) {
    
  } /** onFirstStarExited */

  void onSecondStarEntered(MouseEvent evt) {
    
  } /** onSecondStarEntered */

  final void onSecondStarExited(MouseEvent evt) {
   
  } /** onSecondStarExited */

  final void onThirdStarEntered(MouseEvent evt) {
    
  } /** onThirdStarEntered */

  final void onThirdStarExited(MouseEvent evt) {
   
  } /** onThirdStarExited */

  final void onFourthStarEntered(MouseEvent evt) {
   
  } /** onFourthStarEntered */

  final void onFourthStarExited(MouseEvent evt) {
    
  } /** onFourthStarExited */

  final void onFifthStarEntered(MouseEvent evt) {
    
  } /** onFifthStarEntered */

  final void onFifthStarExited(MouseEvent evt) {
    
  } /** onFifthStarExited */

  /**
   * Opens the article selection dialog; the chosen row is passed on to fillArticleFields.
   */
  public void openArticleSelection() {
    // Create article selection dialog
    InterfacePanelEinstellungen_Detail artikelDetail = new PE_TAB_Dict_Combo_Detail(controller,
                controller.s("artikel_pl"),
                3410,
                3,
                null);
    
    // Set dialog size and create filter configuration
    PanelEinstellungListeConfig config = artikelDetail.getConfig();
    // Limits the list view to the filter and gives the selection dialog a size of 550 by 600.
    config.showOnlyFilter();
    config.setDialogSize(new Dimension(550, 600));
    // The filter object is handed to PE_TAB together with the article detail panel built above.
    PanelEinstellungListe_Filter_BenDef filterBd = new PanelEinstellungListe_Filter_BenDef(controller);
    
    // Only rows whose column 22 is "N"
    filterBd.addBedingung(22, "N");
    
    // Open dialog with listener for article selection
    DialogEinstellungenDict artikelDialog = new DialogEinstellungenDict(controller, new PE_TAB(
            controller, 
            artikelDetail, 
            filterBd), new ArticleRowListener(this));
    
    // The dialog gets an ArticleRowListener, which receives the chosen row and passes it to
    // fillArticleFields with formInitialized cleared.
    artikelDialog.setVisible(true);
  } /** openArticleSelection() */

  /**
   * Fills article-related fields based on selected article row.
   */
  void fillArticleFields(DataboxZeile artikelRow) {
    // Stored before the fields are filled, so validation and saving use the same row whose values
    // are on screen.
    this.articleRow = artikelRow;
    
    // Columns 6, 7 and 10 are shown as plain text.
    articleNumberField.setText(artikelRow.get(6));
    articleDescriptionField.setText(artikelRow.get(7));
    barcodeField.setText(artikelRow.get(10));
    // Columns 14, 23 and 24 hold amounts and are converted from database format to display format
    // with TmBetrag.dbToGui.
    alreadyConsumedField.setText(TmBetrag.dbToGui(controller, artikelRow.get(14)));
    notConsumedField.setText(TmBetrag.dbToGui(controller, artikelRow.get(23)));
    purchasedAmountField.setText(TmBetrag.dbToGui(controller, artikelRow.get(24)));
    
    // Default amount: everything not consumed yet
    amountField.setText(TmBetrag.dbToGui(controller, artikelRow.get(24)));
    
    // Set units based on article
    firstUnitLabel.setText(artikelRow.get(11));    
    // All four unit labels show the same column 11 value.
    secondUnitLabel.setText(artikelRow.get(11));
    thirdUnitLabel.setText(artikelRow.get(11));
    fourthUnitLabel.setText(artikelRow.get(11));
  } /** fillArticleFields() */

  /** Whether an article has been chosen */
  public boolean hasArticle() {
    return articleRow != null;
  }

  @Override
  public boolean isFormInitialisiert() {
    // False while the constructor runs and while ArticleRowListener fills the article fields.
    return formInitialized;
  }

  @Override
  public void feldeGeaendert(int ctrlIntegerValue) {
    // Save when Enter is pressed in key listener
    if (ctrlIntegerValue == 0) {
      // 0 is the control value registered for both Enter listeners in addEnterListeners; other
      // values are ignored.
      saveConsumption();
    } /** if (ctrlIntegerValue == 0) */
  } /** feldeGeaendert(int) */
  
  /**
   * Validates input, books the consumption and closes the dialog.
   */
  private void saveConsumption() {
    // validateInput shows its own error message, so a failed save just returns and leaves the
    // dialog open for correction.
    if (!validateInput()) {
      return; // Stop if there are validation errors
    } /** if (!validateInput()) */
    
    // Parse the consumption amount from the GUI
    TmBetrag verbrauchMenge = TmBetrag.parseGuiToTmbetrag_OhneException(controller, amountField.getText());
    
    // The comment text is passed on unchanged, with no check for an empty value.
    String kommentar = commentField.getText();
    // The rating is read from the BewertungSterne component at save time.
    int bewertung = starRating.getBewertung();
    // Books the amount for the chosen article against the consumption row; the listener is
    // notified only if this call returns normally.
    ConsumptionBooker.recordConsumption(controller, articleRow, verbrauchMenge, consumptionRow, kommentar, bewertung);
    
    // Notify the listener
    listener.updateListener(null);
    
    // Close the dialog
    this.setVisible(false);
  } /** saveConsumption() */   
  
  // Dialog components
  private JButton cancelButton;
  private JButton saveButton;
  private JButton chooseArticleButton;
  private JButton firstStarButton;
  private JButton secondStarButton;
  private JButton thirdStarButton;
  private JButton fourthStarButton;
  private JButton fifthStarButton;
  private JLabel consumptionNumberLabel;
  private JLabel firstUnitLabel;
  private JLabel secondUnitLabel;
  private JLabel thirdUnitLabel;
  private JLabel fourthUnitLabel;
  private JLabel commentLabel;
  private JLabel ratingLabel;
  private JLabel consumptionDescriptionLabel;
  private JLabel articleNumberLabel;
  private JLabel articleDescriptionLabel;
  private JLabel barcodeLabel;
  private JLabel amountLabel;
  private JLabel alreadyConsumedLabel;
  private JLabel notConsumedLabel;
  private JLabel consumeLabel;
  private JPanel consumptionPanel;
  private JPanel articlePanel;
  private JPanel starPanel;
  private JTextField consumptionNumberField;
  private JTextField commentField;
  private JTextField consumptionDescriptionField;
  private JTextField articleNumberField;
  private JTextField articleDescriptionField;
  private JTextField barcodeField;
  private JTextField alreadyConsumedField;
  private JTextField notConsumedField;
  private JTextField purchasedAmountField;
  /**
   * With commentField, one of the two text fields left editable, and the one that is validated and
   * booked.
   */
  private JTextField amountField;
 
}
