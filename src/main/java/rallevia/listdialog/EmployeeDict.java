package rallevia.listdialog;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Despite its name the VAT rates (table 3499, view 0) as a settings page and as the picker of the
 * supplier's charge and price dialogs, which read the chosen row's field 0: filter, new, edit and
 * delete.
 */
public class EmployeeDict extends PE_TAB {

	public EmployeeDict(Controller controller, int view) {
		super(controller, new VatRateDetail(controller, view), null);
	}

	/** The rate stands in field 0 in the DB amount format; the list takes and shows it in the GUI format. */
	static class VatRateDetail extends PE_TAB_Dict_Combo_Detail {

		VatRateDetail(Controller controller, int view) {
			super(controller, controller.s("umsatzsteuersatz"), 3499, view, null);
		}

		@Override
		public String getText(DataboxZeile row) {
			return TmBetrag.dbToGui(controller, row.get(0));
		}

		/** A text that gives no amount is refused and the entry stays as it was. */
		@Override
		public DataboxZeile speichere(DataboxZeile row, String text) {
			String satz = TmBetrag.guiToDb(controller, text);
			if (satz.isEmpty()) {
				controller.showFehler(controller.s("feld_inkorrekt") + ": " + getTitle());
				return row;
			}
			if (row == null) {
				row = controller.newDto();
				row.set(0, satz);
				controller.getData().add(getTabNr(), row);
			} else {
				row.set(0, satz);
				controller.getData().updateTabelle(getTabNr(), row);
			}
			return row;
		}
	}
}
