/*
 * Embeds a TmPanelFotos picture component for the record given by rowIndex into the empty
 * picturePanel and passes on the IListener handed to the constructor. The constructor builds
 * picturePanel and sets the shared section title. It then calls loadRow to create and embed the
 * picture component, and only after that marks the form initialised. Change notifications with id
 * 0 run a FehlerMeldungController check, which shows its message when it reports a fault.
 */
package rallevia.purchases;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.tmUtils.TmListenersInterface;

public class PicturesPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so all instances share one title and each new panel overwrites it with the string
     * for key bilder.
     */
    public static String sectionTitle;

    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile dataRow;
    private int rowIndex;
    /**
     * Handed on to each TmPanelFotos that loadRow creates.
     */
    private IListener listener;

    private boolean formInitialised = false;

    public PicturesPanel(Controller controller, InterfacePanel_Edit editPanel,
            DataboxZeile dataRow, int rowIndex, IListener listener) {

        // Must run first: picturePanel stays null until this call creates it, and loadRow embeds
        // into it.
        initComponents();

        // ### base
        this.controller = controller;
        this.editPanel = editPanel;
        this.dataRow = dataRow;
        this.rowIndex = rowIndex;
        this.listener = listener;

        // ### init
        initTitle();
        loadRow(dataRow);
        initPlaceholder();
        formInitialised = true;
    }




    private void initTitle() {
        sectionTitle = controller.s("bilder");
    }

    /**
     * Each call builds a new TmPanelFotos from controller and rowIndex, clears its title and
     * integrates it into picturePanel. The row itself is never read, and the null check comes
     * after the embedding, so a null row still gets a picture component.
     */
    public void loadRow(DataboxZeile zeile) {
        //add panel
        TmPanelFotos panel = new TmPanelFotos(this.controller,
                rowIndex, 3406, 0, false, 0, 0);
        panel.setTitle(null);
        panel.integrateIn(picturePanel);
        panel.setListener(this.listener);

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

    private void initPlaceholder() {
    }




    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        picturePanel = new javax.swing.JPanel();

        javax.swing.GroupLayout picturePanelLayout = new javax.swing.GroupLayout(picturePanel);
        picturePanel.setLayout(picturePanelLayout);
        // picturePanel has no children of its own; these gaps give it a preferred size of 400 by
        // 300 that can grow without bound, and the outer layout stretches it over the whole panel.
        picturePanelLayout.setHorizontalGroup(
            picturePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        picturePanelLayout.setVerticalGroup(
            picturePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(picturePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(picturePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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




    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel picturePanel;
    // End of variables declaration//GEN-END:variables

}
