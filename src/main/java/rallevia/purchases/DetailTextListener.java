/*
 * Copies the first value of an incoming DataboxZeile into the owner's paymentEmployeeField, with
 * formInitialized false while the text is written.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class DetailTextListener implements IListener {

private void fillTextField(DataboxZeile zeile) {
	this.owner.paymentEmployeeField.setText(zeile.get(0));
}

@Override
public void updateListener(Object parameterObjekt ) {
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// The flag is raised again only after setText returns. Null input and non-row input
			// leave both the field and the flag untouched.
			this.owner.formInitialized = false;
			fillTextField(zeile);
			this.owner.formInitialized = true;
		}
		else if (parameterObjekt instanceof List) {
			List liste = (List) parameterObjekt;
			for (Object obj: liste) {
			}
		}
	}

}


final InvoiceEditPanel owner;

DetailTextListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
