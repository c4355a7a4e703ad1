// Replacement for the unavailable tmtemplate framework: a titled group node of the settings tree.
package tmtemplate.einstellungen;

import javax.swing.tree.DefaultMutableTreeNode;

public class MyTreeNode extends DefaultMutableTreeNode {

	public MyTreeNode(String title) {
		super(title);
	}
}
