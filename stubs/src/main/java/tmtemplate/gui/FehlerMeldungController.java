// Replacement for the unavailable tmtemplate framework: collects the input errors of a form and shows them in one message.
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public class FehlerMeldungController {

	private final Controller controller;
	private final List<String> fehler = new ArrayList<>();

	public FehlerMeldungController(Controller controller) {
		this.controller = controller;
	}

	public void addFehler(String message) {
		fehler.add(message);
	}

	public void addFehlerInkorrektesFeld(String fieldName) {
		fehler.add(controller.s("feld_inkorrekt") + ": " + fieldName);
	}

	public void addFehlerLeeresFeld(String fieldName) {
		fehler.add(controller.s("feld_leer") + ": " + fieldName);
	}

	public void addFehlerNummerVorhanden() {
		fehler.add(controller.s("nummer_bereits_vorhanden"));
	}

	private void checkBetrag(String text, String fieldName) {
		if (!text.trim().isEmpty()) {
			try {
				TmBetrag.getGuiToTmbetrag(controller, text);
			} catch (RuntimeException e) {
				addFehlerInkorrektesFeld(fieldName);
			}
		}
	}

	/** A filled field must hold an amount. */
	public void checkGuiBetrag(JTextField field, String fieldName) {
		checkBetrag(field.getText(), fieldName);
	}

	public void checkGuiBetrag(JComboBox combo, String fieldName) {
		checkBetrag(TmUtils.getComboValue(combo), fieldName);
	}

	/** A filled field must hold a date in the GUI format. */
	public void checkGuiDatum(JTextField field, String fieldName) {
		if (!field.getText().trim().isEmpty() && TmDatum.guiToDate(controller, field.getText()) == null)
			addFehlerInkorrektesFeld(fieldName);
	}

	public void checkGuiStringLeer(JTextField field, String fieldName) {
		if (field.getText().trim().isEmpty())
			addFehlerLeeresFeld(fieldName);
	}

	public void checkUnleeresFeld(JTextField field, String fieldName) {
		checkGuiStringLeer(field, fieldName);
	}

	/** The number in the field must be given and must not stand in that column of another row of the table. */
	public void checkNummer(int tabNr, int column, int id, JTextField field) {
		String nummer = field.getText().trim();
		if (nummer.isEmpty()) {
			addFehlerLeeresFeld(controller.s("nummer"));
			return;
		}
		for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
			if (zeile.getId() != id && zeile.get(column).trim().equals(nummer)) {
				addFehlerNummerVorhanden();
				return;
			}
		}
	}

	public boolean istFehlerhaft() {
		return !fehler.isEmpty();
	}

	public void showFehlermeldung() {
		JOptionPane.showMessageDialog(controller.getGui(), String.join("\n", fehler), controller.s("fehler"),
				JOptionPane.ERROR_MESSAGE);
	}
}
