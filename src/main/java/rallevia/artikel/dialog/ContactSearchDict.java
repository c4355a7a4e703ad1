package rallevia.artikel.dialog;

import java.util.Arrays;

import rallevia.address.AddressSearchDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * The contact persons of one supplier (table 3471, column 4 = supplier id) as a list to choose from
 * in a DialogSelectAusDict, with new and edit (ContactEditDialog) and delete: the list of
 * AddressSearchDict over another table, without its print button.
 */
public class ContactSearchDict extends AddressSearchDict {

	static final int TABLE = 3471;

	public ContactSearchDict(Controller controller, int mode, int supplierId) {
		super(controller, TABLE, mode, supplierId, 4, 6, Arrays.asList(5, 6, 7, 8, 9, 10, 11, 12, 13));
		printButton.setVisible(false);
	}

	@Override
	protected void oeffneEditor(DataboxZeile zeile, IListener listener) {
		new ContactEditDialog(controller, zeile, listener, parentId).setVisible(true);
	}

	/** Title of the DialogSelectAusDict. */
	@Override
	public String getTitle() {
		return controller.s("ansprechpartner");
	}
}
