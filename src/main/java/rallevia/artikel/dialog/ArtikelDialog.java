/*
 * Modal dialog that creates or edits one row pairing an articleId with a kategorieId, plus a
 * reference number, comment and website. The constructor builds the widgets, sets translated texts
 * and blanks every field, then loadData copies an existing row into them; a null row means a new
 * entry, for which an id is reserved from a fresh DTO. The article fields are read-only and change
 * only through openArticleSelection, whose ArticleSelectionListener writes into this dialog's
 * package-visible fields. Saving, by button or by Enter in the two editable fields, runs
 * checkInput and fillRow, stores the row, passes it to the caller's listener and hides the dialog.
 */
package rallevia.artikel.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import rallevia.article.dialog.ArticleDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class ArtikelDialog extends JDialog implements TmListenersInterface {

    /**
     * Supplies translated texts, the parent window, new DTOs and the data tables; it is assigned
     * after initComponents, which does not use it, and before initTexts, which does.
     */
    private Controller controller;

    /**
     * Enthält Werte, die bearbeitet wurden
     */
    private DataboxZeile row;

    /**
     * Id der Zeile
     */
    private int itemId;

    /**
     * Receives the saved row at the end of save; it is not called when the dialog is cancelled.
     */
    private IListener listener;

    /**
     * Timestamp zum anzeigen
     */
    private String timestamp;

    /**
     * Damit die Felder nicht benachrichtigen können
     */
    boolean formInitialised = false;

    // Daten
    int articleId = -1;
    /**
     * Starts as the constructor argument; loadData replaces it with column 1 of an existing row,
     * with -1 as the fallback passed to TmUtils.pars. A value of -1 in articleId marks that no
     * article is chosen, which checkInput and hasArticle test for.
     */
    private int kategorieId;
    /**
     * These three values are shown in no field; they come from the loaded row or from an article
     * selection and are written to columns 11 to 13 on save.
     */
    String kategorieName = "";
    String subkategorieName = "";
    String zusatzText = "";

    //<editor-fold defaultstate="collapsed" desc="Components">
    private JButton cancelButton;
    private JButton saveButton;
    private JButton selectButton;
    private JLabel createdLabel;
    private JLabel einheitLabel;
    private JLabel referenznummerLabel;
    private JLabel internetseiteLabel;
    private JLabel kommentarLabel;
    private JLabel dateLabel;
    private JLabel timeLabel;
    private JLabel nummerLabel;
    private JLabel bezeichnungLabel;
    private JLabel kategorieLabel;
    private JLabel subkategorieLabel;
    private JLabel barcodeLabel;
    private JPanel stammdatenPanel;
    private JPanel artikelPanel;
    private JScrollPane kommentarScrollPane;
    private JTextArea kommentarArea;
    /**
     * Package-visible so ArticleSelectionListener can fill them; initTexts disables all six, so
     * the user cannot type into them.
     */
    JTextField nummerField;
    JTextField bezeichnungField;
    JTextField kategorieField;
    JTextField subkategorieField;
    JTextField barcodeField;
    JTextField einheitField;
    private JTextField referenznummerField;
    private JTextField internetseiteField;
    //</editor-fold>

    public ArtikelDialog(Controller controller, DataboxZeile row, IListener listener, int kategorieId) {
        // The dialog is modal to the controller's main window, so a caller's setVisible(true)
        // blocks until the dialog hides itself.
        super(controller.getGui(), true);
        // Must run first because initTexts and loadData write into the widgets created here.
        initComponents();
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        this.kategorieId = kategorieId;

        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);
        // Order matters: initTexts blanks every field and sets the timestamp to now, then loadData
        // overwrites both from row when editing; reversing them would wipe the loaded values.
        initTexts();
        loadData();
        initEnterKeys();
        // Set only once every field holds its initial value.
        formInitialised = true;
    }

    /**
     * Setzt alle Beschriftungen
     */
    private void initTexts() {

        ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s("stammdaten"));
        createdLabel.setText(controller.s("createdt") + ":");
        kommentarLabel.setText(controller.s("kommentar") + ":");

        ((TitledBorder) artikelPanel.getBorder()).setTitle(controller.s("artikel"));
        selectButton.setText(controller.s("auswaehlen..."));
        nummerLabel.setText(controller.s("nummer") + ":");
        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        kategorieLabel.setText(controller.s("kategorie") + ":");
        subkategorieLabel.setText(controller.s("subkategorie") + ":");
        barcodeLabel.setText(controller.s("barcode") + ":");
        einheitLabel.setText(controller.s("einheit") + ":");
        referenznummerLabel.setText(controller.s("referenznummer") + ":");
        internetseiteLabel.setText(controller.s("internetseite") + ":");

        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));
        // A null row means a new entry, so the title says create rather than change.
        if (row == null) {
            setTitle(controller.s("anlegen"));
        } else {
            setTitle(controller.s("aendern"));
        }

        // A new entry shows the current time; loadData later keeps this value when the stored
        // timestamp is empty.
        timestamp = TmTimestamp.getCurTimeStamp();
        updateDates();

        // The six article fields are read-only; their text comes only from loadData or an article
        // selection.
        TmTextEdit.setEnabled(nummerField, false);
        TmTextEdit.setEnabled(bezeichnungField, false);
        TmTextEdit.setEnabled(kategorieField, false);
        TmTextEdit.setEnabled(subkategorieField, false);
        TmTextEdit.setEnabled(barcodeField, false);
        TmTextEdit.setEnabled(einheitField, false);
        kommentarArea.setText("");
        TmTextArea.turnOffTabs(kommentarArea);
        nummerField.setText("");
        bezeichnungField.setText("");
        kategorieField.setText("");
        subkategorieField.setText("");
        barcodeField.setText("");
        einheitField.setText("");
        referenznummerField.setText("");
        internetseiteField.setText("");

    }

    /**
     * Befüllt die GUI mit Daten
     */
    private void loadData() {

        // New entry: the id of a fresh DTO is reserved now so that checkInput can skip it and save
        // can give the same id to the row it creates later.
        if (row == null) {
            itemId = controller.newDto().getId();
            return;
        }

        itemId = row.getId();

        // An empty stored timestamp keeps the current time set in initTexts.
        if (!row.get(2).isEmpty())
            timestamp = row.get(2);

        updateDates();

        // Column layout shared with fillRow: 0 article id, 1 kategorieId, 2 timestamp, 3 reference
        // number, 4 comment, 5 to 10 article fields, 11 to 13 names and extra text, 18 website;
        // columns 14 to 17 are not read here because fillRow recomputes them. An id that does not
        // parse becomes -1.
        articleId = TmUtils.pars(row.get(0), -1);
        kategorieId = TmUtils.pars(row.get(1), -1);
        referenznummerField.setText(row.get(3));
        kommentarArea.setText(row.get(4));
        nummerField.setText(row.get(5));
        bezeichnungField.setText(row.get(6));
        kategorieField.setText(row.get(7));
        subkategorieField.setText(row.get(8));
        barcodeField.setText(row.get(9));
        einheitField.setText(row.get(10));
        kategorieName = row.get(11);
        subkategorieName = row.get(12);
        zusatzText = row.get(13);

        internetseiteField.setText(row.get(18));
    }

    /**
     * Befüllt die Rohdaten mit den GUI-Daten
     */
    private void fillRow() {

        // Mirror of loadData, writing each value back to the column it was read from; save
        // guarantees row is not null before calling this.
        row.set(0, articleId);
        row.set(1, kategorieId);
        row.set(2, timestamp);
        row.set(3, referenznummerField.getText());
        row.set(4, kommentarArea.getText());
        row.set(5, nummerField.getText());
        row.set(6, bezeichnungField.getText());
        row.set(7, kategorieField.getText());
        row.set(8, subkategorieField.getText());
        row.set(9, barcodeField.getText());
        row.set(10, einheitField.getText());
        row.set(11, kategorieName);
        row.set(12, subkategorieName);
        row.set(13, zusatzText);

        // Columns 14 to 17 are copied from columns 4 to 7 of the table 3470 entry whose id is
        // kategorieId; if no such entry exists they keep their previous contents.
        DataboxZeile lieferant = controller
                .getData()
                .getTabelle(3470, 0)
                .getObjById(kategorieId);

        if (lieferant != null) {

            row.set(14, lieferant.get(4));
            row.set(15, lieferant.get(5));
            row.set(16, lieferant.get(6));
            row.set(17, lieferant.get(7));
        }

        row.set(18, internetseiteField.getText());
    }

    /**
     *
     * @return true falls das Eintragen korrekt ist
     */
    private boolean checkInput() {

        // All problems are collected first and then shown together in one message.
        FehlerMeldungController err = new FehlerMeldungController(controller);

        // No article has been chosen yet, neither loaded nor selected.
        if (articleId == -1)
            err.addFehlerLeeresFeld(controller.s("artikel"));

        // The cast through the raw List lets the rows be iterated as DataboxZeile; this table is
        // the one searched for duplicates.
        List<DataboxZeile> zeilen = (List<DataboxZeile>) (List) controller
                .getData()
                .getTabelle(3460, 0)
                .getZeilen();

        for (DataboxZeile zeile : zeilen) {

            // Skips the row being edited, otherwise an unchanged existing entry would always match
            // itself.
            if (zeile.getId() == itemId)
                continue;

            // Ids are compared as strings: articleId 12 with kategorieId 3 matches a row holding
            // "12" in column 0 and "3" in column 1. Each matching row adds the message once more.
            if (zeile.get(0).equals("" + articleId) && zeile.get(1).equals("" + kategorieId))
                err.addFehler(controller.s("das_objekt_ist_bereits_hinzugefuegt."));
        }

        // Returning false makes save stop, so the dialog stays open with nothing written.
        if (err.istFehlerhaft()) {
            err.showFehlermeldung();
            return false;
        }

        return true;
    }

    /**
     * Komponenten werden mit Enter-Listener versehen
     */
    private void initEnterKeys() {

        // Event id 0 is the value feldeGeaendert treats as Enter, so Enter in either of these two
        // fields saves.
        TmListeners.initEnterListener(this, referenznummerField, 0);
        TmListeners.initEnterListener(this, internetseiteField, 0);
    }

    //<editor-fold defaultstate="collapsed" desc="GUI-Forms-Designer Code">
    private void initComponents() {

        cancelButton = new JButton();
        saveButton = new JButton();
        stammdatenPanel = new JPanel();
        createdLabel = new JLabel();
        dateLabel = new JLabel();
        timeLabel = new JLabel();
        kommentarLabel = new JLabel();
        kommentarScrollPane = new JScrollPane();
        kommentarArea = new JTextArea();
        artikelPanel = new JPanel();
        nummerLabel = new JLabel();
        nummerField = new JTextField();
        selectButton = new JButton();
        bezeichnungLabel = new JLabel();
        kategorieLabel = new JLabel();
        subkategorieLabel = new JLabel();
        barcodeLabel = new JLabel();
        einheitLabel = new JLabel();
        referenznummerLabel = new JLabel();
        bezeichnungField = new JTextField();
        kategorieField = new JTextField();
        subkategorieField = new JTextField();
        barcodeField = new JTextField();
        einheitField = new JTextField();
        referenznummerField = new JTextField();
        internetseiteLabel = new JLabel();
        internetseiteField = new JTextField();

        // Applies to the window's close button only; cancel and save just hide the dialog with
        // setVisible(false).
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        // Each listener class holds this dialog and calls back into onCancel, onSaveClicked or
        // onSelectArticle.
        cancelButton.addActionListener(new CancelButtonListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveButtonListener(this));

        stammdatenPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

        createdLabel.setText("createdt:");

        // Designer placeholder texts like this one are replaced: updateDates fills the date and
        // time labels, and initTexts rewrites labels and blanks the fields.
        dateLabel.setText("jLabel3");

        timeLabel.setText("jLabel4");

        kommentarLabel.setText("Kommentar:");

        kommentarArea.setColumns(20);
        // The comment area uses the text field font and wraps at word boundaries, so it matches
        // the single-line fields beside it.
        kommentarArea.setFont(UIManager.getFont("TextField.font"));
        kommentarArea.setLineWrap(true);
        kommentarArea.setRows(1);
        kommentarArea.setWrapStyleWord(true);
        kommentarScrollPane.setViewportView(kommentarArea);

        // Labels sit right-aligned in one column and values left-aligned in the next; vertically,
        // the comment scroll pane prefers 101 pixels and absorbs any extra height.
        GroupLayout stammdatenPanelLayout = new GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenPanelLayout);
        stammdatenPanelLayout.setHorizontalGroup(
                stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(kommentarLabel)
                                        .addComponent(createdLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                                .addComponent(dateLabel)
                                                .addGap(18, 18, 18)
                                                .addComponent(timeLabel)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(kommentarScrollPane))
                                .addContainerGap())
        );
        stammdatenPanelLayout.setVerticalGroup(
                stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(createdLabel)
                                        .addComponent(dateLabel)
                                        .addComponent(timeLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(stammdatenPanelLayout.createSequentialGroup()
                                                .addComponent(kommentarLabel)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(kommentarScrollPane, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
                                .addContainerGap())
        );

        artikelPanel.setBorder(BorderFactory.createTitledBorder("Artikel"));

        nummerLabel.setText("Nummer:");

        nummerField.setText("jTextField1");

        // Designer default text; initTexts replaces it with the translated label.
        selectButton.setText("auswälen...");
        selectButton.addActionListener(new SelectArticleListener(this));

        bezeichnungLabel.setText("Bezeichnung:");

        kategorieLabel.setText("Kategorie:");

        subkategorieLabel.setText("Subkategorie:");

        barcodeLabel.setText("Barcode:");

        einheitLabel.setText("Einheit:");

        referenznummerLabel.setText("Referenznummer:");

        bezeichnungField.setText("jTextField2");

        kategorieField.setText("jTextField3");

        subkategorieField.setText("jTextField4");

        barcodeField.setText("jTextField5");

        einheitField.setText("jTextField6");

        referenznummerField.setText("jTextField7");

        internetseiteLabel.setText("Internetseite:");

        internetseiteField.setText("jTextField8");

        // Eight label and field rows aligned on their baselines; the number row also holds the
        // select button, and the number field prefers a width of 276 pixels.
        GroupLayout artikelPanelLayout = new GroupLayout(artikelPanel);
        artikelPanel.setLayout(artikelPanelLayout);
        artikelPanelLayout.setHorizontalGroup(
                artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(artikelPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(internetseiteLabel)
                                        .addComponent(referenznummerLabel)
                                        .addComponent(einheitLabel)
                                        .addComponent(barcodeLabel)
                                        .addComponent(subkategorieLabel)
                                        .addComponent(kategorieLabel)
                                        .addComponent(bezeichnungLabel)
                                        .addComponent(nummerLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(artikelPanelLayout.createSequentialGroup()
                                                .addComponent(nummerField, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(selectButton))
                                        .addComponent(bezeichnungField)
                                        .addComponent(kategorieField)
                                        .addComponent(subkategorieField)
                                        .addComponent(barcodeField)
                                        .addComponent(einheitField)
                                        .addComponent(referenznummerField)
                                        .addComponent(internetseiteField))
                                .addContainerGap())
        );
        artikelPanelLayout.setVerticalGroup(
                artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(artikelPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(nummerLabel)
                                        .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(selectButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(bezeichnungLabel)
                                        .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(kategorieLabel)
                                        .addComponent(kategorieField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(subkategorieLabel)
                                        .addComponent(subkategorieField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(barcodeLabel)
                                        .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(einheitLabel)
                                        .addComponent(einheitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(referenznummerLabel)
                                        .addComponent(referenznummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(artikelPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(internetseiteLabel)
                                        .addComponent(internetseiteField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Content pane: stammdatenPanel above artikelPanel, with save and cancel pushed to the
        // right below them; only stammdatenPanel stretches vertically.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(artikelPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addComponent(saveButton)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(cancelButton)))
                                                .addContainerGap())))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(artikelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(saveButton))
                                .addContainerGap())
        );

        // Gives the dialog its preferred size from these layouts before the constructor positions
        // it.
        pack();
    }
    //</editor-fold>

    private void updateDates() {

        // Both labels are derived from the same timestamp string, so they must be refreshed
        // together whenever timestamp changes, as initTexts and loadData do.
        dateLabel.setText(TmDatum.getGuiDatumAusTS(controller, this.timestamp));
        timeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), this.timestamp));
    }

    // <editor-fold defaultstate="collapsed" desc="Events">
    final void onCancel(ActionEvent evt) {
        // Only hides the dialog: nothing is written and the listener is not notified.
        setVisible(false);
    }

    final void onSaveClicked(ActionEvent evt) {
        save();
    }

    final void onSelectArticle(ActionEvent evt) {
        openArticleSelection();
    }

    /**
     * Auswahl des Artikels
     */
    public void openArticleSelection() {

        // Single selection restricts the choice to one article, matching the single articleId this
        // dialog holds.
        InterfaceFuerDict dict = new ArticleDict(controller, 1);
        dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DialogSelectAusDict dia = new DialogSelectAusDict(
                controller,
                dict,
                new ArticleSelectionListener(this)
        );
        // The dictionary needs its parent dialog, which can only be set once dia exists.
        dict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(1100, 700));
        dia.showDia();
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getter und Setter">
    public boolean hasArticle() {
        // -1 is the marker for no article, set initially and after a failed id parse.
        return articleId != -1;
    }

    //</editor-fold>
    public boolean isFormInitialisiert() {
        // Exposes formInitialised, which is false during construction and while
        // ArticleSelectionListener copies a selection in.
        return formInitialised;
    }

    // <editor-fold defaultstate="collapsed" desc="Listeners">
    @Override
    public void feldeGeaendert(int eventId) {

        // Enter
        if (eventId == 0) {
            // Event id 0 comes from the Enter listeners set up in initEnterKeys; every other id is
            // ignored.
            save();
        }
    }

    /**
     * Speichert die Einträge in dem row-Objekt oder legt wenn nötig ein Neues
     * inklusive aller Angaben an
     */
    private void save() {

        // Invalid input leaves the dialog open with the errors already shown.
        if (!checkInput())
            return;

        if (row == null) {

            // A new DTO gets the id reserved in loadData, so the id skipped by checkInput is the
            // one that is stored.
            row = controller.newDto();
            row.setId(itemId);

            fillRow();

            // New rows are added and existing rows updated; both use
            // LieferantPanel.artikelTabelleId.
            controller
                    .getData()
                    .add(LieferantPanel.artikelTabelleId, row);
        } else {

            fillRow();
            controller.getData().updateTabelle(LieferantPanel.artikelTabelleId, row);
        }

        // After the first save, row is no longer null, so saving again from the same dialog would
        // update rather than add. The caller receives the same row object that was stored.
        listener.updateListener(row);
        setVisible(false);
    }
    // </editor-fold>
}
