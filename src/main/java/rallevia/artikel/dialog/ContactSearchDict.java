package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * The contact persons of one supplier (table 3471, column 4 = supplier id) as a list to choose from
 * in a DialogSelectAusDict, with new and edit (ContactEditDialog) and delete.
 */
public class ContactSearchDict extends JPanel implements InterfaceFuerDict, TmListenersInterface {

	static final int TABLE = 3471;
	private static List filterColumns = Arrays.asList(5, 6, 7, 8, 9, 10, 11, 12, 13);

	private final Controller controller;
	private final int supplierId;
	private final JTable table = new JTable();
	private final TabellenModell tableModel;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private final JTextField filterField = new JTextField(15);
	private final JLabel countLabel = new JLabel("[0]");
	/** Double click edits; in a picker it chooses instead. */
	private final MouseListener editClick;
	private DialogSelectAusDict parentDialog;
	private boolean formInitialised = false;

	public ContactSearchDict(Controller controller, int mode, int supplierId) {
		super(new BorderLayout());
		this.controller = controller;
		this.supplierId = supplierId;
		filter = new PanelEinstellungListe_Filter_BenDef(controller);
		tableModel = TmTabelle.setTabMod(controller, TABLE, mode, table, filter);
		TmTabelle.setStyle(table);

		JButton newButton = button("/add 24-24.png");
		newButton.addActionListener(e -> newContact());
		JButton editButton = button("/Edit 24-24.png");
		editButton.addActionListener(e -> editContact());
		JButton deleteButton = button("/delete_24-24.png");
		deleteButton.addActionListener(e -> deleteContacts());
		JButton searchButton = button("/zoom24-24.png");
		searchButton.setToolTipText(controller.s("filter_loeschen"));
		searchButton.addActionListener(e -> {
			filterField.setText("");
			refresh(null);
		});
		JButton settingsButton = button("/einst24.png");

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(newButton);
		bar.add(editButton);
		bar.add(deleteButton);
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(searchButton);
		bar.add(countLabel);
		bar.add(settingsButton);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		TmTabelle.initEinstPopup(controller, settingsButton, TABLE, mode, tableModel, table);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, TABLE, mode, tableModel, table),
				newButton, controller.s("hinzufuegen"), deleteButton, controller.s("loeschen"), editButton,
				controller.s("aendern"), settingsButton, controller.s("einstellungen"));
		editClick = TmTabelle.setDoppelClick_Event(table, editButton);
		TmListeners.initListener(this, filterField, 0);
		refresh(null);
		formInitialised = true;
	}

	private static JButton button(String icon) {
		return new JButton(new ImageIcon(ContactSearchDict.class.getResource(icon)));
	}

	/** Reads the supplier's contacts anew and marks select. */
	private void refresh(DataboxZeile select) {
		filter.removeAllBedingungen();
		filter.addBedingung(4, "" + supplierId);
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(filterColumns, text, PanelEinstellungListe_Filter_BenDef.ENTHAELT);
		TmTabelle.refreshTabelle(tableModel, select, table);
		countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
	}

	/** A new contact is taken over at once in the picker. */
	private void newContact() {
		new ContactEditDialog(controller, null, row -> {
			refresh((DataboxZeile) row);
			if (parentDialog != null)
				parentDialog.uebernehmen();
		}, supplierId).setVisible(true);
	}

	private void editContact() {
		// Only with exactly one selected row
		if (table.getSelectedRowCount() != 1)
			return;
		DataboxZeile zeile = tableModel.getObjNachIndex(table.getSelectedRow());
		new ContactEditDialog(controller, zeile, row -> refresh((DataboxZeile) row), supplierId).setVisible(true);
	}

	private void deleteContacts() {
		List<DataboxZeile> zuLoeschen = new ArrayList<>();
		String liste = "";
		for (int index : table.getSelectedRows()) {
			DataboxZeile zeile = tableModel.getObjNachIndex(index);
			zuLoeschen.add(zeile);
			liste += "\n" + zeile.get(6);
		}
		if (zuLoeschen.isEmpty())
			return;

		int antwort = JOptionPane.showConfirmDialog(this,
				controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + liste,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (antwort != JOptionPane.YES_OPTION)
			return;

		for (DataboxZeile zeile : zuLoeschen)
			controller.getData().remove(TABLE, zeile);
		refresh(null);
	}

	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	/** The filter text changed. */
	public void feldeGeaendert(int id) {
		refresh(null);
	}

	/** Title of the DialogSelectAusDict. */
	@Override
	public String toString() {
		return controller.s("ansprechpartner");
	}

	public void setParentDialog(DialogSelectAusDict dialog) {
		parentDialog = dialog;
		table.removeMouseListener(editClick);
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
