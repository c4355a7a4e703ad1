/*
 * Selects the third value (index 2) of an incoming DataboxZeile in the owner's typCombo, with
 * formularInitialisiert false during the change.
 */
package rallevia.purchases;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class TypComboListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	// The cast is unchecked, so null or non-row input throws instead of being skipped.
	DataboxZeile zeile = (DataboxZeile) parameterObjekt;
	this.owner.formularInitialisiert = false;
	TmUtils.setComboItem(zeile.get(2), this.owner.typCombo);
	this.owner.formularInitialisiert = true;
}

final EinkaufEditPanel owner;

TypComboListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
