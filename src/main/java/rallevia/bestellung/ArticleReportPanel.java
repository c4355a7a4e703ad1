/*
 * Builds a Swing panel with a filter row (from date, to date, status combo, refresh button) above
 * a tabbed pane that holds one ReportFilter tab per evaluated field. The constructor creates the
 * widgets, replaces their texts through the controller, pre-fills the dates and the combo, and
 * registers the date-field listener. Only then does it create the five filters and set ready.
 * Refresh clicks, the date-field listener and combo changes all end in loadData. loadData checks
 * the date range and passes from, to and the combo value to every filter's refresh, with the
 * controller showing the wait cursor.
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
 * Panel für Artikel mit je einem Tab pro Auswertungsfeld.
 */
public class ArticleReportPanel extends JPanel implements InterfaceWaitCursor {

    /**
     * Static, so every new panel overwrites this one shared value in initTexts and all instances
     * see the latest text.
     */
    public static String title;
    private Controller controller;
    /**
     * Stays false until every filter field is assigned; onComboChanged checks it, so combo events
     * during construction never call refresh on a filter that is still null.
     */
    private boolean ready = false;
    private final ReportFilter category;
    private final ReportFilter subcategory;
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
    public ArticleReportPanel(Controller p_controller) {
        // initComponents must come first because initTexts and addEnterListeners use its widgets.
        // The controller must be set before initTexts reads it.
        initComponents();
        controller = p_controller;
        initTexts();
        addEnterListeners();
        // The three ints go to ReportFilter unchanged; all five filters share the last two and
        // differ only in the first.
        category = new ReportFilter(controller, p_controller.s("kategorie"), 6, 3450, 10);
        subcategory = new ReportFilter(controller, p_controller.s("subkategorie"), 7, 3450, 10);
        extraField1 = new ReportFilter(controller, p_controller.s("zusatzfeld_1"), 14, 3450, 10);
        extraField2 = new ReportFilter(controller, p_controller.s("zusatzfeld_2"), 15, 3450, 10);
        extraField3 = new ReportFilter(controller, p_controller.s("zusatzfeld_3"), 16, 3450, 10);
        // Tabs appear in the order of these add calls, each labelled with its filter's title.
        tabs.add(category.getTitle(), category);
        tabs.add(subcategory.getTitle(), subcategory);
        tabs.add(extraField1.getTitle(), extraField1);
        tabs.add(extraField2.getTitle(), extraField2);
        tabs.add(extraField3.getTitle(), extraField3);
        ready = true;
    }

    private void initTexts() {
        title = controller.s("artikel_pl");
        fromLabel.setText(controller.s("ab") + ":");
        toLabel.setText(controller.s("bis") + ":");
        statusLabel.setText(controller.s("status") + ":");
        refreshButton.setText(controller.s("aktualisieren"));
        setDefaultDates();
        // The combo's listener is already attached by initComponents, so any event this call fires
        // reaches onComboChanged while ready is still false and is dropped.
        Databox_Combobox.fillComboAusDatabox(controller, selectCombo, 3454, 0, 2);
    }

    /**
     * Builds the first day of the current month from today's month and year with day "01". It then
     * offsets that date by -12 and +1 through getDatum_Plus with unit code 2 and writes both
     * results in GUI format.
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
     * One listener instance serves both fields; its updateListener ignores the parameter and calls
     * loadData.
     */
    private void addEnterListeners() {
        ArticleRefreshListener list = new ArticleRefreshListener(this);
        TmListeners.initEnterListener(list, fromField);
        TmListeners.initEnterListener(list, toField);
    }

    /**
     * Creates the widgets and lays out the filter row above the tabs; the filter tabs themselves
     * are added later by the constructor.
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
        // Overwritten by setDefaultDates before the constructor returns.
        fromField.setText("jTextField1");
        fromField.setMinimumSize(new Dimension(90, 22));
        fromField.setPreferredSize(new Dimension(90, 22));
        toField.setText("jTextField2");
        toField.setMinimumSize(new Dimension(90, 22));
        toField.setPreferredSize(new Dimension(90, 22));
        refreshButton.setText("Aktualisieren");
        refreshButton.addActionListener(new ArticleButtonListener(this));
        statusLabel.setText("Status:");
        selectCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        selectCombo.addActionListener(new ArticleComboListener(this));
        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        // Left gap is 33 px and gaps between field groups are 18 px. Date fields are fixed at 90
        // px and the combo at 201 px; the trailing gap is at least 226 px and absorbs extra width.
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
        // Row widgets share one baseline, and the growing bottom gap keeps any extra height below
        // them.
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
        // The filter row keeps its preferred height; the tabs start at 342 px and take all
        // remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
        );
    }

    final void onRefresh(ActionEvent e) {
        loadData();
    }

    /**
     * Ignored until the constructor has finished; after that every combo action reloads all tabs.
     */
    final void onComboChanged(ActionEvent e) {
        if (ready) {
            loadData();
        }
    }

    /**
     * Reads both date fields and the combo on each call, so edits take effect without cached
     * state.
     */
    final void loadData() {
        Date von = TmDatum.guiToDate(controller, fromField.getText());
        Date bis = TmDatum.guiToDate(controller, toField.getText());
        String comboIndex = TmUtils.getComboValue(selectCombo);
        if (von != null && bis != null) {
            // Date.after is strict, so equal from and to dates pass and refresh. A from date later
            // than the to date only shows the message.
            if (von.after(bis)) {
                controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
                return;
            }
            setCursorWait();
            try {
                // Filters refresh one after another; if one throws, the later ones are skipped and
                // keep their previous content.
                category.refresh(von, bis, comboIndex);
                subcategory.refresh(von, bis, comboIndex);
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
            // Reached when either date text yields null, which gives the same message as a
            // reversed range.
            controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
        }
    }

    /**
     * The cursor is not tracked locally; both methods delegate to the controller.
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
