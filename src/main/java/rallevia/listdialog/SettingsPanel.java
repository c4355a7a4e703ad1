/*
 * Builds the settings tree: one root node whose children are named groups, each holding the
 * settings panels for one area. Group nodes come from the text overload of
 * addEinstellungenPanelGroup, which returns the node that then serves as parent for that group's
 * panels. The overload that takes a panel attaches a panel under a given node. createNodes stores
 * the root in the inherited topTreeNode field and also returns it.
 */
package rallevia.listdialog;

import de.temia.plugins.einstellungen.PanelPlugins;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import rallevia.AppController;
import rallevia.article.dialog.ArticleDict;
import rallevia.article.dialog.ItemEditDialog;
import rallevia.address.AddressSearchDict;
import rallevia.app.auswahl.dict.ArtikelAuswahlDict;
import rallevia.app.auswahl.dict.PaymentMethodDict;
import rallevia.purchases.EinkaufEditPanel;
import rallevia.artikel.dialog.LieferantPanel;

import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenBaum;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.standard.extras.PanelVorlagen;
import tmtemplate.gui.standard.katSubkat.PanelKat;
import tmtemplate.gui.standard.katSubkat.PanelSubkat;

public class SettingsPanel extends PanelEinstellungenBaum {

	@Override
	protected DefaultMutableTreeNode createNodes() {

		// The root is assigned before any group is attached to it.
		topTreeNode = new MyTreeNode(controller.s("einstellungen"));

		// The general group holds formats, the shipping, article, discount and employee
		// dictionaries, salutations, numbering and currency.
		MyTreeNode nodeAllgemein = addEinstellungenPanelGroup(topTreeNode, controller.s("allgemein"));
		addEinstellungenPanelGroup(nodeAllgemein, new PanelEinstellungenFormate(controller));
		// Formas de envío
		addEinstellungenPanelGroup(nodeAllgemein, new ShippingDict(controller, 0));
		// Artículos
		addEinstellungenPanelGroup(nodeAllgemein, new ArticleDict(controller, 0));
		// Descuentos
		addEinstellungenPanelGroup(nodeAllgemein, new DiscountDictionary(controller, 0));
		// Tratamientos
		addEinstellungenPanelGroup(nodeAllgemein, Databox_Combobox_Anrede.getDictAnrede(controller));
		// (Diferentes) números
		PanelNummirierung panel = new PanelNummirierung(controller);
		// Each numbering entry pairs a display text with the prefix and number settings keys that
		// the purchase, article and supplier editors expose as static fields.
		panel.addItem(controller.s("meine_einkaeufe"), EinkaufEditPanel.praefixEinstellung, EinkaufEditPanel.nummerEinstellung);
		panel.addItem(controller.s("artikel_pl"), ItemEditDialog.praefixKey, ItemEditDialog.numberKey);
		panel.addItem(controller.s("lieferante"), LieferantPanel.nummerPraefixEinstellung, LieferantPanel.nummerEinstellung);
		// The numbering panel is attached only after its three entries are registered.
		addEinstellungenPanelGroup(nodeAllgemein, panel);
		// Personas
		addEinstellungenPanelGroup(nodeAllgemein, new EmployeeDict(controller, 0));
		// Moneda
		addEinstellungenPanelGroup(nodeAllgemein, new PanelWaehrung(controller));

		// The purchases group holds article selection, two combo dictionaries, payment methods and
		// the address search, whose third constructor argument is -1.
		MyTreeNode nodeEinkauf = addEinstellungenPanelGroup(topTreeNode, controller.s("meine_einkaeufe"));
		addEinstellungenPanelGroup(nodeEinkauf, new ArtikelAuswahlDict(controller, 0));
		// Fuentes
		addEinstellungenPanelGroup(nodeEinkauf, new PE_TAB(controller,
						new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("bestellweg"), 3402, 0, "16_16/channel16.png"), null));
		// Tipos
		addEinstellungenPanelGroup(nodeEinkauf,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("typ"), 3403, 0, "16_16/typen16.png"),
										null));
		// Formas de pago
		addEinstellungenPanelGroup(nodeEinkauf, new PaymentMethodDict(controller, 0));
		// Direcciones de compra
		addEinstellungenPanelGroup(nodeEinkauf, new AddressSearchDict(controller, 0, -1));

		// The consumption group holds a single category dictionary.
		MyTreeNode nodeVerbrauch = addEinstellungenPanelGroup(topTreeNode, controller.s("verbrauch"));
		// Categorías
		addEinstellungenPanelGroup(nodeVerbrauch,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("kategorie"), 3421, 0,
										"16_16/kategorien16.png"), null));

		// The articles group holds categories, subcategories, units and status.
		MyTreeNode nodeArtikel = addEinstellungenPanelGroup(topTreeNode, controller.s("artikel_pl"));
		// Categorías
		addEinstellungenPanelGroup(nodeArtikel, new PanelKat(controller, 3451, 0));
		// Subcategorías
		addEinstellungenPanelGroup(nodeArtikel, new PanelSubkat(controller, 3451, 0, 3452, 0, null));
		// Unidad
		addEinstellungenPanelGroup(nodeArtikel,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("einheit"), 3453, 0,
										"16_16/einheiten16.png"), null));
		// Estatus
		addEinstellungenPanelGroup(nodeArtikel,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("status"), 3454, 0,
										"16_16/status2_16.png"), null));

		// The suppliers group holds legal form, supplier group and status; the status entry reuses
		// the articles group's status title and icon with a different id.
		MyTreeNode nodeLieferant = addEinstellungenPanelGroup(topTreeNode, controller.s("lieferante"));
		// forma jurídica
		addEinstellungenPanelGroup(nodeLieferant,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("rechtsform"), 3472,


										0, "16_16/legal_form16.png"), null));
		// grupo
		addEinstellungenPanelGroup(nodeLieferant,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("lieferantengruppe"), 3473,


										0, "16_16/user_group2_16.png"), null));
		// Estatus
		addEinstellungenPanelGroup(nodeLieferant,
						new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((AppController) controller, controller.s("status"), 3474, 0,
										"16_16/status2_16.png"), null));

		// The extras group holds the templates panel, and the last group holds the plugins panel.
		MyTreeNode nodeExtras = addEinstellungenPanelGroup(topTreeNode, controller.s("extras"));
		addEinstellungenPanelGroup(nodeExtras, new PanelVorlagen(controller));

		MyTreeNode nodePlugins = addEinstellungenPanelGroup(topTreeNode, controller.s("plugins"));
		addEinstellungenPanelGroup(nodePlugins, new PanelPlugins(controller));

		// This is the same node that is stored in topTreeNode.
		return topTreeNode;
	}

	/**
	 * Passes the controller, listener and list unchanged to the superclass; the tree itself is
	 * built in createNodes.
	 */
	public SettingsPanel(AppController pController, InterfaceOpenEinstellungenTab pListener, List pList) {
		super(pController, pListener, pList);
	}
}
