// Replacement for the unavailable tmtemplate framework: the category list (name in field 2) with search, new, edit and delete; a rename carries over to the subcategories.
package tmtemplate.gui.standard.katSubkat;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** A settings page, and the list of a DialogSelectAusDict, which gets the chosen row. */
public class PanelKat extends PE_TAB {

	public PanelKat(Controller controller, int tabNr, int tabIdx) {
		super(controller, new KatDetail(controller, tabNr, tabIdx), null);
	}

	/** Writes the name into field 2; subcategories keep their category's name in field 2 of table 3452. */
	private static class KatDetail extends PE_TAB_Dict_Combo_Detail {

		private static final int SUBKAT_TABNR = 3452;

		KatDetail(Controller controller, int tabNr, int tabIdx) {
			super(controller, controller.s("kategorie"), tabNr, tabIdx, "16_16/kategorien16.png");
		}

		@Override
		public DataboxZeile speichere(DataboxZeile row, String text) {
			String alterName = row == null ? null : row.get(2);
			DataboxZeile gespeichert = super.speichere(row, text);
			if (alterName != null && !alterName.equals(text)) {
				for (DataboxZeile subkat : controller.getData().getTabelle(SUBKAT_TABNR, 0).getZeilen()) {
					if (subkat.get(2).equals(alterName)) {
						subkat.set(2, text);
						controller.getData().updateTabelle(SUBKAT_TABNR, subkat);
					}
				}
			}
			return gespeichert;
		}
	}
}
