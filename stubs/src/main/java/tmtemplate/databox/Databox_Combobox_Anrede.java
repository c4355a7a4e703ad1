// Replacement for the unavailable tmtemplate framework: the settings page of the salutations (combo table 10015).
package tmtemplate.databox;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

public class Databox_Combobox_Anrede {

	public static InterfaceEinstellungPanel getDictAnrede(Controller controller) {
		return new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail(controller, controller.s("anrede"), 10015, 0, null),
				null);
	}
}
