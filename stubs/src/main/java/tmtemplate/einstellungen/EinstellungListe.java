// Replacement for the unavailable tmtemplate framework: the common part of a list page of one table, which is also the list of a DialogSelectAusDict.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;

import javax.swing.JTable;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * The rows of table tabNr in the column layout of view that filter lets through. The subclass puts filterField into
 * its bar and ends its constructor with fertig().
 */
public abstract class EinstellungListe extends EinstellungSeite implements InterfaceFuerDict, TmListenersInterface {

	public final Controller controller;
	public final JTable table = new JTable();
	public final TabellenModell tableModel;
	protected final PanelEinstellungListe_Filter_BenDef filter;
	protected final JTextField filterField = new JTextField(15);
	private boolean formInitialized = false;

	protected EinstellungListe(Controller controller, int tabNr, int view) {
		super(new BorderLayout());
		this.controller = controller;
		filter = new PanelEinstellungListe_Filter_BenDef(controller);
		tableModel = TmTabelle.setTabMod(controller, tabNr, view, table, filter);
		TmTabelle.setStyle(table);
	}

	/** The filter field refreshes the list from now on; shows the rows for the first time. */
	protected void fertig() {
		TmListeners.initListener(this, filterField, 0);
		refreshForm();
		formInitialized = true;
	}

	public boolean isFormInitialisiert() {
		return formInitialized;
	}

	/** The filter text changed. */
	public void feldeGeaendert(int id) {
		refreshForm();
	}

	/** Title of the DialogSelectAusDict. */
	@Override
	public String toString() {
		return getTitle();
	}

	public int save() {
		return 0;
	}

	public void setFocus() {
		filterField.requestFocus();
	}

	/** In a picker a double click or Enter chooses the row. */
	public void setParentDialog(DialogSelectAusDict dialog) {
		TmTabelle.setDoppelClick_Event(table, dialog);
		TmTabelle.setEnterButton_Event(table, dialog);
	}

	public void setSelectionMode(int listSelectionMode) {
		table.setSelectionMode(listSelectionMode);
	}

	public Object getCurrentEintrag() {
		return TmTabelle.getCurrentEintrag(table, tableModel);
	}

	public void setFocusToFilter() {
		filterField.requestFocus();
	}
}
