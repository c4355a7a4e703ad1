package rallevia.listdialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.EinstellungListeGezaehlt;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/**
 * The shipping methods (table 3487) as a settings page (view 0) and as the picker inside a
 * DialogSelectAusDict (view 1): filter, new, edit, delete, refresh, print, PDF, CSV and the
 * column settings.
 */
public class ShippingDict extends EinstellungListeGezaehlt {

	static int tableId = 3487;
	/** The field of the shipping method's name. */
	static int storage_place_nameIndex = 4;

	/** The list's model, by the name its listeners use. */
	final TabellenModell model = tableModel;
	private final EditRowListener editListener = new EditRowListener(this);
	private final JButton settingsButton;
	private final JPopupMenu settingsPopup;
	private final JPanel exportButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	private MouseListener doubleClick;

	public ShippingDict(Controller controller, int view) {
		super(controller, tableId, view);

		JButton newButton = button("/add 24-24.png", "hinzufuegen", new AddActionRelay(this));
		JButton editButton = button("/Edit 24-24.png", "aendern", editListener);
		JButton deleteButton = button("/delete_24-24.png", "loeschen", new DeleteRowsListener(this, tableId));
		JButton refreshButton = button("/refresh_24.png", "aktualisieren", new RefreshActionRelay(this));
		JButton searchButton = button("/zoom24-24.png", "filter_loeschen", new ClearFilterActionRelay(this));
		exportButtons.add(button("/print 24-24.png", "tabelle_ausdrucken", new PrintActionRelay(this)));
		exportButtons.add(button("/pdf_24.png", "tabelle_als_pdf-datei_abspeichern", new SavePdfActionRelay(this)));
		exportButtons.add(button("/export_24.png", "tabelle_in_csv-format_exportieren", new ExportActionRelay(this)));
		settingsButton = button("/einst24.png", "tabelleneinstellungen", new SettingsActionRelay(this));
		// Enter in the filter field goes on to the first row, where a second Enter chooses it in a picker.
		filterField.addActionListener(new FilterEnterActionRelay(this));

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(newButton);
		bar.add(editButton);
		bar.add(deleteButton);
		bar.add(refreshButton);
		bar.add(exportButtons);
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(searchButton);
		bar.add(countLabel);
		bar.add(settingsButton);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		settingsPopup = TmTabelle.initEinstPopup(controller, null, tableId, view, model, table);
		TmTabelle.setButtons_Event(table, settingsPopup, newButton, controller.s("hinzufuegen"), deleteButton,
				controller.s("loeschen"), editButton, controller.s("aendern"), settingsButton,
				controller.s("tabelleneinstellungen"));
		doubleClick = TmTabelle.setDoppelClick_Event(table, editButton);
		fertig();
	}

	private JButton button(String icon, String toolTipKey, ActionListener listener) {
		JButton button = new JButton(new ImageIcon(ShippingDict.class.getResource(icon)));
		button.setToolTipText(controller.s(toolTipKey));
		button.addActionListener(listener);
		return button;
	}

	/** Reads the rows anew; the filter text may stand anywhere in the name. */
	void refresh() {
		filter.removeAllBedingungen();
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(storage_place_nameIndex, text, PanelEinstellungListe_Filter_BenDef.ENTHAELT);
		zeigeZeilen(null);
	}

	/** Neu: the saved row comes back through the same refresh as an edit. */
	final void onAdd(ActionEvent e) {
		new EditRowDialog(controller, null, new RefreshListener(editListener)).setVisible(true);
	}

	final void onRefresh(ActionEvent e) {
		refresh();
	}

	/** Clears the filter and shows all shipping methods. */
	final void onClearFilter(ActionEvent e) {
		filterField.setText("");
		refresh();
	}

	final void onPrint(ActionEvent e) {
		new DialogPrintPdf(controller, table, getTitle(), this).drucken();
	}

	final void onSavePdf(ActionEvent e) {
		new DialogPrintPdf(controller, table, getTitle(), this).speichernAlsPdf();
	}

	final void onExport(ActionEvent e) {
		TmExportTabelle.export(controller, table, getTitle());
	}

	/** Shows or hides columns. */
	final void onSettings(ActionEvent e) {
		settingsPopup.show(settingsButton, 0, settingsButton.getHeight());
	}

	final void onFilterEnter(ActionEvent e) {
		TmTabelle.selectFirstRow(table, 0);
		table.requestFocus();
	}

	public String getTitle() {
		return controller.s("versandarten");
	}

	public void refreshForm() {
		refresh();
	}

	/** In a picker a double click or Enter chooses the row; print, PDF and CSV stay on the settings page. */
	@Override
	public void setParentDialog(DialogSelectAusDict dialog) {
		table.removeMouseListener(doubleClick);
		super.setParentDialog(dialog);
		exportButtons.setVisible(false);
	}
}
