package rallevia.artikel.dialog;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/**
 * The rows of one supplier (field 3) in a table of SupplierTermsPanel, for choosing one in a
 * DialogSelectAusDict: the framework's list page, searching only.
 */
class SupplierPriceDict extends PE_TAB {

	SupplierPriceDict(Controller controller, String title, int tabNr, int mode, int supplierId) {
		super(controller, nurSuchen(new PE_TAB_Dict_Combo_Detail(controller, title, tabNr, mode, null)),
				lieferantFilter(controller, supplierId));
	}

	private static PE_TAB_Dict_Combo_Detail nurSuchen(PE_TAB_Dict_Combo_Detail detail) {
		detail.getConfig().showOnlyFilter();
		return detail;
	}

	private static PanelEinstellungListe_Filter_BenDef lieferantFilter(Controller controller, int supplierId) {
		PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
		filter.addBedingung(3, "" + supplierId);
		return filter;
	}
}
