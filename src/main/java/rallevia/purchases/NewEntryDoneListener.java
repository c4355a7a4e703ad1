/*
 * When the new-position dialog reports back, reloads the owner's positions and then saves the
 * order panel, ignoring the parameter.
 */
package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

class NewEntryDoneListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	 this.parent.owner.refreshListe();
	((OrderEditPanel) this.parent.owner.mutter).save();
}

final NewEntryAction parent;

NewEntryDoneListener(NewEntryAction parent) {
		this.parent = parent;
}
}
