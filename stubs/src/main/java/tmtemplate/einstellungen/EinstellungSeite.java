// Replacement for the unavailable tmtemplate framework: the common part of a settings page that lives in the settings tree only.
package tmtemplate.einstellungen;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

public abstract class EinstellungSeite extends JPanel implements InterfaceEinstellungPanel {

	protected EinstellungSeite() {
	}

	protected EinstellungSeite(LayoutManager layout) {
		super(layout);
	}

	public JPanel getPanel() {
		return this;
	}

	/** No icon. */
	public String getPanelIconName() {
		return null;
	}

	/** The page has no detail part. */
	public JPanel getDetailPanel() {
		return null;
	}

	public Dimension getDialogSize() {
		return getPreferredSize();
	}

	/** Shown in the settings tree only, so there is no dialog to keep. */
	public void setmDialog(DialogEinstellungenDict dialog) {
	}
}
