// Replacement for the unavailable tmtemplate framework: a list page of one table with search, new, edit and delete.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.EinstellungListe;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

public class PE_TAB extends EinstellungListe {

	private final InterfacePanelEinstellungen_Detail detail;
	private final PanelEinstellungListe_Filter_BenDef vorgabe;
	private final JButton neuButton;
	private final JButton aendernButton;
	private final JButton loeschenButton;
	private final JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JTextField textFeld = new JTextField(25);
	private DataboxZeile bearbeitet;
	private MouseListener doppelClick;

	/** vorgabe, when given, limits the rows the page lists. */
	public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detail,
			PanelEinstellungListe_Filter_BenDef vorgabe) {
		super(controller, detail.getTabNr(), detail.getTabIdx());
		this.detail = detail;
		this.vorgabe = vorgabe;

		neuButton = new JButton(controller.s("neu"));
		aendernButton = new JButton(controller.s("aendern"));
		loeschenButton = new JButton(controller.s("loeschen"));
		neuButton.addActionListener(e -> bearbeite(null));
		aendernButton.addActionListener(e -> bearbeite(ausgewaehlt()));
		loeschenButton.addActionListener(e -> loeschen());

		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(new JLabel(controller.s("filterbegriff") + ":"));
		oben.add(filterField);
		boolean bearbeitbar = !detail.getConfig().isOnlyFilter();
		if (bearbeitbar) {
			oben.add(neuButton);
			oben.add(aendernButton);
			oben.add(loeschenButton);
		}
		add(oben, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		JButton speichernButton = new JButton(controller.s("speichern"));
		speichernButton.addActionListener(e -> speichere(bearbeitet, textFeld.getText()));
		detailPanel.add(new JLabel(detail.getTitle() + ":"));
		detailPanel.add(textFeld);
		detailPanel.add(speichernButton);
		if (bearbeitbar && !detail.getConfig().isPanelDetailHide())
			add(detailPanel, BorderLayout.SOUTH);

		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && ausgewaehlt() != null)
				zeigeImEditor(ausgewaehlt());
		});
		doppelClick = TmTabelle.setDoppelClick_Event(table, aendernButton);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, detail.getTabNr(),
				detail.getTabIdx(), tableModel, table), bearbeitbar ? neuButton : null, controller.s("neu"),
				bearbeitbar ? loeschenButton : null, controller.s("loeschen"), bearbeitbar ? aendernButton : null,
				controller.s("aendern"), null, controller.s("tabelleneinstellungen"));
		fertig();
	}

	/** The given conditions and the search text, which any shown column may contain. */
	private void setFilter() {
		filter.removeAllBedingungen();
		if (vorgabe != null)
			filter.addBedingungen(vorgabe);
		String text = filterField.getText().trim();
		if (!text.isEmpty()) {
			List<Integer> spalten = new ArrayList<>();
			for (tmtemplate.databox.tabelle.TabellenColumns.Spalte spalte : tableModel.getTabellenColumns().getSpalten())
				if (spalte.position >= 0)
					spalten.add(spalte.dataIdx);
			filter.addBedingung(spalten, text, PanelEinstellungListe_Filter_BenDef.ENTHAELT);
		}
	}

	private DataboxZeile ausgewaehlt() {
		return tableModel.getObjNachIndex(table.getSelectedRow());
	}

	private void zeigeImEditor(DataboxZeile row) {
		bearbeitet = row;
		textFeld.setText(row == null ? "" : detail.getText(row));
	}

	/** New and edit go to the editor, or to an input dialog where the editor is hidden. */
	private void bearbeite(DataboxZeile row) {
		if (detail.getConfig().isPanelDetailHide()) {
			Object text = JOptionPane.showInputDialog(this, detail.getTitle(),
					controller.s(row == null ? "anlegen" : "aendern"), JOptionPane.PLAIN_MESSAGE, null, null,
					row == null ? "" : detail.getText(row));
			if (text != null)
				speichere(row, text.toString());
		} else {
			zeigeImEditor(row);
			textFeld.requestFocus();
		}
	}

	private void speichere(DataboxZeile row, String text) {
		if (text.trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, controller.s("feld_leer") + ": " + detail.getTitle(),
					controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		DataboxZeile gespeichert = detail.speichere(row, text.trim());
		TmTabelle.refreshTabelle(tableModel, gespeichert, table);
		table.clearSelection();
		TmTabelle.refreshTabelle(tableModel, gespeichert, table);
		zeigeImEditor(gespeichert);
	}

	private void loeschen() {
		int[] rows = table.getSelectedRows();
		if (rows.length == 0)
			return;
		List<DataboxZeile> zeilen = new ArrayList<>();
		StringBuilder namen = new StringBuilder();
		for (int row : rows) {
			DataboxZeile zeile = tableModel.getObjNachIndex(row);
			zeilen.add(zeile);
			namen.append("\n").append(detail.getText(zeile));
		}
		if (JOptionPane.showConfirmDialog(this, controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + namen,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		for (DataboxZeile zeile : zeilen)
			controller.getData().remove(detail.getTabNr(), zeile);
		zeigeImEditor(null);
		refreshForm();
	}

	public String getTitle() {
		return detail.getTitle();
	}

	public String getPanelIconName() {
		return detail.getIconName();
	}

	public JPanel getDetailPanel() {
		return detailPanel;
	}

	public Dimension getDialogSize() {
		return detail.getConfig().getDialogSize();
	}

	public void refreshForm() {
		setFilter();
		TmTabelle.refreshTabelle(tableModel, null, table);
	}

	/** In a dialog a double click chooses the row. */
	public void setmDialog(DialogEinstellungenDict dialog) {
		table.removeMouseListener(doppelClick);
		doppelClick = TmTabelle.setDoppelClick_Event(table, dialog.getUebernehmenButton());
	}

	@Override
	public void setParentDialog(DialogSelectAusDict dialog) {
		table.removeMouseListener(doppelClick);
		super.setParentDialog(dialog);
	}
}
