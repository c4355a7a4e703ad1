/*
 * Edits the payment, shipping and discount part of an order row in three bordered columns placed
 * side by side. The constructor builds the widgets, replaces their German texts and initial combo
 * items with translated labels and lists built from table data, and copies fixed columns of a
 * DataboxZeile into the controls. Only then does it attach listeners and decide which controls are
 * usable. fillFromRow and formToRow use the same column positions in both directions, and
 * formToRow also derives net, tax and gross columns from an amount and a chosen price entry. The
 * supplier id, read from the parent OrderEditPanel, gates the dialogs, the discount lookup and the
 * enabled state, while the three chosen ids decide which amount controls may be edited.
 */
package rallevia.purchases;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import rallevia.artikel.dialog.BookingDialog;
import rallevia.artikel.dialog.DiscountDialog;
import rallevia.artikel.dialog.DiscountPriceDict;
import rallevia.artikel.dialog.PaymentPriceDict;
import rallevia.artikel.dialog.ShippingEditDialog;
import rallevia.artikel.dialog.ShippingPriceDict;
import rallevia.listdialog.EmployeeDict;
import rallevia.app.auswahl.dict.PaymentMethodDict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Receives change callbacks through feldeGeaendert for the action ids this panel registers for
 * itself. The parent edit panel is registered separately for the same widgets with id 0.
 */
public class InvoiceEditPanel extends JPanel implements TmListenersInterface {

	/**
	 * Supplies translations through s, the currency sign, table data and error display. It is
	 * assigned only after buildComponents has run, and buildComponents does not use it.
	 */
	Controller controller;
	/**
	 * Id of the chosen payment entry, where -1 means none. fillFromRow sets it from column 51 and
	 * fillPaymentFromRow sets it from a picked row, and formToRow writes it back to column 51.
	 * updateEnabledState reads it to decide whether the payment amount, type and price controls
	 * are usable.
	 */
	private int paymentId = -1;
	/**
	 * Id of the chosen shipping entry, with -1 for none. It follows the same path as paymentId but
	 * uses column 63.
	 */
	private int shippingId = -1;
	/**
	 * Id of the chosen discount entry, with -1 for none. It uses column 96, and feldeGeaendert
	 * also resets it to -1 when the discount box is unchecked.
	 */
	private int discountId = -1;
	/**
	 * Row most recently passed to fillFromRow or formToRow. Both methods replace it before they
	 * read or write it.
	 */
	private DataboxZeile row;
	/**
	 * Parent edit panel. It receives the id-0 change events from every input of this panel, and
	 * getSelectedId reads the supplier id from it.
	 */
	private InterfacePanel_Edit editPanel;
	private JButton discountAddButton;
	private JButton discountPickButton;
	private JButton discountPricePickButton;
	/**
	 * Groups the percent and fixed radios so that selecting one deselects the other. formToRow
	 * treats any state in which the percent radio is not selected as a fixed discount.
	 */
	private ButtonGroup discountTypeGroup;
	private JButton paymentAddButton;
	private JButton paymentMethodPickButton;
	private JButton paymentPricePickButton;
	private JButton shippingAddButton;
	private JButton shippingMethodPickButton;
	private JButton shippingTaxPickButton;

	/**
	 * Copies a row picked in a payment dialog into the payment controls: its id, column 4 as
	 * method text, column 6 as the amount, column 8 matched by text against the type combo, and
	 * column 9 converted to display form and matched against the price combo. The method ends by
	 * refreshing the enabled state, because a non -1 id unlocks the amount controls.
	 */
	void fillPaymentFromRow(DataboxZeile r) {
		paymentId = r.getId();
		paymentMethodField.setText(r.get(4));
		// Column 5 fills the remarks only while they are still empty, so notes the user already
		// typed are kept.
		if (paymentRemarksArea.getText().isEmpty())  paymentRemarksArea.setText(r.get(5));
		paymentAmountField.setText(TmBetrag.dbToGui(controller, r.get(6)));
		TmUtils.setComboItem(r.get(8),paymentTypeCombo);
		TmUtils.setComboItem(TmBetrag.dbToGui(controller, r.get(9)),paymentPriceCombo);
		updateEnabledState();
	}

	/**
	 * Same column mapping as fillPaymentFromRow, applied to the shipping controls and shippingId,
	 * including the rule that existing remarks are kept.
	 */
	void fillShippingFromRow(DataboxZeile r) {
		shippingId = r.getId();
		shippingMethodField.setText(r.get(4));
		if (shippingRemarksArea.getText().isEmpty())  shippingRemarksArea.setText(r.get(5));
		shippingAmountField.setText(TmBetrag.dbToGui(controller, r.get(6)));
		TmUtils.setComboItem(r.get(8),shippingTypeCombo);
		TmUtils.setComboItem(TmBetrag.dbToGui(controller, r.get(9)),shippingPriceCombo);
		updateEnabledState();
	}

	/**
	 * Same mapping as the payment variant, plus the kind of discount and the percent value in
	 * column 15, which goes into the field unchanged. It refreshes the enabled state at the end,
	 * so the discount controls unlock once discountId is set.
	 */
	void fillDiscountFromRow(DataboxZeile r) {
		discountId = r.getId();
		discountNameField.setText(r.get(4));
		if (discountRemarksArea.getText().isEmpty())  discountRemarksArea.setText(r.get(5));
		discountAmountField.setText(TmBetrag.dbToGui(controller, r.get(6)));
		TmUtils.setComboItem(r.get(8),discountTypeCombo);
		TmUtils.setComboItem(TmBetrag.dbToGui(controller, r.get(9)),discountPriceCombo);
		// Column 13 equal to "1" selects the percent radio, and any other value selects the fixed
		// radio. fillFromRow reads column 106 with the opposite code, where "0" means percent.
		if (r.get(13).equals("1")) percentRadio.setSelected(true);
		else fixedRadio.setSelected(true);
		discountPercentField.setText(r.get(15));
		updateEnabledState();
	}

	
	/**
	 * Static, so every instance shares whatever value the most recent translateLabels call stored.
	 */
	public static String featuresTitle;
	/**
	 * Overwrites the hard-coded German texts, border titles, currency labels and the four initial
	 * combo items set in buildComponents with translations from controller.s, and resets every
	 * input to an empty default. It must run after buildComponents, which creates the widgets, and
	 * before fillFromRow, which selects combo entries that exist only once this method has added
	 * them.
	 */
	private void translateLabels() {
		featuresTitle = controller.s("weitere_merkmale");
		
		((TitledBorder) paymentPanel.getBorder()).setTitle(controller.s("zahlung"));
		paidCheckBox.setText(controller.s("bezahlt"));
		paidOnLabel.setText(controller.s("bezahlt_am")+":");
		dueDateLabel.setText(controller.s("zu_zahlen_bis")+":");
		paymentEmployeeLabel.setText(controller.s("bearbeiter")+":");
		invoiceNumberLabel.setText(controller.s("rechnungsnummer")+":");
		paymentMethodLabel.setText(controller.s("zahlungsweise")+":");
		paymentPriceLabel.setText(controller.s("preis")+":");
		paymentPriceTypeLabel.setText(controller.s("preistyp")+":");
		paymentTaxRateLabel.setText(controller.s("ust-satz")+":");
		paymentRemarksLabel.setText(controller.s("bemerkung")+":");
		paymentCurrencyLabel.setText(controller.getWaehrungszeichen());

		((TitledBorder) shippingPanel.getBorder()).setTitle(controller.s("versandart"));
		shippingDateLabel.setText(controller.s("versanddatum")+":");
		shippingEmployeeLabel.setText(controller.s("bearbeiter")+":");
		shippingMethodLabel.setText(controller.s("versandart")+":");
		shippingPriceLabel.setText(controller.s("preis")+":");
		shippingCurrencyLabel.setText(controller.getWaehrungszeichen());
		shippingPriceTypeLabel.setText(controller.s("preistyp")+":");
		shippingTaxRateLabel.setText(controller.s("ust-satz")+":");
		shippingRemarksLabel.setText(controller.s("bemerkung")+":");

		((TitledBorder) discountPanel.getBorder()).setTitle(controller.s("rabatt"));
		discountEnabledCheckBox.setText(controller.s("rabatt_vorhanden"));
		forOrderItemsCheckBox.setText(controller.s("gilt_nur_fuer_bestellpositionen"));
		discountNameLabel.setText(controller.s("bezeichnung")+":");
		discountTypeLabel.setText(controller.s("typ")+":");
		percentRadio.setText(controller.s("prozentual_von_der_gesamtsumme"));
		discountPercentLabel.setText(controller.s("prozentsatz")+":");
		fixedRadio.setText(controller.s("fester_betrag"));
		discountPriceLabel.setText(controller.s("preis")+":");
		discountCurrencyLabel.setText(controller.getWaehrungszeichen());
		discountPriceTypeLabel.setText(controller.s("preistyp")+":");
		discountTaxRateLabel.setText(controller.s("ust-satz")+":");
		discountRemarksLabel.setText(controller.s("bemerkung")+":");
		
		
		
		// The employee, method and name fields are switched off through TmTextEdit. Their text
		// comes from fillFromRow, the three fill methods and the dictionary dialogs.
		TmTextEdit.setEnabled(paymentEmployeeField,false);
		TmTextEdit.setEnabled(shippingEmployeeField,false);
		TmTextEdit.setEnabled(paymentMethodField,false);
		TmTextEdit.setEnabled(shippingMethodField,false);
		TmTextEdit.setEnabled(discountNameField,false);
		paidCheckBox.setSelected(false);
		paidOnField.setText("");
		dueDateField.setText("");
		paymentEmployeeField.setText("");
		invoiceNumberField.setText("");
		paymentMethodField.setText("");
		paymentRemarksArea.setText("");
		TmTextArea.turnOffTabs(paymentRemarksArea);
		paymentAmountField.setText("");
		// Index 0 is the gross label and index 1 the net label. fillFromRow and formToRow use
		// these positions as the stored price type code, so the order in which the items are added
		// must stay as it is.
		paymentTypeCombo.removeAllItems();
		paymentTypeCombo.addItem(controller.s("brutto"));
		paymentTypeCombo.addItem(controller.s("netto"));

		paymentPriceCombo.removeAllItems();
		// The leading empty entry means that no preset price is chosen, and formToRow skips the
		// net, tax and gross derivation when it is selected. The remaining entries come from
		// column 0 of each row in table 3499, in row order, each converted with TmBetrag.dbToGui.
		paymentPriceCombo.addItem("");
		for (DataboxZeile r: controller.getData().getTabelle(3499, 0).getZeilen()){
		paymentPriceCombo.addItem(TmBetrag.dbToGui(controller, r.get(0)));
		}
		shippingDateField.setText("");
		shippingEmployeeField.setText("");
		shippingMethodField.setText("");
		shippingRemarksArea.setText("");
		TmTextArea.turnOffTabs(shippingRemarksArea);
		shippingAmountField.setText("");
		shippingTypeCombo.removeAllItems();
		shippingTypeCombo.addItem(controller.s("brutto"));
		shippingTypeCombo.addItem(controller.s("netto"));
		shippingPriceCombo.removeAllItems();
		// Same list as the payment price combo: a blank entry, then one converted entry per row of
		// table 3499.
		shippingPriceCombo.addItem("");
		for (DataboxZeile r: controller.getData().getTabelle(3499, 0).getZeilen()){
			shippingPriceCombo.addItem(TmBetrag.dbToGui(controller, r.get(0)));
		}
		discountEnabledCheckBox.setSelected(false);
		// The order-items box starts checked and the percent radio selected, until fillFromRow
		// overwrites them from columns 125 and 106.
		forOrderItemsCheckBox.setSelected(true);
		discountNameField.setText("");
		discountRemarksArea.setText("");
		TmTextArea.turnOffTabs(discountRemarksArea);
		discountAmountField.setText("");
		discountTypeCombo.removeAllItems();
		discountTypeCombo.addItem(controller.s("brutto"));
		discountTypeCombo.addItem(controller.s("netto"));
		discountPriceCombo.removeAllItems();
		// Third copy of the same price list, for the discount.
		discountPriceCombo.addItem("");
		for (DataboxZeile r: controller.getData().getTabelle(3499, 0).getZeilen()){
			discountPriceCombo.addItem(TmBetrag.dbToGui(controller, r.get(0)));
		}
		percentRadio.setSelected(true);
		discountPercentField.setText("");
	}
	
	private int index;
	
	/**
	 * The order of the steps matters. Widgets come first, then the controller and references, then
	 * texts and combo items, then row data, and only then listeners, so the initial filling
	 * reaches neither editPanel nor feldeGeaendert. formInitialized turns true as the very last
	 * step.
	 */
	public InvoiceEditPanel(Controller controller, InterfacePanel_Edit parentEditPanel, DataboxZeile row, int index) {
		super();
		
		buildComponents();
		
		this.controller = controller;
		this.editPanel = parentEditPanel;
		this.row = row;
		this.index = index;
		
		// Needs the controller assigned above. The fillFromRow call that follows relies on the
		// gross/net items and price entries added here.
		translateLabels();
		fillFromRow(row);
		
		registerListeners();
		
		// Runs after fillFromRow because fillFromRow sets the three ids but does not refresh the
		// enabled state itself.
		updateEnabledState();
		
		formInitialized = true;
	}

	/**
	 * Every input reports to editPanel with action id 0. Four of them also report to this panel
	 * with the ids that feldeGeaendert branches on, so paidCheckBox, discountEnabledCheckBox and
	 * both radios notify two listeners.
	 */
	private void registerListeners() {
		InterfacePanel_Edit p = editPanel;
		TmListeners.initListener(p,discountTypeCombo,0);
		TmListeners.initListener(p,discountPriceCombo,0);
		TmListeners.initListener(p,percentRadio,0);
		TmListeners.initListener(p,fixedRadio,0);
		TmListeners.initListener(p,discountPercentField,0);
		TmListeners.initListener(p,paidCheckBox,0);
		TmListeners.initListener(p,paidOnField,0);
		TmListeners.initListener(p,dueDateField,0);
		TmListeners.initListener(p,paymentEmployeeField,0);
		TmListeners.initListener(p,invoiceNumberField,0);
		TmListeners.initListener(p,paymentMethodField,0);
		TmListeners.initListener(p,paymentRemarksArea,0);
		TmListeners.initListener(p,paymentAmountField,0);
		TmListeners.initListener(p,paymentTypeCombo,0);
		TmListeners.initListener(p,paymentPriceCombo,0);
		TmListeners.initListener(p,shippingDateField,0);
		TmListeners.initListener(p,shippingEmployeeField,0);
		TmListeners.initListener(p,shippingMethodField,0);
		TmListeners.initListener(p,shippingRemarksArea,0);
		TmListeners.initListener(p,shippingAmountField,0);
		TmListeners.initListener(p,shippingTypeCombo,0);
		TmListeners.initListener(p,shippingPriceCombo,0);
		TmListeners.initListener(p,discountEnabledCheckBox,0);
		TmListeners.initListener(p,forOrderItemsCheckBox,0);
		TmListeners.initListener(p,discountNameField,0);
		TmListeners.initListener(p,discountRemarksArea,0);
		TmListeners.initListener(p,discountAmountField,0);
		
		// the action ids are handled in feldeGeaendert
		TmListeners.initListener(this,paidCheckBox,15);
		TmListeners.initListener(this,discountEnabledCheckBox,16);
		TmListeners.initListener(this,percentRadio,21);
		TmListeners.initListener(this,fixedRadio,22);
	}
	
	/**
	 * Creates every widget and arranges them with GroupLayout. A one-row GridLayout holds three
	 * wrapper panels, each containing one titled column. The texts, border titles, currency labels
	 * and four-item combo models set here are later replaced by translateLabels.
	 */
	private void buildComponents() {
		discountTypeGroup = new ButtonGroup();
		columnsPanel = new JPanel();
		paymentWrapper = new JPanel();
		paymentPanel = new JPanel();
		paidOnLabel = new JLabel();
		paidCheckBox = new JCheckBox();
		paidOnField = new JTextField();
		dueDateLabel = new JLabel();
		dueDateField = new JTextField();
		paymentEmployeeLabel = new JLabel();
		paymentEmployeeField = new JTextField();
		paymentEmployeePickButton = new JButton();
		invoiceNumberLabel = new JLabel();
		invoiceNumberField = new JTextField();
		paymentMethodLabel = new JLabel();
		paymentMethodField = new JTextField();
		paymentAddButton = new JButton();
		paymentMethodPickButton = new JButton();
		paymentPriceLabel = new JLabel();
		paymentPriceTypeLabel = new JLabel();
		paymentAmountField = new JTextField();
		paymentTypeCombo = new JComboBox<>();
		paymentTaxRateLabel = new JLabel();
		paymentPriceCombo = new JComboBox<>();
		paymentPricePickButton = new JButton();
		paymentRemarksLabel = new JLabel();
		paymentRemarksScroll = new JScrollPane();
		paymentRemarksArea = new JTextArea();
		paymentCurrencyLabel = new JLabel();
		shippingWrapper = new JPanel();
		shippingPanel = new JPanel();
		shippingDateLabel = new JLabel();
		shippingDateField = new JTextField();
		shippingEmployeeLabel = new JLabel();
		shippingEmployeeField = new JTextField();
		shippingEmployeeButton = new JButton();
		shippingMethodLabel = new JLabel();
		shippingMethodField = new JTextField();
		shippingAddButton = new JButton();
		shippingMethodPickButton = new JButton();
		shippingPriceLabel = new JLabel();
		shippingPriceTypeLabel = new JLabel();
		shippingAmountField = new JTextField();
		shippingTypeCombo = new JComboBox<>();
		shippingTaxRateLabel = new JLabel();
		shippingPriceCombo = new JComboBox<>();
		shippingTaxPickButton = new JButton();
		shippingRemarksLabel = new JLabel();
		shippingRemarksScroll = new JScrollPane();
		shippingRemarksArea = new JTextArea();
		shippingCurrencyLabel = new JLabel();
		discountWrapper = new JPanel();
		discountPanel = new JPanel();
		discountNameLabel = new JLabel();
		discountNameField = new JTextField();
		discountAddButton = new JButton();
		discountPickButton = new JButton();
		discountTypeLabel = new JLabel();
		percentRadio = new JRadioButton();
		discountPercentLabel = new JLabel();
		discountPercentField = new JTextField();
		percentSignLabel = new JLabel();
		fixedRadio = new JRadioButton();
		discountPriceLabel = new JLabel();
		discountPriceTypeLabel = new JLabel();
		discountAmountField = new JTextField();
		discountCurrencyLabel = new JLabel();
		discountTypeCombo = new JComboBox<>();
		discountPriceCombo = new JComboBox<>();
		discountPricePickButton = new JButton();
		discountTaxRateLabel = new JLabel();
		discountRemarksScroll = new JScrollPane();
		discountRemarksArea = new JTextArea();
		discountRemarksLabel = new JLabel();
		forOrderItemsCheckBox = new JCheckBox();
		discountEnabledCheckBox = new JCheckBox();

		//======== columnsPanel ========
		columnsPanel.setLayout(new GridLayout(1, 3));

		//======== paymentPanel ========
		{
			// Each column border must be a TitledBorder, because translateLabels casts it to that
			// type to set the translated title.
			paymentPanel.setBorder(BorderFactory.createTitledBorder("Zahlung"));

			//---- paidOnLabel ----
			paidOnLabel.setText("Bezahlt am:");

			//---- paidCheckBox ----
			paidCheckBox.setText("Bezahlt");

			//---- dueDateLabel ----
			dueDateLabel.setText("Zu zahlen bis:");

			//---- paymentEmployeeLabel ----
			paymentEmployeeLabel.setText("Bearbeiter:");

			//---- paymentEmployeePickButton ----
			paymentEmployeePickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// This button runs pickPaymentMethod, which opens the payment method dictionary. Its
			// icon comes from getResource, which returns null for a missing file, and ImageIcon
			// then throws, so the icon resources must be on the classpath.
			paymentEmployeePickButton.addActionListener(e -> pickPaymentMethod(e));

			//---- invoiceNumberLabel ----
			invoiceNumberLabel.setText("Rechnungsnummer:");

			//---- paymentMethodLabel ----
			paymentMethodLabel.setText("Zahlungart:");

			//---- paymentAddButton ----
			paymentAddButton.setIcon(new ImageIcon(getClass().getResource("/16_16/add2_16.png")));
			// The add button opens the booking editor for the selected supplier through
			// openPaymentEditor.
			paymentAddButton.addActionListener(e -> openPaymentEditor(e));

			//---- paymentMethodPickButton ----
			paymentMethodPickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// paymentMethodPickButton runs pickPaymentPrice, the supplier-specific price list.
			// updateEnabledState enables it only when table 3488 has rows for that supplier.
			paymentMethodPickButton.addActionListener(e -> pickPaymentPrice(e));

			//---- paymentPriceLabel ----
			paymentPriceLabel.setText("Preis:");

			//---- paymentPriceTypeLabel ----
			paymentPriceTypeLabel.setText("Preistyp:");

			//---- paymentTypeCombo ----
			paymentTypeCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- paymentTaxRateLabel ----
			paymentTaxRateLabel.setText("Ust.-Satz:");

			//---- paymentPriceCombo ----
			paymentPriceCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- paymentPricePickButton ----
			paymentPricePickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// paymentPricePickButton runs pickPaymentEmployee, which opens the employee
			// dictionary. It is enabled only while a payment id is set.
			paymentPricePickButton.addActionListener(e -> pickPaymentEmployee(e));

			//---- paymentRemarksLabel ----
			paymentRemarksLabel.setText("Bemerkung:");

			//======== paymentRemarksScroll ========
			{

				//---- paymentRemarksArea ----
				paymentRemarksArea.setColumns(20);
				// Uses the text-field font so the one-row remarks area matches the fields beside
				// it. With word wrapping, long text breaks into new lines inside the scroll pane
				// instead of widening the column.
				paymentRemarksArea.setFont(UIManager.getFont("TextField.font"));
				paymentRemarksArea.setLineWrap(true);
				paymentRemarksArea.setRows(1);
				paymentRemarksArea.setWrapStyleWord(true);
				paymentRemarksScroll.setViewportView(paymentRemarksArea);
			}

			//---- paymentCurrencyLabel ----
			paymentCurrencyLabel.setText("EUR");

			// Two-column layout with trailing-aligned labels on the left and inputs on the right.
			// Pick and add buttons are fixed at 28 pixels wide, and the remarks scroll pane starts
			// at 286 pixels and may stretch to the full width.
			GroupLayout paymentPanelLayout = new GroupLayout(paymentPanel);
			paymentPanel.setLayout(paymentPanelLayout);
			paymentPanelLayout.setHorizontalGroup(
				paymentPanelLayout.createParallelGroup()
					.addGroup(paymentPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(paymentRemarksLabel)
							.addComponent(paymentTaxRateLabel)
							.addComponent(paymentPriceTypeLabel)
							.addComponent(paymentPriceLabel)
							.addComponent(paymentMethodLabel)
							.addComponent(invoiceNumberLabel)
							.addComponent(paymentEmployeeLabel)
							.addComponent(dueDateLabel)
							.addComponent(paidOnLabel))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(paymentPanelLayout.createParallelGroup()
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addComponent(paymentEmployeeField)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(paymentEmployeePickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addComponent(paymentMethodField)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(paymentMethodPickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(paymentAddButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
							.addComponent(paymentRemarksScroll, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addGroup(paymentPanelLayout.createParallelGroup()
									.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(paidCheckBox)
										.addComponent(paidOnField)
										.addComponent(dueDateField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
									.addComponent(invoiceNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
									.addComponent(paymentTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addGroup(paymentPanelLayout.createSequentialGroup()
										.addComponent(paymentPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(paymentPricePickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
									.addGroup(paymentPanelLayout.createSequentialGroup()
										.addComponent(paymentAmountField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(paymentCurrencyLabel)))
								.addGap(0, 0, Short.MAX_VALUE)))
						.addContainerGap())
			);
			// Rows run in this order: paid, paid on, due date, employee, invoice number, method,
			// price, type, price combo, remarks. The employee pick button is bottom-aligned with
			// the first block of four rows rather than given a row of its own.
			paymentPanelLayout.setVerticalGroup(
				paymentPanelLayout.createParallelGroup()
					.addGroup(paymentPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(paymentEmployeePickButton)
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addComponent(paidCheckBox)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(paidOnLabel)
									.addComponent(paidOnField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(dueDateLabel)
									.addComponent(dueDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(paymentEmployeeLabel)
									.addComponent(paymentEmployeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(invoiceNumberLabel)
									.addComponent(invoiceNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(paymentMethodLabel)
									.addComponent(paymentMethodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addComponent(paymentAddButton)
							.addComponent(paymentMethodPickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(paymentPriceLabel)
							.addComponent(paymentAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(paymentCurrencyLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(paymentPanelLayout.createSequentialGroup()
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(paymentPriceTypeLabel)
									.addComponent(paymentTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(paymentTaxRateLabel)
									.addComponent(paymentPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addComponent(paymentPricePickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(paymentPanelLayout.createParallelGroup()
							.addComponent(paymentRemarksLabel)
							.addComponent(paymentRemarksScroll, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(25, Short.MAX_VALUE))
			);
		}

		// The wrapper adds a container gap at the left and top and lets the column grow in width.
		// The bottom gap of 154 up to Short.MAX_VALUE keeps the titled panel at its preferred
		// height at the top of the cell.
		GroupLayout paymentWrapperLayout = new GroupLayout(paymentWrapper);
		paymentWrapper.setLayout(paymentWrapperLayout);
		paymentWrapperLayout.setHorizontalGroup(
			paymentWrapperLayout.createParallelGroup()
				.addGroup(paymentWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(paymentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		paymentWrapperLayout.setVerticalGroup(
			paymentWrapperLayout.createParallelGroup()
				.addGroup(paymentWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(paymentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(154, Short.MAX_VALUE))
		);
		// First of the three equal grid cells, which are filled in add order: payment, shipping,
		// discount.
		columnsPanel.add(paymentWrapper);

		//======== shippingPanel ========
		{
			// Shipping column, built the same way as the payment column but without the paid, due
			// date and invoice rows.
			shippingPanel.setBorder(BorderFactory.createTitledBorder("Versandart"));

			//---- shippingDateLabel ----
			shippingDateLabel.setText("Versanddatum:");

			//---- shippingEmployeeLabel ----
			shippingEmployeeLabel.setText("Bearbeiter:");

			//---- shippingEmployeeButton ----
			shippingEmployeeButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// shippingEmployeeButton runs pickShippingMethod, which opens the same payment method
			// dictionary that pickPaymentMethod uses.
			shippingEmployeeButton.addActionListener(e -> pickShippingMethod(e));

			//---- shippingMethodLabel ----
			shippingMethodLabel.setText("Versandart:");

			//---- shippingAddButton ----
			shippingAddButton.setIcon(new ImageIcon(getClass().getResource("/16_16/add2_16.png")));
			// Opens ShippingEditDialog for the selected supplier through openShippingEditor.
			shippingAddButton.addActionListener(e -> openShippingEditor(e));

			//---- shippingMethodPickButton ----
			shippingMethodPickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// shippingMethodPickButton runs pickShippingPrice. updateEnabledState enables it only
			// when table 3486 has rows for the supplier.
			shippingMethodPickButton.addActionListener(e -> pickShippingPrice(e));

			//---- shippingPriceLabel ----
			shippingPriceLabel.setText("Preis:");

			//---- shippingPriceTypeLabel ----
			shippingPriceTypeLabel.setText("Preistyp:");

			//---- shippingTypeCombo ----
			shippingTypeCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- shippingTaxRateLabel ----
			shippingTaxRateLabel.setText("Ust.-Satz:");

			//---- shippingPriceCombo ----
			shippingPriceCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- shippingTaxPickButton ----
			shippingTaxPickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// shippingTaxPickButton runs pickDiscountEmployee, which opens the employee dictionary
			// with a ShippingBetragComboListener. It is enabled while shippingId is set.
			shippingTaxPickButton.addActionListener(e -> pickDiscountEmployee(e));

			//---- shippingRemarksLabel ----
			shippingRemarksLabel.setText("Bemerkung:");

			//======== shippingRemarksScroll ========
			{

				//---- shippingRemarksArea ----
				shippingRemarksArea.setColumns(20);
				// Same font and wrapping settings as the payment remarks, so the three columns
				// look alike.
				shippingRemarksArea.setFont(UIManager.getFont("TextField.font"));
				shippingRemarksArea.setLineWrap(true);
				shippingRemarksArea.setRows(1);
				shippingRemarksArea.setWrapStyleWord(true);
				shippingRemarksScroll.setViewportView(shippingRemarksArea);
			}

			//---- shippingCurrencyLabel ----
			shippingCurrencyLabel.setText("EUR");

			// Unlike the payment column, the employee button sits to the right of the whole upper
			// block after a fixed 7-pixel gap. A 0 to 150 pixel gap after the short fields lets
			// them keep their preferred width.
			GroupLayout shippingPanelLayout = new GroupLayout(shippingPanel);
			shippingPanel.setLayout(shippingPanelLayout);
			shippingPanelLayout.setHorizontalGroup(
				shippingPanelLayout.createParallelGroup()
					.addGroup(shippingPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(shippingRemarksLabel)
							.addComponent(shippingTaxRateLabel)
							.addComponent(shippingPriceTypeLabel)
							.addComponent(shippingPriceLabel)
							.addComponent(shippingMethodLabel)
							.addComponent(shippingEmployeeLabel)
							.addComponent(shippingDateLabel))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(shippingPanelLayout.createParallelGroup()
							.addGroup(shippingPanelLayout.createSequentialGroup()
								.addGroup(shippingPanelLayout.createParallelGroup()
									.addComponent(shippingEmployeeField)
									.addGroup(shippingPanelLayout.createSequentialGroup()
										.addGroup(shippingPanelLayout.createParallelGroup()
											.addComponent(shippingDateField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
											.addComponent(shippingTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addGroup(shippingPanelLayout.createSequentialGroup()
												.addComponent(shippingPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(shippingTaxPickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
											.addGroup(shippingPanelLayout.createSequentialGroup()
												.addComponent(shippingAmountField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(shippingCurrencyLabel)))
										.addGap(0, 150, Short.MAX_VALUE)))
								.addGap(7, 7, 7)
								.addComponent(shippingEmployeeButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
							.addGroup(shippingPanelLayout.createSequentialGroup()
								.addComponent(shippingMethodField)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(shippingMethodPickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(shippingAddButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
							.addComponent(shippingRemarksScroll))
						.addContainerGap())
			);
			shippingPanelLayout.setVerticalGroup(
				shippingPanelLayout.createParallelGroup()
					.addGroup(shippingPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(shippingDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(shippingDateLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(shippingEmployeeLabel)
								.addComponent(shippingEmployeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(shippingEmployeeButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(shippingMethodLabel)
								.addComponent(shippingMethodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(shippingAddButton)
							.addComponent(shippingMethodPickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(shippingPriceLabel)
							.addComponent(shippingAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(shippingCurrencyLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(shippingPanelLayout.createSequentialGroup()
								.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(shippingPriceTypeLabel)
									.addComponent(shippingTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(shippingTaxRateLabel)
									.addComponent(shippingPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addComponent(shippingTaxPickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(shippingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(shippingRemarksLabel)
							.addComponent(shippingRemarksScroll, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(125, Short.MAX_VALUE))
			);
		}

		// Same wrapper arrangement as the payment column, with the same 154-pixel minimum bottom
		// gap.
		GroupLayout shippingWrapperLayout = new GroupLayout(shippingWrapper);
		shippingWrapper.setLayout(shippingWrapperLayout);
		shippingWrapperLayout.setHorizontalGroup(
			shippingWrapperLayout.createParallelGroup()
				.addGroup(shippingWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(shippingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		shippingWrapperLayout.setVerticalGroup(
			shippingWrapperLayout.createParallelGroup()
				.addGroup(shippingWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(shippingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(154, Short.MAX_VALUE))
		);
		columnsPanel.add(shippingWrapper);

		//======== discountPanel ========
		{
			// Discount column: enable and order-items boxes at the top, then name, the two
			// discount kinds, price fields and remarks.
			discountPanel.setBorder(BorderFactory.createTitledBorder("Rabatt"));

			//---- discountNameLabel ----
			discountNameLabel.setText("Bezeichnung:");

			//---- discountAddButton ----
			discountAddButton.setIcon(new ImageIcon(getClass().getResource("/16_16/add2_16.png")));
			// discountAddButton opens the discount editor. feldeGeaendert also calls
			// openDiscountEditor when enabling the discount finds no single match.
			discountAddButton.addActionListener(e -> openDiscountEditor(e));

			//---- discountPickButton ----
			discountPickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// discountPickButton runs pickDiscountPrice. It is enabled when table 3484, the same
			// table loadSingleDiscount scans, has rows for the supplier.
			discountPickButton.addActionListener(e -> pickDiscountPrice(e));

			//---- discountTypeLabel ----
			discountTypeLabel.setText("Typ:");

			//---- percentRadio ----
			discountTypeGroup.add(percentRadio);
			// Percent is the initial kind; translateLabels selects it again.
			percentRadio.setSelected(true);
			percentRadio.setText("Prozentual von der Gesamtsumme");

			//---- discountPercentLabel ----
			discountPercentLabel.setText("Prozentwert:");

			//---- percentSignLabel ----
			percentSignLabel.setText("%");

			//---- fixedRadio ----
			discountTypeGroup.add(fixedRadio);
			fixedRadio.setText("Fester Betrag");

			//---- discountPriceLabel ----
			discountPriceLabel.setText("Preis:");

			//---- discountPriceTypeLabel ----
			discountPriceTypeLabel.setText("Preistyp:");

			//---- discountCurrencyLabel ----
			discountCurrencyLabel.setText("EUR");

			//---- discountTypeCombo ----
			discountTypeCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- discountPriceCombo ----
			discountPriceCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1",
				"Item 2",
				"Item 3",
				"Item 4"
			}));

			//---- discountPricePickButton ----
			discountPricePickButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
			// discountPricePickButton runs pickDiscountPerson, which opens the employee dictionary
			// with a ComboItemListener.
			discountPricePickButton.addActionListener(e -> pickDiscountPerson(e));

			//---- discountTaxRateLabel ----
			discountTaxRateLabel.setText("Ust.-Satz:");

			//======== discountRemarksScroll ========
			{

				//---- discountRemarksArea ----
				discountRemarksArea.setColumns(20);
				discountRemarksArea.setFont(UIManager.getFont("TextField.font"));
				discountRemarksArea.setLineWrap(true);
				discountRemarksArea.setRows(1);
				discountRemarksArea.setWrapStyleWord(true);
				discountRemarksScroll.setViewportView(discountRemarksArea);
			}

			//---- discountRemarksLabel ----
			discountRemarksLabel.setText("Bemerkung:");

			//---- forOrderItemsCheckBox ----
			forOrderItemsCheckBox.setText("Gilt nur f\u00fcr Bestellpositionen");

			//---- discountEnabledCheckBox ----
			discountEnabledCheckBox.setText("Rabatt vorhanden");

			// The percent label row is indented 28 pixels under percentRadio so it lines up
			// beneath it, while the amount row has no indent under fixedRadio.
			GroupLayout discountPanelLayout = new GroupLayout(discountPanel);
			discountPanel.setLayout(discountPanelLayout);
			discountPanelLayout.setHorizontalGroup(
				discountPanelLayout.createParallelGroup()
					.addGroup(discountPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(discountPriceTypeLabel)
							.addComponent(discountPriceLabel)
							.addComponent(discountTypeLabel)
							.addComponent(discountNameLabel)
							.addComponent(discountTaxRateLabel)
							.addComponent(discountRemarksLabel))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(discountPanelLayout.createParallelGroup()
							.addGroup(discountPanelLayout.createSequentialGroup()
								.addComponent(discountNameField)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(discountPickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(discountAddButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
							.addGroup(discountPanelLayout.createSequentialGroup()
								.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(discountRemarksScroll)
									.addGroup(discountPanelLayout.createSequentialGroup()
										.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
											.addComponent(fixedRadio)
											.addComponent(percentRadio)
											.addGroup(discountPanelLayout.createSequentialGroup()
												.addGap(28, 28, 28)
												.addComponent(discountPercentLabel)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(discountPercentField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(percentSignLabel))
											.addGroup(discountPanelLayout.createSequentialGroup()
												.addComponent(discountAmountField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(discountCurrencyLabel))
											.addComponent(discountTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addGroup(discountPanelLayout.createSequentialGroup()
												.addComponent(discountPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(discountPricePickButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
										.addGap(0, 60, Short.MAX_VALUE)))
								.addGap(15, 15, 15))
							.addGroup(discountPanelLayout.createSequentialGroup()
								.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(discountEnabledCheckBox)
									.addComponent(forOrderItemsCheckBox))
								.addGap(0, 0, Short.MAX_VALUE))))
			);
			// Vertically, the percent row comes directly after percentRadio, and the amount, type
			// and price rows follow fixedRadio, with wider gaps around fixedRadio.
			discountPanelLayout.setVerticalGroup(
				discountPanelLayout.createParallelGroup()
					.addGroup(discountPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(discountEnabledCheckBox)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(forOrderItemsCheckBox)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(discountNameLabel)
								.addComponent(discountNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(discountAddButton)
							.addComponent(discountPickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(discountTypeLabel)
							.addComponent(percentRadio))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(discountPercentLabel)
							.addComponent(discountPercentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(percentSignLabel))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(fixedRadio)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(discountPriceLabel)
							.addComponent(discountAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(discountCurrencyLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(discountPriceTypeLabel)
							.addComponent(discountTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(discountPriceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(discountTaxRateLabel))
							.addComponent(discountPricePickButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(discountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(discountRemarksScroll, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
							.addComponent(discountRemarksLabel))
						.addContainerGap(22, Short.MAX_VALUE))
			);
		}

		// Same wrapper as the other two columns, but with a 158-pixel bottom gap.
		GroupLayout discountWrapperLayout = new GroupLayout(discountWrapper);
		discountWrapper.setLayout(discountWrapperLayout);
		discountWrapperLayout.setHorizontalGroup(
			discountWrapperLayout.createParallelGroup()
				.addGroup(discountWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(discountPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		discountWrapperLayout.setVerticalGroup(
			discountWrapperLayout.createParallelGroup()
				.addGroup(discountWrapperLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(discountPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(158, Short.MAX_VALUE))
		);
		columnsPanel.add(discountWrapper);

		// The grid is fixed at a preferred width of 1505 pixels. Extra width goes to a trailing
		// gap of up to Short.MAX_VALUE, and vertically the grid fills the whole panel.
		GroupLayout thisLayout = new GroupLayout(this);
		setLayout(thisLayout);
		thisLayout.setHorizontalGroup(
			thisLayout.createParallelGroup()
				.addGroup(thisLayout.createSequentialGroup()
					.addComponent(columnsPanel, GroupLayout.PREFERRED_SIZE, 1505, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 116, Short.MAX_VALUE))
		);
		thisLayout.setVerticalGroup(
			thisLayout.createParallelGroup()
				.addComponent(columnsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}

	/**
	 * Opens the payment method dictionary with selection mode 0 and hands the result to a
	 * DetailTextListener bound to this panel. Unlike the price pickers, it needs no supplier.
	 */
	void pickPaymentMethod(ActionEvent e) {
		InterfaceFuerDict old = new PaymentMethodDict(controller,1);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailTextListener(this));
		// The dictionary can learn its dialog only now, because the dialog's constructor takes the
		// dictionary. Every picker below wires them in this order and uses a fixed 600 by 700
		// size.
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * The editor dialogs need a selected supplier id and do nothing without one.
	 */
	void openPaymentEditor(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		// The dialog gets no parent, a PaymentRowListener bound to this panel, and the supplier
		// id.
		new BookingDialog(controller, null, new PaymentRowListener(this), id).setVisible(true);
	}

	/**
	 * Lists the selected supplier's payment price entries through PaymentPriceDict, passing 0
	 * where the shipping and discount variants pass 1. The choice goes to a DetailRefreshListener.
	 */
	void pickPaymentPrice(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		InterfaceFuerDict old = new PaymentPriceDict(controller,0, id);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailRefreshListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * Opens the employee dictionary, whose choice goes to a DetailBetragComboListener. No supplier
	 * check is needed here.
	 */
	private void pickPaymentEmployee(ActionEvent e) {
		InterfaceFuerDict old = new EmployeeDict(controller, 0);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailBetragComboListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * Uses PaymentMethodDict with argument 1, as pickPaymentMethod does, but routes the choice to
	 * a DetailNameListener.
	 */
	private void pickShippingMethod(ActionEvent e) {
		InterfaceFuerDict old = new PaymentMethodDict(controller,1);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailNameListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * Returns without a dialog when there is no supplier; otherwise opens ShippingEditDialog with
	 * a ShippingRowListener bound to this panel.
	 */
	final void openShippingEditor(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		new ShippingEditDialog(controller, null, new ShippingRowListener(this), id).setVisible(true);
	}

	/**
	 * Lists the supplier's shipping price entries through ShippingPriceDict and routes the choice
	 * to a DetailSummaryListener.
	 */
	final void pickShippingPrice(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		InterfaceFuerDict old = new ShippingPriceDict(controller,1, id);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailSummaryListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * Employee dictionary whose choice goes to a ShippingBetragComboListener.
	 */
	final void pickDiscountEmployee(ActionEvent e) {
		InterfaceFuerDict dict = new EmployeeDict(controller, 0);
		dict.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, dict, new ShippingBetragComboListener(this));
		dict.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;		
	}

	/**
	 * feldeGeaendert also calls this with a null event. The event is not read here, so null is
	 * accepted.
	 */
	final void openDiscountEditor(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		new DiscountDialog(controller, null, new DiscountRowListener(this), id).setVisible(true);
	}

	/**
	 * Lists the supplier's discount entries through DiscountPriceDict and routes the choice to a
	 * DetailListListener.
	 */
	final void pickDiscountPrice(ActionEvent e) {
		int id = getSelectedId();
		if (id==-1) return; //keine PosNr ausgewählt
		InterfaceFuerDict old = new DiscountPriceDict(controller,1, id);
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new DetailListListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();		
	}

	/**
	 * Employee dictionary whose choice goes to a ComboItemListener.
	 */
	final void pickDiscountPerson(ActionEvent e) {
		InterfaceFuerDict old = new EmployeeDict(controller,0); 
		old.setSelectionMode(0);
		DialogSelectAusDict swd = new DialogSelectAusDict(controller, old, new ComboItemListener(this));
		old.setParentDialog(swd);
		swd.setDialogDimension(new Dimension(600, 700));
		swd.showDia();
		return;
	}
	
	/**
	 * Copies fixed column positions of the order row into the controls: 46 to 57 for payment, 61
	 * to 69 for shipping, and 95 to 108 plus 125 for the discount. Dates and amounts are converted
	 * to display form. A null row leaves everything unchanged, and because the enabled state is
	 * not refreshed here, outside callers should follow with refreshEnabledState.
	 */
	public void fillFromRow(DataboxZeile r) {
		if (r==null) return;
		row = r;
		TmUtils.setCheckboxItem(row.get(0+46),paidCheckBox);
		paidOnField.setText(TmDatum.dbToGui(controller,row.get(0+47)));
		dueDateField.setText(TmDatum.dbToGui(controller,row.get(0+48)));
		paymentEmployeeField.setText(row.get(0+49));
		invoiceNumberField.setText(row.get(0+50));
		// TmUtils.pars gets -1 as its second argument, the same value the rest of the class reads
		// as no payment chosen.
		paymentId = TmUtils.pars(row.get(0+51),-1);
		paymentMethodField.setText(row.get(0+52));
		paymentRemarksArea.setText(row.get(0+53));
		paymentAmountField.setText(TmBetrag.dbToGui(controller,row.get(0+54)));
		// Only "1" changes the type combo, to index 1, the net label. Any other value keeps the
		// current selection, which right after translateLabels is index 0, the gross label.
		if (row.get(0+55).equals("1")) paymentTypeCombo.setSelectedIndex(1);
		// Columns 56 and 58 to 60 are not read back here, because formToRow derives them from the
		// amount and the price entry.
		TmUtils.setComboItem(TmBetrag.dbToGui(controller,row.get(0+57)),paymentPriceCombo);
		
		shippingDateField.setText(TmDatum.dbToGui(controller,row.get(0+61)));
		shippingEmployeeField.setText(row.get(0+62));
		shippingId = TmUtils.pars(row.get(0+63),-1);
		shippingMethodField.setText(row.get(0+64));
		shippingRemarksArea.setText(row.get(0+65));
		shippingAmountField.setText(TmBetrag.dbToGui(controller,row.get(0+66)));
		if (row.get(0+67).equals("1")) shippingTypeCombo.setSelectedIndex(1);
		TmUtils.setComboItem(TmBetrag.dbToGui(controller,row.get(0+69)),shippingPriceCombo);
		
		// The discount columns do not follow on from the shipping ones: the enabled flag is in 95
		// and the order-items flag in 125.
		TmUtils.setCheckboxItem(row.get(95),discountEnabledCheckBox);
		TmUtils.setCheckboxItem(row.get(125),forOrderItemsCheckBox);
		discountId = TmUtils.pars(row.get(96),-1);
		discountNameField.setText(row.get(97));
		discountRemarksArea.setText(row.get(98));
		discountAmountField.setText(TmBetrag.dbToGui(controller,row.get(99)));
		if (row.get(100).equals("1")) discountTypeCombo.setSelectedIndex(1);
		TmUtils.setComboItem(TmBetrag.dbToGui(controller,row.get(102)),discountPriceCombo);
		// "0" selects percent and "1" selects fixed, matching what formToRow writes. Any other
		// value leaves the radios as they are.
		if (row.get(106).equals("0")) percentRadio.setSelected(true);
		if (row.get(106).equals("1")) fixedRadio.setSelected(true);
		discountPercentField.setText(row.get(108));
	}
	
	/**
	 * Schreibe Daten aus der GUI zurück in die Row.
	 */
	public void formToRow(DataboxZeile r) {
		row = r;
		row.set(0+46,TmUtils.getCheckboxValue(paidCheckBox));
		row.set(0+47,TmDatum.guiToDb_onheNull(controller,paidOnField.getText()));
		row.set(0+48,TmDatum.guiToDb_onheNull(controller,dueDateField.getText()));
		row.set(0+49,paymentEmployeeField.getText());
		row.set(0+50,invoiceNumberField.getText());
		row.set(0+51,paymentId);
		row.set(0+52,paymentMethodField.getText());
		row.set(0+53,paymentRemarksArea.getText());
		// The amount fields are also checked by validateInput through checkGuiBetrag, which is
		// where bad input is reported.
		TmBetrag zahlungsbetrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller,paymentAmountField.getText());
		row.set(0+54,zahlungsbetrag.getTmbetragToDb());
		// The index itself is stored in 55 as the type code, 0 for gross and 1 for net in the
		// order translateLabels adds them, and 56 gets the matching translated label.
		int presetTypeZahlung = paymentTypeCombo.getSelectedIndex();
		row.set(0+55,presetTypeZahlung);
		if (presetTypeZahlung==0) row.set(0+56,controller.s("brutto"));
		else row.set(0+56,controller.s("netto"));
		// The derived columns are cleared first, so an empty price entry or a failure below leaves
		// them empty rather than keeping the row's earlier values.
		row.set(0+57,"");
		row.set(0+58,"");
		row.set(0+59,"");
		row.set(0+60,"");
		try {
			String preisBrutto = TmUtils.getComboValue(paymentPriceCombo);
			// An empty value is the blank first entry of the price combo, meaning no preset, so no
			// derived values are written.
			if (!preisBrutto.isEmpty()) {
				TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller,preisBrutto);
				row.set(0+57,preis.getTmbetragToDb());
				// In gross mode the amount is the gross total: 58 gets the net value from
				// TmBetrag.getNetto with the price entry, 59 the difference and 60 the amount. For
				// example, if getNetto gave 100 for an amount of 119, column 59 would hold 19.
				if (presetTypeZahlung==0) {
					TmBetrag preisNetto = TmBetrag.getNetto(preis, zahlungsbetrag);
					row.set(0+58,preisNetto);
					row.set(0+59,zahlungsbetrag.minus(preisNetto));
					row.set(0+60,zahlungsbetrag.getTmbetragToDb());
				}else{
					// In net mode the amount goes to 58 as the net value, getBrutto supplies the
					// gross for 60, and 59 is their difference. For example, an amount of 100 with
					// a gross of 107 stores 7.
					TmBetrag preisBruttoNew = TmBetrag.getBrutto(preis, zahlungsbetrag);
					row.set(0+58,zahlungsbetrag.getTmbetragToDb());
					row.set(0+59,preisBruttoNew.minus(zahlungsbetrag));
					row.set(0+60,preisBruttoNew);
				}
			}
		} catch (Exception e) {
			// The error is shown and saving goes on with the shipping part. Columns set before the
			// failure keep their values, and the rest stay empty.
			controller.showFehler(e);
		}
		
		// Shipping follows the same scheme in columns 61 to 72: type code in 67, label in 68,
		// price entry in 69, net in 70, difference in 71 and gross in 72.
		row.set(0+61,TmDatum.guiToDb_onheNull(controller,shippingDateField.getText()));
		row.set(0+62,shippingEmployeeField.getText());
		row.set(0+63,shippingId);
		row.set(0+64,shippingMethodField.getText());
		row.set(0+65,shippingRemarksArea.getText());
		TmBetrag versandbetrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller,shippingAmountField.getText());
		row.set(0+66,versandbetrag.getTmbetragToDb());
		int presetTypeVersand = shippingTypeCombo.getSelectedIndex();
		row.set(0+67,presetTypeVersand);
		if (presetTypeVersand==0) row.set(0+68,controller.s("brutto"));
		else row.set(0+68,controller.s("netto"));
		row.set(0+69,"");
		row.set(0+70,"");
		row.set(0+71,"");
		row.set(0+72,"");
		try {
			String preisBrutto = TmUtils.getComboValue(shippingPriceCombo);
			if (!preisBrutto.isEmpty()) {
				TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller,preisBrutto);
				row.set(0+69,preis.getTmbetragToDb());
				if (presetTypeVersand==0){
					TmBetrag preisNetto = TmBetrag.getNetto(preis, versandbetrag);
					row.set(0+70,preisNetto);
					row.set(0+71,versandbetrag.minus(preisNetto));
					row.set(0+72,versandbetrag.getTmbetragToDb());
				} else {
					TmBetrag preisBruttoNew = TmBetrag.getBrutto(preis, versandbetrag);
					row.set(0+70,versandbetrag.getTmbetragToDb());
					row.set(0+71,preisBruttoNew.minus(versandbetrag));
					row.set(0+72,preisBruttoNew);
				}				
			}
		} catch (Exception e) {
			controller.showFehler(e);
		}
		
		// Discount scheme: flags in 95 and 125, id in 96, then name, remarks and amount. The flags
		// are written even when the discount fields were cleared by unchecking.
		row.set(0+95,TmUtils.getCheckboxValue(discountEnabledCheckBox));
		row.set(0+125,TmUtils.getCheckboxValue(forOrderItemsCheckBox));
		row.set(0+96,discountId);
		row.set(0+97,discountNameField.getText());
		row.set(0+98,discountRemarksArea.getText());
		TmBetrag rabattbetrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller,discountAmountField.getText());
		row.set(0+99,rabattbetrag.getTmbetragToDb());
		int presetTypeRabatt = discountTypeCombo.getSelectedIndex();
		row.set(100,presetTypeRabatt);
		if (presetTypeRabatt==0) row.set(0+101,controller.s("brutto"));
		else row.set(0+101,controller.s("netto"));
		row.set(0+102,"");//der Wert
		row.set(0+103,"");//netto
		row.set(0+104,"");//mwst
		row.set(0+105,"");//brutto
		try {
			String preis = TmUtils.getComboValue(discountPriceCombo);
			// Net, tax and gross are derived only for a fixed discount with a price entry chosen.
			// For a percent discount, 102 to 105 stay empty.
			if (!preis.isEmpty() && fixedRadio.isSelected()) {
				TmBetrag rpreis = TmBetrag.parseGuiToTmbetrag_OhneException(controller,preis);
				row.set(0+102,rpreis.getTmbetragToDb());//der Wert
				if (presetTypeRabatt==0){
					TmBetrag preisNetto = TmBetrag.getNetto(rpreis, rabattbetrag);
					row.set(0+103,preisNetto);//netto
					row.set(0+104,rabattbetrag.minus(preisNetto));//mwst
					row.set(0+105,rabattbetrag.getTmbetragToDb());//brutto
				}else{
					TmBetrag preisBruttoNew = TmBetrag.getBrutto(rpreis, rabattbetrag);
					row.set(0+103,rabattbetrag.getTmbetragToDb());//netto
					row.set(0+104,preisBruttoNew.minus(rabattbetrag));//mwst
					row.set(0+105,preisBruttoNew);//brutto
				}				
			}
		} catch (Exception e) {
			controller.showFehler(e);
		}
		// A percent discount stores "0" in 106 and the percent, converted to the database amount
		// format, in 108. A fixed discount stores "1" and leaves 108 empty, whatever the percent
		// field contains.
		if (percentRadio.isSelected()){
			row.set(0+106,"0");
			row.set(0+108,TmBetrag.parseGuiToTmbetrag_OhneException(controller,discountPercentField.getText()).getTmbetragToDb());
		}else{
			row.set(0+106,"1");
			row.set(0+108,"");
		}
	}

	/**
	 * Collects every problem in one FehlerMeldungController and shows them with a single
	 * showFehlermeldung call. It returns false when any check failed and true otherwise.
	 */
	public boolean validateInput() {
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		fehler.checkGuiDatum(paidOnField, controller.s("bezahlt_am"));
		fehler.checkGuiDatum(dueDateField, controller.s("zu_zahlen_bis"));
		fehler.checkGuiDatum(shippingDateField, controller.s("versanddatum"));
		fehler.checkGuiBetrag(paymentAmountField, controller.s("preis"));
		fehler.checkGuiBetrag(shippingAmountField, controller.s("preis"));
		fehler.checkGuiBetrag(discountAmountField, controller.s("preis"));
		fehler.checkGuiBetrag(discountPercentField, controller.s("prozentsatz"));
		// the percentage must lie between 0 and 100
		TmBetrag prozent = getDiscountPercent();
		// This range check runs whichever radio is selected, so a percent value left outside the
		// range also blocks a fixed discount.
		if (prozent.istKleiner(new TmBetrag()) || prozent.istGroesse(new TmBetrag(100L))) {
			fehler.addFehlerInkorrektesFeld(controller.s("prozentsatz"));
		}
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}

	/**
	 * False until the constructor's last step; isFormInitialisiert reports it.
	 */
	boolean formInitialized = false;
	
	public boolean isFormInitialisiert() {
		return formInitialized;
	}

	/**
	 * Branches on the ids registered in registerListeners: 15 for the paid box, 16 for the
	 * discount box, and 21 and 22 for the radios. Id 0 runs validation, and any other id does
	 * nothing.
	 */
	public void feldeGeaendert(int actionId) {
		if        (actionId == 0) {
			runValidation();
		}else if (actionId == 15) {
			// Fills in today's date only when the paid-on field is empty, so an existing date is
			// kept. The branch does not check whether the box is now checked.
			if (paidOnField.getText().isEmpty()){
				paidOnField.setText(TmDatum.getCurDatum(controller));
			}
		} else if (actionId == 16) {
			// Unchecking forgets the discount id and empties the name, percent and amount. The
			// remarks, type and price combos keep their values.
			if (!discountEnabledCheckBox.isSelected()) {
				discountId = -1;
				discountNameField.setText("");
				discountPercentField.setText("");
				discountAmountField.setText("");
			}else {
				int id = getSelectedId();
				// With no supplier selected the method returns here, so updateEnabledState below
				// is skipped for this case.
				if (id==-1) return; //keine PosNr ausgewählt
				// Tries to take the supplier's discount automatically. If loadSingleDiscount fills
				// nothing and discountId is still -1, the editor dialog opens instead.
				loadSingleDiscount();
				if (discountId== -1) openDiscountEditor(null);
			}
			updateEnabledState();
		} else if (actionId == 21) {
			// The radios only move focus to the field that belongs to the chosen kind.
			discountPercentField.requestFocus();
		} else if (actionId == 22) {
			discountAmountField.requestFocus();
		}
	}

	/**
	 * Fills the discount controls only when exactly one row of table 3484 belongs to the supplier.
	 * With no match r stays null. A second match resets r to null and stops the loop, so again
	 * nothing is filled.
	 */
	private void loadSingleDiscount() {
		DataboxZeile r = null;
		for (DataboxZeile r2 : controller.getData().getTabelle(3484,0).getZeilen()) {
			// The id is turned into text for the comparison, so supplier 7 matches "7" but not
			// "07". For example, rows "7" and "8" load the first, while rows "7" and "7" load
			// nothing.
			if (!r2.get(3).equals(""+getSelectedId())) continue;
			if (r==null)
				r = r2;
			else {
				r = null;
				break;//brechen, wenn mehr als ein Rabatt ermittelt wurde
			}
		}
		if (r!=null) fillDiscountFromRow(r);
	}
	
	/**
	 * validateInput already shows its own message on failure, so both outcomes simply return.
	 */
	private void runValidation() {
		boolean valOk = validateInput();
		if (!valOk) return;
		return;
	}
	
	/**
	 * Depends on editPanel being an OrderEditPanel; any other parent type makes this cast throw. A
	 * return value of -1 is taken throughout this class as no supplier selected.
	 */
	private int getSelectedId() {
		return ((OrderEditPanel)editPanel).getSupplierId();
	}

	/**
	 * Lets code outside this class recompute the enabled state, which depends on the supplier id
	 * held by the parent panel and on the three chosen ids.
	 */
	public void refreshEnabledState() {
		updateEnabledState();
	}

	/**
	 * These getters parse the current field or combo text on each call, so they reflect edits that
	 * have not been saved and never touch row.
	 */
	public TmBetrag getPaymentAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,paymentAmountField.getText());
	}

	/**
	 * The blank first entry of the price combo is parsed like any other value.
	 */
	public TmBetrag getPaymentPresetAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,TmUtils.getComboValue(paymentPriceCombo));
	}

	/**
	 * Returns 0 for the gross label and 1 for the net label, in the order translateLabels adds
	 * them.
	 */
	public int getPaymentTypeIndex() {
		return paymentTypeCombo.getSelectedIndex();
	}


	public TmBetrag getShippingAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,shippingAmountField.getText());
	}

	public TmBetrag getShippingPresetAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,TmUtils.getComboValue(shippingPriceCombo));
	}

	public int getShippingTypeIndex() {
		return shippingTypeCombo.getSelectedIndex();
	}


	/**
	 * Returns true when the percent radio is selected; formToRow uses the same test to pick the
	 * code in column 106.
	 */
	public boolean isPercentDiscount() {
		return percentRadio.isSelected();
	}

	public TmBetrag getDiscountAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,discountAmountField.getText());
	}

	public boolean isDiscountForOrderItems() {
		return forOrderItemsCheckBox.isSelected();
	}

	public TmBetrag getDiscountPresetAmount() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,TmUtils.getComboValue(discountPriceCombo));
	}

	public int getDiscountTypeIndex() {
		return discountTypeCombo.getSelectedIndex();
	}

	/**
	 * validateInput also uses this value for its range check.
	 */
	public TmBetrag getDiscountPercent() {
		return TmBetrag.parseGuiToTmbetrag_OhneException(controller,discountPercentField.getText());
	}

	/**
	 * With no selected supplier (-1), every booking control is disabled. Otherwise each pick
	 * button depends on whether its table has rows for the supplier, and the amount, type and rate
	 * controls depend on whether an id has been chosen. The remarks areas are never touched here.
	 */
	private void updateEnabledState() {
		if (getSelectedId() == -1) {
			paymentMethodPickButton.setEnabled(false);
			paymentAddButton.setEnabled(false);
			TmTextEdit.setEnabled(paymentAmountField,false);
			paymentTypeCombo.setEnabled(false);
			paymentPriceCombo.setEnabled(false);
			paymentPricePickButton.setEnabled(false);
			
			shippingMethodPickButton.setEnabled(false);
			shippingAddButton.setEnabled(false);
			TmTextEdit.setEnabled(shippingAmountField,false);
			shippingTypeCombo.setEnabled(false);
			shippingPriceCombo.setEnabled(false);
			shippingTaxPickButton.setEnabled(false);
			
			discountEnabledCheckBox.setEnabled(false);
			forOrderItemsCheckBox.setEnabled(false);
			
			discountPickButton.setEnabled(false);
			discountAddButton.setEnabled(false);
			TmTextEdit.setEnabled(discountAmountField,false);
			discountTypeCombo.setEnabled(false);
			discountPriceCombo.setEnabled(false);
			discountPricePickButton.setEnabled(false);
			percentRadio.setEnabled(false);
			fixedRadio.setEnabled(false);
			TmTextEdit.setEnabled(discountPercentField,false);
		}else{
			// anz counts the rows of table 3488 whose column 3 equals the supplier id as text. The
			// pick button needs at least one such row, while the add button stays enabled whatever
			// the count.
			int anz=0;
			for (DataboxZeile r2 : controller.getData().getTabelle(3488,0).getZeilen()) {
				if (!r2.get(3).equals(""+getSelectedId())) continue;
				anz++;
			}
			paymentMethodPickButton.setEnabled(anz > 0);
			paymentAddButton.setEnabled(true);
			TmTextEdit.setEnabled(paymentAmountField,paymentId!=-1);
			paymentTypeCombo.setEnabled(paymentId!=-1);
			paymentPriceCombo.setEnabled(paymentId!=-1);
			paymentPricePickButton.setEnabled(paymentId!=-1);
			
			// The same count over table 3486 decides the shipping pick button.
			anz = 0;
			for (DataboxZeile r2 : controller.getData().getTabelle(3486,0).getZeilen()) {
				if (!r2.get(3).equals(""+getSelectedId())) continue;
				anz++;
			}
			shippingMethodPickButton.setEnabled(anz > 0);
			shippingAddButton.setEnabled(true);
			TmTextEdit.setEnabled(shippingAmountField,shippingId!=-1);
			shippingTypeCombo.setEnabled(shippingId!=-1);
			shippingPriceCombo.setEnabled(shippingId!=-1);
			shippingTaxPickButton.setEnabled(shippingId!=-1);		
			 
			// The same count over table 3484, the table loadSingleDiscount scans, decides the
			// discount pick button.
			anz = 0;
			for (DataboxZeile r2 : controller.getData().getTabelle(3484,0).getZeilen()) {
				if (!r2.get(3).equals(""+getSelectedId())) continue;
				anz++;
			}

			// Both discount boxes are enabled for any selected supplier, even when no discount row
			// exists.
			discountEnabledCheckBox.setEnabled(true);
			forOrderItemsCheckBox.setEnabled(true);
			
			discountPickButton.setEnabled(anz > 0);
			discountAddButton.setEnabled(true);
			TmTextEdit.setEnabled(discountAmountField,discountId!=-1);
			discountTypeCombo.setEnabled(discountId!=-1);
			discountPriceCombo.setEnabled(discountId!=-1);
			discountPricePickButton.setEnabled(discountId!=-1);
			percentRadio.setEnabled(discountId!=-1);
			fixedRadio.setEnabled(discountId!=-1);
			TmTextEdit.setEnabled(discountPercentField,discountId!=-1);
		}
	}

	/**
	 * Lese die Anzeigewerte, ohne Zeile zu befüllen
	 */
	String getPaidText(){
		// Returns the translated paid or not-paid text rather than the checkbox state.
		if (paidCheckBox.isSelected()) return controller.s("bezahlt");
		return controller.s("nicht_bezahlt");
	}
	String getPaidOnText(){
		return paidOnField.getText();
	}
	String getDueDateText(){
		return dueDateField.getText();
	}
	String getPaymentEmployeeText(){
		return paymentEmployeeField.getText();
	}
	String getInvoiceNumberText(){
		return invoiceNumberField.getText();
	}
	String getPaymentMethodText(){
		return paymentMethodField.getText();
	}
	/**
	 * Display strings are the field text, a space, then the controller's currency sign.
	 */
	String getPaymentAmountText(){
		return paymentAmountField.getText() +" " +controller.getWaehrungszeichen();
	}
	String getPaymentTypeText(){
		return TmUtils.getComboValue(paymentTypeCombo);
	}
	String getPaymentTaxRateText(){
	// The selected price combo entry followed by " %". The blank entry gives just " %".
	return TmUtils.getComboValue(paymentPriceCombo)+" %";
	}
	String getPaymentRemarksText(){
		return paymentRemarksArea.getText();
	}
	String getShippingDateText(){
		return shippingDateField.getText();
	}
	String getShippingEmployeeText(){
		return shippingEmployeeField.getText();
	}
	String getShippingMethodText(){
		return shippingMethodField.getText();
	}
	String getShippingAmountText(){
		return shippingAmountField.getText() + " "+controller.getWaehrungszeichen();
	}
	String getShippingTypeText(){
		return TmUtils.getComboValue(shippingTypeCombo);
	}
	String getShippingTaxRateText(){
		return TmUtils.getComboValue(shippingPriceCombo)+" %";
	}
	String getShippingRemarksText(){
		return shippingRemarksArea.getText();
	}
	String getDiscountLabelText() {
		// An unchecked discount box gives an empty string, not a translated "no".
		if (discountEnabledCheckBox.isSelected()) return controller.s("rabatt_vorhanden");
		return "";
	}
	String getForOrderItemsText() {
		if (forOrderItemsCheckBox.isSelected()) return controller.s("ja");
		return controller.s("nein");
	}
	String getDiscountNameText(){
		return discountNameField.getText();
	}
	String getDiscountValueText(){
		// The text depends on the radio. Percent gives the translated percent label, the field
		// text and a % sign; otherwise the text is the fixed-amount label, the amount and the
		// currency sign.
		if (percentRadio.isSelected()){
			return controller.s("prozentsatz")+": "+discountPercentField.getText()+"%";  
		} else {
			 return controller.s("fester_betrag")+": "+discountAmountField.getText()+" "+controller.getWaehrungszeichen(); 
		}
	}
	String getDiscountAmountText() { 
		return discountAmountField.getText() +" "+controller.getWaehrungszeichen();
	}
	String getDiscountTypeText() { 
		return TmUtils.getComboValue(discountTypeCombo);
	}
	String getDiscountPresetText() { 
		// Uses the same " %" suffix as the payment and shipping price texts.
		return TmUtils.getComboValue(discountPriceCombo)+" %";
	}
	String getDiscountRemarksText(){
		return discountRemarksArea.getText();
	}
	

	
	private JCheckBox paidCheckBox;
	private JCheckBox discountEnabledCheckBox;
	/**
	 * Package-visible, unlike most widgets, so other classes in this package can read or set these
	 * combos directly.
	 */
	JComboBox discountPriceCombo;
	JComboBox paymentPriceCombo;
	private JRadioButton percentRadio;
	private JRadioButton fixedRadio;
	private JTextField discountPercentField;
	private JPanel columnsPanel;
	private JPanel paymentWrapper;
	private JPanel shippingWrapper;
	private JPanel discountWrapper;
	private JPanel paymentPanel;
	private JLabel paidOnLabel;
	private JTextField paidOnField;
	private JLabel dueDateLabel;
	private JTextField dueDateField;
	private JLabel paymentEmployeeLabel;
	/**
	 * The two employee fields are package-visible as well, while the other text fields stay
	 * private.
	 */
	JTextField paymentEmployeeField;
	private JButton paymentEmployeePickButton;
	private JLabel invoiceNumberLabel;
	private JTextField invoiceNumberField;
	private JLabel paymentMethodLabel;
	private JTextField paymentMethodField;
	private JComboBox paymentTypeCombo;
	private JLabel paymentPriceLabel;
	private JTextField paymentAmountField;
	private JLabel paymentCurrencyLabel;
	private JLabel paymentPriceTypeLabel;
	private JLabel paymentTaxRateLabel;
	private JLabel paymentRemarksLabel;
	private JScrollPane paymentRemarksScroll;
	private JTextArea paymentRemarksArea;
	private JPanel shippingPanel;
	private JLabel shippingDateLabel;
	private JTextField shippingDateField;
	private JLabel shippingEmployeeLabel;
	JTextField shippingEmployeeField;
	private JButton shippingEmployeeButton;
	private JLabel shippingMethodLabel;
	private JTextField shippingMethodField;
	private JLabel shippingPriceLabel;
	private JTextField shippingAmountField;
	private JLabel shippingCurrencyLabel;
	private JComboBox shippingTypeCombo;
	JComboBox shippingPriceCombo;
	private JLabel shippingPriceTypeLabel;
	private JLabel shippingTaxRateLabel;
	private JLabel shippingRemarksLabel;
	private JScrollPane shippingRemarksScroll;
	private JTextArea shippingRemarksArea;
	private JPanel discountPanel;
	private JLabel discountNameLabel;
	private JTextField discountNameField;
	private JLabel discountTypeLabel;
	private JLabel discountPercentLabel;
	private JLabel percentSignLabel;
	private JLabel discountPriceLabel;
	private JTextField discountAmountField;
	private JLabel discountCurrencyLabel;
	private JComboBox discountTypeCombo;
	private JLabel discountPriceTypeLabel;
	private JLabel discountTaxRateLabel;
	private JLabel discountRemarksLabel;
	private JScrollPane discountRemarksScroll;
	private JTextArea discountRemarksArea;
	private JCheckBox forOrderItemsCheckBox;
}
