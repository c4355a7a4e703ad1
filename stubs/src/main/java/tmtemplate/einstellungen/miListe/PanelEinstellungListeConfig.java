// Replacement for the unavailable tmtemplate framework: how a list page shows itself (dialog size, detail editor, choosing only).
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

public class PanelEinstellungListeConfig {

	private Dimension dialogSize = new Dimension(600, 600);
	private boolean panelDetailHide;
	private boolean onlyFilter;

	public void setDialogSize(Dimension size) {
		dialogSize = size;
	}

	public Dimension getDialogSize() {
		return dialogSize;
	}

	/** Hidden, the detail editor gives way to a short input dialog for new and changed entries. */
	public void setPanelDetailHide(boolean hide) {
		panelDetailHide = hide;
	}

	public boolean isPanelDetailHide() {
		return panelDetailHide;
	}

	/** The list is for choosing only: it keeps its filter and loses new, edit and delete. */
	public void showOnlyFilter() {
		onlyFilter = true;
		panelDetailHide = true;
	}

	public boolean isOnlyFilter() {
		return onlyFilter;
	}
}
