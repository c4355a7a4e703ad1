package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

/**
 * Modal dialog that creates or edits one supplier item of an article: a row of table 3460 linking
 * the given article (column 0) to a chosen supplier (column 1). A null row means create. The row is
 * only built or changed in save, so cancelling leaves the data untouched.
 */
public class PurchaseItemDialog extends JDialog implements TmListenersInterface {

    final Controller controller;

    /** The edited row, or null until a new entry is saved. */
    private DataboxZeile row;

    /** Id of the row; for a new entry reserved when the dialog is built. */
    private int itemId;

    /** Called with the saved row after every successful save. */
    private final IListener listener;

    private String timestamp;

    /** Keeps the field listeners quiet while the form is filled in code. */
    boolean formInitialised = false;

    // Daten
    private final int articleId;
    private final String articleNumber;
    private final String articleName;
    /** -1 until a supplier is chosen or loaded. */
    private int supplierId = -1;
    /**
     * Article columns 7 to 13 of the stored row. They are written back unchanged when the article
     * is not (yet) in table 3450.
     */
    private final String[] articleColumns = new String[14];

    // Components
    private final JLabel dateLabel = new JLabel();
    private final JLabel timeLabel = new JLabel();
    private final JLabel artikelLabel = new JLabel();
    private final JTextArea kommentarArea = new JTextArea(4, 20);
    JTextField nummerField = new JTextField(25);
    JTextField bezeichnungField = new JTextField(25);
    JTextField rechtsformField = new JTextField(25);
    JTextField lieferantengruppeField = new JTextField(25);
    private final JTextField referenznummerField = new JTextField(25);
    private final JTextField internetseiteField = new JTextField(25);
    private final JButton selectButton = new JButton();
    private final JButton saveButton = new JButton();
    private final JButton cancelButton = new JButton();

    public PurchaseItemDialog(Controller controller, DataboxZeile row, IListener listener, int articleId,
            String articleNumber, String articleName) {
        super(controller.getGui(), true);
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        this.articleId = articleId;
        this.articleNumber = articleNumber == null ? "" : articleNumber;
        this.articleName = articleName == null ? "" : articleName;

        initComponents();
        TmUtils.setEscListener(this);
        initTexts();
        loadData();
        initEnterKeys();
        pack();
        TmUtils.setDialogPosition(this);
        formInitialised = true;
    }

    private void initComponents() {

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        kommentarArea.setFont(UIManager.getFont("TextField.font"));
        kommentarArea.setLineWrap(true);
        kommentarArea.setWrapStyleWord(true);

        JPanel stammdatenPanel = new JPanel(new GridBagLayout());
        stammdatenPanel.setBorder(BorderFactory.createTitledBorder(controller.s("stammdaten")));
        JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        datePanel.add(dateLabel);
        datePanel.add(Box.createHorizontalStrut(18));
        datePanel.add(timeLabel);
        addRow(stammdatenPanel, 0, controller.s("createdt"), datePanel);
        addRow(stammdatenPanel, 1, controller.s("artikel"), artikelLabel);
        addRow(stammdatenPanel, 2, controller.s("kommentar"), new JScrollPane(kommentarArea));

        JPanel lieferantPanel = new JPanel(new GridBagLayout());
        lieferantPanel.setBorder(BorderFactory.createTitledBorder(controller.s("lieferant")));
        JPanel nummerPanel = new JPanel(new BorderLayout(5, 0));
        nummerPanel.add(nummerField, BorderLayout.CENTER);
        nummerPanel.add(selectButton, BorderLayout.EAST);
        addRow(lieferantPanel, 0, controller.s("nummer"), nummerPanel);
        addRow(lieferantPanel, 1, controller.s("bezeichnung"), bezeichnungField);
        addRow(lieferantPanel, 2, controller.s("rechtsform"), rechtsformField);
        addRow(lieferantPanel, 3, controller.s("lieferantengruppe"), lieferantengruppeField);
        addRow(lieferantPanel, 4, controller.s("referenznummer"), referenznummerField);
        addRow(lieferantPanel, 5, controller.s("internetseite"), internetseiteField);

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        saveButton.addActionListener(this::onSave);
        cancelButton.addActionListener(this::onCancel);
        selectButton.addActionListener(this::onSelectSupplier);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);

        JPanel content = new JPanel(new BorderLayout(0, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        content.add(stammdatenPanel, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(lieferantPanel, BorderLayout.CENTER);
        south.add(buttonPanel, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setMinimumSize(new Dimension(500, 0));
    }

    /** One label (right-aligned) and one component filling the rest of the line. */
    private static void addRow(JPanel panel, int y, String label, JComponent component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(2, 5, 2, 5);
        c.anchor = component instanceof JScrollPane ? GridBagConstraints.NORTHEAST : GridBagConstraints.EAST;
        panel.add(new JLabel(label + ":"), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;
        boolean grows = component instanceof JScrollPane;
        c.fill = grows ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        c.weighty = grows ? 1 : 0;
        panel.add(component, c);
    }

    /**
     * Setzt alle Beschriftungen
     */
    private void initTexts() {

        selectButton.setText(controller.s("auswaehlen..."));
        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));
        setTitle(controller.s(row == null ? "anlegen" : "aendern"));

        artikelLabel.setText((articleNumber + " " + articleName).trim());

        timestamp = TmTimestamp.getCurTimeStamp();
        updateDates();

        // The supplier fields are read-only. They are filled only from the stored row or the
        // supplier selection.
        TmTextEdit.setEnabled(nummerField, false);
        TmTextEdit.setEnabled(bezeichnungField, false);
        TmTextEdit.setEnabled(rechtsformField, false);
        TmTextEdit.setEnabled(lieferantengruppeField, false);
        TmTextArea.turnOffTabs(kommentarArea);
        for (int i = 7; i <= 13; i++)
            articleColumns[i] = "";
    }

    /**
     * Befüllt die GUI mit Daten
     */
    private void loadData() {

        if (row == null) {
            itemId = controller.newDto().getId();
            return;
        }

        itemId = row.getId();
        if (!row.get(2).isEmpty())
            timestamp = row.get(2);
        updateDates();

        supplierId = TmUtils.pars(row.get(1), -1);
        referenznummerField.setText(row.get(3));
        kommentarArea.setText(row.get(4));
        for (int i = 7; i <= 13; i++)
            articleColumns[i] = row.get(i);
        nummerField.setText(row.get(14));
        bezeichnungField.setText(row.get(15));
        rechtsformField.setText(row.get(16));
        lieferantengruppeField.setText(row.get(17));
        internetseiteField.setText(row.get(18));

        // The supplier's current values replace the stored copy where the supplier still exists.
        DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(supplierId);
        if (lieferant != null)
            showSupplier(lieferant);
    }

    /**
     * Befüllt die Rohdaten mit den GUI-Daten
     */
    private void fillRow() {

        row.set(0, articleId);
        row.set(1, supplierId);
        row.set(2, timestamp);
        row.set(3, referenznummerField.getText());
        row.set(4, kommentarArea.getText());
        row.set(5, articleNumber);
        row.set(6, articleName);

        DataboxZeile artikel = controller.getData().getTabelle(3450, 0).getObjById(articleId);
        if (artikel != null) {
            // Columns 7 to 10 are article fields 6 to 9, columns 11 to 13 article fields 14 to 16.
            for (int i = 7; i <= 10; i++)
                row.set(i, artikel.get(i - 1));
            for (int i = 11; i <= 13; i++)
                row.set(i, artikel.get(i + 3));
        } else {
            for (int i = 7; i <= 13; i++)
                row.set(i, articleColumns[i]);
        }

        DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(supplierId);
        if (lieferant != null)
            showSupplier(lieferant);
        row.set(14, nummerField.getText());
        row.set(15, bezeichnungField.getText());
        row.set(16, rechtsformField.getText());
        row.set(17, lieferantengruppeField.getText());

        row.set(18, internetseiteField.getText());
    }

    /**
     * @return true falls das Eintragen korrekt ist
     */
    private boolean checkInput() {

        FehlerMeldungController err = new FehlerMeldungController(controller);

        if (supplierId == -1)
            err.addFehlerLeeresFeld(controller.s("lieferant"));

        List<DataboxZeile> zeilen = (List<DataboxZeile>) (List) controller.getData().getTabelle(3460, 0).getZeilen();
        for (DataboxZeile zeile : zeilen) {
            if (zeile.getId() == itemId)
                continue;
            if (zeile.get(0).equals("" + articleId) && zeile.get(1).equals("" + supplierId))
                err.addFehler(controller.s("das_objekt_ist_bereits_hinzugefuegt."));
        }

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
        TmListeners.initEnterListener(this, referenznummerField, 0);
        TmListeners.initEnterListener(this, internetseiteField, 0);
    }

    private void updateDates() {
        dateLabel.setText(TmDatum.getGuiDatumAusTS(controller, timestamp));
        timeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), timestamp));
    }

    private void showSupplier(DataboxZeile lieferant) {
        nummerField.setText(lieferant.get(4));
        bezeichnungField.setText(lieferant.get(5));
        rechtsformField.setText(lieferant.get(6));
        lieferantengruppeField.setText(lieferant.get(7));
    }

    // Events
    final void onCancel(ActionEvent evt) {
        setVisible(false);
    }

    final void onSave(ActionEvent evt) {
        save();
    }

    final void onSelectSupplier(ActionEvent evt) {
        openSupplierSettings();
    }

    /**
     * Auswahl des Lieferanten: a modal list of table 3470; the chosen row becomes the supplier.
     */
    public void openSupplierSettings() {

        PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller, controller.s("lieferant"), 3470, 1,
                null);
        detail.getConfig().showOnlyFilter();
        detail.getConfig().setDialogSize(new Dimension(550, 600));

        DialogEinstellungenDict dia = new DialogEinstellungenDict(controller, new PE_TAB(controller, detail, null),
                new IListener() {
                    @Override
                    public void updateListener(Object obj) {
                        if (!(obj instanceof DataboxZeile))
                            return;
                        boolean initialised = formInitialised;
                        formInitialised = false;
                        setSupplier((DataboxZeile) obj);
                        formInitialised = initialised;
                    }
                });
        dia.setVisible(true);
    }

    /** Takes the given table 3470 row as the supplier; null changes nothing. */
    public void setSupplier(DataboxZeile lieferant) {
        if (lieferant == null)
            return;
        supplierId = lieferant.getId();
        showSupplier(lieferant);
    }

    public boolean hasSupplier() {
        return supplierId != -1;
    }

    @Override
    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    @Override
    public void feldeGeaendert(int eventId) {
        // Enter
        if (eventId == 0)
            save();
    }

    /**
     * Speichert die Einträge in dem row-Objekt oder legt wenn nötig ein Neues an
     */
    private void save() {

        if (!checkInput())
            return;

        if (row == null) {
            row = controller.newDto();
            row.setId(itemId);
            fillRow();
            controller.getData().add(3460, row);
        } else {
            fillRow();
            controller.getData().updateTabelle(3460, row);
        }

        listener.updateListener(row);
        setVisible(false);
    }
}
