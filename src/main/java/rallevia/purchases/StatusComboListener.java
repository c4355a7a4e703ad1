/*
 * Selects the entry named by the second value (index 1) of an incoming DataboxZeile in the owner's
 * statusCombo.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class StatusComboListener implements IListener {

private void fillCombo(DataboxZeile zeile) {
	TmUtils.setComboItem(zeile.get(1), this.owner.statusCombo);
}

@Override
public void updateListener(Object parameterObjekt) {
	if (parameterObjekt != null) {
		if (parameterObjekt instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) parameterObjekt;
			// formularInitialisiert reads false only while the combo is being set. Null input, and
			// input that is neither a row nor a list, changes neither the combo nor the flag.
			this.owner.formularInitialisiert = false;
			fillCombo(zeile);
			this.owner.formularInitialisiert = true;
		}
		else if (parameterObjekt instanceof List) {
			List liste = (List) parameterObjekt;
			for (Object obj: liste) {
			}
		}
	}
}


final EinkaufEditPanel owner;

StatusComboListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
