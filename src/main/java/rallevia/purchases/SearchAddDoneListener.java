package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

/**
 * Reloads the search owner's list once the article dialog reports completion, then saves the order.
 */
class SearchAddDoneListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	 this.parent.owner.refreshListe();
	((OrderEditPanel) this.parent.owner.mutter).save();
}

final SearchAddListener parent;

SearchAddDoneListener(SearchAddListener parent) {
		this.parent = parent;
}
}
