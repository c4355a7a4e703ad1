package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class DetailListListener implements IListener {

private void refreshDetail(DataboxZeile zeile) {
	// Delegates to the owner's fillDiscountFromRow with the row.
	this.owner.fillDiscountFromRow(zeile);
}

@Override
public void updateListener(Object parameterObjekt ) {
	// Null and types other than DataboxZeile are ignored.
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formInitialized is false only during fillDiscountFromRow and is always true afterwards.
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

DetailListListener(InvoiceEditPanel owner) {
		this.owner = owner;
}
}
