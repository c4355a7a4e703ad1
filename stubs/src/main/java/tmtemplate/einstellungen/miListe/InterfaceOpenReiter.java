// Replacement for the unavailable tmtemplate framework: a tab host that opens, renames and closes edit tabs.
package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

public interface InterfaceOpenReiter {

	void openTab(DataboxZeile row);

	void deleteObjGui(DataboxZeile row);

	void refreshTabName(Component tab, String name);

	void refreshTabelle(DataboxZeile row);

	void tabClose(int index);
}
