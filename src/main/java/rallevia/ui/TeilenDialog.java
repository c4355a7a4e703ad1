/*
 * Modal dialog that splits one row of table 3425 into two rows: one keeps a remainder and the
 * other takes the quantity the user enters. The constructor fills the read-only fields from the
 * row. After that, feldeGeaendert(1) recomputes the remainder shown in remainingField from the
 * entry in newQuantityField. Saving, by the button or by Enter, validates the entry, writes the
 * remainder to the original row and the entry to a clone, adds the clone, updates the original and
 * passes it to the caller's listener. originalAmount is read once in fillFields and is both the
 * upper bound and the base of the remainder.
 */
package rallevia.ui;

import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Dialog for splitting a verbrauch entry into remaining and split parts.
 */
public class TeilenDialog extends JDialog implements TmListenersInterface
{

    private Controller controller;
    private DataboxZeile row;
    private IListener listener;
    /**
     * False until the constructor's last step, and reported through isFormInitialisiert, so it
     * stays false for the whole of setup.
     */
    private boolean formInitialized = false;
    /**
     * Column 37 of the row as parsed in fillFields; it stays a fresh TmBetrag if parsing fails,
     * and serves as validateInput's upper bound and as the value the live remainder is subtracted
     * from.
     */
    private TmBetrag originalAmount = new TmBetrag();
    private JButton cancelButton;
    private JButton splitButton;
    private JLabel numberLabel;
    private JLabel nameLabel;
    private JLabel quantityLabel;
    private JLabel newQuantityLabel;
    private JLabel unitLabelOne;
    private JLabel unitLabelTwo;
    private JPanel articlePanel;
    private JPanel quantityPanel;
    private JTextField numberField;
    private JTextField nameField;
    private JTextField remainingField;
    private JTextField newQuantityField;

    public TeilenDialog(Controller controller, DataboxZeile verbrauchZeile, IListener consumeListener)
    {
        // Modal child of the controller's main window, so a setVisible(true) on it blocks until
        // the dialog is hidden or disposed.
        super(controller.getGui(), true);
        // Must run first: every component field is null until initComponents creates it, and
        // applyTexts, fillFields and initListeners all use the components.
        initComponents();
        this.controller = controller;
        row = verbrauchZeile;
        listener = consumeListener;
        TmDialog.setEscListener(this);
        TmDialog.setDialogPosition(this);
        // applyTexts needs controller and fillFields needs row, so both run only after those
        // fields are assigned.
        applyTexts();
        fillFields();
        initListeners();
        newQuantityField.requestFocus();
        // Set last so that isFormInitialisiert reports false while texts, values and listeners are
        // still being installed.
        formInitialized = true;
    }

    private void applyTexts()
    {
        ((TitledBorder) articlePanel.getBorder()).setTitle(controller.s("artikel"));
        numberLabel.setText(controller.s("nummer") + ":");
        nameLabel.setText(controller.s("bezeichnung") + ":");
        quantityLabel.setText(controller.s("anzahl") + ":");
        newQuantityLabel.setText(controller.s("anzahl_neu") + ":");
        // Number, name and remaining amount are display only; newQuantityField is the single
        // editable field.
        TmTextEdit.setEnabled(numberField, false);
        TmTextEdit.setEnabled(nameField, false);
        TmTextEdit.setEnabled(remainingField, false);
        cancelButton.setText(controller.s("abbrechen"));
        splitButton.setText(controller.s("teilen"));
        setTitle(controller.s("teilen"));
        // Clears the placeholder text that initComponents put in the field.
        newQuantityField.setText("");
    }

    private void fillFields()
    {
        // Columns 9 and 10 of the row are shown as number and name, and column 14 is shown as the
        // unit after both amount fields.
        numberField.setText(row.get(9));
        nameField.setText(row.get(10));
        try
        {
            // A parse failure is swallowed and leaves originalAmount at its previous value, which
            // on the first call is the fresh TmBetrag from the field declaration.
            originalAmount = TmBetrag.getDbToTmbetrag(row.get(37));
        }
        catch (Exception e)
        {
        }
        // Before any input, the remaining field shows the full original amount.
        remainingField.setText(originalAmount.getTmbetragToGui(controller));
        unitLabelOne.setText(row.get(14));
        unitLabelTwo.setText(row.get(14));
    }

    /**
     * Returns true only when the entry parses, passes istGroesse(0) and passes
     * istKleiner(originalAmount). Each failure adds the same incorrect-field error for anzahl_neu,
     * and the collected errors are shown once before false is returned.
     */
    private boolean validateInput()
    {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);
        try
        {
            TmBetrag teilAnzahl = TmBetrag.getGuiToTmbetrag(controller, newQuantityField.getText());
            if (teilAnzahl.istGroesse(0) == false)
            {
                fehler.addFehlerInkorrektesFeld(controller.s("anzahl_neu"));
            }
            else if (teilAnzahl.istKleiner(originalAmount) == false)
            {
                fehler.addFehlerInkorrektesFeld(controller.s("anzahl_neu"));
            }
        }
        catch (Exception e)
        {
            // Unparseable text ends in the same error as an amount that fails the range checks.
            fehler.addFehlerInkorrektesFeld(controller.s("anzahl_neu"));
        }
        if (fehler.istFehlerhaft())
        {
            fehler.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void initListeners()
    {
        // The numbers 1 and 0 are the feldnr values that feldeGeaendert checks: 1 recomputes the
        // remainder and 0 saves.
        TmListeners.initListener(this, newQuantityField, 1);
        TmListeners.initEnterListener(this, newQuantityField, 0);
    }

    /**
     * Builds the components and nested GroupLayouts; the texts set here are placeholders that
     * applyTexts and fillFields overwrite during construction.
     */
    private void initComponents()
    {

        cancelButton = new JButton();
        splitButton = new JButton();
        articlePanel = new JPanel();
        numberLabel = new JLabel();
        numberField = new JTextField();
        nameLabel = new JLabel();
        nameField = new JTextField();
        quantityPanel = new JPanel();
        quantityLabel = new JLabel();
        newQuantityLabel = new JLabel();
        remainingField = new JTextField();
        newQuantityField = new JTextField();
        unitLabelOne = new JLabel();
        unitLabelTwo = new JLabel();

        // Closing through the window frame disposes the dialog, whereas the cancel button only
        // hides it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new TeilenCancelListener(this));

        splitButton.setIcon(new ImageIcon(getClass().getResource("/left_right_24.png")));
        splitButton.setText("Speichern");
        // The split button routes to onSave, which runs the same saveSplit path as pressing Enter
        // in the quantity field.
        splitButton.addActionListener(new TeilenSaveListener(this));

        articlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

        numberLabel.setText("Nummer:");

        numberField.setText("jTextField1");

        nameLabel.setText("Artikelname:");

        nameField.setText("jTextField2");

        GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
        articlePanel.setLayout(articlePanelLayout);
        // Labels share a right-aligned column and fields a left-aligned one; the number field is
        // fixed at 100 pixels and the name field takes the remaining width.
        articlePanelLayout.setHorizontalGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(articlePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(nameLabel)
                                .addComponent(numberLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(articlePanelLayout.createSequentialGroup()
                                        .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(nameField))
                        .addContainerGap())
        );
        articlePanelLayout.setVerticalGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(articlePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(numberLabel)
                                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(nameLabel)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // An empty-title border keeps the quantity panel framed like the article panel above it.
        quantityPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        quantityLabel.setText("Anzahl:");

        newQuantityLabel.setText("Anzahl neu:");

        remainingField.setText("jTextField3");

        newQuantityField.setText("jTextField4");

        unitLabelOne.setText("Einheit");

        unitLabelTwo.setText("Einheit");

        GroupLayout quantityPanelLayout = new GroupLayout(quantityPanel);
        quantityPanel.setLayout(quantityPanelLayout);
        // The non-resizable middle group gives both amount fields one shared width, preferring 100
        // pixels, and the unit labels sit in a third column to their right.
        quantityPanelLayout.setHorizontalGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(quantityPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(newQuantityLabel)
                                .addComponent(quantityLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(remainingField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                .addComponent(newQuantityField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(unitLabelOne)
                                .addComponent(unitLabelTwo))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each row aligns label, amount field and unit label on a common baseline.
        quantityPanelLayout.setVerticalGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(quantityPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(quantityLabel)
                                .addComponent(remainingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(unitLabelOne))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(quantityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(newQuantityLabel)
                                .addComponent(newQuantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(unitLabelTwo))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The growable gap before the buttons, from 0 to 205 pixels, pushes them to the right edge
        // while both panels stretch to the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(0, 205, Short.MAX_VALUE)
                                        .addComponent(splitButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton))
                                .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(quantityPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(articlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quantityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cancelButton)
                                .addComponent(splitButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the layouts' preferred sizes; the constructor positions it only
        // after this.
        pack();
    }

    /**
     * Hides the dialog without changing the row or calling the listener.
     */
    final void onCancel(ActionEvent ae)
    {
        setVisible(false);
    }

    final void onSave(ActionEvent ae)
    {
        saveSplit();
    }

    @Override
    public boolean isFormInitialisiert()
    {
        return formInitialized;
    }

    /**
     * Dispatches on the field number registered in initListeners; any other number does nothing.
     */
    @Override
    public void feldeGeaendert(int feldnr)
    {
        if (feldnr == 0)
        {
            saveSplit();
        }
        else if (feldnr == 1)
        {
            try
            {
                TmBetrag newAnzahl = TmBetrag.getGuiToTmbetrag(controller, newQuantityField.getText());
                // With an original of 10 and an entry of 4, remainingField shows 10 minus 4 = 6.
                // The field is updated only when the result passes istGroesse(0), and unparseable
                // input leaves the last value shown.
                TmBetrag remaining = originalAmount.minus(newAnzahl);
                if (remaining.istGroesse(0))
                {
                    remainingField.setText(remaining.getTmbetragToGui(controller));
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Stops if validation fails. Otherwise it parses both fields again, writes the remainder to
     * the original row and the entry to a cloned row, then adds the clone, updates the original,
     * notifies the listener and hides the dialog.
     */
    private void saveSplit()
    {
        if (validateInput() == false)
        {
            return;
        }
        // The change stamp is set before cloning, so the new row carries the same column 2 time.
        row.set(2, TmTimestamp.getCurTimeStamp());
        DataboxZeile neuezeile = controller.newDto();
        // The new row starts with the original's values, so before it is added it differs from the
        // original only in the column 37 set below.
        neuezeile.setWerte(row.cloneWerte());
        TmBetrag neuAnzahl;
        TmBetrag oldAnzahl;
        try
        {
            neuAnzahl = TmBetrag.getGuiToTmbetrag(controller, newQuantityField.getText());
            // The saved remainder is the text in remainingField, not a new subtraction, so it is
            // whatever feldeGeaendert last displayed.
            oldAnzahl = TmBetrag.getGuiToTmbetrag(controller, remainingField.getText());
        }
        catch (Exception e)
        {
            // On a parse failure the method returns before storing anything; in memory, row
            // carries only the new column 2 stamp.
            controller.showUnerwartetenFehler();
            return;
        }
        // Example: with an original of 10, an entry of 4 and a shown remainder of 6, row gets 6
        // and the new row gets 4 in column 37, both in database form.
        row.set(37, oldAnzahl.getTmbetragToDb());
        neuezeile.set(37, neuAnzahl.getTmbetragToDb());
        // The clone is added before the original is updated, and the listener then receives the
        // original row, which now holds the remainder.
        controller.getData().add(3425, neuezeile);

        controller.getData().updateTabelle(3425, row);
        listener.updateListener(row);
        setVisible(false);
    }
}
