package rallevia.listdialog;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * The discount names (table 3485) as a settings page (view 0) and as the picker of DiscountDialog
 * (view 1): filter, new, edit and delete.
 */
public class DiscountDictionary extends PE_TAB {

	public DiscountDictionary(Controller controller, int view) {
		super(controller, new DictEntryDetail(controller, controller.s("rabatt"), 3485, view), null);
	}
}
