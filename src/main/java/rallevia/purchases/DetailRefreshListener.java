package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class DetailRefreshListener implements IListener {

private void refreshDetail(DataboxZeile zeile) {
	// Delegates to the owner's fillPaymentFromRow with the row.
	this.owner.fillPaymentFromRow(zeile);
}

@Override
public void updateListener(Object parameterObjekt ) {
	// Null and types other than DataboxZeile are ignored.
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formInitialized is false only during fillPaymentFromRow and is always true afterwards.
			this.owner.formInitialized = false;
			refreshDetail(zeile);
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

DetailRefreshListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
