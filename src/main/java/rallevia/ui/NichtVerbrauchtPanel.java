/*
 * A tab listing the rows of table 3410 that match the fixed condition addBedingung(22, "N"),
 * narrowed further by optional filter text. refresh rebuilds the filter, reloads the table,
 * updates the row count and enables the consume button only while a row is selected. Consuming
 * opens ConsumeDialog for one selected row or ConsumeMultiDialog for several. Both get
 * refreshListener, so the list reloads after booking. The tab also reloads each time it is shown,
 * and the print, export and PDF actions all work on the current table under the shared title.
 */
package rallevia.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import rallevia.AppController;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

/**
 * Tab "not yet consumed": the order positions (table 3410) whose quantity is not used up, with
 * the consume action for one or several of them.
 */
public class NichtVerbrauchtPanel extends JPanel implements TmListenersInterface, InterfaceWaitCursor {

	/**
	 * Static, so each new panel overwrites it. Printing, PDF and export use it for naming.
	 */
	public static String title;
	static int tableId = 3410;
	private static List filterColumns = Arrays.asList(6, 7, 8, 9, 10);

	private final AppController controller;
	private boolean formInitialisiert = false;
	/**
	 * Ignores the parameter it receives and reloads the whole list.
	 */
	private final IListener refreshListener = parameter -> refresh();

	final JTable table = new JTable();
	private final TabellenModell model;
	private final PanelEinstellungListe_Filter_BenDef filter;
	final JTextField filterField = new JTextField(12);
	private final JLabel count = new JLabel("[0]");
	final JButton consumeButton = new JButton();

	public NichtVerbrauchtPanel(AppController controller, int tabMode) {
		super(new BorderLayout());
		this.controller = controller;
		title = controller.s("nicht_verbraucht");
		filter = new PanelEinstellungListe_Filter_BenDef(controller);
		// Set here so the model starts filtered. refresh later clears and re-adds it.
		filter.addBedingung(22, "N");
		model = TmTabelle.setTabMod(controller, tableId, tabMode, table, filter);
		TmTabelle.setStyle(table);

		consumeButton.setText(controller.s("verbrauchen"));
		consumeButton.addActionListener(e -> consumeSelected());
		JButton refreshButton = button("/refresh_24.png", controller.s("aktualisieren"));
		refreshButton.addActionListener(e -> refresh());
		JButton printButton = button("/print 24-24.png", controller.s("tabelle_ausdrucken"));
		printButton.addActionListener(e -> new DialogPrintPdf(controller, table, title, this).drucken());
		JButton exportButton = button("/export_24.png", controller.s("tabelle_in_csv-format_exportieren"));
		// The export name is the title plus the current date as TmDatum formats it.
		exportButton.addActionListener(e -> TmExportTabelle.export(controller, table, title + " " + TmDatum.getCurDatum(controller)));
		JButton pdfButton = button("/pdf_24.png", controller.s("tabelle_als_pdf-datei_abspeichern"));
		pdfButton.addActionListener(e -> new DialogPrintPdf(controller, table, title, this).speichernAlsPdf());
		JButton settingsButton = button("/einst24.png", controller.s("tabelleneinstellungen"));

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(consumeButton);
		bar.add(new JLabel(controller.s("filterbegriff") + ":"));
		bar.add(filterField);
		bar.add(refreshButton);
		bar.add(printButton);
		bar.add(exportButton);
		bar.add(pdfButton);
		bar.add(count);
		bar.add(settingsButton);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		TmTabelle.initEinstPopup(controller, settingsButton, tableId, tabMode, model, table);
		// A second settings popup, not bound to a button, goes to setButtons_Event together with
		// consume and settings. The add and delete slots are null.
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tableId, tabMode, model, table),
				null, controller.s("hinzufuegen"), null, controller.s("loeschen"), consumeButton,
				controller.s("verbrauchen"), settingsButton, controller.s("einstellungen"));
		// A double click on a row acts like pressing consume.
		TmTabelle.setDoppelClick_Event(table, consumeButton);
		// Every change of the filter text reaches feldeGeaendert and so reloads the list.
		TmListeners.initListener(this, filterField, 0);
		// Consume is enabled only while at least one row is selected, and refresh checks this
		// again after each reload.
		table.getSelectionModel().addListSelectionListener(e -> consumeButton.setEnabled(table.getSelectedRowCount() > 0));
		// Reloads every time the tab becomes visible, so bookings made elsewhere show up.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				refresh();
			}
		});
		// The first load runs while formInitialisiert is still false.
		refresh();
		formInitialisiert = true;
	}

	private static JButton button(String icon, String toolTip) {
		JButton button = new JButton(new ImageIcon(NichtVerbrauchtPanel.class.getResource(icon)));
		button.setToolTipText(toolTip);
		button.setFocusPainted(false);
		return button;
	}

	/** One selected position opens ConsumeDialog, several open ConsumeMultiDialog. */
	private void consumeSelected() {
		int[] rows = table.getSelectedRows();
		// With no row selected neither dialog opens.
		if (rows.length == 1) {
			new ConsumeDialog(controller, model.getObjNachIndex(rows[0]), refreshListener).setVisible(true);
		} else if (rows.length > 1) {
			List<DataboxZeile> positions = new ArrayList<>();
			for (int row : rows)
				positions.add(model.getObjNachIndex(row));
			new ConsumeMultiDialog(controller, positions, refreshListener).setVisible(true);
		}
	}

	/**
	 * removeAllBedingungen also drops the fixed condition, so it is added again before the
	 * optional text condition. The count shows the table's rows after the reload, formatted by
	 * TmZahl, for example [12].
	 */
	public void refresh() {
		filter.removeAllBedingungen();
		filter.addBedingung(22, "N");
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(filterColumns, text, 6);
		TmTabelle.refreshTabelle(model, null, table);
		count.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
		consumeButton.setEnabled(table.getSelectedRowCount() > 0);
	}

	public boolean isFormInitialisiert() {
		return formInitialisiert;
	}

	/**
	 * Any field change, whatever its id, leads to a full refresh.
	 */
	public void feldeGeaendert(int feld) {
		refresh();
	}

	/**
	 * Sets the wait cursor both through the controller and on this panel. setCursorDefault undoes
	 * both.
	 */
	public void setCursorWait() {
		controller.setCursorWait();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorDefault() {
		controller.setCursorDefault();
		setCursor(Cursor.getDefaultCursor());
	}
}
