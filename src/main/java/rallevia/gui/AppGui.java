package rallevia.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import rallevia.AppController;
import rallevia.article.dialog.ArtikelPanel;
import rallevia.article.dialog.ArtikelTabsPanel;
import rallevia.artikel.dialog.LieferantenTabsPanel;
import rallevia.bestellung.EvaluationTabs;
import rallevia.listdialog.SettingsPanel;
import rallevia.purchases.ShoppingPanel;
import rallevia.ui.VerbrauchTabsPanel;

import tmtemplate.databox.DataboxZeile;

/**
 * Hauptfenster: one tab per area of the program.
 */
public class AppGui extends JFrame {

	final AppController controller;

	final JTabbedPane tabbedPane = new JTabbedPane();

	private ShoppingPanel einkaeufe;

	private LieferantenTabsPanel lieferanten;

	private ArtikelTabsPanel artikel;

	/**
	 * langs is the language list of a start that asked for the language, null otherwise.
	 */
	public AppGui(AppController controller, List<String> langs) throws Exception {
		this.controller = controller;
		controller.setGui(this);

		setTitle(controller.s("programmname") + " " + controller.getProgrammVersion());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		einkaeufe = new ShoppingPanel(controller);
		tabbedPane.add(ShoppingPanel.title, einkaeufe);
		lieferanten = new LieferantenTabsPanel(controller);
		tabbedPane.add(controller.s("lieferante"), lieferanten);
		artikel = new ArtikelTabsPanel(controller);
		tabbedPane.add(ArtikelPanel.artikelPlName, artikel);
		VerbrauchTabsPanel verbrauch = new VerbrauchTabsPanel(controller);
		tabbedPane.add(VerbrauchTabsPanel.verbrauchText, verbrauch);
		EvaluationTabs auswertungen = new EvaluationTabs(controller);
		tabbedPane.add(EvaluationTabs.title, auswertungen);
		// Der Baum zeigt die gewählte Seite selbst, also braucht er keinen Host und keine Liste.
		SettingsPanel einstellungen = new SettingsPanel(controller, null, null);
		tabbedPane.add(controller.s("einstellungen"), einstellungen);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		setSize(new Dimension(1200, 800));
		setLocationRelativeTo(null);
		// The order editor's tabs are wider than the default size.
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}

	/** Selects the purchases tab and opens the purchase (table 3400) there. */
	public void oeffneEinkauf(DataboxZeile row) {
		tabbedPane.setSelectedComponent(einkaeufe);
		einkaeufe.openEditTab(row);
	}

	/** Selects the articles tab and opens the article (table 3450) there. */
	public void oeffneArtikel(DataboxZeile row) {
		tabbedPane.setSelectedComponent(artikel);
		artikel.openTab(row);
	}

	/** Selects the suppliers tab and opens the supplier (table 3470) there. */
	public void oeffneLieferant(DataboxZeile row) {
		tabbedPane.setSelectedComponent(lieferanten);
		lieferanten.openTab(row);
	}
}
