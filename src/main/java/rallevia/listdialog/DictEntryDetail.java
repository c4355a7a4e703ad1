package rallevia.listdialog;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * An entry of a dictionary table whose name stands in field 4, with the created (0) and changed
 * (2) timestamps: discount names 3485 and payment options 3489, edited in a PE_TAB.
 */
public class DictEntryDetail extends PE_TAB_Dict_Combo_Detail {

	public DictEntryDetail(Controller controller, String title, int tabNr, int view) {
		super(controller, title, tabNr, view, null);
	}

	@Override
	public String getText(DataboxZeile row) {
		return row.get(4);
	}

	/** A new entry is created and changed at the same time. */
	@Override
	public DataboxZeile speichere(DataboxZeile row, String text) {
		String jetzt = TmTimestamp.getCurTimeStamp();
		if (row == null) {
			row = controller.newDto();
			row.set(0, jetzt);
			row.set(2, jetzt);
			row.set(4, text);
			controller.getData().add(getTabNr(), row);
		} else {
			row.set(2, jetzt);
			row.set(4, text);
			controller.getData().updateTabelle(getTabNr(), row);
		}
		return row;
	}
}
