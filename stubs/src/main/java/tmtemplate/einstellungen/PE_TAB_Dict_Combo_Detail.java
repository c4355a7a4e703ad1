// Replacement for the unavailable tmtemplate framework: the entries of a combo table, their text in field 2.
package tmtemplate.einstellungen;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class PE_TAB_Dict_Combo_Detail implements InterfacePanelEinstellungen_Detail {

	protected final Controller controller;
	private final String title;
	private final int tabNr;
	private final int tabIdx;
	private final String iconName;
	private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public PE_TAB_Dict_Combo_Detail(Controller controller, String title, int tabNr, int tabIdx, String iconName) {
		this.controller = controller;
		this.title = title;
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.iconName = iconName;
	}

	public PanelEinstellungListeConfig getConfig() {
		return config;
	}

	public String getTitle() {
		return title;
	}

	public String getIconName() {
		return iconName;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabIdx() {
		return tabIdx;
	}

	public String getText(DataboxZeile row) {
		return row.get(2);
	}

	/** A changed text drops the entry's key, so the start's translation leaves the user's text alone. */
	public DataboxZeile speichere(DataboxZeile row, String text) {
		if (row == null) {
			row = controller.newDto();
			row.set(0, "1");
			row.set(2, text);
			controller.getData().add(tabNr, row);
		} else if (!row.get(2).equals(text)) {
			row.set(1, "");
			row.set(2, text);
			controller.getData().updateTabelle(tabNr, row);
		}
		return row;
	}
}
