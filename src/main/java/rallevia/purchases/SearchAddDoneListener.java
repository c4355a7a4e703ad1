package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

/**
 * Reloads the search owner's list once the article dialog reports completion.
 */
class SearchAddDoneListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	 this.parent.owner.refreshListe();
}

final SearchAddListener parent;

SearchAddDoneListener(SearchAddListener parent) {
		this.parent = parent;
}
}
