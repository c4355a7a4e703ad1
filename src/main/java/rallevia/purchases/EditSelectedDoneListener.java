/*
 * When the edit dialog reports back, reloads the owner's positions through the parent action, then
 * saves the order panel.
 */
package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

class EditSelectedDoneListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	this.parent.owner.refreshListe();
	((OrderEditPanel) this.parent.owner.mutter).save();
}

final EditSelectedAction parent;

EditSelectedDoneListener(EditSelectedAction parent) {
		this.parent = parent;
}
}
