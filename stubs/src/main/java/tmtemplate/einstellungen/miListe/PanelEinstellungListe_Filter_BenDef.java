// Replacement for the unavailable tmtemplate framework: the filter conditions of a list; a row shows when it meets all of them.
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

public class PanelEinstellungListe_Filter_BenDef {

	/** Mode of addBedingung: the field differs from the value. */
	public static final int UNGLEICH = 5;
	/** Mode of addBedingung: the field contains the value, whatever the case. */
	public static final int ENTHAELT = 6;

	private final List<Predicate<DataboxZeile>> bedingungen = new ArrayList<>();

	public PanelEinstellungListe_Filter_BenDef(Controller controller) {
	}

	/** The field, or the row's id for column -1. */
	private static String feld(DataboxZeile zeile, int column) {
		return column == -1 ? String.valueOf(zeile.getId()) : zeile.get(column);
	}

	private static boolean passt(String feld, String value, int mode) {
		if (mode == ENTHAELT)
			return feld.toLowerCase().contains(value.toLowerCase());
		if (mode == UNGLEICH)
			return !feld.equals(value);
		return feld.equals(value);
	}

	/** The field equals the value. */
	public void addBedingung(int column, String value) {
		addBedingung(column, value, 0);
	}

	public void addBedingung(int column, String value, int mode) {
		bedingungen.add(zeile -> passt(feld(zeile, column), value, mode));
	}

	/** The field is one of the values. */
	public void addBedingung(int column, List values) {
		List<String> texte = new ArrayList<>();
		for (Object value : values)
			texte.add(String.valueOf(value));
		bedingungen.add(zeile -> texte.contains(feld(zeile, column)));
	}

	/** At least one of the columns meets the value in the mode. */
	public void addBedingung(List columns, String value, int mode) {
		bedingungen.add(zeile -> {
			for (Object column : columns) {
				if (passt(feld(zeile, ((Number) column).intValue()), value, mode))
					return true;
			}
			return false;
		});
	}

	/** All conditions of the other filter. */
	public void addBedingungen(PanelEinstellungListe_Filter_BenDef other) {
		bedingungen.add(other::erfuellt);
	}

	public void removeAllBedingungen() {
		bedingungen.clear();
	}

	public boolean erfuellt(DataboxZeile zeile) {
		for (Predicate<DataboxZeile> bedingung : bedingungen) {
			if (!bedingung.test(zeile))
				return false;
		}
		return true;
	}
}
