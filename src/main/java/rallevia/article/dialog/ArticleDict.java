/*
 * Shows the whole article table with a toolbar of new, edit, delete, print and clear-search
 * buttons, a search field, a row count and a settings popup. The button actions and the selection
 * handling are separate listener classes, each handed this panel. refreshTable rebuilds the
 * inherited filter from the trimmed search text only, with no parent condition. eintragUebernehmen
 * reloads the list and selects the row whose id equals newRow's. When a parent dialog has been
 * set, it also takes that row over there.
 */
package rallevia.article.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.EinstellungListeGezaehlt;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/**
 * The article list (table 3450) as a settings page (tabMode 0) and as the article picker inside a
 * DialogSelectAusDict (tabMode 1): search, new, edit, delete and print.
 */
public class ArticleDict extends EinstellungListeGezaehlt {

	/**
	 * Also used by ArticleEditPanel to read, add and update articles.
	 */
	public static int TABLE = 3450;
	/**
	 * Article number column. ArticleEditPanel searches it to keep generated numbers unique and
	 * checks it on save.
	 */
	public static int NUMBER_COLUMN = 4;
	/**
	 * The search text is matched against columns 4 through 8 in one condition.
	 */
	private static List filterColumns = Arrays.asList(4, 5, 6, 7, 8);

	/** A row created through the new button, taken as the chosen one in a picker. */
	DataboxZeile newRow;
	/** Takes a new row as the chosen entry. */
	final ArticleDict entryPanel = this;
	/**
	 * A field because setParentDialog hides it in picker mode.
	 */
	private final JButton printButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/print 24-24.png")));
	/**
	 * Null outside a picker; eintragUebernehmen calls uebernehmen only when it is set.
	 */
	private DialogSelectAusDict parentDialog;

	public ArticleDict(Controller controller, int tabMode) {
		super(controller, TABLE, tabMode);

		JButton newButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/add 24-24.png")));
		newButton.addActionListener(new NewEntryDialogAction(this));
		JButton editButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/Edit 24-24.png")));
		editButton.addActionListener(new EditSelectedItemListener(this));
		JButton deleteButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/delete_24-24.png")));
		// The delete action is given the table number it removes rows from.
		deleteButton.addActionListener(new DeleteRowsDialogAction(this, TABLE));
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		printButton.addActionListener(new PrintButtonListener(this));
		JButton searchButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/zoom24-24.png")));
		searchButton.setToolTipText(controller.s("filter_loeschen"));
		searchButton.addActionListener(new SearchButtonListener(this));
		JButton settingsButton = new JButton(new ImageIcon(ArticleDict.class.getResource("/einst24.png")));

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

		// One popup for the settings button; a second, built the same way, goes to
		// setButtons_Event together with the buttons and captions.
		TmTabelle.initEinstPopup(controller, settingsButton, TABLE, tabMode, tableModel, table);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, TABLE, tabMode, tableModel, table),
				newButton, controller.s("hinzufuegen"), deleteButton, controller.s("loeschen"), editButton,
				controller.s("aendern"), settingsButton, controller.s("einstellungen"));
		// The returned listener is not kept, so double-click editing stays active after
		// setParentDialog.
		TmTabelle.setDoppelClick_Event(table, editButton);
		table.getSelectionModel().addListSelectionListener(new EmptySelectionListener(this));
		fertig();
	}

	/** Takes the new row: refreshes the list and, in a picker, chooses the row. */
	void eintragUebernehmen() {
		// Reloads first, so a row created just now is in the table before the search below.
		refresh();
		// Checks every row against newRow's id, and selectFirstRow is called for each match. With
		// newRow null, nothing is selected.
		for (int row = 0; row < table.getRowCount(); row++) {
			if (newRow != null && tableModel.getObjNachIndex(row).getId() == newRow.getId())
				TmTabelle.selectFirstRow(table, row);
		}
		// Both are needed: picker mode and a row created through the new button.
		if (parentDialog != null && newRow != null)
			parentDialog.uebernehmen();
	}

	void refresh() {
		refreshTable();
	}

	void refreshTable() {
		// Only the search text filters this list; the old condition is cleared each time.
		filter.removeAllBedingungen();
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(filterColumns, text, 6);
		// Null marks no row after the reload.
		zeigeZeilen(null);
	}

	final void onPrint(ActionEvent e) {
		new DialogPrintPdf(controller, table, controller.s("artikel_pl"), this).drucken();
	}

	/** Clears the search and shows all articles. */
	final void onSearch(ActionEvent e) {
		// Emptying the field before refreshTable means no text condition is added.
		filterField.setText("");
		refreshTable();
	}

	public String getTitle() {
		return controller.s("artikel_pl");
	}

	/**
	 * Returns a new empty panel on every call.
	 */
	public JPanel getDetailPanel() {
		return new JPanel();
	}

	/**
	 * Fixed size of the dialog, 1100 by 700 pixels.
	 */
	public Dimension getDialogSize() {
		return new Dimension(1100, 700);
	}

	public void refreshForm() {
		refreshTable();
	}

	@Override
	public void setParentDialog(DialogSelectAusDict dialog) {
		// Calls super before storing the dialog and hiding print.
		super.setParentDialog(dialog);
		parentDialog = dialog;
		printButton.setVisible(false);
	}
}
