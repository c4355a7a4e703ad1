/*
 * Modal dialog that creates or edits one address row in the controller's address table. In the
 * row, columns 0 and 2 hold the created and updated timestamps, 4 to 12 the text fields, 13 and 14
 * the standard and invoice-recipient flags compared against "J", and 15 the parent id. The
 * constructor builds the components, fills labels and defaults in initForm, then lets loadRow
 * overwrite them from an existing row or reserve an id for a new one. A save, started by the Save
 * button or by feldeGeaendert with index 0, validates the input, writes the fields into the row
 * and adds or updates it. It then clears the same flag on sibling rows, notifies the listener and
 * hides the dialog.
 */
package rallevia.address;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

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
 * A parentId of -1 marks a main address: only then is the invoice-recipient checkbox shown and its
 * flag enforced, and every flag-clearing loop limits itself to rows whose column 15 matches this
 * parentId.
 */
public class AddressEditDialog extends JDialog implements TmListenersInterface
{
    // Variables and constants
    private Controller controller;
    /** Die Reihe, die >>verändert<< werden soll. null bei neuen Zeilen. */
    private DataboxZeile row;
    /** Die id dieser Zeile. */
    private int rowId;
    /**
     * Receives the saved row through updateListener at the end of save; it is never called on
     * cancel.
     */
    private IListener listener;
    /** Der Zeitstempel, wann die Zeile erzeugt wurde. (Ein String.) */
    private String createdTimestamp;
    /** Der Zeitstempel, wann die Zeile zuletzt geändert wurde. (Ein String.) */
    private String updatedTimestamp;
    /** Hat dieses Formular zum ersten Mal alles geladen? */
    private boolean formInitialised = false;
    /**
     * Stored as text-comparable value in column 15; -1 makes this a main address, anything else
     * hides the invoice-recipient option.
     */
    private int parentId;

    // Variables declaration
    private JButton abortButton;
    private JButton saveButton;
    private JCheckBox standardAddressCheckBox;
    private JCheckBox differentInvoiceRecipientCheckBox;
    private JLabel labelCreated;
    private JLabel labelStreet;
    private JLabel labelHouseNumber;
    private JLabel labelZip;
    private JLabel labelCity;
    private JLabel labelState;
    private JLabel labelCountry;
    private JLabel labelUpdated;
    private JLabel labelCreatedDate;
    private JLabel labelCreatedTime;
    private JLabel labelUpdatedDate;
    private JLabel labelUpdatedTime;
    private JLabel labelName;
    private JLabel labelRecipient1;
    private JLabel labelRecipient2;
    private JPanel panel;
    private JTextField fieldName;
    private JTextField fieldRecipient1;
    private JTextField fieldRecipient2;
    private JTextField fieldStreet;
    private JTextField fieldHouseNumber;
    private JTextField fieldZip;
    private JTextField fieldCity;
    private JTextField fieldState;
    private JTextField fieldCountry;
    // End of variables declaration

    public AddressEditDialog(final Controller controller, final DataboxZeile row, final IListener listener, final int parentId)
    {
        // The second argument makes the dialog modal, so the caller blocks until it is hidden.
        super(controller.getGui(), true);
        // Must run first: every component field is null until initComponents creates it, and
        // initForm and loadRow write into them.
        initComponents();

        // Assigned before initForm because initForm reads controller for translations and row to
        // pick the create or edit title.
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        this.parentId = parentId;

        // Escape und Dialogposition initialisieren
        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);

        // Order matters: initForm puts defaults and the current time into every field, then
        // loadRow overwrites them for an existing row; swapping the calls would wipe the loaded
        // values.
        initForm();
        loadRow();

        // Each field is registered with index 0, which is the only index for which feldeGeaendert
        // triggers a save.
        initEnterListeners();

        // Abweichenden Rechnungsempfänger nur für Hauptadressen zulassen
        if (parentId != -1)
            differentInvoiceRecipientCheckBox.setVisible(false);

        // Jetzt können Veränderungen am Formular als "Veränderungen" gespeichert werden
        formInitialised = true;
    }

    /**
     * Lädt die Übersetzungen in alle Labels, initialisiert das Form und arbeitet DB-Einstellungen ab
     */
    private void initForm()
    {
        // Each label text is the translation returned by controller.s for its key plus a trailing
        // colon, replacing the fixed German texts set in initComponents.
        labelCreated.setText(controller.s("createdt") + ":");
        labelUpdated.setText(controller.s("geaendert") + ":");
        labelName.setText(controller.s("bezeichnung") + ":");
        labelRecipient1.setText(controller.s("empfaenger1") + ":");
        labelRecipient2.setText(controller.s("empfaenger2") + ":");
        labelStreet.setText(controller.s("strasse") + ":");
        labelHouseNumber.setText(controller.s("hausnummer") + ":");
        labelZip.setText(controller.s("plz") + ":");
        labelCity.setText(controller.s("ort") + ":");
        labelState.setText(controller.s("provinz") + ":");
        labelCountry.setText(controller.s("land") + ":");
        standardAddressCheckBox.setText(controller.s("als_standard-adresse_verwenden"));
        differentInvoiceRecipientCheckBox.setText(controller.s("abweichender_rechnungsempfaenger"));
        abortButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));

        // Dialog-Titel einstellen
        if (row == null)
            this.setTitle(controller.s("anlegen"));
        else
            this.setTitle(controller.s("aendern"));

        // Zeit/Datum auf jetzt setzen
        createdTimestamp = TmTimestamp.getCurTimeStamp();
        // A new row starts with identical created and updated times, so both label pairs show the
        // same moment until it is saved.
        updatedTimestamp = createdTimestamp;
        updateTimestampLabels();
        // Rest auf nix setzen
        fieldName.setText("");
        fieldRecipient1.setText("");
        fieldRecipient2.setText("");
        fieldStreet.setText("");
        fieldHouseNumber.setText("");
        fieldZip.setText("");
        fieldCity.setText("");
        fieldState.setText("");
        // The country defaults to the stored setting "24.adr.land", which saveToRow overwrites
        // with every non-empty country saved, so the next new address starts with the last country
        // used.
        fieldCountry.setText(controller.getDBEinstellung("24.adr.land"));
        // New addresses start as standard address and not as invoice recipient; loadRow replaces
        // both for existing rows.
        standardAddressCheckBox.setSelected(true);
        differentInvoiceRecipientCheckBox.setSelected(false);
    }

    /**
     * For a new row only an id is reserved: the object from newDto is discarded here, and save
     * later creates another one and gives it this id.
     */
    private void loadRow()
    {
        // Wenn diese Zeile neu angelegt wird, wird nur eine neue id geholt.
        if (row == null)
        {
            rowId = controller.newDto().getId();
            return;
        } // Ansonsten alle gespeicherten Daten zurückschreiben

        // An empty timestamp column leaves the current time set by initForm in place, so the
        // labels never show an empty date.
        rowId = row.getId();
        // Erstelldatum lokalisiert anzeigen
        if (!row.get(0).isEmpty())
            createdTimestamp = row.get(0);
        // Änderungsdatum lokalisiert anzeigen
        if (!row.get(2).isEmpty())
            updatedTimestamp = row.get(2);
        // Zeiten anzeigen
        updateTimestampLabels();
        // Werte zurückschreiben
        fieldName.setText(row.get(4));
        // Columns 5 to 12 map to recipient 2 fields in display order, mirrored exactly by
        // saveToRow; changing an index here needs the same change there.
        fieldRecipient1.setText(row.get(5));
        fieldRecipient2.setText(row.get(6));
        fieldStreet.setText(row.get(7));
        fieldHouseNumber.setText(row.get(8));
        fieldZip.setText(row.get(9));
        fieldCity.setText(row.get(10));
        fieldState.setText(row.get(11));
        fieldCountry.setText(row.get(12));
        // Columns 13 and 14 are stored flag values; setCheckboxItem turns them back into the
        // checkbox states.
        TmUtils.setCheckboxItem(row.get(13), standardAddressCheckBox);
        TmUtils.setCheckboxItem(row.get(14), differentInvoiceRecipientCheckBox);
    }

    /** Speichert den Inhalt der GUI-Felder in eine Databox-Zeile */
    private void saveToRow()
    {
        // Diese Werte bleiben gleich
        row.set(0, createdTimestamp);
        // Jedoch das updated-Timestamp wird verändert
        if (row.get(2).isEmpty())
            row.set(2, createdTimestamp);
        else
            row.set(2, TmTimestamp.getCurTimeStamp());
        // Jetzt die veränderten Daten
        row.set(4, fieldName.getText());
        // Before this point column 2 got createdTimestamp on a row's first save (column 2 still
        // empty) and the current time on every later save, so a fresh row ends up with equal
        // created and updated times.
        row.set(5, fieldRecipient1.getText());
        row.set(6, fieldRecipient2.getText());
        row.set(7, fieldStreet.getText());
        row.set(8, fieldHouseNumber.getText());
        row.set(9, fieldZip.getText());
        row.set(10, fieldCity.getText());
        row.set(11, fieldState.getText());
        row.set(12, fieldCountry.getText());
        // The checkbox values stored here are what the loops below compare against "J".
        row.set(13, TmUtils.getCheckboxValue(standardAddressCheckBox));
        row.set(14, TmUtils.getCheckboxValue(differentInvoiceRecipientCheckBox));
        // Die id, die genutzt wird, um die Parent-Addresse zu speichern.
        row.set(15, parentId);

        // Wenn das Standard-Checkbox beim gespeicherten Datensatz angeklickt wurde, müssen alle anderen
        // Adress-Datensätze dieses Standard-Checkboxes verlieren.
        if (standardAddressCheckBox.isSelected())
        {
            // The raw double cast only relabels the returned list's element type; each element is
            // actually checked as DataboxZeile when the loop reads it.
            List<DataboxZeile> adrZs = (List<DataboxZeile>) (List) controller.getData().getTabelle(AddressModule.ADDRESS_TABLE, 0).getZeilenForUpdate();

            for (DataboxZeile zeile : adrZs)
            {
                // Clears the standard flag on every other row with the same parent, compared as
                // text: saving row 7 with parentId 42 clears "J" on row 9 whose column 15 is "42"
                // but leaves a row with "5" untouched; the id check keeps this row's own flag.
                if (zeile.get(13).equals("J") && zeile.getId() != rowId && zeile.get(15).equals("" + parentId))
                {
                    zeile.set(13, "N");
                    // Each changed sibling is written back on its own, before the edited row
                    // itself is added or updated by save.
                    controller.getData().updateTabelle(AddressModule.ADDRESS_TABLE, zeile);
                }
            }
        }
        // Ebenso darf nur eine Hauptadresse der abweichende Rechnungsempfänger sein
        if (differentInvoiceRecipientCheckBox.isSelected() && parentId == -1)
        {
            // Runs only for main addresses, and because column 15 must equal "-1", only main
            // addresses compete for this flag.
            List<DataboxZeile> adrZs = (List<DataboxZeile>) (List) controller.getData().getTabelle(AddressModule.ADDRESS_TABLE, 0).getZeilenForUpdate();

            for (DataboxZeile zeile : adrZs)
            {
                if (zeile.get(14).equals("J") && zeile.getId() != rowId && zeile.get(15).equals("" + parentId))
                {
                    zeile.set(14, "N");
                    controller.getData().updateTabelle(AddressModule.ADDRESS_TABLE, zeile);
                }
            }
        }

        // Wenn Country nicht leer war, Einstellung setzen
        if (!fieldCountry.getText().isEmpty())
        {
            // An empty country leaves the stored default as it was.
            controller.setDBEinstellung("24.adr.land", fieldCountry.getText());
        }
    }

    /**
     * Übernimmt Empfänger 1 als Bezeichnung, wenn diese leer ist, und prüft, ob Empfänger 1 nicht leer ist.
     * 
     * @return true, wenn die Eingaben keine Fehler enthalten.
     */
    private boolean validateInput()
    {
        // The fallback runs before the check, so the name is already changed even when validation
        // then fails; with both fields empty the name stays empty and the error is shown.
        if (fieldName.getText().isEmpty())
            fieldName.setText(fieldRecipient1.getText());

        // The controller collects errors from each check; here only recipient 1 must be non-empty,
        // and the dialog stays open after the message.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        fmc.checkGuiStringLeer(fieldRecipient1, controller.s("empfaenger1"));

        if (fmc.istFehlerhaft())
        {
            fmc.showFehlermeldung();
            return false;
        }
        else
            return true;
    }

    private void initEnterListeners()
    {
        // Each field gets the same index 0, so Enter in any field leads to save through
        // feldeGeaendert.
        TmListeners.initEnterListener(this, fieldName, 0);
        TmListeners.initEnterListener(this, fieldRecipient1, 0);
        TmListeners.initEnterListener(this, fieldRecipient2, 0);
        TmListeners.initEnterListener(this, fieldStreet, 0);
        TmListeners.initEnterListener(this, fieldHouseNumber, 0);
        TmListeners.initEnterListener(this, fieldZip, 0);
        TmListeners.initEnterListener(this, fieldCity, 0);
        TmListeners.initEnterListener(this, fieldState, 0);
        TmListeners.initEnterListener(this, fieldCountry, 0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The placeholder texts set below are all replaced by initForm and loadRow before the
        // dialog becomes visible.
        abortButton = new JButton();
        saveButton = new JButton();
        panel = new JPanel();
        labelCreated = new JLabel();
        labelUpdated = new JLabel();
        labelCreatedDate = new JLabel();
        labelCreatedTime = new JLabel();
        labelUpdatedDate = new JLabel();
        labelUpdatedTime = new JLabel();
        labelName = new JLabel();
        labelRecipient1 = new JLabel();
        labelRecipient2 = new JLabel();
        fieldName = new JTextField();
        fieldRecipient1 = new JTextField();
        fieldRecipient2 = new JTextField();
        labelStreet = new JLabel();
        fieldStreet = new JTextField();
        fieldHouseNumber = new JTextField();
        labelHouseNumber = new JLabel();
        labelZip = new JLabel();
        fieldZip = new JTextField();
        labelCity = new JLabel();
        fieldCity = new JTextField();
        labelState = new JLabel();
        labelCountry = new JLabel();
        fieldState = new JTextField();
        fieldCountry = new JTextField();
        standardAddressCheckBox = new JCheckBox();
        differentInvoiceRecipientCheckBox = new JCheckBox();

        // Closing the window disposes it, while the Cancel and Save handlers only hide it with
        // setVisible(false).
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the root of the classpath by these exact file names.
        abortButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        abortButton.setText("Abbrechen");
        // Both buttons forward to the package-private onCancel and onSave through small listener
        // classes.
        abortButton.addActionListener(new CancelListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener(this));

        labelCreated.setText("createdt:");

        labelUpdated.setText("updatedt:");

        labelCreatedDate.setText("jLabel3");

        labelCreatedTime.setText("jLabel4");

        labelUpdatedDate.setText("jLabel5");

        labelUpdatedTime.setText("jLabel6");

        labelName.setText("Bezeichnung:");

        labelRecipient1.setText("Empfänger 1:");

        labelRecipient2.setText("Empfänger 2:");

        fieldName.setText("jTextField1");

        fieldRecipient1.setText("jTextField2");

        fieldRecipient2.setText("jTextField3");

        labelStreet.setText("Straße:");

        fieldStreet.setText("jTextField4");

        fieldHouseNumber.setText("jTextField5");

        labelHouseNumber.setText("Hausnummer:");

        labelZip.setText("PLZ:");

        fieldZip.setText("jTextField6");

        labelCity.setText("Ort:");

        fieldCity.setText("jTextField7");

        labelState.setText("Provinz:");

        labelCountry.setText("Land:");

        fieldState.setText("jTextField8");

        fieldCountry.setText("jTextField9");

        standardAddressCheckBox.setText("Als Standard-Adresse verwenden");

        differentInvoiceRecipientCheckBox.setText("Abweichender Rechnungsempfänger");

        // Labels sit right-aligned in one column and inputs left-aligned in the next; house number
        // and zip are fixed at 100 pixels and share rows with street and city.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelCountry)
                    .addComponent(labelState)
                    .addComponent(labelZip)
                    .addComponent(labelStreet)
                    .addComponent(labelRecipient2)
                    .addComponent(labelRecipient1)
                    .addComponent(labelName)
                    .addComponent(labelUpdated)
                    .addComponent(labelCreated))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldName)
                    .addComponent(fieldRecipient1)
                    .addComponent(fieldRecipient2)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(fieldStreet)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelHouseNumber)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(fieldHouseNumber, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                     )
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(fieldZip, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(labelCity)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(fieldCity))
                    .addComponent(fieldState)
                    .addComponent(fieldCountry)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(differentInvoiceRecipientCheckBox)
                            .addComponent(standardAddressCheckBox)
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(labelCreatedDate)
                                .addGap(18, 18, 18)
                                .addComponent(labelCreatedTime)
                             )
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(labelUpdatedDate)
                                .addGap(18, 18, 18)
                                .addComponent(labelUpdatedTime)
                             )
                         )
                        .addGap(0, 0, Short.MAX_VALUE)
                     )
                 )
                .addContainerGap())
        );
        // Each label and its inputs form one baseline-aligned row, with the two checkboxes stacked
        // below and free space at the bottom.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCreated)
                    .addComponent(labelCreatedDate)
                    .addComponent(labelCreatedTime))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelUpdated)
                    .addComponent(labelUpdatedDate)
                    .addComponent(labelUpdatedTime))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelName)
                    .addComponent(fieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRecipient1)
                    .addComponent(fieldRecipient1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRecipient2)
                    .addComponent(fieldRecipient2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelStreet)
                    .addComponent(fieldStreet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldHouseNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelHouseNumber))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZip)
                    .addComponent(fieldZip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelCity)
                    .addComponent(fieldCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelState)
                    .addComponent(fieldState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCountry)
                    .addComponent(fieldCountry, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(standardAddressCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(differentInvoiceRecipientCheckBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The buttons sit right-aligned under the panel behind a stretchable gap of at least 274
        // pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(274, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abortButton)
                .addContainerGap())
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(abortButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // Sizes the dialog to its components' preferred sizes; the translated texts set later do
        // not repack it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Formats both timestamps into separate date and time labels with the controller's formats;
     * called again whenever a timestamp changes.
     */
    private void updateTimestampLabels()
    {
        labelCreatedDate.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
        labelCreatedTime.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTimestamp));
        labelUpdatedDate.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
        labelUpdatedTime.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTimestamp));
    }

    /**
     * Wird ausgeführt, wenn auf den Abbruch-Button geklickt wurde.
     */
    final void onCancel(ActionEvent e)
    {
        // Nothing is written; for a new row the id reserved in loadRow simply stays unused.
        this.setVisible(false);
    }

    /** Wird ausgeführt, wenn auf Speichern geklickt wurde. */
    final void onSave(ActionEvent e)
    {
        save();
    }

    /**
     * @return Ob dieses Formular zum ersten Mal alles geladen hat = fertig initialisiert worden ist
     */
    public boolean isFormInitialisiert()
    {
        return formInitialised;
    }

    /**
     * Saves only for index 0, the value passed for every field in initEnterListeners; any other
     * index is ignored.
     */
    public void feldeGeaendert(int minimumSpaltenIndex)
    {
        if (minimumSpaltenIndex == 0)
            save();
    }

    /**
     * Order: validate, copy fields into the row, add or update it in the table, notify the
     * listener, hide; a failed validation stops before anything is written.
     */
    private void save()
    {
        // Eingaben prüfen
        if (!validateInput())
            return;

        // Wenn es eine neue Zeile ist, muss eine entsprechende erstellt und zu den Daten hinzugefügt werden
        if (row == null)
        {
            // The new row takes the id reserved in loadRow, so the flag loops in saveToRow can
            // tell it apart from its siblings.
            row = controller.newDto();
            row.setId(rowId);
            saveToRow();
            // Added only after saveToRow so it enters the table with all values filled; afterwards
            // row is non-null and a later save on this dialog updates it instead.
            controller.getData().add(AddressModule.ADDRESS_TABLE, row);
        } // Und ansonsten muss die ursprünglich veränderte Zeile entsprechend verändert werden
        else
        {
            saveToRow();
            // The existing row object was changed in place by saveToRow and is then written back
            // to the table.
            controller.getData().updateTabelle(AddressModule.ADDRESS_TABLE, row);
        }

        // Entsprechende Listener updaten
        listener.updateListener(row);

        // Geschlossen werden muss es natürlich auch noch
        this.setVisible(false);
    }
}
