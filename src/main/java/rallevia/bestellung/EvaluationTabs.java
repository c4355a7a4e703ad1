/*
 * Builds the evaluations view: a panel whose only child is a JTabbedPane filled, in a fixed order,
 * with six report panels that all share one controller. Each tab is labelled with the static title
 * of its panel class, read right after that panel has been constructed.
 */
package rallevia.bestellung;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;

// Panel mit einer JTabbedPane, deren Reiter die einzelnen Auswertungen enthalten:
public class EvaluationTabs extends javax.swing.JPanel {
    /**
     * Static, so every instance shares one value; loadTitle overwrites it on each construction.
     */
    public static String title;                                 // Reitertitel
    private Controller controller;  
    private boolean initialized = false;                  
    
    
    public EvaluationTabs(Controller controller) {
        // initLayout must run first because it creates tabbedPane, and the controller must be set
        // before loadTitle uses it.
        initLayout();
        this.controller = controller;
        loadTitle();
        // Alle Reiter anhängen, die diese Tabbed Pane enthalten soll:
        JPanel panel;
        // Each panel is added directly after its constructor returns, so the tab label is the
        // static title as it stands at that moment; the integer passed to StockTablePanel becomes
        // its tabMode.
        panel = new BestellpositionenPanel(this.controller, 8);
        tabbedPane.add(BestellpositionenPanel.title, panel);
        panel = new PurchaseReportPanel(this.controller);
        tabbedPane.add(PurchaseReportPanel.title, panel);
        panel = new ArticleReportPanel(this.controller);
        tabbedPane.add(ArticleReportPanel.title, panel);
        panel = new SupplierReportPanel(this.controller);
        tabbedPane.add(SupplierReportPanel.title, panel);
        panel = new SummaryPanel(this.controller);
        tabbedPane.add(SummaryPanel.title, panel);
        panel = new StockTablePanel(this.controller, 0);   // Die letzte Zahl ist die "tabMode"
        tabbedPane.add(StockTablePanel.title, panel);
        initialized = true;
    }
    
    // Aus der Konfiguration laden:
    private void loadTitle() {
        title = controller.s("auswertungen");
    }
    
    private void initLayout() {
        tabbedPane = new JTabbedPane();   

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }
    
    
    // Variables declaration
    private javax.swing.JTabbedPane tabbedPane;
}
