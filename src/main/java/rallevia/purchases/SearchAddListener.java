/*
 * Looks up an article by its number and, on a match, opens the position dialog preset with that
 * article. The caller receives a status message whether or not the article is found.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmString;

class SearchAddListener implements IListener {

@Override
public void updateListener(Object parameterObjekt) {
	// The input must be a list whose element 0 is the article number String and whose element 1 is
	// the IListener that receives the result.
	List liste = (List) parameterObjekt;
	String artikelNummer = (String) liste.get(0);
	IListener resultPromise = (IListener) liste.get(1);

	// Searches data table 3450/0 for a row whose column 8 equals the number. A null result means
	// no match.
	DataboxZeile artikelObj = this.owner.cont.getData().getTabelle(3450, 0).suchen(8, artikelNummer);

	if (artikelObj != null) {
		// The success message is sent before the price step, so the caller is told the article was
		// added even if that step is then cancelled.
		resultPromise.updateListener(new TmString("1", this.owner.cont.s("das_objekt_ist_hinzugefuegt."), "0", "1"));

// Dialogfenster öffnen mit Aktion und Promise setzen
		ArticlePositionDialog arr = new ArticlePositionDialog(this.owner.cont, null, new SearchAddDoneListener(this), this.owner.curId, this.index);
		arr.setArticle(artikelObj);

// ergänze den Datensatz nur wenn eine Einheit ausgewählt wurde und ein Preis angegeben ist
		arr.openPriceDialog();
		// If no unit and price are given, the dialog is not made visible.
		if (!arr.hasUnitPrice()) return;

		arr.setVisible(true);
	}
	else
	{
		// The not-found message is built with three arguments, where the success message above
		// uses four.
		resultPromise.updateListener(new TmString("1", this.owner.cont.s("das_objekt_ist_nicht_gefunden."), "1"));
	}
}

final int index;
final EinkaufEditPanel owner;

SearchAddListener(EinkaufEditPanel owner, int index) {
		this.owner = owner;
		this.index = index;
}
}
