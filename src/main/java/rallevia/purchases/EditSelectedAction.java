package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

class EditSelectedAction implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
// einziges ausgewähltes Objekte markieren
	int[] auswahlIndizes = this.owner.positionenTabelle.getSelectedRows();

	// Only a single selected row is editable. Zero or several rows do nothing.
	if( auswahlIndizes.length != 1 ) { return ; }
	DataboxZeile selektiertesObjekt = this.owner.curPosModell.getObjNachIndex(auswahlIndizes[0]);
	// The order's supplier id is passed as the dialog's index, the same as when adding a new
	// position.
	int index = ((OrderEditPanel) this.owner.mutter).getSupplierId();

		 // Dialogfenster oeffnen mit Aktion
// Objekt zum editieren anzeigen
	ArticlePositionDialog arr = new ArticlePositionDialog(this.owner.cont, selektiertesObjekt, new EditSelectedDoneListener(this), this.owner.curId, index);
	arr.setVisible(true);
}

final EinkaufEditPanel owner;

EditSelectedAction(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
