package rallevia.purchases;

import tmtemplate.einstellungen.IListener;

/**
 * Ignores its parameter and reloads the owner's list on every update.
 */
class RefreshListener2 implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	this.owner.refreshListe();
}

final EinkaufEditPanel owner;

RefreshListener2(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
