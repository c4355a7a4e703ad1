package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class DetailRefreshListener implements IListener {

private void refreshDetail(DataboxZeile zeile) {
	// Delegates to the owner's refresh1 with the row.
	this.owner.refresh1(zeile);
}

@Override
public void updateListener(Object parameterObjekt ) {
	// Null and types other than DataboxZeile are ignored.
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formInitialized is false only during refresh1 and is always true afterwards.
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
