/*
 * Builds a Swing panel with a filter row (from date, to date, status combo, refresh button) above
 * a tabbed pane of twelve ReportFilter tabs, one per evaluated field. The constructor first builds
 * and lays out the widgets, then localizes texts through the controller. It then pre-fills the
 * dates and the combo, registers the date-field listener, and finally creates the filters before
 * setting ready. Refresh clicks, the date-field listener and combo changes all lead to loadData.
 * loadData validates the range and passes from, to and the combo value to each filter's refresh
 * while the controller shows the wait cursor.
 */
package rallevia.bestellung;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/**
 * Panel für Einkäufe mit je einem Tab pro Auswertungsfeld.
 */
public class PurchaseReportPanel extends JPanel implements InterfaceWaitCursor {

    /**
     * Static and shared by all instances; each constructor run overwrites it in initTexts with the
     * localized text.
     */
    public static String title;
    private Controller controller;
    /**
     * False until the last filter is assigned. onComboChanged tests it, so combo events raised
     * while the constructor fills the combo cannot reach refresh on a filter field that is still
     * null.
     */
    private boolean ready = false;
    private final ReportFilter orderWay;
    private final ReportFilter type;
    private final ReportFilter editor;
    private final ReportFilter rating;
    private final ReportFilter supplier;
    private final ReportFilter paymentMethod;
    private final ReportFilter shippingMethod;
    private final ReportFilter discount;
    private final ReportFilter address;
    private final ReportFilter extraField1;
    private final ReportFilter extraField2;
    private final ReportFilter extraField3;
    private JButton refreshButton;
    private JComboBox selectCombo;
    private JLabel fromLabel;
    private JLabel toLabel;
    private JLabel statusLabel;
    private JPanel filterPanel;
    private JTabbedPane tabs;
    private JTextField fromField;
    private JTextField toField;

    /**
     * @param p_controller app-controller
     */
    public PurchaseReportPanel(Controller p_controller) {
        // Order matters: initComponents creates the widgets that initTexts and addEnterListeners
        // use, and controller must be assigned before initTexts calls controller.s.
        initComponents();
        controller = p_controller;
        initTexts();
        addEnterListeners();
        // The three ints are handed to ReportFilter unchanged. All twelve filters share the last
        // two; the first differs per filter (8, 9, 10, 11, 27, 52, 64, 97, 75, 32, 33, 34 in the
        // order written here).
        orderWay = new ReportFilter(controller, p_controller.s("bestellweg"), 8, 3400, 7);
        type = new ReportFilter(controller, p_controller.s("typ"), 9, 3400, 7);
        editor = new ReportFilter(controller, p_controller.s("bearbeiter"), 10, 3400, 7);
        rating = new ReportFilter(controller, p_controller.s("bewertung"), 11, 3400, 7);
        supplier = new ReportFilter(controller, p_controller.s("lieferant"), 27, 3400, 7);
        paymentMethod = new ReportFilter(controller, p_controller.s("zahlungsweise"), 52, 3400, 7);
        shippingMethod = new ReportFilter(controller, p_controller.s("versandart"), 64, 3400, 7);
        discount = new ReportFilter(controller, p_controller.s("rabatt"), 97, 3400, 7);
        address = new ReportFilter(controller, p_controller.s("adresse"), 75, 3400, 7);
        extraField1 = new ReportFilter(controller, p_controller.s("zusatzfeld_1"), 32, 3400, 7);
        extraField2 = new ReportFilter(controller, p_controller.s("zusatzfeld_2"), 33, 3400, 7);
        extraField3 = new ReportFilter(controller, p_controller.s("zusatzfeld_3"), 34, 3400, 7);
        // Tab order is the order of these calls, each tab titled by its filter. Discount comes
        // before address here, matching the refresh order in loadData.
        tabs.add(orderWay.getTitle(), orderWay);
        tabs.add(type.getTitle(), type);
        tabs.add(editor.getTitle(), editor);
        tabs.add(rating.getTitle(), rating);
        tabs.add(supplier.getTitle(), supplier);
        tabs.add(paymentMethod.getTitle(), paymentMethod);
        tabs.add(shippingMethod.getTitle(), shippingMethod);
        tabs.add(discount.getTitle(), discount);
        tabs.add(address.getTitle(), address);
        tabs.add(extraField1.getTitle(), extraField1);
        tabs.add(extraField2.getTitle(), extraField2);
        tabs.add(extraField3.getTitle(), extraField3);
        // Set last, so combo events are ignored until every filter field is non-null.
        ready = true;
    }

    /**
     * Replaces the texts set by initComponents with strings from controller.s, then fills the date
     * fields and the combo.
     */
    private void initTexts() {
        title = controller.s("einkaeufe");
        fromLabel.setText(controller.s("ab") + ":");
        toLabel.setText(controller.s("bis") + ":");
        statusLabel.setText(controller.s("status") + ":");
        refreshButton.setText(controller.s("aktualisieren"));
        setDefaultDates();
        // The combo listener was attached in initComponents, so any event fired while filling
        // arrives while ready is false and triggers no reload.
        Databox_Combobox.fillComboAusDatabox(controller, selectCombo, 3401, 0, 1);
    }

    /**
     * Takes today's month and year with day "01" to build the first day of the current month. It
     * shifts that date by -12 and +1 through getDatum_Plus with unit code 2 and writes both dates
     * in GUI format into the fields.
     */
    private void setDefaultDates() {
        Date heute = TmDatum.getCurDatum();
        Date ersterTag = TmDatum.getDateFrom_String("01", TmDatum.getMM_ausDate(heute), TmDatum.getYYYY_ausDate(heute));
        Date von = TmDatum.getDatum_Plus(ersterTag, 2, -12);
        Date bis = TmDatum.getDatum_Plus(ersterTag, 2, 1);
        fromField.setText(TmDatum.dateToGui(controller, von));
        toField.setText(TmDatum.dateToGui(controller, bis));
    }

    /**
     * A single listener serves both fields; its updateListener ignores its parameter and calls
     * loadData.
     */
    private void addEnterListeners() {
        PurchaseRefreshListener list = new PurchaseRefreshListener(this);
        TmListeners.initEnterListener(list, fromField);
        TmListeners.initEnterListener(list, toField);
    }

    /**
     * Creates the widgets and lays out the filter row above the tabbed pane; the constructor adds
     * the tabs afterwards.
     */
    private void initComponents() {
        filterPanel = new JPanel();
        fromLabel = new JLabel();
        toLabel = new JLabel();
        fromField = new JTextField();
        toField = new JTextField();
        refreshButton = new JButton();
        statusLabel = new JLabel();
        selectCombo = new JComboBox<>();
        tabs = new JTabbedPane();
        fromLabel.setText("Ab:");
        toLabel.setText("Bis:");
        // Replaced by setDefaultDates before construction ends.
        fromField.setText("jTextField1");
        fromField.setMinimumSize(new Dimension(90, 22));
        fromField.setPreferredSize(new Dimension(90, 22));
        toField.setText("jTextField2");
        toField.setMinimumSize(new Dimension(90, 22));
        toField.setPreferredSize(new Dimension(90, 22));
        refreshButton.setText("Aktualisieren");
        // The button and combo reach onRefresh and onComboChanged through small listener classes
        // that hold this panel.
        refreshButton.addActionListener(new PurchaseButtonListener(this));
        statusLabel.setText("Status:");
        selectCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        selectCombo.addActionListener(new PurchaseComboListener(this));
        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        // Horizontal order is from label and field, to label and field, status label and combo,
        // then the button. Date fields are fixed at 90 px and the combo at 201 px, with a 33 px
        // lead-in and 18 px between groups. The trailing gap is at least 226 px and takes any
        // extra width.
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(fromLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(fromField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(toLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(selectCombo, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(refreshButton)
                .addContainerGap(226, Short.MAX_VALUE))
        );
        // All row widgets sit on one baseline; the growing bottom gap keeps extra height below the
        // row.
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fromLabel)
                    .addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toLabel)
                    .addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusLabel)
                    .addComponent(selectCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tabs)
        );
        // The filter row keeps its preferred height, and the tabs start at 342 px and stretch to
        // fill the rest.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
        );
    }

    /**
     * Reloads unconditionally; the event is not used.
     */
    final void onRefresh(ActionEvent e) {
        loadData();
    }

    /**
     * Drops events until construction has finished; afterwards every combo action reloads all
     * twelve tabs.
     */
    final void onComboChanged(ActionEvent e) {
        if (ready) {
            loadData();
        }
    }

    /**
     * Re-reads both date fields and the combo on every call, so no earlier input is cached.
     */
    final void loadData() {
        Date von = TmDatum.guiToDate(controller, fromField.getText());
        Date bis = TmDatum.guiToDate(controller, toField.getText());
        String comboIndex = TmUtils.getComboValue(selectCombo);
        if (von != null && bis != null) {
            // Date.after is strict, so the same date in both fields is accepted. A from date later
            // than the to date stops here with the message and no filter changes.
            if (von.after(bis)) {
                controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
                return;
            }
            // The wait cursor covers all twelve refresh calls.
            setCursorWait();
            try {
                // Refreshes run in sequence; an exception skips all later filters, which keep
                // their earlier content.
                orderWay.refresh(von, bis, comboIndex);
                type.refresh(von, bis, comboIndex);
                editor.refresh(von, bis, comboIndex);
                rating.refresh(von, bis, comboIndex);
                supplier.refresh(von, bis, comboIndex);
                paymentMethod.refresh(von, bis, comboIndex);
                shippingMethod.refresh(von, bis, comboIndex);
                discount.refresh(von, bis, comboIndex);
                address.refresh(von, bis, comboIndex);
                extraField1.refresh(von, bis, comboIndex);
                extraField2.refresh(von, bis, comboIndex);
                extraField3.refresh(von, bis, comboIndex);
            } catch (Exception ex) {
                setCursorDefault();
                controller.showUnerwartetenFehler();
                TmLog.log(ex.toString());
            }
            setCursorDefault();
        } else {
            // Reached when either date text yields null; the message is the same one used for a
            // reversed range.
            controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
        }
    }

    /**
     * Cursor state is not kept here; both methods delegate to the controller.
     */
    @Override
    public void setCursorWait() {
        controller.setCursorWait();
    }

    @Override
    public void setCursorDefault() {
        controller.setCursorDefault();
    }
}
