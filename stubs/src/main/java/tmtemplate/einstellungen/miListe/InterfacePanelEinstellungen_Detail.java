// Replacement for the unavailable tmtemplate framework: what a list page (PE_TAB) shows and how it writes one entry.
package tmtemplate.einstellungen.miListe;

import tmtemplate.databox.DataboxZeile;

public interface InterfacePanelEinstellungen_Detail {

	PanelEinstellungListeConfig getConfig();

	String getTitle();

	String getIconName();

	int getTabNr();

	int getTabIdx();

	/** The text of an entry that the editor shows. */
	String getText(DataboxZeile row);

	/** Writes the text into the entry, a new one for null, and returns it. */
	DataboxZeile speichere(DataboxZeile row, String text);
}
