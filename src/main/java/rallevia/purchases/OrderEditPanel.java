/*
 * Edits one purchase order as a tabbed form and stores it in data table 3400. setObjToGui builds
 * the sub-panels and sets the shared id aktuelleId, setGuiToObj copies their fields into a row,
 * and speichern validates, inserts or updates that row and logs status changes to table 3408. Tab
 * titles turn grey when their fields, or linked rows in tables 3408, 10220 and 3406, are empty. An
 * enabled save button marks unsaved changes.
 */
package rallevia.purchases;

import java.awt.Color;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.dateien.PanelDateien;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Editor für eine einzelne Bestellung inkl. Tabtitel, Berechnungen und Speicherlogik.
 */
public class OrderEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile objekt;
	private boolean initialisiert = false;

	private EinkaufEditPanel stammdatenPanel;
	private SupplierPanel positionenPanel;
	private InvoiceEditPanel zahlungsPanel;
	private SettingsPanel lieferPanel;
	private ExtraFieldsPanel rechnungPanel;
	private DetailDescriptionPanel anhangPanel;
	private StatusChangesPanel historiePanel;
	private PanelDateien dateiPanel;
	private PicturesPanel kommentarPanel;
	private OrderPrintPanel zusammenfassungPanel;

	private InterfaceOpenReiter reiter;
	private String titel;
	private int tabellenId = 3400;
	private int fehlerZaehler = 0;
	/**
	 * Handed to every sub-panel and matched as text against linked rows in tables 3408, 10220 and
	 * 3406; stays 0 until setObjToGui runs.
	 */
	private int aktuelleId = 0;

	private JButton speichernButton;
	private JTabbedPane tabs;

	/**
	 * initComponents runs first because updateSaveButtonText needs its button; the tab pane stays
	 * empty, so setObjToGui must run before saving, validating or recolouring.
	 */
	public OrderEditPanel(Controller controller, InterfaceOpenReiter reiter, DataboxZeile objekt, String titel) {
		initComponents();
		this.controller = controller;
		this.reiter = reiter;
		this.objekt = objekt;
		this.titel = titel;
		updateSaveButtonText();
		initPanels();
		initialisiert = true;
	}

	private void updateSaveButtonText() {
		speichernButton.setText(controller.s("speichern"));
	}

	/**
	 * Only the null check reads the parameter; the sub-panels are built from the objekt field set
	 * in the constructor, and tabs are appended, not replaced.
	 */
	public void setObjToGui(DataboxZeile objekt) {
		initialisiert = false;
		if (objekt == null) {
			// A new order takes its id from a fresh row now, so every sub-panel gets a real id
			// before the first save; setGuiToObj later stamps it on the stored row.
			aktuelleId = controller.newDto().getId();
			speichernButton.setEnabled(true);
		} else {
			aktuelleId = objekt.getId();
		}

		// The add order fixes tab positions: 1 SupplierPanel, 2 InvoiceEditPanel, 3 SettingsPanel,
		// 4 ExtraFieldsPanel, 5 DetailDescriptionPanel, 6 StatusChangesPanel, 7 PanelDateien, 8
		// PicturesPanel; refreshTabColors addresses tabs by these numbers.
		stammdatenPanel = new EinkaufEditPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(EinkaufEditPanel.allgemein, stammdatenPanel);
		positionenPanel = new SupplierPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(SupplierPanel.supplierTitle, positionenPanel);
		zahlungsPanel = new InvoiceEditPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(InvoiceEditPanel.featuresTitle, zahlungsPanel);
		lieferPanel = new SettingsPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(SettingsPanel.sectionTitle, lieferPanel);
		rechnungPanel = new ExtraFieldsPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(ExtraFieldsPanel.sectionTitle, rechnungPanel);
		anhangPanel = new DetailDescriptionPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(DetailDescriptionPanel.sectionTitle, anhangPanel);
		historiePanel = new StatusChangesPanel(controller, this, this.objekt, aktuelleId);
		tabs.add(StatusChangesPanel.sectionTitle, historiePanel);
		dateiPanel = new PanelDateien(controller, this, this.objekt, aktuelleId);
		tabs.add(PanelDateien.K_NAME, dateiPanel);
		// Tabs 7 and 8 are coloured from tables 10220 and 3406 rather than from the order row, so
		// these two panels get listeners that recolour the tabs when they report a change.
		dateiPanel.setListener(new FormChangeListener(this));
		kommentarPanel = new PicturesPanel(controller, this, this.objekt, aktuelleId, new TabRefreshListener(this));
		tabs.add(PicturesPanel.sectionTitle, kommentarPanel);
		zusammenfassungPanel = new OrderPrintPanel(controller, stammdatenPanel, positionenPanel, zahlungsPanel, lieferPanel,
				rechnungPanel, anhangPanel, historiePanel);
		tabs.add(OrderPrintPanel.printTitle, zusammenfassungPanel);
		refreshTabColors();
		initialisiert = true;
	}

	public void setGuiToObj(DataboxZeile objekt) {
		// A zero id is never written, leaving the row's own id in place.
		if (aktuelleId != 0) {
			objekt.setId(aktuelleId);
		}
		// Six panels write into the row; the history, file, picture and summary panels contribute
		// nothing to it.
		stammdatenPanel.speichereZeile(objekt);
		positionenPanel.saveRow(objekt);
		zahlungsPanel.formToRow(objekt);
		lieferPanel.saveRow(objekt);
		rechnungPanel.saveRow(objekt);
		anhangPanel.saveRow(objekt);
	}

	/**
	 * Checks stop at the first failure: the general panel, then the InvoiceEditPanel, whose tab is
	 * brought to front, then FehlerMeldungController, whose message is shown.
	 */
	public boolean sindEingabenKorrekt() {
		if (!stammdatenPanel.pruefeEingaben()) {
			return false;
		}
		if (!zahlungsPanel.validateInput()) {
			tabs.setSelectedComponent(zahlungsPanel);
			return false;
		}
		FehlerMeldungController frame = new FehlerMeldungController(controller);
		if (frame.istFehlerhaft()) {
			frame.showFehlermeldung();
			return false;
		}
		return true;
	}

	public JPanel getPanel() {
		return this;
	}

	private void initPanels() {

    }

	private void initComponents() {

		tabs = new javax.swing.JTabbedPane();
		speichernButton = new javax.swing.JButton();
		speichernButton.setIcon(
				new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		speichernButton.setText("Speichern");
		// Disabled means no unsaved changes: feldeGeaendert(0) enables it, a save disables it, and
		// tabEscFragen reads it.
		speichernButton.setEnabled(false);
		speichernButton.addActionListener(new SaveButtonListener(this));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 584,
								Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup().addContainerGap()
								.addComponent(speichernButton)
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup().addContainerGap().addComponent(speichernButton)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)));
	}

	final void saveAction(java.awt.event.ActionEvent evt) {
		save();
	}

	/**
	 * Totals are written into the general panel before speichern runs, so the stored row carries
	 * them; this happens even when validation then fails.
	 */
	public void save() {
		// Berechnung der Werte
		OrderTotalsCalculator calculator = new OrderTotalsCalculator(controller, stammdatenPanel, zahlungsPanel);
		calculator.calculate();

		speichern();
	}

	public void speichern() {
		if (!sindEingabenKorrekt()) {
			return;
		}
		controller.setCursorWait();
		// A new order is inserted, then kept in objekt so later saves take the update branch and
		// refreshTabColors stops greying all tabs.
		if (objekt == null) {
			DataboxZeile obj;
			obj = controller.newDto();
			setGuiToObj(obj);
			controller.getData().add(tabellenId, obj);
			objekt = obj;
		} else {
			setGuiToObj(objekt);
			controller.getData().updateTabelle(tabellenId, objekt);
		}

		// loadStatusText gives the newest recorded status, or empty if none; a history row is
		// added only on a difference, so the first save of a non-empty status logs a change from
		// the empty string.
		String aktuellerStatus = stammdatenPanel.getStatus();
		String statusAusDb = loadStatusText();

		if (!aktuellerStatus.equals(statusAusDb)) {
			// history insert
			DataboxZeile histZ = controller.newDto();
			// History row layout: field 0 timestamp, 2 order id, 3 previous status, 4 new status;
			// loadStatusText reads fields 2 and 4 back, hasVorgaenge field 2.
			histZ.set(0, TmTimestamp.getCurTimeStamp());
			histZ.set(2, aktuelleId);
			histZ.set(3, statusAusDb);
			histZ.set(4, aktuellerStatus);
			controller.getData().add(3408, histZ);
			historiePanel.refreshTable();
		}

		reiter.refreshTabelle(null);
		reiter.refreshTabName(this, getPanelTitelEdit());
		speichernButton.setEnabled(false);
		controller.setCursorDefault();
		refreshTabColors();
	}

	final void refreshTabColors() {
		Color col = (new JPanel()).getForeground();
		Color grey = Color.GRAY;
		// Without a saved order every tab from 1 to 8 is grey; tabs 0 and 9 are never recoloured
		// in this method.
		if (objekt == null) {
			tabs.setForegroundAt(1, grey);
			tabs.setForegroundAt(2, grey);
			tabs.setForegroundAt(3, grey);
			tabs.setForegroundAt(4, grey);
			tabs.setForegroundAt(5, grey);
			tabs.setForegroundAt(6, grey);
			tabs.setForegroundAt(7, grey);
			tabs.setForegroundAt(8, grey);
			return;
		}

		// Numeric fields count as unset when TmUtils.pars gives -1, text fields when empty, and
		// flags such as 46, 95 and 84 unless exactly "J"; a tab is grey only if all its fields are
		// unset.
		int lieferSupplier = TmUtils.pars(objekt.get(25), -1);
		int rechnungSupplier = TmUtils.pars(objekt.get(36), -1);
		int kontakt = TmUtils.pars(objekt.get(109), -1);
		if (lieferSupplier == -1 && objekt.get(24).isEmpty()
				&& rechnungSupplier == -1 && objekt.get(35).isEmpty()
				&& kontakt == -1) {
			tabs.setForegroundAt(1, grey);
		} else {
			tabs.setForegroundAt(1, col);
		}

		int anzahlEinkaufPartner = TmUtils.pars(objekt.get(51), -1);
		int cp = TmUtils.pars(objekt.get(63), -1);
		int ep = TmUtils.pars(objekt.get(96), -1);
		if (anzahlEinkaufPartner == -1 && !objekt.get(46).equals("J") && objekt.get(47).isEmpty()
				&& objekt.get(48).isEmpty() && objekt.get(49).isEmpty() && objekt.get(50).isEmpty()
				&& objekt.get(53).isEmpty() && cp == -1 && objekt.get(61).isEmpty()
				&& objekt.get(62).isEmpty() && objekt.get(65).isEmpty() && ep == -1
				&& !objekt.get(95).equals("J") && objekt.get(98).isEmpty()) {
			tabs.setForegroundAt(2, grey);
		} else {
			tabs.setForegroundAt(2, col);
		}

		int deliveryAddressType = TmUtils.pars(objekt.get(74), -1);
		if (deliveryAddressType == -1 && objekt.get(73).isEmpty() && !objekt.get(84).equals("J")) {
			tabs.setForegroundAt(3, grey);
		} else {
			tabs.setForegroundAt(3, col);
		}

		if (objekt.get(13).isEmpty() && objekt.get(14).isEmpty() && objekt.get(15).isEmpty()
				&& objekt.get(16).isEmpty() && objekt.get(17).isEmpty() && objekt.get(18).isEmpty()
				&& objekt.get(19).isEmpty() && objekt.get(20).isEmpty() && objekt.get(21).isEmpty()
				&& objekt.get(22).isEmpty()) {
			tabs.setForegroundAt(4, grey);
		} else {
			tabs.setForegroundAt(4, col);
		}

		if (objekt.get(23).isEmpty()) {
			tabs.setForegroundAt(5, grey);
		} else {
			tabs.setForegroundAt(5, col);
		}

		// Tabs 6 to 8 depend on rows in other tables that point at aktuelleId, not on the order
		// row.
		if (!hasVorgaenge()) {
			tabs.setForegroundAt(6, grey);
		} else {
			tabs.setForegroundAt(6, col);
		}

		if (!hasAnhaenge()) {
			tabs.setForegroundAt(7, grey);
		} else {
			tabs.setForegroundAt(7, col);
		}

		if (!hasEntriesFor3406()) {
			tabs.setForegroundAt(8, grey);
		} else {
			tabs.setForegroundAt(8, col);
		}
	}

	/**
	 * Ids are compared as text, so id 42 matches "42" but not "042"; the scan stops at the first
	 * match.
	 */
	private boolean hasVorgaenge() {
		for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3408, 0).getZeilen()) {
			if (!zeile.get(2).equals("" + aktuelleId)) {
				continue;
			}
			return true;
		}
		return false;
	}

	private boolean hasAnhaenge() {
		for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10220, 0).getZeilen()) {
			if (!zeile.get(1).equals("" + aktuelleId)) {
				continue;
			}
			return true;
		}
		return false;
	}

	private boolean hasEntriesFor3406() {
		for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3406, 0).getZeilen()) {
			if (!zeile.get(0).equals("" + aktuelleId)) {
				continue;
			}
			return true;
		}
		return false;
	}

	public boolean tabEscFragen() {
		return (!speichernButton.isEnabled());
	}

	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	/**
	 * Validates and stores like speichern, but skips the totals, the status-history row,
	 * retitling, recolouring and the wait cursor, and does not keep a new row in objekt; false
	 * only on failed validation.
	 */
	public boolean tabEscClickSave() {
		if (!sindEingabenKorrekt()) {
			return false;
		}
		if (objekt == null) {
			DataboxZeile obj;
			obj = controller.newDto();
			setGuiToObj(obj);
			controller.getData().add(tabellenId, obj);
		} else {
			setGuiToObj(objekt);
			controller.getData().updateTabelle(tabellenId, objekt);
		}
		reiter.refreshTabelle(null);
		speichernButton.setEnabled(false);
		return true;
	}

	public void tabEscClickCancel() {
	}

	@Override
	public void feldeGeaendert(int feldnr) {
		// Field 0 marks the form changed; field 10 retitles the tab from the general panel's
		// title; other numbers do nothing.
		switch (feldnr) {
			case 0:
				speichernButton.setEnabled(true);
				break;
			case 10:
				if (reiter != null) {
					reiter.refreshTabName(this.getPanel(), this.getPanelTitelEdit());
				}
				break;
			default:
				break;
		}
	}

	public boolean isFormInitialisiert() {
		return initialisiert;
	}

	public void tabClose(int index) {
		reiter.tabClose(index);
	}

	public DataboxZeile getObj() {
		return objekt;
	}

	public void setEnterKeyListener(IListener listener) {
	}

	public String getPanelTitelEdit() {
		return stammdatenPanel.getTitel();
	}

	public String getPanelTitelNew() {
		return controller.s("neue_bestellung");
	}

	public int getSupplierId() {
		return positionenPanel.getSupplierId();
	}

	public void openSupplierSearch() {
		positionenPanel.selectSupplier();
	}

	public void refreshEnabledState() {
		zahlungsPanel.refreshEnabledState();
	}

	/**
	 * Scans table 3408 without stopping, so the result is field 4 of the last matching row: rows
	 * for the order ending "A" then "B" give "B", and none gives "".
	 */
	private String loadStatusText() {
		String text = "";
		for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3408, 1).getZeilen()) {
			if (!zeile.get(2).equals("" + aktuelleId)) {
				continue;
			}
			text = zeile.get(4);
		}
		return text;
	}
}
