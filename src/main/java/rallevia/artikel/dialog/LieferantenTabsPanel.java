/*
 * Shows the supplier list as tab 0 and one EditContentPanel tab per open supplier, serving as the
 * InterfaceOpenReiter both sides call back. The list's new and open actions reach openTab, its
 * delete reaches deleteObjGui, and a saved edit panel calls refreshTabName and refreshTabelle.
 * TmTabReiter keeps the openTabs list and the tabs in step through the offset.
 */
package rallevia.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * The suppliers tab: the supplier list first, then one edit tab per open supplier.
 */
public class LieferantenTabsPanel extends JPanel implements InterfaceOpenReiter {

	private final Controller controller;
	private final List openTabs = new ArrayList();
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final PriceEventHandler listPanel;
	/** openTabs entry i belongs to tab i + tabOffset, because the list occupies tab 0. */
	private final int tabOffset = 1;

	public LieferantenTabsPanel(Controller controller) {
		super(new BorderLayout());
		this.controller = controller;
		// Passing this as the tab holder gives the list its new, open and delete buttons.
		listPanel = new PriceEventHandler(controller, 0, this);
		tabbedPane.add(listPanel.getTitle(), listPanel);
		add(tabbedPane, BorderLayout.CENTER);
	}

	@Override
	public void openTab(DataboxZeile row) {
		InterfacePanel_Edit editPanel = new EditContentPanel(controller, this);
		TmTabReiter.openTab(controller, row, openTabs, tabbedPane, editPanel, tabOffset);
	}

	@Override
	public void deleteObjGui(DataboxZeile row) {
		TmTabReiter.deleteObjGui(row, openTabs, tabbedPane, tabOffset);
	}

	@Override
	public void refreshTabName(Component tab, String name) {
		TmTabReiter.refreshTabName(tab, name, tabbedPane);
	}

	@Override
	public void refreshTabelle(DataboxZeile row) {
		// The row is ignored; the whole list is filtered and shown again.
		listPanel.refreshTable();
	}

	@Override
	public void tabClose(int index) {
		// Subtracts the offset, so closing tab 3 removes openTabs entry 2.
		openTabs.remove(index - tabOffset);
	}
}
