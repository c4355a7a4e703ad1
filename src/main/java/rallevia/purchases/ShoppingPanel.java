/*
 * Hosts a tabbed view whose first tab is a PurchasePanel journal and whose later tabs are
 * OrderEditPanel editors, each built from a DataboxZeile. Opening an editor hands the row, the
 * openTabs list, the tabbed pane and an offset of 1 to TmTabReiter. Closing a tab looks up its
 * editor by tab number minus that offset and drops it from openTabs. Refreshing the table reloads
 * only the journal panel.
 */
package rallevia.purchases;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.reiter.TmTabReiter;

public class ShoppingPanel extends JPanel implements InterfaceOpenReiter {
  /**
   * title is static, so each ShoppingPanel that is constructed overwrites the value shared by all
   * instances.
   */
  static public String title;
	protected Controller controller;
	private boolean initialized = false;

	/**
	 * Holds the editor panels of the open tabs. tabClose reads it by tab number minus tabOffset.
	 */
	private List openTabs = new ArrayList();
  private PurchasePanel journalPanel;
	private JTabbedPane tabbedPane;
	private int tabOffset	= 1; // Tab 1 fuer die fuehrende Liste

	public ShoppingPanel(Controller controller) {
		// initLayout must run first, because the tabbed pane it creates receives the journal tab a
		// few lines below.
		initLayout();
		this.controller = controller;
		// initTitle reads this.controller, so the field has to be assigned before the call.
		initTitle();

    this.journalPanel = new PurchasePanel(controller, this);
		this.tabbedPane.add(controller.s("journal"), this.journalPanel);

		this.initialized = true;
	}

	private void initTitle() {
		this.title = this.controller.s("meine_einkaeufe");
	}

	private InterfacePanel_Edit createEditPanel(DataboxZeile anzeigeObj) {
		ShoppingPanel ref = this;
		InterfacePanel_Edit editPanel = new OrderEditPanel(controller,ref, anzeigeObj,"");
		return editPanel;
	}

  private void initLayout() {
    this.tabbedPane = new JTabbedPane();

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
  }

  @Override
  public void openTab(DataboxZeile anzeigeObj) {
		InterfacePanel_Edit editPanel = createEditPanel(anzeigeObj);
		TmTabReiter.openTab(this.controller,anzeigeObj, openTabs, tabbedPane, editPanel, this.tabOffset);
	}

  @Override
  public void refreshTabName(Component comp, String bezeichnung) {
    TmTabReiter.refreshTabName(comp, bezeichnung, this.tabbedPane);
  }

  @Override
  public void refreshTabelle(DataboxZeile anzeigeObj) {
    this.journalPanel.refresh();
  }

	@Override
	public void tabClose(int nummer) {
		// Example: closing tab 3 reads openTabs entry 2. Tab 0, the journal, would give index -1,
		// and ArrayList.get throws on that.
		InterfacePanel_Edit editPanel = (InterfacePanel_Edit) openTabs.get(nummer-this.tabOffset);
	  openTabs.remove(editPanel);
	}

  @Override
  public void deleteObjGui(DataboxZeile zeile) {
    TmTabReiter.deleteObjGui(zeile, this.openTabs,this.tabbedPane,this.tabOffset);
  }

  public void openEditTab(DataboxZeile zeile) {
    InterfacePanel_Edit editPanel = createEditPanel(zeile);
		// Passes the literal 1 where openTab passes tabOffset. The two behave alike only while
		// tabOffset stays 1.
		TmTabReiter.openTab(this.controller, zeile, openTabs, tabbedPane, editPanel, 1);
  }

}
