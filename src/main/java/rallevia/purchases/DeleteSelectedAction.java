package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

class DeleteSelectedAction implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {

// Sicherheitsabfrage
  // ausgewählte Objekte markieren
	int[] auswahlIndizes = this.owner.positionenTabelle.getSelectedRows();

// Liste der ausgewählte Objekte anlegen
	List<DataboxZeile> selektierteObjekte = new ArrayList<DataboxZeile>();
	// Collects the selected rows' labels, one per line, for the confirmation text.
	String nachfrageString = "";

	for(int iIndex=0; iIndex<auswahlIndizes.length; iIndex++) {
		 DataboxZeile selektiertesObjekt = this.owner.curPosModell.getObjNachIndex(auswahlIndizes[iIndex]);
		 // Selected indices with no row behind them are skipped, so they are neither listed nor
		 // removed.
		 if(selektiertesObjekt != null) {
	  	selektierteObjekte.add(selektiertesObjekt);

// Für die richtige Nachfrage merken wir uns die Bezeichungen die es gelöscht werden sollen
      nachfrageString += "\n" + selektiertesObjekt.get(EinkaufEditPanel.spalteIndex);
		 }
	}

// Sicherheitsnachfrage mit korrektem Text erzeugen. Im Besonderen bei mehreren zu löschenden Objekten
	String nachfrage = this.owner.cont.s("wollen_sie_wirklich_folgende_objekte_loeschen");

	// YES_OPTION and OK_OPTION are both 0, so only YES proceeds. NO or closing the dialog cancels.
	// An empty selection still shows the dialog.
	if (JOptionPane.showConfirmDialog(null, nachfrage + '\n' + nachfrageString, this.owner.cont.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) { return; }

	// Rows are collected before any removal, so deleting one cannot shift the indices of the
	// others.
	Iterator<DataboxZeile> it = selektierteObjekte.iterator();
	while(it.hasNext()) {
		DataboxZeile zeile = it.next();
		this.owner.cont.getData().remove(this.index, zeile);
	}
	// After all removals the list is refreshed and the order saved once.
	this.owner.refreshListe();
	((OrderEditPanel) this.owner.mutter).save();
}

final int index;
final EinkaufEditPanel owner;

DeleteSelectedAction(EinkaufEditPanel owner, int index) {
		this.owner = owner;
		this.index = index;
}
}
