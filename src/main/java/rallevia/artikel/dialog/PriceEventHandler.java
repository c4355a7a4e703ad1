package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;

/**
 * The supplier list (table 3470): in the suppliers tab (mode 0) with new, open, delete, refresh,
 * print, PDF and CSV, each button wired through NewActionRelay to G; as the supplier picker
 * inside a DialogSelectAusDict (mode 1) with search and refresh only.
 */
public class PriceEventHandler extends EinstellungListeGezaehlt {

	public static int TABLE = 3470;
	public static int NUMBER_COLUMN = 4;
	private static List filterColumns = Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12, 13);

	/** Opens and closes the supplier tabs; null in the picker. */
	private final InterfaceOpenReiter reiter;

	/** The list as the picker, without tabs to open. */
	public PriceEventHandler(Controller controller, int tabMode) {
		this(controller, tabMode, null);
	}

	public PriceEventHandler(Controller controller, int tabMode, InterfaceOpenReiter reiter) {
		super(controller, TABLE, tabMode);
		this.reiter = reiter;

		JButton newButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/add 24-24.png")));
		newButton.setText(controller.s("lieferant"));
		newButton.addActionListener(new NewActionRelay(this));
		JButton editButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/Edit 24-24.png")));
		editButton.addActionListener(new EditActionRelay(this));
		JButton deleteButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/delete_24-24.png")));
		deleteButton.addActionListener(new DeleteActionRelay(this));
		JButton refreshButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/refresh_24.png")));
		refreshButton.setToolTipText(controller.s("aktualisieren"));
		refreshButton.addActionListener(new RefreshActionRelay(this));
		JButton printButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/print 24-24.png")));
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		printButton.addActionListener(new PrintActionRelay(this));
		JButton pdfButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/pdf_24.png")));
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
		pdfButton.addActionListener(new SavePdfActionRelay(this));
		JButton exportButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/export_24.png")));
		exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
		exportButton.addActionListener(new ExportActionRelay(this));
		JButton settingsButton = new JButton(new ImageIcon(PriceEventHandler.class.getResource("/einst24.png")));
		settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// New, open and delete work on the supplier tabs, which only the suppliers tab has.
		if (reiter != null) {
			bar.add(newButton);
			bar.add(editButton);
			bar.add(deleteButton);
		}
		bar.add(refreshButton);
		if (reiter != null) {
			bar.add(printButton);
			bar.add(exportButton);
			bar.add(pdfButton);
		}
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(countLabel);
		bar.add(settingsButton);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		TmTabelle.initEinstPopup(controller, settingsButton, TABLE, tabMode, tableModel, table);
		if (reiter != null) {
			TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, TABLE, tabMode, tableModel, table),
					newButton, controller.s("anlegen"), deleteButton, controller.s("loeschen"), editButton,
					controller.s("aendern"), settingsButton, controller.s("einstellungen"));
			TmTabelle.setDoppelClick_Event(table, editButton);
		}
		fertig();
	}

	void refreshTable() {
		filter.removeAllBedingungen();
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(filterColumns, text, 6);
		zeigeZeilen(null);
	}

	/** Neu: a new supplier in its own tab. */
	final void onNew(ActionEvent e) {
		reiter.openTab(null);
	}

	/** Öffnen: the one selected supplier in its tab. */
	final void onEdit(ActionEvent e) {
		if (table.getSelectedRowCount() != 1)
			return;
		reiter.openTab(tableModel.getObjNachIndex(table.getSelectedRow()));
	}

	/** Löschen: the selected suppliers after a yes/no confirmation, and their open tabs. */
	final void onDelete(ActionEvent e) {
		int[] rows = table.getSelectedRows();
		List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
		String meldung = "";
		for (int i = 0; i < rows.length; i++) {
			DataboxZeile zeile = tableModel.getObjNachIndex(rows[i]);
			if (zeile == null)
				continue;
			zeilen.add(zeile);
			meldung = meldung + "\n" + zeile.get(NUMBER_COLUMN) + " " + zeile.get(5);
		}
		int antwort = JOptionPane.showConfirmDialog(null,
				controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + meldung,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (antwort != JOptionPane.YES_OPTION)
			return;
		for (DataboxZeile zeile : zeilen) {
			controller.getData().remove(TABLE, zeile);
			reiter.deleteObjGui(zeile);
		}
		refreshTable();
	}

	/** Aktualisieren: clears the search and shows all suppliers. */
	final void onRefresh(ActionEvent e) {
		filterField.setText("");
		refreshTable();
	}

	/** Drucken */
	final void onPrint(ActionEvent e) {
		new DialogPrintPdf(controller, table, getTitle(), this).drucken();
	}

	/** Als PDF speichern */
	final void onSavePdf(ActionEvent e) {
		new DialogPrintPdf(controller, table, getTitle(), this).speichernAlsPdf();
	}

	/** Exportieren (CSV), the file named by the title and the current date. */
	final void onExport(ActionEvent e) {
		TmExportTabelle.export(controller, table, getTitle() + " " + TmDatum.getCurDatum(controller));
	}

	public String getTitle() {
		return controller.s("lieferante");
	}

	public void refreshForm() {
		refreshTable();
	}
}
