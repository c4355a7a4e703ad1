/*
 * Selects the entry named by the third value (index 2) of an incoming DataboxZeile in the owner's
 * bestellwegCombo, with formularInitialisiert false during the change.
 */
package rallevia.purchases;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class BestellwegComboListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	// The cast is unchecked, so a null input fails at zeile.get and a non-row input throws
	// ClassCastException.
	DataboxZeile zeile = (DataboxZeile) parameterObjekt;
	this.owner.formularInitialisiert = false;
	TmUtils.setComboItem(zeile.get(2), this.owner.bestellwegCombo);
	this.owner.formularInitialisiert = true;
}

final EinkaufEditPanel owner;

BestellwegComboListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
