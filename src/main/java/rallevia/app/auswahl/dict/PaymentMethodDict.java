package rallevia.app.auswahl.dict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Despite its name the staff members (table 3404) as a settings page (view 0) and as the picker of
 * the purchase's staff fields (view 1), which read the chosen row's field 0: filter, new, edit and
 * delete.
 */
public class PaymentMethodDict extends PE_TAB {

	public PaymentMethodDict(Controller controller, int view) {
		super(controller, new PersonDetail(controller, view), null);
	}

	/** The display name stands in field 0; field 1 is "J" for the default staff member. */
	static class PersonDetail extends PE_TAB_Dict_Combo_Detail {

		PersonDetail(Controller controller, int view) {
			super(controller, controller.s("bearbeiter"), 3404, view, null);
		}

		@Override
		public String getText(DataboxZeile row) {
			return row.get(0);
		}

		@Override
		public DataboxZeile speichere(DataboxZeile row, String text) {
			if (row == null) {
				row = controller.newDto();
				row.set(0, text);
				row.set(1, "N");
				controller.getData().add(getTabNr(), row);
			} else if (!row.get(0).equals(text)) {
				row.set(0, text);
				controller.getData().updateTabelle(getTabNr(), row);
			}
			return row;
		}
	}
}
