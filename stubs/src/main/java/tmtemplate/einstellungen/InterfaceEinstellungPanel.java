// Replacement for the unavailable tmtemplate framework: a page of the settings tree or of a list dialog.
package tmtemplate.einstellungen;

import java.awt.Dimension;

import javax.swing.JPanel;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

public interface InterfaceEinstellungPanel {

	JPanel getPanel();

	String getTitle();

	String getPanelIconName();

	JPanel getDetailPanel();

	Dimension getDialogSize();

	void refreshForm();

	int save();

	void setFocus();

	void setmDialog(DialogEinstellungenDict dialog);
}
