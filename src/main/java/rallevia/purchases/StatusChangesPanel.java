/*
 * Shows a table of status changes for one record, selected by a filter condition on column 2 equal
 * to rowIndex. The constructor builds the table and sets the shared section title. initTable then
 * creates the filter panel, adds the condition, and passes table and filter to
 * TmTabelle.setTabMod, whose returned model refreshTable later uses. refreshTable does nothing
 * until that model exists. The row passed to loadRow is not read. Change notifications with id 0
 * run a FehlerMeldungController check.
 */
package rallevia.purchases;

import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListenersInterface;

public class StatusChangesPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so all instances share one title and each new panel overwrites it with the string
     * for key statusaenderungen.
     */
    public static String sectionTitle;

    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile dataRow;
    private int rowIndex;
    private PanelEinstellungListe_Filter_BenDef filterPanel;

    private boolean formInitialised = false;
    /**
     * Null until initTable assigns it; refreshTable uses this to tell whether the table is ready.
     */
    private TabellenModell tableModel;



    public StatusChangesPanel(Controller controller, InterfacePanel_Edit editPanel,
            DataboxZeile dataRow, int rowIndex) {

        initComponents();

        // ### base
        this.controller = controller;
        this.editPanel = editPanel;
        this.dataRow = dataRow;
        this.rowIndex = rowIndex;

        // ### init
        initTitle();
        // loadRow runs before initTable, so neither the filter nor the table model exists yet when
        // it is called.
        loadRow(dataRow);
        initTable();
        initListeners();
        formInitialised = true;
    }




    private void initTitle() {
        sectionTitle = controller.s("statusaenderungen");
    }

    public void loadRow(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }

    }




    private boolean isInputValid() {
        FehlerMeldungController controller = new FehlerMeldungController(this.controller);

        if (controller.istFehlerhaft()) {
            controller.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    private void initListeners() {
        InterfacePanel_Edit editPanel = this.editPanel;

    }




    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        tablePanel = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();

        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        table.setRowHeight(20);
        scrollPane.setViewportView(table);

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
                .addContainerGap())
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    @Override
    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    @Override
    public void feldeGeaendert(int id) {
        if (id == 0) {
            validateOnChange();
        }
    }

    /**
     * Earlier conditions are removed first, then the condition for this record is added, its value
     * built by string concatenation; for example, rowIndex 57 gives column 2 with "57".
     */
    private void applyFilter() {
        filterPanel.removeAllBedingungen();
        // column 2 holds the owning record's id
        filterPanel.addBedingung(2, "" + this.rowIndex);
        // On the call from initTable, tableModel is still null, so this returns without
        // refreshing; filterPanel reaches the model when setTabMod receives it next.
        refreshTable();
    }

    //refresh table
    public void refreshTable() {
        // Guards calls made before initTable has assigned the model, including the one that
        // applyFilter makes during construction.
        if (tableModel == null) {
            return;
        }

        TmTabelle.refreshTabelle(tableModel, null, table);
    }

    private void initTable() {
        int tabId = 3408;
        int spaltenId = 0;
        // The local shadows the field but refers to the same JTable.
        JTable table = this.table;
        String txt1 = controller.s("hinzufuegen");
        String txt2 = controller.s("loeschen");
        String txt3 = controller.s("aendern");
        String txt4 = controller.s("einstellungen");
        // The filter must exist before applyFilter, which uses it directly, and before setTabMod,
        // which receives it.
        filterPanel = new PanelEinstellungListe_Filter_BenDef(this.controller);
        applyFilter();
        tableModel = TmTabelle.setTabMod(controller, tabId, spaltenId, table, filterPanel);
        // Sorting is switched off only after the model has been set on the table.
        TmTabelle.disableSortierung(table);
    }

    private void validateOnChange() {
        if (!isInputValid()) {
            return;
        }
    }

    /**
     * Package-private access to the live JTable, not a copy.
     */
    JTable getTable() {
        return table;
    }




    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTable table;
    private javax.swing.JPanel tablePanel;
    // End of variables declaration//GEN-END:variables
}
