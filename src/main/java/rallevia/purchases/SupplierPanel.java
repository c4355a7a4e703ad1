/*
 * Shows the supplier, contact person and address attached to one stored row, as three bordered
 * boxes side by side in a one-row grid, each filled from fixed columns of a DataboxZeile. The
 * constructor builds the widgets, sets localized labels, copies the row into the fields, registers
 * change listeners with the owning edit panel, disables the looked-up display fields and then
 * decides which buttons may be used. Selection and create dialogs hand chosen rows back through
 * setSupplier, setContact and setAddress, which overwrite the fields and the matching ids. saveRow
 * writes the fields and ids back into the same columns loadRow reads. A supplier id of -1 means no
 * supplier is chosen, and then every contact and address action is blocked.
 */
package rallevia.purchases;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import rallevia.gui.AppGui;
import rallevia.artikel.dialog.ContactEditDialog;
import rallevia.artikel.dialog.ContactSearchDict;
import rallevia.artikel.dialog.PriceEventHandler;
import rallevia.address.AddressEditDialog;
import rallevia.address.AddressSearchDict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Keeps three looked-up ids next to the Swing fields. The ids are what saveRow stores as
 * references, while the text fields hold copies of the referenced rows' values for display.
 */
public class SupplierPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so all instances share one value, and each new panel overwrites it in vorbelegen
     * with the localized supplier caption.
     */
    public static String supplierTitle;
    /**
     * Source of localized texts through s(), of the data tables read in setSupplier,
     * updateButtonStates and supplierZoomActionPerformed, and of the GUI used to open a supplier.
     */
    private Controller controller;
    /**
     * Receives the change notifications of every field registered in einrichtenListener.
     * setSupplier also casts it to OrderEditPanel, so it must be one whenever a supplier is set.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * The row most recently given to loadRow or saveRow; both methods replace it before reading or
     * writing.
     */
    private DataboxZeile row;
    private int index;
    /**
     * False for the whole constructor and set to true only as its last step; isFormInitialisiert
     * reports it.
     */
    boolean formReady = false;
    /**
     * -1 stands for no supplier. updateButtonStates and the four contact and address handlers test
     * for exactly this value.
     */
    private int supplierId = -1;
    /**
     * Stays -1 until a row with a contact id is loaded or a contact is chosen; saveRow writes it
     * to column 36 as it is, -1 included.
     */
    private int contactId = -1;
    /**
     * Same convention as contactId; saveRow writes it to column 109.
     */
    private int addressId = -1;

    /**
     * Creates new form SupplierPanel
     *
     * @param controller
     * @param row
     * @param index
     * @param editPanel
     */
    public SupplierPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int index) {
        // Must come first: every later step uses the widgets created here, and initComponents
        // itself needs neither controller nor row, so it can run before those fields are assigned.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.index = index;

        // vorbelegen
        vorbelegen();
        
        // Zeile in Darstellung kopieren
        loadRow(row);

        // Listeners einrichten
        einrichtenListener();

        // Anzeigefelder sperren
        disableSupplierFields();
        // commentArea is not part of this group, so it stays editable; together with
        // orderNumberField it is one of the two text inputs the user can change directly.
        disableContactFields();
        disableAddressFields();

        // buttons aktualisieren
        updateButtonStates();

        // Ablaufmarker setzen, sobald gleich alles initialisiert ist
        formReady = true;
    }

    private void vorbelegen() {

        // Each label text is a controller.s lookup with a colon appended, which replaces the
        // German defaults from initComponents. The border titles are changed in place on the
        // TitledBorder objects created there, so the casts hold only as long as initComponents
        // gives these boxes titled borders.
        supplierTitle = controller.s("lieferant");
        ((TitledBorder) supplierBox.getBorder()).setTitle(controller.s("lieferant"));
        // The colon is added here rather than in the looked-up text, so the same keys also serve
        // the border titles and the zoom button, which get no colon.
        supplierNumberLabel.setText(controller.s("lieferantennummer") + ":");
        supplierNameLabel.setText(controller.s("lieferantenname") + ":");
        legalFormLabel.setText(controller.s("rechtsform") + ":");
        supplierGroupLabel.setText(controller.s("lieferantengruppe") + ":");
        statusLabel.setText(controller.s("status") + ":");
        taxNumberLabel.setText(controller.s("steuernummer") + ":");
        extra1Label.setText(controller.s("zusatzfeld_1") + ":");
        extra2Label.setText(controller.s("zusatzfeld_2") + ":");
        extra3Label.setText(controller.s("zusatzfeld_3") + ":");
        orderNumberLabel.setText(controller.s("bestellnummer") + ":");
        supplierZoomButton.setText(controller.s("lieferant"));

        ((TitledBorder) contactBox.getBorder()).setTitle(controller.s("lieferant") + " - " + controller.s("ansprechpartner"));
        salutationLabel.setText(controller.s("anrede") + ":");
        name1Label.setText(controller.s("name1") + ":");
        name2Label.setText(controller.s("name2") + ":");
        name3Label.setText(controller.s("name3") + ":");
        emailLabel.setText(controller.s("e-mail") + ":");
        phoneLabel.setText(controller.s("telefon") + ":");
        mobileLabel.setText(controller.s("handy") + ":");
        faxLabel.setText(controller.s("fax") + ":");
        furtherInfoLabel.setText(controller.s("weitere_angaben") + ":");
        commentLabel.setText(controller.s("kommentar") + ":");

        ((TitledBorder) addressBox.getBorder()).setTitle(controller.s("lieferant") + " - " + controller.s("adresse"));
        descriptionLabel.setText(controller.s("bezeichnung") + ":");
        recipient1Label.setText(controller.s("empfaenger1") + ":");
        recipient2Label.setText(controller.s("empfaenger2") + ":");
        streetLabel.setText(controller.s("strasse,_hausnummer") + ":");
        zipLabel.setText(controller.s("plz") + ":");
        cityLabel.setText(controller.s("ort") + ":");
        provinceLabel.setText(controller.s("provinz") + ":");
        countryLabel.setText(controller.s("land") + ":");

        // Verschiedene Textfelder loeschen
        orderNumberField.setText("");

        // initComponents filled most fields with placeholder texts such as jTextField4. Clearing
        // them here means that when loadRow returns early on a null row, the panel shows empty
        // fields instead of placeholders.
        supplierNumberField.setText("");
        supplierNameField.setText("");
        legalFormField.setText("");
        supplierGroupField.setText("");
        statusField.setText("");
        taxNumberField.setText("");
        extra1Field.setText("");
        extra2Field.setText("");
        extra3Field.setText("");

        // The comment area is cleared along with the supplier fields although it belongs to the
        // contact box; its content comes from column 35 of the stored row.
        commentArea.setText("");
        TmTextArea.turnOffTabs(commentArea);

        salutationField.setText("");
        name1Field.setText("");
        name2Field.setText("");
        name3Field.setText("");
        emailField.setText("");
        phoneField.setText("");
        mobileField.setText("");
        faxField.setText("");
        furtherInfoArea.setText("");
        TmTextArea.turnOffTabs(furtherInfoArea);

        // houseNumberField and zipField got no placeholder in initComponents but are cleared as
        // well, so all nine address fields start empty.
        descriptionField.setText("");
        recipient1Field.setText("");
        recipient2Field.setText("");
        streetField.setText("");
        houseNumberField.setText("");
        zipField.setText("");
        cityField.setText("");
        provinceField.setText("");
        countryField.setText("");
    }

    /**
     * Treffer in Formularfelder einsetzen
     *
     * @param row
     */
    public void loadRow(DataboxZeile row) {
        // A null row leaves fields, ids and this.row untouched. A panel built with null therefore
        // keeps the empty fields from vorbelegen and all three ids at -1, which disables the
        // dependent buttons. Button states are not recomputed here; the constructor calls
        // updateButtonStates after this.
        if (row == null) {
            return;
        }

        this.row = row;

        // die Werte kommen aus der gespeicherten Zeile

        // Lieferant
        supplierId = TmUtils.pars(this.row.get(25), -1);  // ID vom Lieferanten
        // Column layout, shared exactly with saveRow: 24 order number, 25 supplier id, 26 to 34
        // supplier values, 35 comment, 36 contact id, 37 to 45 contact values, 109 address id, 110
        // to 118 address values. The three id columns are read through TmUtils.pars with -1 given
        // as the fallback, the value the class treats as none. Changing an index here requires the
        // same change in saveRow.
        orderNumberField.setText(this.row.get(24));
        supplierNumberField.setText(this.row.get(26));
        supplierNameField.setText(this.row.get(27));
        legalFormField.setText(this.row.get(28));
        supplierGroupField.setText(this.row.get(29));
        statusField.setText(this.row.get(30));
        taxNumberField.setText(this.row.get(31));
        extra1Field.setText(this.row.get(32));
        extra2Field.setText(this.row.get(33));
        extra3Field.setText(this.row.get(34));

        // Ansprechpartner
        contactId = TmUtils.pars(this.row.get(36), -1);  // ID vom Ansprechpartner
        // setContact never writes commentArea, so column 35 changes only through what is typed
        // into the editable comment area.
        commentArea.setText(this.row.get(35));
        salutationField.setText(this.row.get(37));
        name1Field.setText(this.row.get(38));
        name2Field.setText(this.row.get(39));
        name3Field.setText(this.row.get(40));
        emailField.setText(this.row.get(41));
        phoneField.setText(this.row.get(42));
        mobileField.setText(this.row.get(43));
        faxField.setText(this.row.get(44));
        furtherInfoArea.setText(this.row.get(45));  // Weitere Angaben

        // Adresse
        addressId = TmUtils.pars(this.row.get(109), -1);  // ID von der Adresse
        // setAddress fills these same nine fields from columns 4 to 12 of a chosen row, which
        // saveRow then stores here in 110 to 118.
        descriptionField.setText(this.row.get(110));
        recipient1Field.setText(this.row.get(111));
        recipient2Field.setText(this.row.get(112));
        streetField.setText(this.row.get(113));
        houseNumberField.setText(this.row.get(114));
        zipField.setText(this.row.get(115));
        cityField.setText(this.row.get(116));
        provinceField.setText(this.row.get(117));
        countryField.setText(this.row.get(118));
    }

    /**
     * Formularfelder in die Zeile zurueckschreiben.
     *
     * @param row
     */
    public void saveRow(DataboxZeile row) {
        // Reassigns this.row to the target before writing, so a different row passed in becomes
        // the panel's row from now on. Unlike loadRow there is no null check, so row must not be
        // null. The ids are written as ints, so a panel without a supplier writes -1 to column 25.
        this.row = row;

        // Lieferant
        this.row.set(25, supplierId);
        // The writes mirror loadRow column by column. Their order does not matter because each set
        // touches a distinct column, and the display fields are written back even though the user
        // cannot edit them.
        this.row.set(24, orderNumberField.getText());
        this.row.set(26, supplierNumberField.getText());
        this.row.set(27, supplierNameField.getText());
        this.row.set(28, legalFormField.getText());
        this.row.set(29, supplierGroupField.getText());
        this.row.set(30, statusField.getText());
        this.row.set(31, taxNumberField.getText());
        this.row.set(32, extra1Field.getText());
        this.row.set(33, extra2Field.getText());
        this.row.set(34, extra3Field.getText());

        // Ansprechpartner
        this.row.set(36, contactId);
        // Column 35 takes the comment area's text, the only contact-box value the user types
        // directly.
        this.row.set(35, commentArea.getText());
        this.row.set(37, salutationField.getText());
        this.row.set(38, name1Field.getText());
        this.row.set(39, name2Field.getText());
        this.row.set(40, name3Field.getText());
        this.row.set(41, emailField.getText());
        this.row.set(42, phoneField.getText());
        this.row.set(43, mobileField.getText());
        this.row.set(44, faxField.getText());
        this.row.set(45, furtherInfoArea.getText());

        // Adresse
        this.row.set(109, addressId);
        // Address values go back to 110 to 118, matching the indexes loadRow reads.
        this.row.set(110, descriptionField.getText());
        this.row.set(111, recipient1Field.getText());
        this.row.set(112, recipient2Field.getText());
        this.row.set(113, streetField.getText());
        this.row.set(114, houseNumberField.getText());
        this.row.set(115, zipField.getText());
        this.row.set(116, cityField.getText());
        this.row.set(117, provinceField.getText());
        this.row.set(118, countryField.getText());
    }

    /**
     * Returns true when no error is reported and false after showing the error dialog, so true
     * means valid. The FehlerMeldungController receives only the controller, so this panel's
     * fields do not decide what it finds.
     */
    private boolean checkErrors() {

        // Fehlermeldung
        FehlerMeldungController dialogFehlermeldung = new FehlerMeldungController(
                controller);
        if (dialogFehlermeldung.istFehlerhaft()) {
            dialogFehlermeldung.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /**
     * All registrations report to editPanel rather than to this panel, and all use field code 0.
     * They are made after loadRow has filled the fields, so the initial texts are set before any
     * listener exists.
     */
    private void einrichtenListener() {
        InterfacePanel_Edit tmListenersInterface = this.editPanel;

        // Lieferant
        TmListeners.initListener(tmListenersInterface, orderNumberField, 0);
        TmListeners.initListener(tmListenersInterface, supplierNumberField, 0);
        TmListeners.initListener(tmListenersInterface, supplierNameField, 0);
        TmListeners.initListener(tmListenersInterface, legalFormField, 0);
        TmListeners.initListener(tmListenersInterface, supplierGroupField, 0);
        TmListeners.initListener(tmListenersInterface, statusField, 0);
        TmListeners.initListener(tmListenersInterface, taxNumberField, 0);
        TmListeners.initListener(tmListenersInterface, extra1Field, 0);
        TmListeners.initListener(tmListenersInterface, extra2Field, 0);
        TmListeners.initListener(tmListenersInterface, extra3Field, 0);

        // Ansprechpartner
        TmListeners.initListener(tmListenersInterface, commentArea, 0);
        TmListeners.initListener(tmListenersInterface, salutationField, 0);
        TmListeners.initListener(tmListenersInterface, name1Field, 0);
        TmListeners.initListener(tmListenersInterface, name2Field, 0);
        TmListeners.initListener(tmListenersInterface, name3Field, 0);
        TmListeners.initListener(tmListenersInterface, emailField, 0);
        TmListeners.initListener(tmListenersInterface, phoneField, 0);
        TmListeners.initListener(tmListenersInterface, mobileField, 0);
        TmListeners.initListener(tmListenersInterface, faxField, 0);
        TmListeners.initListener(tmListenersInterface, furtherInfoArea, 0);

        // Adresse
        TmListeners.initListener(tmListenersInterface, descriptionField, 0);
        TmListeners.initListener(tmListenersInterface, recipient1Field, 0);
        TmListeners.initListener(tmListenersInterface, recipient2Field, 0);
        TmListeners.initListener(tmListenersInterface, streetField, 0);
        TmListeners.initListener(tmListenersInterface, houseNumberField, 0);
        TmListeners.initListener(tmListenersInterface, zipField, 0);
        TmListeners.initListener(tmListenersInterface, cityField, 0);
        TmListeners.initListener(tmListenersInterface, provinceField, 0);
        TmListeners.initListener(tmListenersInterface, countryField, 0);
    }

    /**
     * These six are declared apart from the generated variable block below; initComponents assigns
     * them like all the others.
     */
    private JPanel tabContainer;
    private JPanel supplierTab;
    private JPanel supplierBox;
    private JLabel supplierNumberLabel;
    private JLabel supplierNameLabel;
    private JTextField supplierNumberField;

    /**
     * Creates every widget, sets German default texts and placeholder contents that vorbelegen
     * later replaces, wires the six action buttons to their handlers and arranges the three boxes
     * with GroupLayout. It uses neither controller nor row.
     */
    private void initComponents() {

        tabContainer = new JPanel();
        supplierTab = new JPanel();
        supplierBox = new JPanel();
        supplierNumberLabel = new JLabel();
        supplierNameLabel = new JLabel();
        supplierNumberField = new JTextField();
        supplierBrowseButton = new JButton();
        legalFormLabel = new JLabel();
        supplierGroupLabel = new JLabel();
        statusLabel = new JLabel();
        taxNumberLabel = new JLabel();
        extra1Label = new JLabel();
        extra2Label = new JLabel();
        extra3Label = new JLabel();
        supplierNameField = new JTextField();
        legalFormField = new JTextField();
        supplierGroupField = new JTextField();
        statusField = new JTextField();
        taxNumberField = new JTextField();
        extra1Field = new JTextField();
        extra2Field = new JTextField();
        extra3Field = new JTextField();
        orderNumberLabel = new JLabel();
        orderNumberField = new JTextField();
        supplierZoomButton = new JButton();
        contactTab = new JPanel();
        contactBox = new JPanel();
        salutationLabel = new JLabel();
        name1Label = new JLabel();
        name2Label = new JLabel();
        name3Label = new JLabel();
        emailLabel = new JLabel();
        phoneLabel = new JLabel();
        mobileLabel = new JLabel();
        faxLabel = new JLabel();
        furtherInfoLabel = new JLabel();
        commentLabel = new JLabel();
        salutationField = new JTextField();
        contactBrowseButton = new JButton();
        contactAddButton = new JButton();
        name1Field = new JTextField();
        name2Field = new JTextField();
        name3Field = new JTextField();
        emailField = new JTextField();
        phoneField = new JTextField();
        mobileField = new JTextField();
        faxField = new JTextField();
        contactInfoScroll = new JScrollPane();
        furtherInfoArea = new JTextArea();
        commentScroll = new JScrollPane();
        commentArea = new JTextArea();
        addressTab = new JPanel();
        addressBox = new JPanel();
        descriptionLabel = new JLabel();
        recipient1Label = new JLabel();
        recipient2Label = new JLabel();
        streetLabel = new JLabel();
        descriptionField = new JTextField();
        recipient1Field = new JTextField();
        recipient2Field = new JTextField();
        streetField = new JTextField();
        zipLabel = new JLabel();
        provinceLabel = new JLabel();
        countryLabel = new JLabel();
        provinceField = new JTextField();
        countryField = new JTextField();
        addressBrowseButton = new JButton();
        houseNumberField = new JTextField();
        zipField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        addressAddButton = new JButton();

        // One row of three cells: the supplier, contact and address tabs are added in that order
        // below and appear left to right with equal widths.
        tabContainer.setLayout(new java.awt.GridLayout(1, 3));

        supplierBox.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferant"));

        supplierNumberLabel.setText("Nummer:");

        supplierNameLabel.setText("Lieferantenname:");

        supplierNumberField.setText("jTextField4");

        // The icon is loaded from the classpath under the given resource path; the same folder
        // icon is used on all three browse buttons.
        supplierBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Each anonymous listener only forwards the event to a named handler method, so the
        // behaviour lives in those methods and not here.
        supplierBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supplierBrowseActionPerformed(evt);
            }
        });

        legalFormLabel.setText("Rechtsform:");

        supplierGroupLabel.setText("Lieferantengruppe:");

        statusLabel.setText("Status:");

        taxNumberLabel.setText("Steuernummer:");

        extra1Label.setText("Zusatzfeld 1:");

        extra2Label.setText("Zusatzfeld 2:");

        extra3Label.setText("Zusatzfeld 3:");

        supplierNameField.setText("jTextField5");

        legalFormField.setText("jTextField6");

        supplierGroupField.setText("jTextField7");

        statusField.setText("jTextField8");

        taxNumberField.setText("jTextField9");

        extra1Field.setText("jTextField10");

        extra2Field.setText("jTextField11");

        extra3Field.setText("jTextField12");

        orderNumberLabel.setText("Bestellnummer:");

        orderNumberField.setText("jTextField1");

        // The zoom button shows both the zoom icon and a text; vorbelegen later replaces that text
        // with the localized supplier caption.
        supplierZoomButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        supplierZoomButton.setText("Lieferant");
        supplierZoomButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supplierZoomActionPerformed(evt);
            }
        });

        // Two columns: labels right-aligned on the left, fields left-aligned on the right. The
        // number field starts at 207 px and may grow, with the 28 px browse button beside it, and
        // the zoom button sits on its own row below the fields.
        javax.swing.GroupLayout supplierBoxLayout = new javax.swing.GroupLayout(supplierBox);
        supplierBox.setLayout(supplierBoxLayout);
        supplierBoxLayout.setHorizontalGroup(
            supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(orderNumberLabel)
                    .addComponent(extra3Label)
                    .addComponent(extra2Label)
                    .addComponent(extra1Label)
                    .addComponent(taxNumberLabel)
                    .addComponent(statusLabel)
                    .addComponent(supplierGroupLabel)
                    .addComponent(legalFormLabel)
                    .addComponent(supplierNameLabel)
                    .addComponent(supplierNumberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(supplierBoxLayout.createSequentialGroup()
                        .addComponent(supplierZoomButton)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(supplierBoxLayout.createSequentialGroup()
                        .addComponent(supplierNumberField, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(supplierBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(supplierNameField)
                    .addComponent(legalFormField)
                    .addComponent(supplierGroupField)
                    .addComponent(statusField)
                    .addComponent(taxNumberField)
                    .addComponent(extra1Field)
                    .addComponent(extra2Field)
                    .addComponent(extra3Field)
                    .addComponent(orderNumberField))
                .addContainerGap())
        );
        // Each label and field pair shares a baseline. The first row also aligns the browse button
        // at the bottom edge, and the zoom button is fixed at 33 px high before a gap that grows.
        supplierBoxLayout.setVerticalGroup(
            supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(supplierBrowseButton)
                    .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(supplierNumberLabel)
                        .addComponent(supplierNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(supplierNameLabel)
                    .addComponent(supplierNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(legalFormLabel)
                    .addComponent(legalFormField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(supplierGroupLabel)
                    .addComponent(supplierGroupField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusLabel)
                    .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taxNumberLabel)
                    .addComponent(taxNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(extra1Label)
                    .addComponent(extra1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(extra2Label)
                    .addComponent(extra2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(extra3Label)
                    .addComponent(extra3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(orderNumberLabel)
                    .addComponent(orderNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(supplierZoomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The wrapper keeps the box at the top of its grid cell; the 264 px bottom gap can grow,
        // so extra height becomes empty space below the box.
        javax.swing.GroupLayout supplierWrapperLayout = new javax.swing.GroupLayout(supplierTab);
        supplierTab.setLayout(supplierWrapperLayout);
        supplierWrapperLayout.setHorizontalGroup(
            supplierWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(supplierBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        supplierWrapperLayout.setVerticalGroup(
            supplierWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(supplierBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(264, Short.MAX_VALUE))
        );

        // Added first, so the supplier box is the leftmost grid cell.
        tabContainer.add(supplierTab);

        contactBox.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferant - Ansprechpartner"));

        salutationLabel.setText("Anrede:");

        name1Label.setText("Name 1:");

        name2Label.setText("Name 2:");

        name3Label.setText("Name 3:");

        emailLabel.setText("E-Mail:");

        phoneLabel.setText("Telefon:");

        mobileLabel.setText("Handy:");

        faxLabel.setText("Fax:");

        furtherInfoLabel.setText("Weitere Infos:");

        commentLabel.setText("Kommentar:");

        salutationField.setText("jTextField13");

        // Browse and add buttons of the contact box are enabled and disabled separately by
        // updateButtonStates.
        contactBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        contactBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contactBrowseActionPerformed(evt);
            }
        });

        contactAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/add2_16.png"))); // NOI18N
        contactAddButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contactAddActionPerformed(evt);
            }
        });

        name1Field.setText("jTextField14");

        name2Field.setText("jTextField15");

        name3Field.setText("jTextField16");

        emailField.setText("jTextField17");

        phoneField.setText("jTextField18");

        mobileField.setText("jTextField19");

        faxField.setText("jTextField20");

        // Both areas wrap at word boundaries and take the text field font so they match the
        // single-line fields. Their scroll panes are fixed at 81 px high in the vertical layout,
        // whatever the row count set here.
        furtherInfoArea.setColumns(20);
        furtherInfoArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        furtherInfoArea.setLineWrap(true);
        furtherInfoArea.setRows(1);
        furtherInfoArea.setWrapStyleWord(true);
        contactInfoScroll.setViewportView(furtherInfoArea);

        commentArea.setColumns(20);
        commentArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        commentArea.setLineWrap(true);
        commentArea.setRows(1);
        commentArea.setWrapStyleWord(true);
        commentScroll.setViewportView(commentArea);

        // Same two-column scheme as the supplier box; the salutation row also holds the 28 px
        // browse and add buttons, and both scroll panes start at 278 px wide and may grow.
        javax.swing.GroupLayout contactBoxLayout = new javax.swing.GroupLayout(contactBox);
        contactBox.setLayout(contactBoxLayout);
        contactBoxLayout.setHorizontalGroup(
            contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contactBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(commentLabel)
                    .addComponent(furtherInfoLabel)
                    .addComponent(faxLabel)
                    .addComponent(mobileLabel)
                    .addComponent(phoneLabel)
                    .addComponent(emailLabel)
                    .addComponent(name3Label)
                    .addComponent(name2Label)
                    .addComponent(name1Label)
                    .addComponent(salutationLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contactBoxLayout.createSequentialGroup()
                        .addComponent(salutationField, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(contactBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(contactAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(name1Field)
                    .addComponent(name2Field)
                    .addComponent(name3Field)
                    .addComponent(emailField)
                    .addComponent(phoneField)
                    .addComponent(mobileField)
                    .addComponent(faxField)
                    .addComponent(contactInfoScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                    .addComponent(commentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The salutation row aligns the two buttons at the bottom edge. The last two rows use
        // leading alignment because the 81 px scroll panes are taller than their labels.
        contactBoxLayout.setVerticalGroup(
            contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contactBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(contactAddButton)
                    .addComponent(contactBrowseButton)
                    .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(salutationLabel)
                        .addComponent(salutationField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name1Label)
                    .addComponent(name1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name3Label)
                    .addComponent(name3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneLabel)
                    .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mobileLabel)
                    .addComponent(mobileField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(faxLabel)
                    .addComponent(faxField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(furtherInfoLabel)
                    .addComponent(contactInfoScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contactBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(commentScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(commentLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The wrapper for the contact box works like the supplier wrapper, with a 196 px bottom
        // gap that can grow.
        javax.swing.GroupLayout contactWrapperLayout = new javax.swing.GroupLayout(contactTab);
        contactTab.setLayout(contactWrapperLayout);
        contactWrapperLayout.setHorizontalGroup(
            contactWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contactWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contactBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        contactWrapperLayout.setVerticalGroup(
            contactWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contactWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contactBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(196, Short.MAX_VALUE))
        );

        // Second grid cell, in the middle.
        tabContainer.add(contactTab);

        // Like the other boxes, its title is replaced in vorbelegen with the localized supplier
        // and address texts.
        addressBox.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferant - Adresse"));

        descriptionLabel.setText("Bezeichnung:");

        recipient1Label.setText("Empf\u00e4nger 1:");

        recipient2Label.setText("Empf\u00e4nger 2:");

        streetLabel.setText("Stra\u00dfe, Hausnummer:");

        zipLabel.setText("PLZ:");

        provinceLabel.setText("Provinz:");

        countryLabel.setText("Land:");

        // Browse and add buttons of the address box are enabled and disabled separately by
        // updateButtonStates.
        addressBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        addressBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addressBrowseActionPerformed(evt);
            }
        });

        cityLabel.setText("Ort:");

        addressAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/add2_16.png"))); // NOI18N
        addressAddButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addressAddActionPerformed(evt);
            }
        });

        // The street field shares a row with the 70 px house number field, and the zip field, also
        // 70 px, shares one with the city label and a city field that starts at 111 px and may
        // grow. The description row carries the browse and add buttons.
        javax.swing.GroupLayout addressBoxLayout = new javax.swing.GroupLayout(addressBox);
        addressBox.setLayout(addressBoxLayout);
        addressBoxLayout.setHorizontalGroup(
            addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addressBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(countryLabel)
                    .addComponent(provinceLabel)
                    .addComponent(zipLabel)
                    .addComponent(streetLabel)
                    .addComponent(recipient2Label)
                    .addComponent(recipient1Label)
                    .addComponent(descriptionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, addressBoxLayout.createSequentialGroup()
                        .addComponent(streetField)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(addressBoxLayout.createSequentialGroup()
                        .addComponent(descriptionField)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addressBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addressAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(recipient1Field)
                    .addGroup(addressBoxLayout.createSequentialGroup()
                        .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityField, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                    .addComponent(recipient2Field)
                    .addComponent(provinceField)
                    .addComponent(countryField))
                .addContainerGap())
        );
        // The zip and city row combines two baseline groups in one leading group, so the city
        // label and field line up with the zip label and field in the same row.
        addressBoxLayout.setVerticalGroup(
            addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addressBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(descriptionLabel)
                        .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(addressBrowseButton)
                    .addComponent(addressAddButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(recipient1Label)
                    .addComponent(recipient1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(recipient2Label)
                    .addComponent(recipient2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(streetLabel)
                    .addComponent(streetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(houseNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cityLabel)
                        .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(zipLabel)
                        .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(provinceLabel)
                    .addComponent(provinceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(countryLabel)
                    .addComponent(countryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The address wrapper uses a 411 px growable bottom gap below the box.
        javax.swing.GroupLayout addressWrapperLayout = new javax.swing.GroupLayout(addressTab);
        addressTab.setLayout(addressWrapperLayout);
        addressWrapperLayout.setHorizontalGroup(
            addressWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addressWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addressBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        addressWrapperLayout.setVerticalGroup(
            addressWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addressWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addressBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(411, Short.MAX_VALUE))
        );

        // Third grid cell, on the right.
        tabContainer.add(addressTab);

        // The grid is kept at a fixed 1350 px width, followed by a gap that prefers 209 px, may
        // shrink to 0 and may grow without bound, so widening the panel adds empty space on the
        // right instead of widening the boxes.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addComponent(tabContainer, javax.swing.GroupLayout.PREFERRED_SIZE, 1350, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 209, Short.MAX_VALUE))
        );
        // Vertically the grid fills the whole panel height.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addressAddButton;
    private javax.swing.JButton addressBrowseButton;
    private javax.swing.JPanel addressBox;
    private javax.swing.JPanel addressTab;
    private javax.swing.JButton contactAddButton;
    private javax.swing.JButton contactBrowseButton;
    private javax.swing.JPanel contactBox;
    private javax.swing.JLabel commentLabel;
    private javax.swing.JScrollPane commentScroll;
    /**
     * Stays enabled, unlike the other contact-box fields, and is read and written at column 35.
     */
    private javax.swing.JTextArea commentArea;
    private javax.swing.JPanel contactTab;
    private javax.swing.JTextField countryField;
    private javax.swing.JLabel countryLabel;
    private javax.swing.JTextField cityField;
    private javax.swing.JLabel cityLabel;
    private javax.swing.JTextField descriptionField;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    private javax.swing.JTextField extra1Field;
    private javax.swing.JTextField extra2Field;
    private javax.swing.JTextField extra3Field;
    private javax.swing.JLabel extra1Label;
    private javax.swing.JLabel extra2Label;
    private javax.swing.JLabel extra3Label;
    private javax.swing.JTextField faxField;
    private javax.swing.JLabel faxLabel;
    private javax.swing.JTextArea furtherInfoArea;
    private javax.swing.JScrollPane contactInfoScroll;
    private javax.swing.JLabel furtherInfoLabel;
    /**
     * Stored in its own column 114 but joined with the street in getStreetAndHouseNumber.
     */
    private javax.swing.JTextField houseNumberField;
    private javax.swing.JTextField legalFormField;
    private javax.swing.JLabel legalFormLabel;
    private javax.swing.JTextField mobileField;
    private javax.swing.JLabel mobileLabel;
    private javax.swing.JTextField name1Field;
    private javax.swing.JTextField name2Field;
    private javax.swing.JTextField name3Field;
    private javax.swing.JLabel name1Label;
    private javax.swing.JLabel name2Label;
    private javax.swing.JLabel name3Label;
    /**
     * Not disabled by disableSupplierFields, so it stays editable; it is stored at column 24.
     */
    private javax.swing.JTextField orderNumberField;
    private javax.swing.JLabel orderNumberLabel;
    private javax.swing.JTextField phoneField;
    private javax.swing.JLabel phoneLabel;
    private javax.swing.JTextField provinceField;
    private javax.swing.JLabel provinceLabel;
    private javax.swing.JTextField recipient1Field;
    private javax.swing.JTextField recipient2Field;
    private javax.swing.JLabel recipient1Label;
    private javax.swing.JLabel recipient2Label;
    private javax.swing.JTextField salutationField;
    private javax.swing.JLabel salutationLabel;
    private javax.swing.JTextField statusField;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JButton supplierBrowseButton;
    private javax.swing.JTextField supplierGroupField;
    private javax.swing.JLabel supplierGroupLabel;
    private javax.swing.JTextField supplierNameField;
    private javax.swing.JButton supplierZoomButton;
    private javax.swing.JTextField streetField;
    private javax.swing.JLabel streetLabel;
    private javax.swing.JTextField taxNumberField;
    private javax.swing.JLabel taxNumberLabel;
    private javax.swing.JTextField zipField;
    private javax.swing.JLabel zipLabel;
    // End of variables declaration//GEN-END:variables

    void contactBrowseActionPerformed(ActionEvent event) {

        // Without a supplier the click does nothing. This repeats the rule updateButtonStates
        // applies by disabling this button when supplierId is -1.
        int dataId = getSupplierId();

        // nur mit ausgewaehltem Lieferanten
        if (dataId == -1) {

            return;
        }

        // Auswahllistendialog ****************************************************************
        InterfaceFuerDict dictEvent = new ContactSearchDict(this.controller, 1, dataId);

        // Es darf nur ein Element ausgewaehlt werden
        dictEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Dialog initialisieren
        DialogSelectAusDict dialog = new DialogSelectAusDict(this.controller, dictEvent, new ContactChosenListener(this));
        // The dialog and the list handler refer to each other: the dialog receives dictEvent in
        // its constructor, and only afterwards can dictEvent be given the dialog, so this call
        // must come after the construction.
        dictEvent.setParentDialog(dialog);

        // All three selection dialogs use the same 600 by 700 size.
        dialog.setDialogDimension(new Dimension(600, 700));
        dialog.showDia();
    }

    void contactAddActionPerformed(ActionEvent event) {

        // Creating a contact needs a supplier; the supplier id is passed to the dialog together
        // with a ContactAddedListener bound to this panel.
        int dataId = getSupplierId();

        if (dataId == -1) {

            return;
        }

        ContactEditDialog editDialog = new ContactEditDialog(
                this.controller,
                null,
                new ContactAddedListener(this),
                dataId);

        editDialog.setVisible(true);
    }

    void supplierBrowseActionPerformed(ActionEvent event) {

        // Delegates to the public selectSupplier, so code outside this class can open the same
        // dialog.
        selectSupplier();
    }

    /**
     * The only selection dialog without a supplier-id guard; its handler is built from the
     * controller and 1 alone, with no supplier id. The chosen row returns through an
     * ItemRowListener constructed with this panel.
     */
    public void selectSupplier() {

        // Auswahllistendialog **************************************
        InterfaceFuerDict dictEvent = new PriceEventHandler(this.controller, 1);

        // Es darf nur ein Element ausgewaehlt werden
        dictEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Dialog initialisieren
        DialogSelectAusDict dialog = new DialogSelectAusDict(this.controller, dictEvent, new ItemRowListener(this));
        dictEvent.setParentDialog(dialog);

        dialog.setDialogDimension(new Dimension(600, 700));
        dialog.showDia();
    }

    void addressBrowseActionPerformed(ActionEvent event) {

        // Same guard as the contact dialog. Here AddressSearchDict gets 2 and the supplier id, and
        // the choice comes back through AddressChosenListener.
        int dataId = getSupplierId();

        // nur mit ausgewaehltem Lieferanten
        if (dataId == -1) {

            return;
        }

        // Auswahllistendialog **************************************
        InterfaceFuerDict dictEvent = new AddressSearchDict(this.controller, 2, dataId);

        // Es darf nur ein Element ausgewaehlt werden
        dictEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Dialog initialisieren
        DialogSelectAusDict dialog = new DialogSelectAusDict(this.controller, dictEvent, new AddressChosenListener(this));
        // Must follow the dialog's construction for the same mutual reference as in
        // contactBrowseActionPerformed.
        dictEvent.setParentDialog(dialog);

        dialog.setDialogDimension(new Dimension(600, 700));
        dialog.showDia();
    }

    /**
     * Takes a supplier row: its own id becomes supplierId, and its columns 4 to 12 fill the nine
     * supplier display fields, which saveRow stores at 26 to 34. Contact fields and contactId keep
     * their values, and orderNumberField is not touched.
     */
    void setSupplier(DataboxZeile target) {

        // Lieferant als Objekt
        supplierId = target.getId();
        supplierNumberField.setText(target.get(4));
        supplierNameField.setText(target.get(5));
        legalFormField.setText(target.get(6));
        supplierGroupField.setText(target.get(7));
        statusField.setText(target.get(8));
        taxNumberField.setText(target.get(9));
        extra1Field.setText(target.get(10));
        extra2Field.setText(target.get(11));
        extra3Field.setText(target.get(12));

        // buttons aktualisieren
        updateButtonStates();

        ((OrderEditPanel) this.editPanel).refreshEnabledState();

        // erste mit "J" markierte Adresse des Lieferanten uebernehmen
        DataboxZeile markedAddress = null;
        // Buttons are recomputed and the OrderEditPanel is refreshed before this search, so
        // editPanel must be an OrderEditPanel or that cast throws ClassCastException. The scan
        // takes the first row of table 3405 whose column 15 equals the id as text and whose column
        // 13 is exactly "J". For id 42 it matches "42" but not "042" or " 42", and "j" does not
        // count. The double cast treats the list as DataboxZeile rows without a runtime check of
        // its elements.
        for (DataboxZeile addressRow : (List<DataboxZeile>) (List) this.controller.getData().getTabelle(3405, 0).getZeilen()) {
            if (addressRow.get(15).equals("" + supplierId) && addressRow.get(13).equals("J")) {
                markedAddress = addressRow;
                break;
            }
        }
        // When no row matches, the address fields and addressId keep their previous values;
        // setAddress runs only for a found row.
        if (markedAddress != null) {
            setAddress(markedAddress);
        }
    }

    /**
     * Columns 4 to 12 of the chosen row go to the nine address fields, which saveRow later stores
     * at 110 to 118, and the row's own id becomes addressId. Buttons are recomputed afterwards, so
     * on the path through setSupplier they are computed twice.
     */
    void setAddress(DataboxZeile target) {

        // Adresse
        addressId = target.getId();
        descriptionField.setText(target.get(4));
        recipient1Field.setText(target.get(5));
        recipient2Field.setText(target.get(6));
        streetField.setText(target.get(7));
        houseNumberField.setText(target.get(8));
        zipField.setText(target.get(9));
        cityField.setText(target.get(10));
        provinceField.setText(target.get(11));
        countryField.setText(target.get(12));

        // buttons aktualisieren
        updateButtonStates();
    }

    /**
     * Contact rows are read from column 5 onward, one later than supplier and address rows:
     * columns 5 to 13 map to the nine contact fields and, through saveRow, to row columns 37 to
     * 45. commentArea is not touched.
     */
    void setContact(DataboxZeile target) {

        // Ansprechpartner
        contactId = target.getId();
        salutationField.setText(target.get(5));
        name1Field.setText(target.get(6));
        name2Field.setText(target.get(7));
        name3Field.setText(target.get(8));
        emailField.setText(target.get(9));
        phoneField.setText(target.get(10));
        mobileField.setText(target.get(11));
        faxField.setText(target.get(12));
        furtherInfoArea.setText(target.get(13));

        // buttons aktualisieren
        updateButtonStates();
    }

    void addressAddActionPerformed(ActionEvent event) {

        // Creating an address needs a supplier; with -1 nothing happens, matching the disabled add
        // button.
        int dataId = getSupplierId();

        if (dataId == -1) {

            return;
        }

        // The dialog gets the supplier id and an AddressAddedListener bound to this panel, and it
        // is shown at once without being kept in a field.
        new AddressEditDialog(this.controller, null, new AddressAddedListener(this), dataId).setVisible(true);
    }

    final void supplierZoomActionPerformed(ActionEvent evt) {

        // Looks up the current supplierId in table 3470. If no row is found, -1 included, a
        // localized error is shown. Otherwise the row is handed to the GUI, which must be an
        // AppGui for the cast to succeed.
        DataboxZeile supplierRow = controller.getData().getTabelle(3470, 0).getObjById(supplierId);
        if (supplierRow == null) {
            controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((AppGui) controller.getGui()).oeffneLieferant(supplierRow);
        }
    }

    /**
     * These fields show values taken from the chosen supplier rather than typed text;
     * orderNumberField is left out of this group and stays editable.
     */
    private void disableSupplierFields() {

        TmTextEdit.setEnabled(supplierNumberField, false);
        TmTextEdit.setEnabled(supplierNameField, false);
        TmTextEdit.setEnabled(legalFormField, false);
        TmTextEdit.setEnabled(supplierGroupField, false);
        TmTextEdit.setEnabled(statusField, false);
        TmTextEdit.setEnabled(taxNumberField, false);
        TmTextEdit.setEnabled(extra1Field, false);
        TmTextEdit.setEnabled(extra2Field, false);
        TmTextEdit.setEnabled(extra3Field, false);
    }

    /**
     * furtherInfoArea is a JTextArea, so it goes through TmTextArea instead of TmTextEdit;
     * commentArea is left out of this group.
     */
    private void disableContactFields() {

        TmTextEdit.setEnabled(salutationField, false);
        TmTextEdit.setEnabled(name1Field, false);
        TmTextEdit.setEnabled(name2Field, false);
        TmTextEdit.setEnabled(name3Field, false);
        TmTextEdit.setEnabled(emailField, false);
        TmTextEdit.setEnabled(phoneField, false);
        TmTextEdit.setEnabled(mobileField, false);
        TmTextEdit.setEnabled(faxField, false);
        TmTextArea.setEnabled(furtherInfoArea, false);
    }

    /**
     * All nine address fields are display-only; their values come only from loadRow or setAddress.
     */
    private void disableAddressFields() {

        TmTextEdit.setEnabled(descriptionField, false);
        TmTextEdit.setEnabled(recipient1Field, false);
        TmTextEdit.setEnabled(recipient2Field, false);
        TmTextEdit.setEnabled(streetField, false);
        TmTextEdit.setEnabled(houseNumberField, false);
        TmTextEdit.setEnabled(zipField, false);
        TmTextEdit.setEnabled(cityField, false);
        TmTextEdit.setEnabled(provinceField, false);
        TmTextEdit.setEnabled(countryField, false);
    }

    /**
     * Returns true only after the constructor has finished all its steps.
     */
    public boolean isFormInitialisiert() {
        return formReady;
    }

    /**
     * Event bei Aenderung eines Feldes
     *
     * @param field
     */
    public void feldeGeaendert(int field) {

        // Only code 0 leads to a check; it is the code every registration in einrichtenListener
        // uses, and all other codes are ignored.
        if (field == 0) {
            checkInput();
        }
    }

    private void checkInput() {

        // checkErrors shows the error dialog itself when something is wrong; this method takes no
        // further action on either result.
        if (!checkErrors()) {
            return;
        }
    }

    public int getSupplierId() {

        // -1 when no supplier is set; the contact and address handlers read the id through this
        // getter before deciding whether to act.
        return supplierId;
    }

    /**
     * With no supplier, five buttons are turned off. Otherwise the add buttons and zoom are on,
     * and each browse button is on only when at least one row matches: contacts counted in table
     * 3471 by column 4, addresses in table 3405 by column 15, both compared with the id as text.
     * For example, supplier 42 with two matching contacts and no addresses enables contact browse
     * and disables address browse. The supplier browse button is never changed here.
     */
    private void updateButtonStates() {

        // Ohne Lieferanten sind die Buttons deaktiviert
        if (supplierId == -1) {
            contactBrowseButton.setEnabled(false);
            contactAddButton.setEnabled(false);
            addressBrowseButton.setEnabled(false);
            addressAddButton.setEnabled(false);
            supplierZoomButton.setEnabled(false);
        } else {

            // Ansprechpartner
            int contactAmount = 0;
            // Counts every matching row, although only whether the count is above zero is used
            // afterwards.
            for (DataboxZeile row : (List<DataboxZeile>) (List) controller.getData().getTabelle(3471, 0).getZeilen()) {

                // Filterbedingung...
                if (!row.get(4).equals("" + supplierId)) {
                    continue;
                }

                // Treffer zaehlen
                contactAmount++;
            }

            // Adressen
            int addressAmount = 0;
            for (DataboxZeile row : (List<DataboxZeile>) (List) controller.getData().getTabelle(3405, 0).getZeilen()) {

                // Filterbedingung...
                if (!row.get(15).equals("" + supplierId)) {
                    continue;
                }

                // Treffer zaehlen
                addressAmount++;
            }

            // The add buttons stay enabled even when no rows exist, since adding the first contact
            // or address is what fills these tables for the supplier.
            contactBrowseButton.setEnabled(contactAmount > 0 ? true : false);
            contactAddButton.setEnabled(true);
            addressBrowseButton.setEnabled(addressAmount > 0 ? true : false);
            addressAddButton.setEnabled(true);
            supplierZoomButton.setEnabled(true);
        }
    }

// Bequeme Funktionen ----------------------------
    String getSupplierNumber() {
        // These getters read the current widget text, so they reflect selections and edits made
        // since loadRow even before saveRow runs.
        return supplierNumberField.getText();
    }

    String getSupplierName() {
        return supplierNameField.getText();
    }

    String getLegalForm() {
        return legalFormField.getText();
    }

    String getSupplierGroup() {
        return supplierGroupField.getText();
    }

    String getStatus() {
        return statusField.getText();
    }

    String getTaxNumber() {
        return taxNumberField.getText();
    }

    String getExtra1() {
        return extra1Field.getText();
    }

    String getExtra2() {
        return extra2Field.getText();
    }

    String getExtra3() {
        return extra3Field.getText();
    }

    String getOrderNumber() {
        // Returns the user-edited order number, one of the two freely editable values.
        return orderNumberField.getText();
    }

    String getSalutation() {
        return salutationField.getText();
    }

    String getName1() {
        return name1Field.getText();
    }

    String getName2() {
        return name2Field.getText();
    }

    String getName3() {
        return name3Field.getText();
    }

    String getEmail() {
        return emailField.getText();
    }

    String getPhone() {
        return phoneField.getText();
    }

    String getMobile() {
        return mobileField.getText();
    }

    String getFax() {
        return faxField.getText();
    }

    String getFurtherInfo() {
        return furtherInfoArea.getText();
    }

    String getComment() {
        // Returns the editable comment text that saveRow writes to column 35.
        return commentArea.getText();
    }

    String getDescription() {
        return descriptionField.getText();
    }

    String getRecipient1() {
        return recipient1Field.getText();
    }

    String getRecipient2() {
        return recipient2Field.getText();
    }

    String getStreetAndHouseNumber() {
        // Joined with one space even when a part is empty: "Main St" and "5" give "Main St 5",
        // while two empty fields give a single space.
        return streetField.getText() + " " + houseNumberField.getText();
    }

    String getZipAndCity() {
        // Same joining as the street: "12345" and "Springfield" give "12345 Springfield", and an
        // empty zip gives a leading space before the city.
        return zipField.getText() + " " + cityField.getText();
    }

    String getProvince() {
        return provinceField.getText();
    }

    String getCountry() {
        return countryField.getText();
    }
}
