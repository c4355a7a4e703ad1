// Replacement for the unavailable tmtemplate framework: the settings tree, groups and pages on the left, the chosen page on the right.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import tmtemplate.Controller;

/** Subclasses build the tree in createNodes, which the constructor calls. */
public abstract class PanelEinstellungenBaum extends JPanel {

	protected Controller controller;
	protected MyTreeNode topTreeNode;

	private final List seiten;
	private final JPanel seite = new JPanel(new BorderLayout());

	/**
	 * @param listener the host (may be null)
	 * @param list     receives every page added to the tree (may be null)
	 */
	public PanelEinstellungenBaum(Controller controller, InterfaceOpenEinstellungenTab listener, List list) {
		super(new BorderLayout());
		this.controller = controller;
		this.seiten = list;
		JTree tree = new JTree(createNodes());
		tree.setName("einstellungenBaum");
		tree.setCellRenderer(new Renderer());
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		tree.addTreeSelectionListener(e -> {
			Object knoten = tree.getLastSelectedPathComponent();
			if (knoten instanceof DefaultMutableTreeNode
					&& ((DefaultMutableTreeNode) knoten).getUserObject() instanceof InterfaceEinstellungPanel)
				zeige((InterfaceEinstellungPanel) ((DefaultMutableTreeNode) knoten).getUserObject());
		});
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), seite);
		split.setDividerLocation(250);
		add(split, BorderLayout.CENTER);
	}

	protected abstract DefaultMutableTreeNode createNodes();

	/** Adds a titled group below parent and returns it. */
	protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, String title) {
		MyTreeNode node = new MyTreeNode(title);
		parent.add(node);
		return node;
	}

	/** Adds a page below parent, shown in the tree by its title. */
	@SuppressWarnings("unchecked")
	protected void addEinstellungenPanelGroup(MyTreeNode parent, InterfaceEinstellungPanel panel) {
		parent.add(new DefaultMutableTreeNode(panel, false));
		if (seiten != null)
			seiten.add(panel);
	}

	private void zeige(InterfaceEinstellungPanel panel) {
		panel.refreshForm();
		seite.removeAll();
		seite.add(panel.getPanel(), BorderLayout.CENTER);
		seite.revalidate();
		seite.repaint();
	}

	/** Shows a page by its title and icon. */
	private static class Renderer extends DefaultTreeCellRenderer {

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();
			if (obj instanceof InterfaceEinstellungPanel) {
				InterfaceEinstellungPanel panel = (InterfaceEinstellungPanel) obj;
				label.setText(panel.getTitle());
				URL icon = panel.getPanelIconName() == null ? null : Renderer.class.getResource("/" + panel.getPanelIconName());
				if (icon != null)
					label.setIcon(new ImageIcon(icon));
			}
			return label;
		}
	}
}
