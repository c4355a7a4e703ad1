package rallevia.artikel.listdialog;

import rallevia.listdialog.DictEntryDetail;
import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * The payment options (table 3489) as the picker of BookingDialog (view 1): filter, new, edit and
 * delete.
 */
public class PaymentOptionDict extends PE_TAB {

	public PaymentOptionDict(Controller controller, int view) {
		super(controller, new DictEntryDetail(controller, controller.s("zahlungsmoeglichkeit"), 3489, view), null);
	}
}
