/*
 * Shows one word-wrapping text area holding the detailed description of a data row, read from
 * column 23 of a DataboxZeile by loadRow and written back to the same column by saveRow. The
 * constructor builds the components, sets the shared section title and clears the area, loads the
 * given row, attaches a TmListeners listener, and only then marks the form initialised. A change
 * notification with id 0 runs a check through a new FehlerMeldungController, which shows its
 * message when it reports a fault.
 */
package rallevia.purchases;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;

public class DetailDescriptionPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so every instance shares one title and each new panel overwrites it with the string
     * controller.s returns for its key.
     */
    public static String sectionTitle;

    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile dataRow;
    private int rowIndex;

    private boolean formInitialised = false;

    public DetailDescriptionPanel(Controller controller, InterfacePanel_Edit editPanel,
            DataboxZeile dataRow, int rowIndex) {

        // Must run first, because textArea stays null until this call creates it and every later
        // constructor step uses it.
        initComponents();

        // ### base
        this.controller = controller;
        this.editPanel = editPanel;
        this.dataRow = dataRow;
        this.rowIndex = rowIndex;

        // ### init
        initTexts();
        loadRow(dataRow);
        initListeners();
        // isFormInitialisiert returns false until this line, so anything that asks during
        // construction sees an unfinished form.
        formInitialised = true;
    }




    private void initTexts() {
        sectionTitle = controller.s("detaillierte_beschreibung");

        //set field
        textArea.setText("");
        TmTextArea.turnOffTabs(textArea);
    }

    public void loadRow(DataboxZeile zeile) {
        // A null row leaves the area unchanged: empty during construction, or holding its current
        // text on a later call.
        if (zeile == null) {
            return;
        }

        //load data into fields (column 23)
        textArea.setText(zeile.get(23));
    }

    /**
     * dataRow must not be null; the panel keeps this row from now on and overwrites column 23 with
     * the area's current text.
     */
    public void saveRow(DataboxZeile dataRow) {
        //set new dataRow
        this.dataRow = dataRow;

        //set new data
        this.dataRow.set(23, textArea.getText());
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
        int type = 0;

        TmListeners.initListener(editPanel, textArea, type);
    }




    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        scrollPane = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();

        textArea.setColumns(20);
        textArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        // With line wrap on inside a scroll pane, the area tracks the viewport width, so long text
        // wraps at word boundaries and only scrolls vertically.
        textArea.setLineWrap(true);
        textArea.setRows(1);
        textArea.setWrapStyleWord(true);
        scrollPane.setViewportView(textArea);

        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                .addContainerGap())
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

    private void validateOnChange() {
        if (!isInputValid()) {
            return;
        }
    }

    //get textarea
    String getTextArea() {
        // Returns the live text, which can differ from column 23 of the row until saveRow copies
        // it across.
        return textArea.getText();
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextArea textArea;
    // End of variables declaration//GEN-END:variables

}
