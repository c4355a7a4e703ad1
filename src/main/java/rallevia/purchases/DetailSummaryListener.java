package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class DetailSummaryListener implements IListener {

private void refreshSummary(DataboxZeile zeile) {
	// Delegates to the owner's fillShippingFromRow with the row.
	this.owner.fillShippingFromRow(zeile);
}

@Override
public void updateListener(Object parameterObjekt ) {
	// Null and types other than DataboxZeile are ignored.
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formInitialized is false only during fillShippingFromRow and is always true afterwards.
			this.owner.formInitialized = false;
			refreshSummary(zeile);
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

DetailSummaryListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
