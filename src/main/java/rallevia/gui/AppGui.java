package rallevia.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import rallevia.AppController;
import rallevia.ui.VerbrauchTabsPanel;

/**
 * Hauptfenster: one tab per area of the program.
 */
public class AppGui extends JFrame {

	final AppController controller;

	final JTabbedPane tabbedPane = new JTabbedPane();

	/**
	 * langs is the language list of a start that asked for the language, null otherwise.
	 */
	public AppGui(AppController controller, List<String> langs) throws Exception {
		this.controller = controller;
		controller.setGui(this);

		setTitle(controller.s("programmname") + " " + controller.getProgrammVersion());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		VerbrauchTabsPanel verbrauch = new VerbrauchTabsPanel(controller);
		tabbedPane.add(VerbrauchTabsPanel.verbrauchText, verbrauch);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		setSize(new Dimension(1200, 800));
		setLocationRelativeTo(null);
	}
}
