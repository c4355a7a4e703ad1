package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Editor für einen Lieferanten (Tabelle 3470) in einem Reiter des Lieferanten-Tabs: save button,
 * the tab "Allgemein" (LieferantPanel) and the tab "Weitere Merkmale" (SupplierTermsPanel).
 */
public class EditContentPanel extends JPanel implements InterfacePanel_Edit {

	static int tabellenId = 3470;

	private final Controller controller;
	private final InterfaceOpenReiter reiter;
	private DataboxZeile objekt;
	/**
	 * Id of the supplier; a new one reserves it at once, so articles, prices and charges added
	 * before the first save already belong to it.
	 */
	private int zeileId;
	private boolean initialisiert = false;
	private LieferantPanel lieferantPanel;
	private SupplierTermsPanel merkmalePanel;
	private final JButton speichernButton = new JButton(new ImageIcon(EditContentPanel.class.getResource("/save 24-24.png")));
	private final JTabbedPane tabs = new JTabbedPane();

	public EditContentPanel(Controller controller, InterfaceOpenReiter reiter) {
		super(new BorderLayout());
		this.controller = controller;
		this.reiter = reiter;
	}

	/** Builds both tabs for the row, a new supplier for null. */
	public void setObjToGui(DataboxZeile row) {
		initialisiert = false;
		objekt = row;
		if (row == null) {
			zeileId = controller.newDto().getId();
		} else {
			zeileId = row.getId();
		}
		speichernButton.setText(controller.s("speichern"));
		speichernButton.setEnabled(row == null);
		speichernButton.addActionListener(e -> speichern());
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(speichernButton);
		add(oben, BorderLayout.NORTH);

		lieferantPanel = new LieferantPanel(controller, this, row, zeileId);
		tabs.add(LieferantPanel.allgemeinTitel, lieferantPanel);
		merkmalePanel = new SupplierTermsPanel(controller, this, row, zeileId);
		tabs.add(SupplierTermsPanel.WEITERE_MERKMALE, merkmalePanel);
		add(tabs, BorderLayout.CENTER);
		refreshContent();
		initialisiert = true;
	}

	/**
	 * Grey marks the tab "Weitere Merkmale" while the supplier has no shipping charge, payment
	 * charge or discount. The terms panel calls this after each refresh of its tables.
	 */
	public void refreshContent() {
		if (tabs.getTabCount() < 2) {
			return;
		}
		boolean leer = !hatEintraege(SupplierTermsPanel.shippingTableId)
				&& !hatEintraege(SupplierTermsPanel.paymentTableId)
				&& !hatEintraege(SupplierTermsPanel.discountTableId);
		tabs.setForegroundAt(1, leer ? Color.GRAY : (new JPanel()).getForeground());
	}

	/** True when a row of the table has this supplier in column 3. */
	private boolean hatEintraege(int tabId) {
		for (DataboxZeile zeile : controller.getData().getTabelle(tabId, 0).getZeilen()) {
			if (zeile.get(3).equals("" + zeileId)) {
				return true;
			}
		}
		return false;
	}

	/** Checks, writes and stores the supplier; false when the input is refused. */
	boolean speichern() {
		if (!lieferantPanel.pruefeEingaben()) {
			return false;
		}
		boolean neu = objekt == null;
		if (neu) {
			objekt = controller.newDto();
			objekt.setId(zeileId);
		}
		lieferantPanel.schreibeZeile(objekt);
		if (neu) {
			controller.getData().add(tabellenId, objekt);
		} else {
			controller.getData().updateTabelle(tabellenId, objekt);
		}
		speichernButton.setEnabled(false);
		reiter.refreshTabName(this, getPanelTitelEdit());
		reiter.refreshTabelle(objekt);
		return true;
	}

	public DataboxZeile getObj() {
		return objekt;
	}

	public JPanel getPanel() {
		return this;
	}

	public String getPanelTitelEdit() {
		return lieferantPanel.getAnzeigeName();
	}

	public String getPanelTitelNew() {
		return controller.s("neuer_lieferant");
	}

	/** True when nothing changed since the last save. */
	public boolean tabEscFragen() {
		return !speichernButton.isEnabled();
	}

	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	public boolean tabEscClickSave() {
		return speichern();
	}

	public void tabEscClickCancel() {
	}

	public void tabClose(int index) {
		reiter.tabClose(index);
	}

	public boolean isFormInitialisiert() {
		return initialisiert;
	}

	/** 0: a master field of LieferantPanel changed, so there is something to save. */
	public void feldeGeaendert(int id) {
		if (id == 0) {
			speichernButton.setEnabled(true);
		}
	}
}
