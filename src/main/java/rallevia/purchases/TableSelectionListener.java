package rallevia.purchases;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import tmtemplate.databox.DataboxZeile;

class TableSelectionListener implements ListSelectionListener {

@Override
public void valueChanged(ListSelectionEvent selectionEvent) {
	// Nachsehen, ob ausgewählte Objekte nicht bereits verbraucht sind
	int[] auswahlIndizes = this.owner.positionenTabelle.getSelectedRows();

// Button nur aktivieren, wenn mindestens ein ausgewähltes Objekt in Spalte 22 nicht "J" hat
	boolean verbrauchtButtonEnabled = false;
	// One selected row without "J" in column 22 is enough to enable the button, so the loop stops
	// there. An empty selection leaves it disabled.
	for(int iIndex=0; iIndex<auswahlIndizes.length; iIndex++) {
		 DataboxZeile selektiertesObjekt = this.owner.curPosModell.getObjNachIndex(auswahlIndizes[iIndex]);

		 if (!selektiertesObjekt.get(22).equals("J"))
		 {
			verbrauchtButtonEnabled = true;
			break;
		 }
	}
	this.owner.verbrauchenButton.setEnabled(verbrauchtButtonEnabled);
	// The article button needs exactly one selected row.
	this.owner.artikelButton.setEnabled((auswahlIndizes.length == 1)? true : false);
}

final EinkaufEditPanel owner;

TableSelectionListener(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
