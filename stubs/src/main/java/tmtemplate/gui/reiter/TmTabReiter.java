// Replacement for the unavailable tmtemplate framework: the tab host helpers that open, rename and close edit tabs.
package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/** Entry i of openTabs is the edit panel of tab i + offset. */
public class TmTabReiter {

	/** Selects the tab of the row when it is open already, else fills the panel and adds it as a new tab. */
	public static void openTab(Controller controller, DataboxZeile row, List openTabs, JTabbedPane tabbedPane,
			InterfacePanel_Edit editPanel, int offset) {
		int index = indexOf(row, openTabs);
		if (index >= 0) {
			tabbedPane.setSelectedIndex(index + offset);
			return;
		}
		editPanel.setObjToGui(row);
		String titel = row == null ? editPanel.getPanelTitelNew() : editPanel.getPanelTitelEdit();
		tabbedPane.addTab(titel, editPanel.getPanel());
		int tab = tabbedPane.indexOfComponent(editPanel.getPanel());
		tabbedPane.setTabComponentAt(tab, new TabKopf(titel, () -> schliessen(editPanel, openTabs, tabbedPane, offset)));
		openTabs.add(editPanel);
		tabbedPane.setSelectedIndex(tab);
	}

	/** Closes the tab of the row without asking, as the row is gone. */
	public static void deleteObjGui(DataboxZeile row, List openTabs, JTabbedPane tabbedPane, int offset) {
		int index = indexOf(row, openTabs);
		if (index < 0)
			return;
		openTabs.remove(index);
		tabbedPane.removeTabAt(index + offset);
	}

	public static void refreshTabName(Component tab, String name, JTabbedPane tabbedPane) {
		int index = tabbedPane.indexOfComponent(tab);
		if (index < 0)
			return;
		tabbedPane.setTitleAt(index, name);
		if (tabbedPane.getTabComponentAt(index) instanceof TabKopf)
			((TabKopf) tabbedPane.getTabComponentAt(index)).label.setText(name);
	}

	/** Index in openTabs of the panel showing the row, -1 when none does or the row is new. */
	private static int indexOf(DataboxZeile row, List openTabs) {
		if (row == null)
			return -1;
		for (int i = 0; i < openTabs.size(); i++) {
			DataboxZeile obj = ((InterfacePanel_Edit) openTabs.get(i)).getObj();
			if (obj != null && obj.getId() == row.getId())
				return i;
		}
		return -1;
	}

	/** Asks about unsaved changes (save, drop or keep the tab open) and closes the tab. */
	private static void schliessen(InterfacePanel_Edit editPanel, List openTabs, JTabbedPane tabbedPane, int offset) {
		if (!editPanel.tabEscFragen()) {
			int antwort = JOptionPane.showConfirmDialog(tabbedPane, editPanel.tabFrageMess(), editPanel.tabFrageTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (antwort == JOptionPane.YES_OPTION) {
				if (!editPanel.tabEscClickSave())
					return;
			} else if (antwort == JOptionPane.NO_OPTION) {
				editPanel.tabEscClickCancel();
			} else {
				return;
			}
		}
		int index = openTabs.indexOf(editPanel);
		editPanel.tabClose(index + offset);
		openTabs.remove(editPanel);
		tabbedPane.remove(editPanel.getPanel());
	}

	/** The tab's title with a close button. */
	private static class TabKopf extends JPanel {

		final JLabel label;

		TabKopf(String titel, Runnable schliessen) {
			super(new FlowLayout(FlowLayout.LEFT, 4, 0));
			setOpaque(false);
			label = new JLabel(titel);
			JButton close = new JButton("x");
			close.setName("tabClose");
			close.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
			close.setContentAreaFilled(false);
			close.setFocusable(false);
			close.addActionListener(e -> schliessen.run());
			add(label);
			add(close);
		}
	}
}
