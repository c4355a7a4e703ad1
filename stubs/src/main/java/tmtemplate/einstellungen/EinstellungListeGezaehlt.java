// Replacement for the unavailable tmtemplate framework: a list page that counts its rows and prints with the wait cursor over its table.
package tmtemplate.einstellungen;

import java.awt.Cursor;

import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmZahl;

/** The subclass puts countLabel into its bar. */
public abstract class EinstellungListeGezaehlt extends EinstellungListe implements InterfaceWaitCursor {

	protected final JLabel countLabel = new JLabel("[0]");

	protected EinstellungListeGezaehlt(Controller controller, int tabNr, int view) {
		super(controller, tabNr, view);
	}

	/** Shows the rows the filter lets through, select (or else the selected rows) marked, and their count. */
	protected void zeigeZeilen(DataboxZeile select) {
		TmTabelle.refreshTabelle(tableModel, select, table);
		countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
	}

	public void setCursorWait() {
		controller.setCursorWait();
		table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorDefault() {
		controller.setCursorDefault();
		table.setCursor(Cursor.getDefaultCursor());
	}
}
