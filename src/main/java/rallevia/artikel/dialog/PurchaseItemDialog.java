package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import rallevia.positions.ItemLinker;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Modal dialog that creates or edits one supplier price (table 3461) of a fixed article: the form
 * of BuchungDialog with the supplier chosen here. After saving, article and supplier are linked in
 * table 3460 through ItemLinker, then the listener gets the row.
 */
public class PurchaseItemDialog extends BuchungDialog {

    /**
     * False while the form is filled in code.
     */
    boolean formInitialised = false;
    private JTextField supplierField = new JTextField(25);
    private JButton supplierButton = new JButton();

    /**
     * @param row the price row, null for a new one
     * @param articleId the article (table 3450) the price belongs to
     */
    public PurchaseItemDialog(Controller controller, DataboxZeile row, IListener listener,
            int articleId, String artNummer, String artName) {
        super(controller, row, zeile -> {
            ItemLinker.link(controller, articleId, TmUtils.pars(((DataboxZeile) zeile).get(5), -1));
            listener.updateListener(zeile);
        }, articleId, row == null ? -1 : TmUtils.pars(row.get(5), -1));

        TmTextEdit.setEnabled(supplierField, false);
        supplierButton.setText(controller.s("auswaehlen..."));
        supplierButton.addActionListener(new ListDeleteListener(this));
        if (row != null) {
            // A supplier that no longer exists is shown from the copy in columns 17 and 18.
            supplierField.setText(row.get(17) + " " + row.get(18));
            setSupplier(controller.getData().getTabelle(3470, 0).getObjById(costCenterId));
        }

        JPanel supplierPanel = new JPanel(new BorderLayout(5, 0));
        supplierPanel.add(new JLabel(controller.s("lieferant") + ":"), BorderLayout.WEST);
        supplierPanel.add(supplierField, BorderLayout.CENTER);
        supplierPanel.add(supplierButton, BorderLayout.EAST);
        JPanel headPanel = new JPanel(new BorderLayout(0, 5));
        headPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        headPanel.add(new JLabel(controller.s("artikel") + ": " + artNummer + " " + artName), BorderLayout.NORTH);
        headPanel.add(supplierPanel, BorderLayout.CENTER);
        JPanel content = new JPanel(new BorderLayout());
        content.add(headPanel, BorderLayout.NORTH);
        content.add(getContentPane(), BorderLayout.CENTER);
        setContentPane(content);
        pack();
        TmUtils.setDialogPosition(this);
        formInitialised = true;
    }

    /**
     * Auswahl des Lieferanten: the chosen row of table 3470 reaches setSupplier through
     * ListRefreshListener before this returns.
     */
    public void openSupplierSettings() {
        InterfaceFuerDict dict = new PriceEventHandler(controller, 1);
        dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, dict, new ListRefreshListener(this));
        dict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(1100, 700));
        dia.showDia();
    }

    /**
     * Takes the row of table 3470 as the supplier of the price; null changes nothing.
     */
    public void setSupplier(DataboxZeile lieferant) {
        if (lieferant == null) {
            return;
        }
        costCenterId = lieferant.getId();
        supplierField.setText(lieferant.get(4) + " " + lieferant.get(5));
    }

    public boolean hasSupplier() {
        return costCenterId != -1;
    }

    /**
     * Without a supplier nothing else is checked.
     */
    @Override
    boolean isInputValid() {
        if (hasSupplier()) {
            return super.isInputValid();
        }
        FehlerMeldungController fc = new FehlerMeldungController(controller);
        fc.addFehlerLeeresFeld(controller.s("lieferant"));
        fc.showFehlermeldung();
        return false;
    }

    final void onOpenSupplierSettings(ActionEvent evt) {
        openSupplierSettings();
    }

    /**
     * The tax rate list, as the inherited folder button opens it.
     */
    final void onSelectSupplier(ActionEvent evt) {
        onSelectDict(evt);
    }

    /**
     * The inherited price field has no focus handling.
     */
    final void onPriceFocus(FocusEvent evt) {
    }

    @Override
    public boolean isFormInitialisiert() {
        return formInitialised;
    }
}
