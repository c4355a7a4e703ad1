package rallevia.purchases;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewEntryAction implements ActionListener {

@Override
public void actionPerformed(ActionEvent e) {
	// prüfen, ob das Objekt schon gespeichert wurde
	int index = ((OrderEditPanel) this.owner.mutter).getSupplierId();

	// -1 means the order has no supplier yet. The supplier search opens and the order is saved
	// first, so the new position has a parent.
	if (index == -1) {
		((OrderEditPanel) this.owner.mutter).openSupplierSearch();

// und dann noch mal pruefen
		index = ((OrderEditPanel) this.owner.mutter).getSupplierId();
		// If the supplier id is still -1 after the search, no dialog is opened.
		if (index == -1) { return; }

 		((OrderEditPanel) this.owner.mutter).save();
	}

// Dialogfenster oeffnen mit Aktion und Promise setzen
	ArticlePositionDialog arr = new ArticlePositionDialog(this.owner.cont, null, new NewEntryDoneListener(this), this.owner.curId, index);
	// Each chooser can end the flow. The dialog only appears with both an article and a unit
	// price.
	arr.openArticleDialog();

// ergaenze den Datensatz nur wenn ein Artikel ausgewaehlt wurde
	if (arr.getArticleId() == -1) { return; }

	arr.openPriceDialog();

// ergaenze den Datensatz nur wenn eine Einheit ausgewaehlt wurde und ein Preis angegeben ist
	if (!arr.hasUnitPrice()) { return; }

	arr.setVisible(true);
}

final EinkaufEditPanel owner;

NewEntryAction(EinkaufEditPanel owner) {
		this.owner = owner;
}
}
