// Replacement for the unavailable tmtemplate framework: the subcategory list (category in field 2, name in field 4) with search, new, edit and delete.
package tmtemplate.gui.standard.katSubkat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.EinstellungListe;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/** A settings page, and the list of a DialogSelectAusDict, which gets the chosen row. */
public class PanelSubkat extends EinstellungListe {

	private final int katTabNr;
	private final int katTabIdx;
	private final int subkatTabNr;
	private final String kategorie;
	private final JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JComboBox<String> katCombo = new JComboBox<>();
	private final JTextField textFeld = new JTextField(20);
	private DataboxZeile bearbeitet;
	/** What a double click on a row does: edit it, or choose it in a dialog. */
	private Runnable doppelClick = this::aendern;

	/**
	 * With a kategorie the list shows only its subcategories and new ones belong to it; with null it
	 * shows all and the user chooses the category from table katTabNr.
	 */
	public PanelSubkat(Controller controller, int katTabNr, int katTabIdx, int subkatTabNr, int subkatTabIdx,
			String kategorie) {
		super(controller, subkatTabNr, subkatTabIdx);
		this.katTabNr = katTabNr;
		this.katTabIdx = katTabIdx;
		this.subkatTabNr = subkatTabNr;
		this.kategorie = kategorie;

		JButton neuButton = new JButton(controller.s("neu"));
		JButton aendernButton = new JButton(controller.s("aendern"));
		JButton loeschenButton = new JButton(controller.s("loeschen"));
		neuButton.addActionListener(e -> neu());
		aendernButton.addActionListener(e -> aendern());
		loeschenButton.addActionListener(e -> loeschen());
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(new JLabel(controller.s("filterbegriff") + ":"));
		oben.add(filterField);
		oben.add(neuButton);
		oben.add(aendernButton);
		oben.add(loeschenButton);
		add(oben, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		if (kategorie == null) {
			detailPanel.add(new JLabel(controller.s("kategorie") + ":"));
			detailPanel.add(katCombo);
		}
		detailPanel.add(new JLabel(controller.s("subkategorie") + ":"));
		detailPanel.add(textFeld);
		JButton speichernButton = new JButton(controller.s("speichern"));
		speichernButton.addActionListener(e -> speichere());
		detailPanel.add(speichernButton);
		add(detailPanel, BorderLayout.SOUTH);

		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && ausgewaehlt() != null)
				zeigeImEditor(ausgewaehlt());
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0)
					doppelClick.run();
			}
		});
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, subkatTabNr, subkatTabIdx,
				tableModel, table), neuButton, controller.s("neu"), loeschenButton, controller.s("loeschen"),
				aendernButton, controller.s("aendern"), null, controller.s("tabelleneinstellungen"));
		fertig();
	}

	/** The given category, and the search text in category or name. */
	private void setFilter() {
		filter.removeAllBedingungen();
		if (kategorie != null)
			filter.addBedingung(2, kategorie);
		String text = filterField.getText().trim();
		if (!text.isEmpty())
			filter.addBedingung(Arrays.asList(2, 4), text, PanelEinstellungListe_Filter_BenDef.ENTHAELT);
	}

	/** The categories, keeping the chosen one while it exists. */
	private void fuelleKatCombo() {
		String gewaehlt = TmUtils.getComboValue(katCombo);
		Databox_Combobox.fillComboAusDatabox(controller, katCombo, katTabNr, katTabIdx, 2);
		katCombo.setSelectedItem(gewaehlt);
	}

	private DataboxZeile ausgewaehlt() {
		return tableModel.getObjNachIndex(table.getSelectedRow());
	}

	private void zeigeImEditor(DataboxZeile row) {
		bearbeitet = row;
		if (row != null) {
			textFeld.setText(row.get(4));
			if (kategorie == null)
				TmUtils.setComboItem(row.get(2), katCombo);
		} else {
			textFeld.setText("");
		}
	}

	/** A new entry starts in the category last shown. */
	private void neu() {
		table.clearSelection();
		zeigeImEditor(null);
		textFeld.requestFocus();
	}

	private void aendern() {
		if (ausgewaehlt() == null)
			return;
		zeigeImEditor(ausgewaehlt());
		textFeld.requestFocus();
	}

	/** A subcategory needs a category and a name. */
	private void speichere() {
		String name = textFeld.getText().trim();
		String kat = kategorie != null ? kategorie : TmUtils.getComboValue(katCombo);
		if (kat.isEmpty() || name.isEmpty()) {
			JOptionPane.showMessageDialog(this,
					controller.s("feld_leer") + ": " + controller.s(kat.isEmpty() ? "kategorie" : "subkategorie"),
					controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		DataboxZeile row = bearbeitet;
		if (row == null) {
			row = controller.newDto();
			row.set(2, kat);
			row.set(4, name);
			controller.getData().add(subkatTabNr, row);
		} else {
			row.set(2, kat);
			row.set(4, name);
			controller.getData().updateTabelle(subkatTabNr, row);
		}
		table.clearSelection();
		TmTabelle.refreshTabelle(tableModel, row, table);
		zeigeImEditor(row);
	}

	private void loeschen() {
		int[] rows = table.getSelectedRows();
		if (rows.length == 0)
			return;
		DataboxZeile[] zeilen = new DataboxZeile[rows.length];
		StringBuilder namen = new StringBuilder();
		for (int i = 0; i < rows.length; i++) {
			zeilen[i] = tableModel.getObjNachIndex(rows[i]);
			namen.append("\n").append(zeilen[i].get(2)).append(" / ").append(zeilen[i].get(4));
		}
		if (JOptionPane.showConfirmDialog(this, controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + namen,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		for (DataboxZeile zeile : zeilen)
			controller.getData().remove(subkatTabNr, zeile);
		zeigeImEditor(null);
		zeigeZeilen();
	}

	private void zeigeZeilen() {
		setFilter();
		TmTabelle.refreshTabelle(tableModel, null, table);
	}

	public String getTitle() {
		return controller.s("subkategorie");
	}

	public JPanel getDetailPanel() {
		return detailPanel;
	}

	public Dimension getDialogSize() {
		return new Dimension(600, 600);
	}

	/** The search text changed: the rows, not the categories. */
	@Override
	public void feldeGeaendert(int id) {
		zeigeZeilen();
	}

	/** Reads categories and rows anew. */
	public void refreshForm() {
		if (kategorie == null)
			fuelleKatCombo();
		zeigeZeilen();
	}

	/** In a dialog a double click chooses the row. */
	public void setmDialog(DialogEinstellungenDict dialog) {
		doppelClick = dialog::uebernehmen;
	}

	/** The table's own double click chooses the row, not the one of super. */
	@Override
	public void setParentDialog(DialogSelectAusDict dialog) {
		doppelClick = dialog::uebernehmen;
		TmTabelle.setEnterButton_Event(table, dialog);
	}
}
