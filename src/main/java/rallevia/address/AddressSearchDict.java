/*
 * Lists the address rows of one parent: only rows whose parent column holds parentId are shown.
 * The panel has a toolbar with new, edit, delete and print buttons, a search field, a clear-search
 * button, a row count and a settings popup. Every change goes through refresh. It rebuilds the
 * inherited filter from the parent condition and the trimmed search text, then redraws the table
 * and marks a given row. New and edit open the editor from oeffneEditor, and its listener
 * refreshes with the saved row. setParentDialog switches to picker mode: it removes the
 * double-click edit listener, hides printing and passes new rows on to the dialog.
 */
package rallevia.address;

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

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.EinstellungListeGezaehlt;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/**
 * Die Adressen aus AddressModule.ADDRESS_TABLE, deren Spalte 15 die parentId enthält: die eines
 * Lieferanten oder mit -1 die eigenen Adressen. Als Seite der Einstellungen (view 0) und als
 * Auswahlliste in einem DialogSelectAusDict (view 2). Anlegen und Ändern über AddressEditDialog.
 * Dieselbe Liste über einer anderen Tabelle: ContactSearchDict.
 */
public class AddressSearchDict extends EinstellungListeGezaehlt
{
	/**
	 * Value every listed row must hold in parentColumn. It is also handed to AddressEditDialog for
	 * new and changed rows.
	 */
	protected final int parentId;
	/**
	 * Table that selected rows are removed from on delete, the same number the superclass is built
	 * over.
	 */
	private final int tabNr;
	/** Spalte mit der parentId, Spalte mit dem Namen für die Löschabfrage, Spalten des Filterbegriffs. */
	private final int parentColumn;
	private final int nameColumn;
	/**
	 * Column numbers matched against the search text, all in one condition.
	 */
	private final List filterColumns;
	/**
	 * Kept as a field, unlike the other buttons, because setParentDialog hides it.
	 */
	protected final JButton printButton = button("/print 24-24.png");
	/** Doppelklick = Ändern; in der Auswahlliste wählt er stattdessen aus. */
	private final MouseListener editClick;
	/**
	 * Stays null until setParentDialog is called. While it is null, a new address is only listed
	 * and marked, not taken over.
	 */
	private DialogSelectAusDict parentDialog;

	public AddressSearchDict(Controller controller, int view, int parentId)
	{
		// Default setup: the parent sits in column 15, the delete prompt shows names from column
		// 4, and the search covers columns 4 through 12.
		this(controller, AddressModule.ADDRESS_TABLE, view, parentId, 15, 4, Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12));
	}

	protected AddressSearchDict(Controller controller, int tabNr, int view, int parentId, int parentColumn,
			int nameColumn, List filterColumns)
	{
		// Fields used below but not declared here (table, tableModel, filter, filterField,
		// countLabel) come from the superclass, so it has to be built first.
		super(controller, tabNr, view);
		this.parentId = parentId;
		this.tabNr = tabNr;
		this.parentColumn = parentColumn;
		this.nameColumn = nameColumn;
		this.filterColumns = filterColumns;

		JButton newButton = button("/add 24-24.png");
		newButton.addActionListener(e -> neueAdresse());
		JButton editButton = button("/Edit 24-24.png");
		editButton.addActionListener(e -> aendereAdresse());
		JButton deleteButton = button("/delete_24-24.png");
		deleteButton.addActionListener(e -> loescheAdressen());
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		// Prints the table as it is currently filtered, under the title from getTitle.
		printButton.addActionListener(e -> new DialogPrintPdf(controller, table, getTitle(), this).drucken());
		JButton searchButton = button("/zoom24-24.png");
		searchButton.setToolTipText(controller.s("filter_loeschen"));
		// Empties the search text before refreshing, so every address of the parent shows again
		// and no row is marked.
		searchButton.addActionListener(e -> {
			filterField.setText("");
			refresh(null);
		});
		JButton settingsButton = button("/einst24.png");

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(newButton);
		bar.add(editButton);
		bar.add(deleteButton);
		bar.add(printButton);
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(searchButton);
		bar.add(countLabel);
		bar.add(settingsButton);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		// Builds two popups from the same table setup: this one for the settings button, the next
		// one passed to setButtons_Event with the buttons and their captions.
		TmTabelle.initEinstPopup(controller, settingsButton, tabNr, view, tableModel, table);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tabNr, view, tableModel, table),
				newButton, controller.s("hinzufuegen"), deleteButton, controller.s("loeschen"), editButton,
				controller.s("aendern"), settingsButton, controller.s("einstellungen"));
		// Keeps the returned listener so setParentDialog can take it off the table again.
		editClick = TmTabelle.setDoppelClick_Event(table, editButton);
		fertig();
	}

	private static JButton button(String icon)
	{
		// The leading slash makes the icon path absolute on the classpath.
		return new JButton(new ImageIcon(AddressSearchDict.class.getResource(icon)));
	}

	/** Liest die Adressen dieses Parents neu, select wird markiert. */
	private void refresh(DataboxZeile select)
	{
		// Drops every condition, including the parent one, so a previous search text does not
		// linger. The parent condition therefore has to be re-added on each refresh.
		filter.removeAllBedingungen();
		// The id is compared as text, for example -1 becomes "-1".
		filter.addBedingung(parentColumn, "" + parentId);
		String text = filterField.getText().trim();
		// Text that is empty or only spaces adds no condition, so the whole parent list shows.
		if (!text.isEmpty())
			filter.addBedingung(filterColumns, text, PanelEinstellungListe_Filter_BenDef.ENTHAELT);
		zeigeZeilen(select);
	}

	/** Der Dialog zum Anlegen (zeile null) und Ändern. */
	protected void oeffneEditor(DataboxZeile zeile, IListener listener)
	{
		new AddressEditDialog(controller, zeile, listener, parentId).setVisible(true);
	}

	/** Eine neue Adresse wird in der Auswahlliste gleich übernommen. */
	private void neueAdresse()
	{
		// Refreshes first, so the new row is already listed and marked when the parent dialog's
		// uebernehmen runs.
		oeffneEditor(null, row -> {
			refresh((DataboxZeile) row);
			if (parentDialog != null)
				parentDialog.uebernehmen();
		});
	}

	private void aendereAdresse()
	{
		// Nur genau eine markierte Zeile
		if (table.getSelectedRowCount() != 1)
			return;
		// Exactly one row is selected at this point, so getSelectedRow gives that row.
		DataboxZeile zeile = tableModel.getObjNachIndex(table.getSelectedRow());
		// Editing only refreshes. Even in picker mode, a changed row is not taken over.
		oeffneEditor(zeile, row -> refresh((DataboxZeile) row));
	}

	private void loescheAdressen()
	{
		// Rows are collected first so that a single prompt can list them all before anything is
		// removed.
		List<DataboxZeile> zuLoeschen = new ArrayList<>();
		String liste = "";
		for (int index : table.getSelectedRows())
		{
			DataboxZeile zeile = tableModel.getObjNachIndex(index);
			zuLoeschen.add(zeile);
			// Builds one line per row; for two rows named A and B the text becomes "\nA\nB".
			liste += "\n" + zeile.get(nameColumn);
		}
		// With nothing selected, no prompt appears.
		if (zuLoeschen.isEmpty())
			return;

		int antwort = JOptionPane.showConfirmDialog(this,
				controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + liste,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// Both No and closing the dialog leave every row in place.
		if (antwort != JOptionPane.YES_OPTION)
			return;

		for (DataboxZeile zeile : zuLoeschen)
			controller.getData().remove(tabNr, zeile);
		// Refreshes once after all removals, with no row marked.
		refresh(null);
	}

	public String getTitle()
	{
		return controller.s("adressen");
	}

	/**
	 * Reloads with the current search text kept and no row marked.
	 */
	public void refreshForm()
	{
		refresh(null);
	}

	@Override
	public void setParentDialog(DialogSelectAusDict dialog)
	{
		// The dialog is stored before the double-click listener is removed and super is called;
		// hiding print comes last.
		parentDialog = dialog;
		table.removeMouseListener(editClick);
		super.setParentDialog(dialog);
		printButton.setVisible(false);
	}
}
