/*
 * Panel holding one tab pane with two tabs, a VerbrauchPanel and a NichtVerbrauchtPanel, each
 * titled by the static title field of its class. The constructor builds the layout first. It then
 * stores the controller, loads the shared verbrauchText string and adds the two tabs in that
 * order, logging each creation.
 */
package rallevia.ui;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import rallevia.AppController;

import tmtemplate.tmUtils.TmLog;

/**
 * Hosts the tabs for already consumed and not yet consumed entries.
 */
public class VerbrauchTabsPanel extends JPanel
{

    /**
     * Static and shared across instances; each construction overwrites it with the controller's
     * verbrauch string before the tab panels are built.
     */
    public static String verbrauchText;
    private AppController app;
    private VerbrauchPanel bereitsVerbrauchtPanel;
    private NichtVerbrauchtPanel nichtVerbrauchtPanel;
    private JTabbedPane tabbedPane;

    public VerbrauchTabsPanel(AppController controller)
    {
        // Must come before the tabs are added, because tabbedPane is created here.
        buildLayout();
        this.app = controller;
        loadVerbrauchText();
        bereitsVerbrauchtPanel = new VerbrauchPanel(app, 0);
        tabbedPane.add(VerbrauchPanel.title, bereitsVerbrauchtPanel);
        TmLog.log("PanelBereitsVerbraucht created.");
        nichtVerbrauchtPanel = new NichtVerbrauchtPanel(app, 1);
        tabbedPane.add(NichtVerbrauchtPanel.title, nichtVerbrauchtPanel);
        TmLog.log("PanelNichtVerbraucht created.");
    }

    private void loadVerbrauchText()
    {
        verbrauchText = app.s("verbrauch");
    }

    private void buildLayout()
    {
        tabbedPane = new JTabbedPane();
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The tab pane fills the whole panel, preferring 400 by 300 pixels and growing without
        // limit.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }
}
