/*
 * Builds a Swing editor panel with three table sections: shipping, beside a nested split of
 * payment and discount. Each section has add, edit, delete and settings buttons and a bracketed
 * row count. The constructor creates and lays out the components, applies localized texts and
 * stored divider positions, then gives each table a filter keyed to mSF, a TmTabelle model and
 * listeners. Divider positions are stored in the Controller's DB settings under two keys and read
 * back on the next construction. Each refresh method reloads one table, updates its count and asks
 * the owning edit panel to refresh.
 */
package rallevia.artikel.dialog;

import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

/**
 * The three sections run in parallel and share mController and mSF. For each section, its filter,
 * model, table and count label form a set that its own init, apply and refresh methods use
 * together, so a change to one section's flow usually has to be mirrored in the other two.
 */
public class SupplierTermsPanel extends javax.swing.JPanel
    implements TmListenersInterface
{

    /**
     * Konstruktor für den Editor.
     */
    public SupplierTermsPanel(Controller control, InterfacePanel_Edit editPanel, DataboxZeile orgRow,
                              int sf)
    {
        // Must run first, because every later step reads or configures the buttons, tables, labels
        // and split panes that this call creates; mController is still null while it runs.
        initComponents();

        mController = control;
        mEditPanel = editPanel;
        // Kept as given, including null; setZeile below receives the same row.
        mOhneUnbestimmt = orgRow;
        // mSF is the one value that all three table filters are built from, so it must be set
        // before the init calls below.
        mSF = sf;
        // Runs before the table setup so that localized button texts and stored divider positions
        // are in place before TmTabelle receives the buttons.
        setW();
        // During this init, refreshShipping finds shippingModel still null and returns at once, so
        // the edit panel is not asked to refresh during construction; the same holds for payment
        // and discount.
        initShippingTable();
        initPaymentTable();
        initDiscountTable();

        // A null row makes setZeile return immediately.
        setZeile(orgRow);

        showInitBef();

        // Set last, so isFormInitialisiert reports false for anything that calls back while the
        // constructor is still running.
        formularInitialisiert = true;
    }

    /**
     * Applies the Controller's localized strings over the German defaults written in
     * initComponents, then restores the stored divider positions.
     */
    private void setW()
    {
        // Static, so it is shared by every panel instance; each construction overwrites it with
        // the value from the newest panel's Controller. The TitledBorder casts that follow rely on
        // initComponents having given each section panel a titled border.
        WEITERE_MERKMALE = mController.s("weitere_merkmale");

        ((TitledBorder) shippingPanel.getBorder()).setTitle(mController.s("versandarten"));
        shippingAddButton.setText(mController.s("hinzufuegen"));
        shippingEditButton.setToolTipText(mController.s("aendern"));
        shippingDeleteButton.setToolTipText(mController.s("loeschen"));
        shippingSettingsButton.setToolTipText(mController.s("tabelleneinstellungen"));

        ((TitledBorder) paymentPanel.getBorder()).setTitle(mController.s("zahlungsmoeglichkeiten"));
        paymentAddButton.setText(mController.s("hinzufuegen"));
        paymentEditButton.setToolTipText(mController.s("aendern"));
        paymentDeleteButton.setToolTipText(mController.s("loeschen"));
        paymentSettingsButton.setToolTipText(mController.s("tabelleneinstellungen"));

        ((TitledBorder) discountPanel.getBorder()).setTitle(mController.s("rabatte"));
        discountAddButton.setText(mController.s("hinzufuegen"));
        discountEditButton.setToolTipText(mController.s("aendern"));
        discountDeleteButton.setToolTipText(mController.s("loeschen"));
        discountSettingsButton.setToolTipText(mController.s("tabelleneinstellungen"));

        // A stored value of 0 means nothing was saved, so the 600 from initComponents stays. For
        // example, a stored 420 moves the divider to 420. Because that differs from 600,
        // JSplitPane fires a property change, and OuterDividerListener writes 420 back through
        // saveOuterDivider.
        int pos = mController.getDBEinstellungInt(outerDividerKey);
        if (pos != 0)
            outerSplit.setDividerLocation(pos);
        // Same rule for the inner split between payment and discount: a stored 0 keeps its default
        // of 600.
        pos = mController.getDBEinstellungInt(innerDividerKey);
        if (pos != 0)
            innerSplit.setDividerLocation(pos);

    }

    /**
     * @param irow
     *            Daten einer Zeile
     */
    public void setZeile(DataboxZeile irow)
    {
        // Returns at once on a null row.
        if (irow == null)
            return;
    }

    /**
     * Returns true when no error is reported. Otherwise it shows the error message first and
     * returns false, so a caller gets both the message and the result from one call.
     */
    private boolean istEingabeOk()
    {
        // A new FehlerMeldungController is built from mController on every call, so no error state
        // is kept in this panel between checks.
        FehlerMeldungController febo = new FehlerMeldungController(mController);

        if (febo.istFehlerhaft())
        {
            febo.showFehlermeldung();
            return false;
        }

        return true;
    }

    private void showInitBef()
    {
    }

    /**
     * Public and static; setW assigns it from the "weitere_merkmale" string on every construction.
     */
    public static String WEITERE_MERKMALE;

    /**
     * Source of localized strings, number formatting, stored settings and the table models; it is
     * null until the constructor assigns it after initComponents.
     */
    Controller mController;

    /**
     * Each refresh method casts this to EditContentPanel. The object passed to the constructor
     * must therefore be one, or a refresh after setup throws ClassCastException.
     */
    private InterfacePanel_Edit mEditPanel;

    private DataboxZeile mOhneUnbestimmt;

    /**
     * Turned into a decimal string for the filter condition of all three tables; for example, 17
     * becomes "17".
     */
    int mSF;

    /**
     * Filter für Shipping.
     */
    private PanelEinstellungListe_Filter_BenDef shippingFilter;

    /**
     * Filter für Payment.
     */
    private PanelEinstellungListe_Filter_BenDef paymentFilter;

    /**
     * Filter für Discount.
     */
    private PanelEinstellungListe_Filter_BenDef discountFilter;

    /**
     * Null until the matching initXxxTable call stores the result of TmTabelle.setTabMod. Each
     * refresh method treats null as "not ready" and returns without touching the table or label;
     * the same applies to paymentModel and discountModel.
     */
    TabellenModell shippingModel;

    TabellenModell paymentModel;

    TabellenModell discountModel;

    /**
     * Passed as the table id to TmTabelle.setTabMod, initEinstPopup and the delete listener of
     * this section. These three ids are static and not final, so a change affects every instance.
     */
    static int shippingTableId = 3486;

    static int paymentTableId = 3488;

    static int discountTableId = 3484;

    static int discountSortMode = 0;

    static int shippingSortMode = 0;

    static int paymentSortMode = 0;

    static int shippingFirstColumn = 4;

    static int paymentFirstColumn = 4;

    static int discountFirstColumn = 4;

    private static List shippingColumns = Arrays.asList(new Integer[]
    { 4, 5, 6, 7, 8, 9, 10, 11, 12 });

    private static List paymentColumns = Arrays.asList(new Integer[]
    { 4, 5, 6, 7, 8, 9, 10, 11, 12 });

    private static List discountColumns = Arrays.asList(new Integer[]
    { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 });

    /**
     * Key under which the outer divider position is both read in setW and written in
     * saveOuterDivider; both places must use the same string for the position to survive a
     * restart.
     */
    private String outerDividerKey = "24.lieferant.weitm_1"; //$NON-NLS-1$

    /**
     * Same role for the inner split pane, read in setW and written in saveInnerDivider.
     */
    private String innerDividerKey = "24.lieferant.weitm_2"; //$NON-NLS-1$

    /**
     * False while the constructor runs; isFormInitialisiert exposes it.
     */
    private boolean formularInitialisiert = false;

    private javax.swing.JButton discountAddButton;

    private javax.swing.JLabel discountCountLabel;

    private javax.swing.JButton discountDeleteButton;

    private javax.swing.JButton discountEditButton;

    private javax.swing.JButton discountSettingsButton;

    private javax.swing.JPanel discountWrapper;

    private javax.swing.JSplitPane outerSplit;

    private javax.swing.JButton paymentAddButton;

    private javax.swing.JLabel paymentCountLabel;

    private javax.swing.JButton paymentDeleteButton;

    private javax.swing.JButton paymentEditButton;

    private javax.swing.JButton paymentSettingsButton;

    private javax.swing.JPanel paymentWrapper;

    private javax.swing.JButton shippingAddButton;

    private javax.swing.JLabel shippingCountLabel;

    private javax.swing.JButton shippingDeleteButton;

    private javax.swing.JButton shippingEditButton;

    private javax.swing.JButton shippingSettingsButton;

    private javax.swing.JPanel shippingWrapper;

    /**
     * Alles was noch initialisiert werden muss.
     */
    private void initComponents()
    {// GEN-BEGIN:initComponents
        // Creates every component before any is configured, so the layout code below can refer to
        // all of them regardless of section.
        outerSplit = new javax.swing.JSplitPane();
        innerSplit = new javax.swing.JSplitPane();
        paymentWrapper = new javax.swing.JPanel();
        paymentPanel = new javax.swing.JPanel();
        paymentAddButton = new javax.swing.JButton();
        paymentDeleteButton = new javax.swing.JButton();
        paymentEditButton = new javax.swing.JButton();
        paymentScroll = new javax.swing.JScrollPane();
        paymentTable = new javax.swing.JTable();
        paymentCountLabel = new javax.swing.JLabel();
        paymentSettingsButton = new javax.swing.JButton();
        discountWrapper = new javax.swing.JPanel();
        discountPanel = new javax.swing.JPanel();
        discountAddButton = new javax.swing.JButton();
        discountDeleteButton = new javax.swing.JButton();
        discountEditButton = new javax.swing.JButton();
        discountScroll = new javax.swing.JScrollPane();
        discountTable = new javax.swing.JTable();
        discountCountLabel = new javax.swing.JLabel();
        discountSettingsButton = new javax.swing.JButton();
        shippingWrapper = new javax.swing.JPanel();
        shippingPanel = new javax.swing.JPanel();
        shippingAddButton = new javax.swing.JButton();
        shippingDeleteButton = new javax.swing.JButton();
        shippingEditButton = new javax.swing.JButton();
        shippingScroll = new javax.swing.JScrollPane();
        shippingTable = new javax.swing.JTable();
        shippingCountLabel = new javax.swing.JLabel();
        shippingSettingsButton = new javax.swing.JButton();

        // The default of 600 is set before the listener is added, so this initial position is
        // never written to the settings; setW may replace it later.
        outerSplit.setDividerLocation(600);
        // Registered without a property name, so OuterDividerListener hears every property change
        // of outerSplit, not only divider moves.
        outerSplit.addPropertyChangeListener(new OuterDividerListener(this));

        // The nested split pane draws no border of its own inside the outer one; this is done
        // before its listener is added, so it triggers no save.
        innerSplit.setBorder(null);
        innerSplit.setDividerLocation(600);
        // Same default as the outer split, again set before the listener is registered.
        innerSplit.addPropertyChangeListener(new InnerDividerListener(this));

        // German default title; setW replaces it with the Controller's localized string through
        // the TitledBorder cast.
        paymentPanel.setBorder(BorderFactory.createTitledBorder("Zahlungsmöglichkeiten"));

        // The leading slash resolves the icon from the classpath root. If the resource is missing,
        // getResource returns null and the ImageIcon constructor throws NullPointerException,
        // which stops construction of the panel.
        paymentAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
        paymentAddButton.setText("Hinzufügen");
        paymentAddButton.setToolTipText("");
        paymentAddButton.setName("");
        // A click runs onPaymentAdd through this listener; initPaymentTable later adds a
        // PaymentAddTableListener to the same button, so each click notifies both.
        paymentAddButton.addActionListener(new PaymentAddListener(this));

        paymentDeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/delete_24-24.png")));
        paymentDeleteButton.setToolTipText("");
        paymentDeleteButton.addActionListener(new PaymentDeleteListener(this));

        paymentEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/Edit 24-24.png")));
        paymentEditButton.setToolTipText("");
        paymentEditButton.addActionListener(new PaymentEditListener(this));

        // Four rows of nulls under four generic titles, present from construction until
        // initPaymentTable hands the table to TmTabelle.
        paymentTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][]
        {
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null } }, new String[]
        {
            "Title 1", "Title 2", "Title 3", "Title 4" }));
        // Fixed 20-pixel rows; the table in each section gets the same height.
        paymentTable.setRowHeight(20);
        paymentScroll.setViewportView(paymentTable);

        // Starting text in the bracketed count format that the refresh and init methods also
        // write.
        paymentCountLabel.setText("[0]");

        paymentSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/einst24.png")));
        paymentSettingsButton.setToolTipText("");
        paymentSettingsButton.addActionListener(new PaymentSettingsListener(this));

        // Horizontally, the buttons sit in one row: add, edit (31 wide) and delete (32 wide). A
        // gap that can grow to Short.MAX_VALUE pushes the count label and the 32-wide settings
        // button to the right edge. The scroll pane spans the full width below, preferring 496
        // pixels.
        javax.swing.GroupLayout paymentLayout = new javax.swing.GroupLayout(paymentPanel);
        paymentPanel.setLayout(paymentLayout);
        paymentLayout.setHorizontalGroup(paymentLayout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
            javax.swing.GroupLayout.Alignment.TRAILING,
            paymentLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(
                    paymentLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                            paymentLayout
                                .createSequentialGroup()
                                .addComponent(paymentAddButton)
                                .addPreferredGap(
                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(paymentEditButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(
                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(paymentDeleteButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(
                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                    javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(paymentCountLabel)
                                .addPreferredGap(
                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(paymentSettingsButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(paymentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 496,
                            Short.MAX_VALUE)).addContainerGap()));
        // Vertically, a 14-pixel top gap comes first. The add, settings and count-label group is
        // non-resizable (false), with the label offset 9 pixels down to line up with the 33-high
        // buttons. Below it, the scroll pane prefers 164 pixels and absorbs any extra height.
        paymentLayout
            .setVerticalGroup(paymentLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    paymentLayout
                        .createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(
                            paymentLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    paymentLayout
                                        .createParallelGroup(
                                            javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(paymentAddButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(paymentSettingsButton,
                                            javax.swing.GroupLayout.DEFAULT_SIZE, 34,
                                            Short.MAX_VALUE)
                                        .addGroup(
                                            paymentLayout.createSequentialGroup().addGap(9, 9, 9)
                                                .addComponent(paymentCountLabel)))
                                .addComponent(paymentEditButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(paymentDeleteButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(paymentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 164,
                            Short.MAX_VALUE).addContainerGap()));

        // The wrapper only adds container gaps around the titled panel, so the border keeps a
        // margin from the split pane divider.
        javax.swing.GroupLayout paymentWrapperLayout = new javax.swing.GroupLayout(paymentWrapper);
        paymentWrapper.setLayout(paymentWrapperLayout);
        paymentWrapperLayout
            .setHorizontalGroup(paymentWrapperLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    paymentWrapperLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(paymentPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        paymentWrapperLayout.setVerticalGroup(paymentWrapperLayout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
            paymentWrapperLayout.createSequentialGroup().addContainerGap().addComponent(
                paymentPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

        // Payment goes on the left of the inner split; discount goes on the right.
        innerSplit.setLeftComponent(paymentWrapper);

        // The discount section repeats the payment layout, buttons and listeners, with discount
        // listeners and a preferred scroll width of 527.
        discountPanel.setBorder(BorderFactory.createTitledBorder("Rabatte"));

        discountAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/add 24-24.png")));
        discountAddButton.setText("Hinzufügen");
        discountAddButton.setToolTipText("");
        discountAddButton.setName("");
        // initDiscountTable later adds an OpenDialogListener to this same button, so each click
        // notifies both listeners.
        discountAddButton.addActionListener(new DiscountAddListener(this));

        discountDeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/delete_24-24.png")));
        discountDeleteButton.setToolTipText("");
        discountDeleteButton.addActionListener(new DiscountDeleteListener(this));

        discountEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/Edit 24-24.png")));
        discountEditButton.setToolTipText("");
        discountEditButton.addActionListener(new DiscountEditListener(this));

        // Same four-by-four placeholder as in the payment table, held until initDiscountTable
        // runs.
        discountTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][]
        {
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null } }, new String[]
        {
            "Title 1", "Title 2", "Title 3", "Title 4" }));
        discountTable.setRowHeight(20);
        discountScroll.setViewportView(discountTable);

        discountCountLabel.setText("[0]");

        discountSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/einst24.png")));
        discountSettingsButton.setToolTipText("");
        // Through DiscountSettingsListener, a click calls onDiscountSettings.
        discountSettingsButton.addActionListener(new DiscountSettingsListener(this));

        // Same arrangement as the payment panel: buttons on the left, a flexible gap, then the
        // count and settings button on the right, with the table below.
        javax.swing.GroupLayout discountPanelLayout = new javax.swing.GroupLayout(discountPanel);
        discountPanel.setLayout(discountPanelLayout);
        discountPanelLayout
            .setHorizontalGroup(discountPanelLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    discountPanelLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            discountPanelLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    discountPanelLayout
                                        .createSequentialGroup()
                                        .addComponent(discountAddButton)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(discountEditButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(discountDeleteButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(discountCountLabel)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(discountSettingsButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                            javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(discountScroll, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    527, Short.MAX_VALUE))));
        // Same vertical pattern as payment: a 14-pixel top gap, a 9-pixel label offset and a
        // 164-pixel preferred table height that can grow.
        discountPanelLayout
            .setVerticalGroup(discountPanelLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    discountPanelLayout
                        .createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(
                            discountPanelLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    discountPanelLayout
                                        .createParallelGroup(
                                            javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(discountAddButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(discountSettingsButton,
                                            javax.swing.GroupLayout.DEFAULT_SIZE, 34,
                                            Short.MAX_VALUE)
                                        .addGroup(
                                            discountPanelLayout.createSequentialGroup()
                                                .addGap(9, 9, 9).addComponent(discountCountLabel)))
                                .addComponent(discountEditButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(discountDeleteButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(discountScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 164,
                            Short.MAX_VALUE).addContainerGap()));

        // Container gaps around the titled discount panel, as in the payment wrapper.
        javax.swing.GroupLayout discountWrapperLayout = new javax.swing.GroupLayout(discountWrapper);
        discountWrapper.setLayout(discountWrapperLayout);
        discountWrapperLayout
            .setHorizontalGroup(discountWrapperLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    discountWrapperLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(discountPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        discountWrapperLayout.setVerticalGroup(discountWrapperLayout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
            discountWrapperLayout.createSequentialGroup().addContainerGap().addComponent(
                discountPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

        // Completes the inner split: payment on the left, discount on the right.
        innerSplit.setRightComponent(discountWrapper);

        // The whole inner split becomes the right side of the outer split, so the outer divider
        // resizes payment and discount together.
        outerSplit.setRightComponent(innerSplit);

        // The shipping section repeats the same pattern and ends up on the left of the outer
        // split.
        shippingPanel.setBorder(BorderFactory.createTitledBorder("Versandarten"));

        shippingAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/add 24-24.png")));
        shippingAddButton.setText("Hinzufügen");
        shippingAddButton.setToolTipText("");
        shippingAddButton.setName("");
        // A click calls onShippingAdd through ShippingAddListener; initShippingTable later adds a
        // ShippingAddTableListener to this button as well.
        shippingAddButton.addActionListener(new ShippingAddListener(this));

        shippingDeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/delete_24-24.png")));
        shippingDeleteButton.setToolTipText("");
        // Through ShippingDeleteListener, a click calls onShippingDelete; initShippingTable adds a
        // ShippingDeleteTableListener too.
        shippingDeleteButton.addActionListener(new ShippingDeleteListener(this));

        shippingEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/Edit 24-24.png")));
        shippingEditButton.setToolTipText("");
        shippingEditButton.addActionListener(new ShippingEditListener(this));

        // Placeholder model of four empty rows, present until initShippingTable runs.
        shippingTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][]
        {
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null } }, new String[]
        {
            "Title 1", "Title 2", "Title 3", "Title 4" }));
        shippingTable.setRowHeight(20);
        shippingScroll.setViewportView(shippingTable);

        shippingCountLabel.setText("[0]");

        shippingSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/einst24.png")));
        shippingSettingsButton.setToolTipText("");
        // The settings button also goes to TmTabelle.initEinstPopup and setButtons_Event in
        // initShippingTable.
        shippingSettingsButton.addActionListener(new ShippingSettingsListener(this));

        javax.swing.GroupLayout shippingPanelLayout = new javax.swing.GroupLayout(shippingPanel);
        shippingPanel.setLayout(shippingPanelLayout);
        // Same horizontal arrangement as the other sections, with a preferred table width of 527
        // and container gaps on both sides.
        shippingPanelLayout
            .setHorizontalGroup(shippingPanelLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    shippingPanelLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            shippingPanelLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    shippingPanelLayout
                                        .createSequentialGroup()
                                        .addComponent(shippingAddButton)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(shippingEditButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(shippingDeleteButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(shippingCountLabel)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(shippingSettingsButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                                            javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(shippingScroll, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    527, Short.MAX_VALUE)).addContainerGap()));
        // Same vertical arrangement as the other sections.
        shippingPanelLayout
            .setVerticalGroup(shippingPanelLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    javax.swing.GroupLayout.Alignment.TRAILING,
                    shippingPanelLayout
                        .createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(
                            shippingPanelLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    shippingPanelLayout
                                        .createParallelGroup(
                                            javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(shippingAddButton,
                                            javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                            javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(shippingSettingsButton,
                                            javax.swing.GroupLayout.DEFAULT_SIZE, 34,
                                            Short.MAX_VALUE)
                                        .addGroup(
                                            shippingPanelLayout.createSequentialGroup()
                                                .addGap(9, 9, 9).addComponent(shippingCountLabel)))
                                .addComponent(shippingEditButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(shippingDeleteButton,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(shippingScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 164,
                            Short.MAX_VALUE).addContainerGap()));

        // Container gaps around the titled shipping panel, as in the other two wrappers.
        javax.swing.GroupLayout shippingWrapperLayout = new javax.swing.GroupLayout(shippingWrapper);
        shippingWrapper.setLayout(shippingWrapperLayout);
        shippingWrapperLayout
            .setHorizontalGroup(shippingWrapperLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    shippingWrapperLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(shippingPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        shippingWrapperLayout
            .setVerticalGroup(shippingWrapperLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    shippingWrapperLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(shippingPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

        // Shipping is placed left of the nested payment and discount split.
        outerSplit.setLeftComponent(shippingWrapper);

        // The outer split pane fills this panel in both directions, so resizing the panel resizes
        // all three sections.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addComponent(outerSplit));
        layout.setVerticalGroup(layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addComponent(outerSplit));
    }// GEN-END:initComponents

    // onXXX

    void onShippingEdit(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onShippingEdit
     // TODO add your handling code here:
    }// GEN-LAST:event_onShippingEdit

    void onShippingSettings(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onShippingSettings
     // TODO add your handling code here:
    }// GEN-LAST:event_onShippingSettings

    final void onPaymentAdd(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onPaymentAdd
     // TODO add your handling code here:
    }// GEN-LAST:event_onPaymentAdd

    final void onPaymentDelete(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onPaymentDelete
     // TODO add your handling code here:
    }// GEN-LAST:event_onPaymentDelete

    final void onShippingAdd(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onShippingAdd
     // TODO add your handling code here:
    }// GEN-LAST:event_onShippingAdd

    final void onShippingDelete(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onShippingDelete
     // TODO add your handling code here:
    }// GEN-LAST:event_onShippingDelete

    final void onPaymentEdit(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onPaymentEdit
     // TODO add your handling code here:
    }// GEN-LAST:event_onPaymentEdit

    final void onPaymentSettings(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onPaymentSettings
     // TODO add your handling code here:
    }// GEN-LAST:event_onPaymentSettings

    final void onDiscountAdd(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onDiscountAdd
     // TODO add your handling code here:
    }// GEN-LAST:event_onDiscountAdd

    final void onDiscountDelete(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onDiscountDelete
     // TODO add your handling code here:
    }// GEN-LAST:event_onDiscountDelete

    final void onDiscountEdit(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onDiscountEdit
     // TODO add your handling code here:
    }// GEN-LAST:event_onDiscountEdit

    final void onDiscountSettings(java.awt.event.ActionEvent evt)
    {// GEN-FIRST:event_onDiscountSettings
     // TODO add your handling code here:
    }// GEN-LAST:event_onDiscountSettings

    /**
     * Reads the divider position from the split pane itself rather than from evt. Because the
     * listener hears every property, other property changes also rewrite the current position,
     * often with an unchanged value.
     */
    void saveOuterDivider(java.beans.PropertyChangeEvent evt)
    {
        int einstWert = outerSplit.getDividerLocation();
        mController.setDBEinstellung(outerDividerKey, einstWert);
    }

    /**
     * Same pattern for the inner split, stored under innerDividerKey.
     */
    void saveInnerDivider(java.beans.PropertyChangeEvent evt)
    {
        int einstWert = innerSplit.getDividerLocation();
        mController.setDBEinstellung(innerDividerKey, einstWert);
    }

    /**
     * True only after the constructor has finished, including the table setup and setZeile.
     */
    public boolean isFormInitialisiert()
    {
        return formularInitialisiert;
    }

    /**
     * Only source 0 leads to validation; any other value is ignored.
     */
    public void feldeGeaendert(int quelle)
    {
        if (quelle == 0)
        {
            this.validateField();
        }
    }

    /**
     * Runs the error check, which shows the error message when the input is flagged.
     */
    private void validateField()
    {
        if (!istEingabeOk())
            return;
    }

    /**
     * Removing all conditions first keeps the filter at exactly one condition, however often this
     * is called.
     */
    private void applyShippingFilter()
    {
        shippingFilter.removeAllBedingungen();
        // The condition is made from 3 and mSF as a string; for example, an mSF of 17 gives the
        // value "17".
        shippingFilter.addBedingung(3, "" + mSF);
        // On the first call from initShippingTable, shippingModel is still null, so this refresh
        // returns at once.
        refreshShipping();
    }

    /**
     * Reloads the table through its model, writes the row count in brackets as formatted by TmZahl
     * (for example, 5 rows become "[" + the formatted 5 + "]"), then casts mEditPanel to
     * EditContentPanel and calls refreshContent.
     */
    public void refreshShipping()
    {
        // Guards against calls before initShippingTable has created the model, including the call
        // that applyShippingFilter makes during setup.
        if (shippingModel == null)
            return;

        // The table's row count is read only after this reload, so the label shows the new count.
        TmTabelle.refreshTabelle(shippingModel, null, shippingTable);
        shippingCountLabel.setText("[" + TmZahl.getZahlToString(mController, shippingTable.getRowCount())
            + "]");
        ((EditContentPanel) mEditPanel).refreshContent();
    }

    /**
     * Builds the filter, applies it, creates the model with that filter, sets the count, and adds
     * listeners. initEinstPopup is called twice: once with the settings button, and once with
     * null, whose return value is passed to setButtons_Event together with the button labels.
     */
    private void initShippingTable()
    {
        // The locals let the payment and discount setups follow the same shape with only the
        // section's fields swapped.
        int tableId = shippingTableId;
        boolean withSum = false;

        JTable destTable = shippingTable;
        JButton addButton = shippingAddButton;
        // Button labels come from the Controller in its current language and are handed to
        // setButtons_Event further down.
        String addStr = mController.s("hinzufuegen");
        JButton deleteButton = shippingDeleteButton;
        String deleteStr = mController.s("loeschen");
        JButton editButton = shippingEditButton;
        String editStr = mController.s("aendern");
        JButton settButton = shippingSettingsButton;
        String settStr = mController.s("einstellungen");
        JLabel countLabel = shippingCountLabel;

        // Filter
        shippingFilter = new PanelEinstellungListe_Filter_BenDef(mController);
        // Runs before setTabMod, so the filter already holds its mSF condition when it is passed
        // in; the refresh inside is a no-op because the model is still null.
        applyShippingFilter();

        // From here on, shippingModel is set and refreshShipping does its full work.
        shippingModel = TmTabelle.setTabMod(mController, tableId, 0, destTable, shippingFilter);

        // Labels setzen
        if (countLabel != null)
            countLabel.setText("[" + TmZahl.getZahlToString(mController, destTable.getRowCount()) + "]");

        // These table listeners are added on top of the ones from initComponents, so the add,
        // delete and edit buttons each notify two listeners.
        addButton.addActionListener(new ShippingAddTableListener(this));
        // The delete listener also receives the table id, the same one passed to TmTabelle.
        deleteButton.addActionListener(new ShippingDeleteTableListener(this, tableId));
        editButton.addActionListener(new ShippingEditTableListener(this));

        // TableSettings-Button konfigurieren und Listener setzen
        TmTabelle.initEinstPopup(mController, settButton, tableId, 0, shippingModel,
            destTable);

        // Listener setzen
        TmTabelle.setButtons_Event(destTable, TmTabelle.initEinstPopup(mController, null, tableId, 0,
            shippingModel, destTable), addButton, addStr, deleteButton, deleteStr,
            editButton, editStr, settButton, settStr);
        // Links the table with the edit button through TmTabelle, after the button's listeners are
        // in place.
        TmTabelle.setDoppelClick_Event(destTable, editButton);
    }

    /**
     * Same single-condition filter rule as the shipping section, built from mSF.
     */
    private void applyPaymentFilter()
    {
        paymentFilter.removeAllBedingungen();
        paymentFilter.addBedingung(3, "" + mSF);
        // During initPaymentTable, paymentModel is still null here, so the refresh returns at
        // once.
        refreshPayment();
    }

    /**
     * Same steps as refreshShipping: reload, write the bracketed count and refresh the edit panel,
     * which must be an EditContentPanel.
     */
    public void refreshPayment()
    {
        // Returns without effect until initPaymentTable has created paymentModel.
        if (paymentModel == null)
            return;

        TmTabelle.refreshTabelle(paymentModel, null, paymentTable);
        paymentCountLabel.setText("[" + TmZahl.getZahlToString(mController, paymentTable.getRowCount())
            + "]");
        ((EditContentPanel) mEditPanel).refreshContent();
    }

    /**
     * Mirrors initShippingTable with the payment fields and paymentTableId.
     */
    private void initPaymentTable()
    {
        int tableId = paymentTableId;
        boolean withSum = false;

        JTable destTable = paymentTable;
        JButton addButton = paymentAddButton;
        String addStr = mController.s("hinzufuegen");
        JButton deleteButton = paymentDeleteButton;
        String deleteStr = mController.s("loeschen");
        JButton editButton = paymentEditButton;
        String editStr = mController.s("aendern");
        JButton settButton = paymentSettingsButton;
        String settStr = mController.s("einstellungen");
        JLabel countLabel = paymentCountLabel;

        // Filter
        paymentFilter = new PanelEinstellungListe_Filter_BenDef(mController);
        // Applied before setTabMod so the filter already carries its condition; the refresh inside
        // does nothing yet.
        applyPaymentFilter();

        // Once assigned, refreshPayment updates the table and label on later calls.
        paymentModel = TmTabelle.setTabMod(mController, tableId, 0, destTable, paymentFilter);

        // Labels setzen
        if (countLabel != null)
            countLabel.setText("[" + TmZahl.getZahlToString(mController, destTable.getRowCount()) + "]");

        // Added next to the listeners from initComponents, so each of these buttons notifies two
        // listeners.
        addButton.addActionListener(new PaymentAddTableListener(this));
        deleteButton.addActionListener(new PaymentDeleteTableListener(this, tableId));
        editButton.addActionListener(new PaymentEditTableListener(this));

        // TableSettings-Button konfigurieren und Listener setzen
        TmTabelle.initEinstPopup(mController, settButton, tableId, 0, paymentModel,
            destTable);

        // Listener setzen
        TmTabelle.setButtons_Event(destTable, TmTabelle.initEinstPopup(mController, null, tableId, 0,
            paymentModel, destTable), addButton, addStr, deleteButton, deleteStr,
            editButton, editStr, settButton, settStr);
        // Same double-click link as in the shipping section, using the payment edit button.
        TmTabelle.setDoppelClick_Event(destTable, editButton);
    }

    /**
     * Same filter rule for discounts: one condition built from mSF.
     */
    private void applyDiscountFilter()
    {
        discountFilter.removeAllBedingungen();
        discountFilter.addBedingung(3, "" + mSF);
        // No-op during initDiscountTable, because discountModel is assigned only afterwards.
        refreshDiscount();
    }

    /**
     * Same steps as the other two refresh methods, for the discount table and its count label.
     */
    public void refreshDiscount()
    {
        // Returns early until initDiscountTable has set discountModel.
        if (discountModel == null)
            return;

        TmTabelle.refreshTabelle(discountModel, null, discountTable);
        discountCountLabel.setText("[" + TmZahl.getZahlToString(mController, discountTable.getRowCount())
            + "]");
        ((EditContentPanel) mEditPanel).refreshContent();
    }

    /**
     * Follows the shipping setup, except that the add button gets an OpenDialogListener instead of
     * a section-specific add-table listener.
     */
    private void initDiscountTable()
    {
        int tableId = discountTableId;
        boolean withSum = false;

        JTable destTable = discountTable;
        JButton addButton = discountAddButton;
        String addStr = mController.s("hinzufuegen");
        JButton deleteButton = discountDeleteButton;
        String deleteStr = mController.s("loeschen");
        JButton editButton = discountEditButton;
        String editStr = mController.s("aendern");
        JButton settButton = discountSettingsButton;
        String settStr = mController.s("einstellungen");
        JLabel countLabel = discountCountLabel;

        // Filter
        discountFilter = new PanelEinstellungListe_Filter_BenDef(mController);
        // Fills the filter before setTabMod receives it; the refresh inside returns early.
        applyDiscountFilter();

        // From now on, refreshDiscount reloads this model.
        discountModel = TmTabelle.setTabMod(mController, tableId, 0, destTable, discountFilter);

        // Labels setzen
        if (countLabel != null)
            countLabel.setText("[" + TmZahl.getZahlToString(mController, destTable.getRowCount()) + "]");

        // Unlike the other two sections, the discount add button gets an OpenDialogListener built
        // on this panel.
        addButton.addActionListener(new OpenDialogListener(this));
        deleteButton.addActionListener(new DiscountDeleteTableListener(this, tableId));
        editButton.addActionListener(new DiscountEditTableListener(this));

        // TableSettings-Button konfigurieren und Listener setzen
        TmTabelle.initEinstPopup(mController, settButton, tableId, 0, discountModel,
            destTable);

        // Listener setzen
        TmTabelle.setButtons_Event(destTable, TmTabelle.initEinstPopup(mController, null, tableId, 0,
            discountModel, destTable), addButton, addStr, deleteButton, deleteStr,
            editButton, editStr, settButton, settStr);
        // Links the discount table with its edit button, as in the other sections.
        TmTabelle.setDoppelClick_Event(destTable, editButton);
    }

    private javax.swing.JPanel discountPanel;

    private javax.swing.JScrollPane discountScroll;

    /**
     * Package-private like the other two tables, so classes in this package can reach it directly
     * or through getDiscountTable.
     */
    javax.swing.JTable discountTable;

    private javax.swing.JSplitPane innerSplit;

    private javax.swing.JPanel paymentPanel;

    private javax.swing.JScrollPane paymentScroll;

    javax.swing.JTable paymentTable;

    private javax.swing.JPanel shippingPanel;

    private javax.swing.JScrollPane shippingScroll;

    javax.swing.JTable shippingTable;

    /**
     * The three getters return the same package-private table fields, so they give no access
     * beyond the package.
     */
    JTable getShippingTable()
    {
        return shippingTable;
    }

    JTable getPaymentTable()
    {
        return paymentTable;
    }

    JTable getDiscountTable()
    {
        return discountTable;
    }
}
