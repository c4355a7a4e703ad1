// Replacement for the unavailable tmtemplate framework: an edit panel that lives in a tab of the tab host.
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmListenersInterface;

public interface InterfacePanel_Edit extends TmListenersInterface {

	/** Fills the form from the row; null stands for a new object. */
	void setObjToGui(DataboxZeile row);

	/** The row shown, null for a new one that was never saved. */
	DataboxZeile getObj();

	/** The component put into the tab. */
	JPanel getPanel();

	String getPanelTitelEdit();

	String getPanelTitelNew();

	/** True when the tab may close without asking, because nothing changed. */
	boolean tabEscFragen();

	String tabFrageTitle();

	String tabFrageMess();

	/** Saves before the tab closes; false keeps the tab open. */
	boolean tabEscClickSave();

	/** The changes are dropped and the tab closes. */
	void tabEscClickCancel();

	/** Tells the tab host that tab index closes. */
	void tabClose(int index);
}
