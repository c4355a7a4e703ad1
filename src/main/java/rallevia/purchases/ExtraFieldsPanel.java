/*
 * Edits ten free text fields of a data row, mapping field N to column 12 + N for both loading and
 * saving, so field 1 uses column 13 and field 10 uses column 22. The constructor builds the
 * components and sets the shared section title. It replaces the border title and every label with
 * strings from controller.s and clears every field. It then loads the given row and registers one
 * TmListeners listener per field before marking the form initialised. Change notifications with id
 * 0 run a check through a new FehlerMeldungController, which shows its message when it reports a
 * fault. Package-private getters expose each field's current text.
 */
package rallevia.purchases;

import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

public class ExtraFieldsPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so all instances share one title and each new panel overwrites it with the string
     * for key zusatzfelder.
     */
    public static String sectionTitle;

    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile dataRow;
    private int rowIndex;

    /**
     * Reported through isFormInitialisiert; it stays false until the last constructor step, so
     * code that asks earlier sees an unfinished form.
     */
    private boolean formInitialised = false;

    public ExtraFieldsPanel(Controller controller, InterfacePanel_Edit editPanel,
            DataboxZeile dataRow, int rowIndex) {

        // Must run first: titledPanel, the ten labels and the ten fields are all null until this
        // call creates them, and every later step uses them.
        initComponents();

        // ### base
        this.controller = controller;
        this.editPanel = editPanel;
        this.dataRow = dataRow;
        this.rowIndex = rowIndex;

        // ### init
        initTexts();
        // Runs after initTexts, so the row's values replace the cleared fields; with a null row
        // the fields stay empty instead of showing the placeholder texts.
        loadRow(dataRow);
        // Listeners are registered only after the row's values are in place, so the writes made by
        // loadRow happen before any listener is attached to these fields.
        initListeners();
        formInitialised = true;
    }




    private void initTexts() {
        // The same key feeds the static title and the border title; the cast on the next line
        // holds because initComponents gives titledPanel a border from
        // BorderFactory.createTitledBorder.
        sectionTitle = controller.s("zusatzfelder");
        ((TitledBorder) titledPanel.getBorder()).setTitle(controller.s("zusatzfelder"));

        //set label texts
        fieldLabel1.setText(controller.s("zusatzfeld_1") + ":");
        // Labels 2 to 10 follow the pattern of label 1: the string for key zusatzfeld_N with a
        // colon appended, for example the text for zusatzfeld_2 followed by ':'.
        fieldLabel2.setText(controller.s("zusatzfeld_2") + ":");
        fieldLabel3.setText(controller.s("zusatzfeld_3") + ":");
        fieldLabel4.setText(controller.s("zusatzfeld_4") + ":");
        fieldLabel5.setText(controller.s("zusatzfeld_5") + ":");
        fieldLabel6.setText(controller.s("zusatzfeld_6") + ":");
        fieldLabel7.setText(controller.s("zusatzfeld_7") + ":");
        fieldLabel8.setText(controller.s("zusatzfeld_8") + ":");
        fieldLabel9.setText(controller.s("zusatzfeld_9") + ":");
        fieldLabel10.setText(controller.s("zusatzfeld_10") + ":");

        //set fields
        fieldInput1.setText("");
        // Clearing all ten fields removes the placeholder texts such as jTextField2 that
        // initComponents sets, so nothing of them survives when loadRow gets a null row.
        fieldInput2.setText("");
        fieldInput3.setText("");
        fieldInput4.setText("");
        fieldInput5.setText("");
        fieldInput6.setText("");
        fieldInput7.setText("");
        fieldInput8.setText("");
        fieldInput9.setText("");
        fieldInput10.setText("");
    }

    public void loadRow(DataboxZeile zeile) {
        // A null row leaves every field unchanged; during construction that means empty, on a
        // later call it means the text the user last saw.
        if (zeile == null) {
            return;
        }

        //load data into fields (columns 13 to 22)
        fieldInput1.setText(zeile.get(13));
        // Columns run consecutively, so fieldInput2 reads column 14 and fieldInput10 reads column
        // 22; saveRow writes the same indices, so moving a field to another column means changing
        // both methods together.
        fieldInput2.setText(zeile.get(14));
        fieldInput3.setText(zeile.get(15));
        fieldInput4.setText(zeile.get(16));
        fieldInput5.setText(zeile.get(17));
        fieldInput6.setText(zeile.get(18));
        fieldInput7.setText(zeile.get(19));
        fieldInput8.setText(zeile.get(20));
        fieldInput9.setText(zeile.get(21));
        fieldInput10.setText(zeile.get(22));
    }

    /**
     * dataRow must not be null; the panel adopts this row as its own and then overwrites columns
     * 13 to 22 with the current field texts.
     */
    public void saveRow(DataboxZeile dataRow) {
        //set new dataRow
        this.dataRow = dataRow;

        //set new data
        this.dataRow.set(13, fieldInput1.getText());
        // Each index matches the column loadRow reads for the same field, so loading a row and
        // saving it without edits writes the same texts back to the same columns.
        this.dataRow.set(14, fieldInput2.getText());
        this.dataRow.set(15, fieldInput3.getText());
        this.dataRow.set(16, fieldInput4.getText());
        this.dataRow.set(17, fieldInput5.getText());
        this.dataRow.set(18, fieldInput6.getText());
        this.dataRow.set(19, fieldInput7.getText());
        this.dataRow.set(20, fieldInput8.getText());
        this.dataRow.set(21, fieldInput9.getText());
        this.dataRow.set(22, fieldInput10.getText());
    }




    private boolean isInputValid() {
        // The local name shadows the controller field; the FehlerMeldungController is built from
        // this.controller, the one handed in at construction.
        FehlerMeldungController controller = new FehlerMeldungController(this.controller);

        // When the check reports a fault, its message is shown and false is returned; otherwise
        // true, with nothing shown.
        if (controller.istFehlerhaft()) {
            controller.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    private void initListeners() {
        InterfacePanel_Edit editPanel = this.editPanel;
        // The same type value 0 is passed for all ten fields.
        int type = 0;

        // One registration per text field; a field added to this form is not covered until it gets
        // its own call here.
        TmListeners.initListener(editPanel, fieldInput1, type);
        TmListeners.initListener(editPanel, fieldInput2, type);
        TmListeners.initListener(editPanel, fieldInput3, type);
        TmListeners.initListener(editPanel, fieldInput4, type);
        TmListeners.initListener(editPanel, fieldInput5, type);
        TmListeners.initListener(editPanel, fieldInput6, type);
        TmListeners.initListener(editPanel, fieldInput7, type);
        TmListeners.initListener(editPanel, fieldInput8, type);
        TmListeners.initListener(editPanel, fieldInput9, type);
        TmListeners.initListener(editPanel, fieldInput10, type);
    }




    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup = new javax.swing.ButtonGroup();
        titledPanel = new javax.swing.JPanel();
        fieldLabel1 = new javax.swing.JLabel();
        fieldLabel2 = new javax.swing.JLabel();
        fieldLabel3 = new javax.swing.JLabel();
        fieldLabel4 = new javax.swing.JLabel();
        fieldLabel5 = new javax.swing.JLabel();
        fieldLabel6 = new javax.swing.JLabel();
        fieldLabel7 = new javax.swing.JLabel();
        fieldLabel8 = new javax.swing.JLabel();
        fieldLabel9 = new javax.swing.JLabel();
        fieldLabel10 = new javax.swing.JLabel();
        fieldInput1 = new javax.swing.JTextField();
        fieldInput2 = new javax.swing.JTextField();
        fieldInput3 = new javax.swing.JTextField();
        fieldInput4 = new javax.swing.JTextField();
        fieldInput5 = new javax.swing.JTextField();
        fieldInput6 = new javax.swing.JTextField();
        fieldInput7 = new javax.swing.JTextField();
        fieldInput8 = new javax.swing.JTextField();
        fieldInput9 = new javax.swing.JTextField();
        fieldInput10 = new javax.swing.JTextField();

        // Design-time border title, replaced in initTexts through the TitledBorder cast.
        titledPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zusatzfelder"));

        // Design-time label texts; initTexts overwrites all ten with looked-up strings.
        fieldLabel1.setText("Zusatzfeld 1:");

        fieldLabel2.setText("Zusatzfeld 2:");

        fieldLabel3.setText("Zusatzfeld 3:");

        fieldLabel4.setText("Zusatzfeld 4:");

        fieldLabel5.setText("Zusatzfeld 5:");

        fieldLabel6.setText("Zusatzfeld 6:");

        fieldLabel7.setText("Zusatzfeld 7:");

        fieldLabel8.setText("Zusatzfeld 8:");

        fieldLabel9.setText("Zusatzfeld 9:");

        fieldLabel10.setText("Zusatzfeld 10:");

        // Placeholder texts that initTexts clears and loadRow then fills from the row.
        fieldInput1.setText("jTextField1");

        fieldInput2.setText("jTextField2");

        fieldInput3.setText("jTextField3");

        fieldInput4.setText("jTextField4");

        fieldInput5.setText("jTextField5");

        fieldInput6.setText("jTextField6");

        fieldInput7.setText("jTextField7");

        fieldInput8.setText("jTextField8");

        fieldInput9.setText("jTextField9");

        fieldInput10.setText("jTextField10");

        javax.swing.GroupLayout titledPanelLayout = new javax.swing.GroupLayout(titledPanel);
        titledPanel.setLayout(titledPanelLayout);
        // Two columns: labels right-aligned against each other on the left, fields left-aligned on
        // the right, separated by an unrelated gap. Only fieldInput10 has explicit sizes, a
        // preferred width of 304 and no upper bound.
        titledPanelLayout.setHorizontalGroup(
            titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titledPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(fieldLabel10)
                    .addComponent(fieldLabel9)
                    .addComponent(fieldLabel8)
                    .addComponent(fieldLabel7)
                    .addComponent(fieldLabel6)
                    .addComponent(fieldLabel5)
                    .addComponent(fieldLabel4)
                    .addComponent(fieldLabel3)
                    .addComponent(fieldLabel2)
                    .addComponent(fieldLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(fieldInput1)
                    .addComponent(fieldInput2)
                    .addComponent(fieldInput3)
                    .addComponent(fieldInput4)
                    .addComponent(fieldInput5)
                    .addComponent(fieldInput6)
                    .addComponent(fieldInput7)
                    .addComponent(fieldInput8)
                    .addComponent(fieldInput9)
                    .addComponent(fieldInput10, javax.swing.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))
                .addContainerGap())
        );
        // One row per label and field pair, baseline-aligned so label text and field text share a
        // line, with related gaps between rows. Each field keeps its preferred height, and the
        // bottom gap of at least 27 takes any extra height.
        titledPanelLayout.setVerticalGroup(
            titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titledPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel1)
                    .addComponent(fieldInput1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel2)
                    .addComponent(fieldInput2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel3)
                    .addComponent(fieldInput3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel4)
                    .addComponent(fieldInput4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel5)
                    .addComponent(fieldInput5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel6)
                    .addComponent(fieldInput6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel7)
                    .addComponent(fieldInput7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel8)
                    .addComponent(fieldInput8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel9)
                    .addComponent(fieldInput9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(titledPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldLabel10)
                    .addComponent(fieldInput10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(27, Short.MAX_VALUE))
        );

        // titledPanel keeps its preferred size at the top left; the trailing gaps, at least 823
        // wide and 477 tall and growing without bound, absorb any extra space so the form itself
        // does not stretch.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titledPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(823, Short.MAX_VALUE))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titledPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(477, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    @Override
    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    @Override
    public void feldeGeaendert(int id) {
        // Only id 0 triggers validation; any other id is ignored.
        if (id == 0) {
            validateOnChange();
        }
    }

    private void validateOnChange() {
        if (!isInputValid()) {
            return;
        }
    }

    //get field data
    String getFieldInput1() {
        // Each getter returns the live text of its field, which can differ from the row's column
        // until saveRow copies it across.
        return fieldInput1.getText();
    }
    String getFieldInput2() {
        return fieldInput2.getText();
    }
    String getFieldInput3() {
        return fieldInput3.getText();
    }
    String getFieldInput4() {
        return fieldInput4.getText();
    }
    String getFieldInput5() {
        return fieldInput5.getText();
    }
    String getFieldInput6() {
        return fieldInput6.getText();
    }
    String getFieldInput7() {
        return fieldInput7.getText();
    }
    String getFieldInput8() {
        return fieldInput8.getText();
    }
    String getFieldInput9() {
        return fieldInput9.getText();
    }
    String getFieldInput10() {
        return fieldInput10.getText();
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * Declaration order here does not follow screen order; each component's position comes from
     * the layouts built in initComponents.
     */
    private javax.swing.JLabel fieldLabel1;
    private javax.swing.JLabel fieldLabel10;
    private javax.swing.JLabel fieldLabel2;
    private javax.swing.JLabel fieldLabel3;
    private javax.swing.JLabel fieldLabel4;
    private javax.swing.JLabel fieldLabel5;
    private javax.swing.JLabel fieldLabel6;
    private javax.swing.JLabel fieldLabel7;
    private javax.swing.JLabel fieldLabel8;
    private javax.swing.JLabel fieldLabel9;
    private javax.swing.JPanel titledPanel;
    /**
     * fieldInputN corresponds to column 12 + N of the row, for example fieldInput1 to column 13.
     */
    private javax.swing.JTextField fieldInput1;
    private javax.swing.JTextField fieldInput10;
    private javax.swing.JTextField fieldInput2;
    private javax.swing.JTextField fieldInput3;
    private javax.swing.JTextField fieldInput4;
    private javax.swing.JTextField fieldInput5;
    private javax.swing.JTextField fieldInput6;
    private javax.swing.JTextField fieldInput7;
    private javax.swing.JTextField fieldInput8;
    private javax.swing.JTextField fieldInput9;
    // End of variables declaration//GEN-END:variables

}
