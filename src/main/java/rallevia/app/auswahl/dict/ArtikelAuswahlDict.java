package rallevia.app.auswahl.dict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Despite its name the purchase statuses (table 3401) as a settings page (view 0) and as the status
 * picker of the purchase form (view 1), which reads the chosen row's field 1: filter, new, edit and
 * delete.
 */
public class ArtikelAuswahlDict extends PE_TAB {

	public ArtikelAuswahlDict(Controller controller, int view) {
		super(controller, new StatusDetail(controller, view), null);
	}

	/** The text stands in field 1; field 0 holds the key it is translated from at the start. */
	static class StatusDetail extends PE_TAB_Dict_Combo_Detail {

		StatusDetail(Controller controller, int view) {
			super(controller, controller.s("status"), 3401, view, null);
		}

		@Override
		public String getText(DataboxZeile row) {
			return row.get(1);
		}

		/** A changed text drops the key, so the start's translation leaves the user's text alone. */
		@Override
		public DataboxZeile speichere(DataboxZeile row, String text) {
			if (row == null) {
				row = controller.newDto();
				row.set(1, text);
				row.set(3, "N");
				controller.getData().add(getTabNr(), row);
			} else if (!row.get(1).equals(text)) {
				row.set(0, "");
				row.set(1, text);
				controller.getData().updateTabelle(getTabNr(), row);
			}
			return row;
		}
	}
}
