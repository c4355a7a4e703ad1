// Replacement for the unavailable tmtemplate framework: binds a JTable to a data table and gives it its buttons, menus and column settings.
package tmtemplate.databox.tabelle;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

public class TmTabelle {

	/** Binds the table to the rows of table tabNr in the layout and sort order of view tabIdx. */
	public static TabellenModell setTabMod(Controller controller, int tabNr, int tabIdx, JTable table,
			PanelEinstellungListe_Filter_BenDef filter) {
		TabellenModell model = new TabellenModell(controller, tabNr, tabIdx, table, filter);
		table.setModel(model);
		table.setRowSorter(new TableRowSorter<>(model));
		formatiereSpalten(model, table);
		return model;
	}

	private static void formatiereSpalten(TabellenModell model, JTable table) {
		List<TabellenColumns.Spalte> spalten = model.getSpalten();
		for (int i = 0; i < spalten.size() && i < table.getColumnModel().getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalten.get(i).width);
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(spalten.get(i).alignment == 4 ? javax.swing.SwingConstants.RIGHT : javax.swing.SwingConstants.LEFT);
			column.setCellRenderer(renderer);
		}
	}


	/** Reads the rows anew and selects select, or else the rows that were selected. */
	public static void refreshTabelle(TabellenModell model, DataboxZeile select, JTable table) {
		List<Integer> ids = new ArrayList<>();
		if (select != null)
			ids.add(select.getId());
		else
			for (int row : table.getSelectedRows())
				ids.add(model.getObjNachIndex(row).getId());
		model.reload();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (ids.contains(model.getObjNachIndex(row).getId()))
				table.addRowSelectionInterval(row, row);
		}
	}

	public static void setStyle(JTable table) {
		table.setRowHeight(20);
		table.setFillsViewportHeight(true);
		table.getTableHeader().setReorderingAllowed(false);
	}

	/** The user can no longer sort by clicking a header. */
	public static void disableSortierung(JTable table) {
		table.setRowSorter(null);
	}

	public static void selectFirstRow(JTable table, int row) {
		if (row >= 0 && row < table.getRowCount()) {
			table.setRowSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	/** The selected row, or null. */
	public static Object getCurrentEintrag(JTable table, TabellenModell model) {
		return model.getObjNachIndex(table.getSelectedRow());
	}

	public static int[] getIDsAusMarkierung(JTable table) {
		TabellenModell model = (TabellenModell) table.getModel();
		int[] rows = table.getSelectedRows();
		int[] ids = new int[rows.length];
		for (int i = 0; i < rows.length; i++)
			ids[i] = model.getObjNachIndex(rows[i]).getId();
		return ids;
	}

	/**
	 * A menu with a check box per column of the layout; a change shows or hides the column and
	 * is kept in the layout. Given a button, the button opens the menu.
	 */
	public static JPopupMenu initEinstPopup(Controller controller, JButton button, int tabNr, int tabIdx,
			TabellenModell model, JTable table) {
		JPopupMenu popup = new JPopupMenu();
		TabellenColumns columns = model.getTabellenColumns();
		if (columns != null) {
			for (TabellenColumns.Spalte spalte : columns.getSpalten()) {
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(model.ueberschrift(spalte.key), spalte.position >= 0);
				item.addActionListener(e -> {
					zeigeSpalte(columns, spalte, item.isSelected());
					controller.getData().getTabellenSpalten().set(columns);
					model.leseSpalten();
					model.fireTableStructureChanged();
					formatiereSpalten(model, table);
				});
				popup.add(item);
			}
		}
		if (button != null)
			button.addActionListener(e -> popup.show(button, 0, button.getHeight()));
		return popup;
	}

	/** Gives a shown column the next free position, and closes the gap a hidden one leaves. */
	private static void zeigeSpalte(TabellenColumns columns, TabellenColumns.Spalte spalte, boolean zeigen) {
		int alt = spalte.position;
		int max = -1;
		for (TabellenColumns.Spalte s : columns.getSpalten()) {
			if (!zeigen && s.position > alt)
				s.position--;
			max = Math.max(max, s.position);
		}
		spalte.position = zeigen ? max + 1 : -1;
	}

	/**
	 * Sets the buttons' tooltips, and a right click in the table opens a menu with an entry per
	 * button; the settings entry opens the settings menu.
	 */
	public static void setButtons_Event(JTable table, JPopupMenu popup, JButton b1, String t1, JButton b2, String t2,
			JButton b3, String t3, JButton b4, String t4) {
		JButton[] buttons = { b1, b2, b3, b4 };
		String[] texte = { t1, t2, t3, t4 };
		for (int i = 0; i < 4; i++)
			if (buttons[i] != null)
				buttons[i].setToolTipText(texte[i]);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				zeige(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				zeige(e);
			}

			private void zeige(MouseEvent e) {
				if (!e.isPopupTrigger())
					return;
				int row = table.rowAtPoint(e.getPoint());
				if (row >= 0 && !table.isRowSelected(row))
					table.setRowSelectionInterval(row, row);
				JPopupMenu menu = new JPopupMenu();
				for (int i = 0; i < 3; i++) {
					JButton button = buttons[i];
					if (button != null) {
						JMenuItem item = new JMenuItem(texte[i]);
						item.setEnabled(button.isEnabled());
						item.addActionListener(a -> button.doClick());
						menu.add(item);
					}
				}
				JMenuItem einst = new JMenuItem(t4);
				einst.addActionListener(a -> popup.show(table, e.getX(), e.getY()));
				menu.add(einst);
				menu.show(table, e.getX(), e.getY());
			}
		});
	}

	/** setButtons_Event, and a double click presses the third (edit) button. */
	public static void setBE_und_DoppelClick(JTable table, JPopupMenu popup, JButton b1, String t1, JButton b2,
			String t2, JButton b3, String t3, JButton b4, String t4) {
		setButtons_Event(table, popup, b1, t1, b2, t2, b3, t3, b4, t4);
		setDoppelClick_Event(table, b3);
	}

	private static MouseListener doppelClick(JTable table, Runnable action) {
		MouseListener listener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
						&& table.rowAtPoint(e.getPoint()) >= 0)
					action.run();
			}
		};
		table.addMouseListener(listener);
		return listener;
	}

	/** A double click on a row presses the button when it is enabled. */
	public static MouseListener setDoppelClick_Event(JTable table, JButton button) {
		return doppelClick(table, () -> {
			if (button != null && button.isEnabled())
				button.doClick();
		});
	}

	/** A double click on a row chooses it in the dialog. */
	public static MouseListener setDoppelClick_Event(JTable table, DialogSelectAusDict dialog) {
		return doppelClick(table, dialog::uebernehmen);
	}

	/** Enter in the table chooses the selected row in the dialog. */
	public static void setEnterButton_Event(JTable table, DialogSelectAusDict dialog) {
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "tmUebernehmen");
		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "tmUebernehmen");
		table.getActionMap().put("tmUebernehmen", new AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dialog.uebernehmen();
			}
		});
	}
}
