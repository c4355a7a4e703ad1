/*
 * A modal form that creates or edits one row of the ShippingDict table: it shows the row's created
 * and changed timestamps and an editable shipping text. A null row means create mode, in which an
 * id is reserved up front and both timestamps start at the current time. Save comes from the save
 * button through SaveDialogAction or from Enter in the text field through feldeGeaendert. Both
 * paths reach saveRecord, which validates, writes columns 0, 2 and 4, adds or updates the table,
 * notifies the listener and hides the form. Cancel goes through CloseDialogAction to close, which
 * only hides the form.
 */
package rallevia.listdialog;

import java.awt.event.ActionEvent;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

/**
 * This dialog is passed as the TmListenersInterface argument when the Enter listener is registered
 * in initEnterKey.
 */
public class EditRowDialog extends javax.swing.JDialog implements TmListenersInterface {

    private Controller controller;
    /**
     * The row being edited. It is null in create mode until the first save, when saveRecord
     * replaces it with a new object.
     */
    private DataboxZeile row;
    /**
     * Copied from the edited row, or reserved from a fresh object in create mode and then set on
     * the row built at save.
     */
    private int id;
    private IListener listener;
    /**
     * Settings keys built by appending ShippingDict.tableId to a fixed prefix. They are static and
     * public, so they can be read without an instance.
     */
    public static String prefixKey = "num.praefix." + ShippingDict.tableId;
    public static String numberKey = "num.nummer." + ShippingDict.tableId;
    /**
     * Both start at the current time, and in edit mode non-empty stored values replace them.
     */
    private String createdTs;
    private String changedTs;
    /**
     * Set to true only as the constructor's last step, so isFormInitialisiert reports false
     * throughout construction.
     */
    private boolean initialized = false;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel createdLabel;
    private javax.swing.JLabel changedLabel;
    private javax.swing.JLabel createdDateLabel;
    private javax.swing.JLabel createdTimeLabel;
    private javax.swing.JLabel changedDateLabel;
    private javax.swing.JLabel changedTimeLabel;
    private javax.swing.JLabel shippingLabel;
    private javax.swing.JPanel formPanel;
    private javax.swing.JTextField shippingField;

    /**
     * The order matters. The components must exist before texts and data are filled in, and
     * controller must be set before initTexts uses it. initTexts must also run before initData, so
     * that stored timestamps can replace the current-time defaults.
     */
    public EditRowDialog(Controller pController, DataboxZeile pZeile, IListener pListener) {
        // Modal, with the controller's GUI window as owner, so setVisible(true) blocks the caller
        // until the form is hidden.
        super(pController.getGui(), true);
        initComponents();
        controller = pController;
        row = pZeile;
        listener = pListener;
        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);
        initTexts();
        initData();
        initEnterKey();
        initialized = true;
    }

    private void initTexts() {
        createdLabel.setText(controller.s("createdt") + ":");
        changedLabel.setText(controller.s("geaendert") + ":");
        shippingLabel.setText(controller.s("versandart") + ":");
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));
        if (row == null) {
            setTitle(controller.s("anlegen"));
        } else {
            setTitle(controller.s("aendern"));
        }
        // Both timestamps start as the same current timestamp, so a new row shows identical
        // created and changed values.
        createdTs = TmTimestamp.getCurTimeStamp();
        changedTs = createdTs;
        updateDateLabels();
        // Clears the placeholder set in initComponents; initData refills the field for an existing
        // row.
        shippingField.setText("");
    }

    private void initData() {
        if (row == null) {
            // A fresh object is created here only to take its id; saveRecord later builds a second
            // object and gives it this id.
            id = controller.newDto().getId();
            //Generamos un id y dejamos los labels con la fecha actual
            return;
        }
        id = row.getId();
        // Column 0 holds the created timestamp and column 2 the changed timestamp. An empty column
        // keeps the current-time default, so the label shows the current time rather than a blank.
        if (!row.get(0).isEmpty()) {
            createdTs = row.get(0);
        }
        if (!row.get(2).isEmpty()) {
            changedTs = row.get(2);
        }
        updateDateLabels();
        shippingField.setText(row.get(4));
    }

    /**
     * Copies the form state into row columns 0, 2 and 4, so row must already be non-null.
     */
    private void writeToRow() {
        row.set(0,createdTs);
        // An empty changed column takes the created timestamp, so created and changed start out
        // equal. Later saves stamp the current time, independent of the changedTs value on
        // display.
        if (row.get(2).isEmpty()) {
            row.set(2, createdTs);
        } else {
            row.set(2, TmTimestamp.getCurTimeStamp());
        }
        row.set(4, shippingField.getText());
    }

    /**
     * If the error collector reports errors, it shows them and returns false, so saveRecord stops
     * before it touches the row.
     */
    private boolean checkInput() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void initEnterKey() {
        // Index 0 is the value that feldeGeaendert checks for before it saves.
        TmListeners.initEnterListener(this, shippingField, 0);
    }

    /**
     * The texts set here are placeholders, which initTexts and initData overwrite right after this
     * method returns.
     */
    private void initComponents() {
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        formPanel = new javax.swing.JPanel();
        createdLabel = new javax.swing.JLabel();
        changedLabel = new javax.swing.JLabel();
        createdDateLabel = new javax.swing.JLabel();
        createdTimeLabel = new javax.swing.JLabel();
        changedDateLabel = new javax.swing.JLabel();
        changedTimeLabel = new javax.swing.JLabel();
        shippingLabel = new javax.swing.JLabel();
        shippingField = new javax.swing.JTextField();

        // Closing from the window frame disposes the dialog, while the cancel button only hides
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CloseDialogAction(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveDialogAction(this));

        createdLabel.setText("createdt:");

        changedLabel.setText("updatedt:");

        createdDateLabel.setText("jLabel3");

        createdTimeLabel.setText("jLabel4");

        changedDateLabel.setText("jLabel5");

        changedTimeLabel.setText("jLabel6");

        shippingLabel.setText("Versandart:");

        shippingField.setText("jTextField1");

        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Horizontally there is a right-aligned label column, then a column with the stretched
        // text field and the date and time label pairs, 18 pixels apart.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(formPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(shippingLabel)
                                        .addComponent(changedLabel)
                                        .addComponent(createdLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(shippingField)
                                        .addGroup(formPanelLayout.createSequentialGroup()
                                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(formPanelLayout.createSequentialGroup()
                                                                .addComponent(createdDateLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(createdTimeLabel))
                                                        .addGroup(formPanelLayout.createSequentialGroup()
                                                                .addComponent(changedDateLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(changedTimeLabel)))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // Vertically there are three baseline-aligned rows (created, changed, shipping), with the
        // field at its preferred height and the spare space at the bottom.
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(formPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(createdLabel)
                                        .addComponent(createdDateLabel)
                                        .addComponent(createdTimeLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(changedLabel)
                                        .addComponent(changedDateLabel)
                                        .addComponent(changedTimeLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(shippingLabel)
                                        .addComponent(shippingField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons sit at the right after a gap of at least 175 pixels, and the form panel
        // spans the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap(175, Short.MAX_VALUE)
                                .addComponent(saveButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton)
                                .addContainerGap())
                        .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The form keeps its preferred height, and the stretchable gap below it keeps the buttons
        // at the bottom edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(saveButton))
                                .addContainerGap())
        );

        // Sets the size inside initComponents, before the constructor calls
        // TmUtils.setDialogPosition.
        pack();
    }

    /**
     * Splits each timestamp into a date text formatted through the controller and a time text in
     * the controller's long time format.
     */
    private void updateDateLabels() {
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        changedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, changedTs));
        changedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), changedTs));
    }

    /**
     * Only hides the form; nothing is written to the row or to the data.
     */
    final void close(ActionEvent pEvent) {
        setVisible(false);
    }

    final void save(ActionEvent pEvent) {
        saveRecord();
    }

    @Override
    public boolean isFormInitialisiert() {
        return initialized;
    }

    /**
     * Other indexes are ignored.
     */
    @Override
    public void feldeGeaendert(int pTableIndex) {
        if (pTableIndex == 0) { // Enter im Versandart-Feld
            saveRecord();
        }
    }

    /**
     * If validation fails, the form stays open and the row stays unchanged.
     */
    private void saveRecord() {
        if (!checkInput()) {
            return;
        }
        // Create mode builds a new object, sets on it the id reserved at construction, fills it
        // and adds it to the table; row then holds that object.
        if (row == null) {
            row = controller.newDto();
            row.setId(id);
            writeToRow();
            controller.getData().add(ShippingDict.tableId, row);
        } else {
            // Edit mode writes into the same row object and passes it to updateTabelle.
            writeToRow();
            controller.getData().updateTabelle(ShippingDict.tableId, row);
        }
        // The listener is told about the saved row first and the form is hidden second, which ends
        // the blocking setVisible(true) in the caller.
        listener.updateListener(row);
        setVisible(false);
    }
}
