/*
 * Shows two linked tables in a vertical split: the top lists purchases from data table 3400 that
 * own at least one position row in table 3410 whose column 5 equals rowIndex, and the bottom lists
 * the position rows of whichever purchases are selected on top. Each table is backed by a filter
 * whose conditions are cleared and rebuilt on every refresh: an id list plus an optional search
 * term from its text field. feldeGeaendert handles codes 51 and 52, the numbers registerListeners
 * passes to TmListeners for the two filter fields. Selection changes reach refreshPositionFilter
 * through PurchaseSelectionListener.
 */
package rallevia.article.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import rallevia.gui.AppGui;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

public class PurchaseSplitPanel
   extends JPanel
   implements InterfaceWaitCursor, TmListenersInterface
   {
   /**
    * Static, so every instance shares it; each constructor overwrites it in initTexts with the
    * localized purchases phrase followed by the localized "all" phrase in parentheses.
    */
   public static String title;                        // Phrase, Titel des Formulars

   private Controller controller;
   private InterfacePanel_Edit editPanel;             // referenz des uebergeordneten formulars
   private DataboxZeile dataRow;                      // Der anzuzeigende Inhalt
   /**
    * Compared by hasPosition against column 5 of each position row to decide which purchases the
    * top table lists.
    */
   private int rowIndex;

   /**
    * Read in initTexts to restore the divider and written in onDividerMoved, so both sides always
    * use the same key.
    */
   private String dividerSettingKey = "24.artikel.alleeink_1"; // geteilter Bereich, Position des Trennelements
   /**
    * Becomes true only as the constructor's last step and is what isFormInitialisiert reports.
    */
   private boolean initialised = false;

   /**
    * Created in initPurchaseTable and handed to TmTabelle.setTabMod; refreshPurchaseFilter clears
    * and refills its conditions in place instead of replacing the object.
    */
   private PanelEinstellungListe_Filter_BenDef purchaseFilter;
   /**
    * Counterpart for the lower table, created in initPositionTable and refilled in place by
    * refreshPositionFilter.
    */
   private PanelEinstellungListe_Filter_BenDef positionFilter;

   /**
    * Assigned only after the first filter refresh in initPurchaseTable, so it is still null while
    * that refresh runs; refreshPurchaseTable guards against that.
    */
   private TabellenModell purchaseTableModel;
   private TabellenModell positionTableModel;

   /**
    * Localized table titles used as print and PDF titles and as the start of export file names.
    */
   private String purchaseTitle;
   private String positionTitle;

   // Tabellen-Id und Variante
   static int purchaseTableId = 3400;                 // Tabelle Einkauf
   /**
    * refreshPurchaseFilter, hasPosition and refreshPositionFilter look up tables 3400 and 3410 by
    * literal numbers, not through these fields, so changing an id here affects only model setup
    * and the settings popup.
    */
   static int positionTableId = 3410;                 // Tabelle Bestellpositionen
   /**
    * The variants travel with the table ids into setTabMod and both initEinstPopup calls.
    */
   static int purchaseTableVariant = 2;
   static int positionTableVariant = 7;

   // Initialisierung fuer Filter
   // Spaltennummern der Tabelle, die angesucht werden
   private static List purchaseFilterColumns = Arrays.asList(new Integer[]{ 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 29, 30, 31, 32, 33, 34 });
   /**
    * Column numbers the free-text search term is matched against. The purchase list above skips
    * 25, the column onOpenSupplier reads as the supplier id. This list starts at 6, so columns 4
    * and 5, which hasPosition compares with the purchase id and rowIndex, are not searched.
    */
   private static List positionFilterColumns = Arrays.asList(new Integer[]{ 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 });

   private JButton purchasePdfButton;
   private JButton positionPrintButton;
   private JButton positionExportButton;
   private JButton positionPdfButton;
   private JButton positionRefreshButton;
   private JButton purchasePrintButton;
   private JButton purchaseExportButton;
   private JButton purchaseRefreshButton;
   /**
    * Package-private because PurchaseSelectionListener enables this and supplierButton only while
    * exactly one purchase row is selected.
    */
   JButton purchaseButton;
   JButton supplierButton;
   private JButton purchaseSettingsButton;
   private JButton positionSettingsButton;
   private JLabel purchaseCountLabel;
   private JLabel positionCountLabel;
   /**
    * Package-private so PurchaseSelectionListener can read its selected rows.
    */
   JTable purchaseTable;
   private JTable positionTable;
   private JLabel purchaseFilterLabel;
   private JLabel positionFilterLabel;
   private JPanel leftContainer;
   private JPanel positionPanel;
   private JPanel rightContainer;
   private JPanel purchasePanel;
   private JScrollPane purchaseScrollPane;
   private JScrollPane positionScrollPane;
   private JSplitPane splitPane;
   private JTextField purchaseFilterField;
   private JTextField positionFilterField;

   /**
    * createComponents must run first because initTexts writes into the components, and the fields
    * are assigned before initTexts because it calls controller. initPurchaseTable precedes
    * initPositionTable because refreshPositionFilter looks up selected rows through
    * purchaseTableModel. registerListeners comes last, so the selection listener receives nothing
    * fired during table setup.
    */
   public PurchaseSplitPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile dataRow, int rowIndex)
      {
      createComponents();
      this.controller = controller;
      this.editPanel = editPanel;
      this.dataRow = dataRow;
      this.rowIndex = rowIndex;
      initTexts();
      setRow(dataRow);
      initPurchaseTable();
      initPositionTable();
      registerListeners();
      initialised = true;
      }

   /**
    * Replaces the German placeholder texts from createComponents with phrases resolved through
    * controller.s, disables both open buttons until a single purchase is selected, and restores
    * the divider position.
    */
   private void initTexts()
      {
      // Title
      title = controller.s("einkaeufe") + " (" + controller.s("alle") + ")";
      // Tabellentitels
      purchaseTitle = controller.s("einkaeufe");
      positionTitle = controller.s("bestellpositionen");
      // Texte der oberen Tabelle
      ((TitledBorder) purchasePanel.getBorder()).setTitle(controller.s("einkaeufe"));
      purchaseButton.setText(controller.s("einkauf"));
      supplierButton.setText(controller.s("lieferant"));
      purchaseRefreshButton.setToolTipText(controller.s("aktualisieren"));
      purchaseSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
      purchaseFilterLabel.setText(controller.s("filterbegriff") + ":");
      purchasePrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
      purchaseExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
      purchasePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
      // untere Tabelle
      positionPrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
      positionExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
      positionPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
      ((TitledBorder) positionPanel.getBorder()).setTitle(controller.s("bestellpositionen"));
      positionRefreshButton.setToolTipText(controller.s("aktualisieren"));
      positionSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
      positionFilterLabel.setText(controller.s("filterbegriff") + ":");
      // Buttons initial setzen
      purchaseButton.setEnabled(false);
      supplierButton.setEnabled(false);
      // geteilten Bereich setzen
      int location = controller.getDBEinstellungInt(dividerSettingKey);
      // A stored location of 0 counts as unset and falls back to 400 pixels; a stored 310, for
      // example, places the divider at 310.
      if (location != 0)
         splitPane.setDividerLocation(location);
      else
         splitPane.setDividerLocation(400);
      }

   public void setRow(DataboxZeile dataRow)
      {
      if (dataRow == null)
         {
         return;
         }
      }

   /**
    * Builds a FehlerMeldungController for the controller; if it reports an error, the message is
    * shown and false returned, otherwise true.
    */
   private boolean isInputValid()
      {
      FehlerMeldungController gueltig = new FehlerMeldungController(controller);
      if (gueltig.istFehlerhaft())
         {
         gueltig.showFehlermeldung();
         return false;
         }
      return true;
      }

   /**
    * The codes 51 and 52 are the values feldeGeaendert switches on, so they must stay in step with
    * it.
    */
   private void registerListeners()
      {
      TmListeners.initListener(this, purchaseFilterField, 51);
      TmListeners.initListener(this, positionFilterField, 52);
      // Auswahl geaendert: Buttons und Positionen aktualisieren
      purchaseTable.getSelectionModel().addListSelectionListener(new PurchaseSelectionListener(this));
      }

   /**
    * Builds the Swing tree: the split pane holds the purchase panel as its top component and the
    * position panel as its bottom one, each with a toolbar row above a scroll pane.
    */
   private void createComponents()
      {
      splitPane = new JSplitPane();
      leftContainer = new JPanel();
      purchasePanel = new JPanel();
      purchaseScrollPane = new JScrollPane();
      purchaseTable = new JTable();
      purchaseCountLabel = new JLabel();
      purchaseSettingsButton = new JButton();
      purchaseFilterLabel = new JLabel();
      purchaseFilterField = new JTextField();
      purchasePrintButton = new JButton();
      purchaseExportButton = new JButton();
      purchasePdfButton = new JButton();
      purchaseRefreshButton = new JButton();
      purchaseButton = new JButton();
      supplierButton = new JButton();
      rightContainer = new JPanel();
      positionPanel = new JPanel();
      positionScrollPane = new JScrollPane();
      positionTable = new JTable();
      positionCountLabel = new JLabel();
      positionSettingsButton = new JButton();
      positionFilterLabel = new JLabel();
      positionFilterField = new JTextField();
      positionPrintButton = new JButton();
      positionExportButton = new JButton();
      positionPdfButton = new JButton();
      positionRefreshButton = new JButton();

      // Set before the property change listener is attached two lines below, so this initial
      // location fires no event to it; initTexts later applies the stored or default location.
      splitPane.setDividerLocation(200);
      splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
      splitPane.addPropertyChangeListener(new PurchaseSplitDividerListener(this));
      // Oben

      purchasePanel.setBorder(BorderFactory.createTitledBorder("Einkäufe"));

      // Four-by-four placeholder model with dummy headers; the table itself is passed later to
      // TmTabelle.setTabMod in initPurchaseTable.
      purchaseTable.setModel(new DefaultTableModel(new Object[][]{

         {null, null, null, null},

         {null, null, null, null},

         {null, null, null, null},

         {null, null, null, null}

      },

         new String[]{

            "Title 1", "Title 2", "Title 3", "Title 4"

         }
      ));
      purchaseTable.setRowHeight(20);
      purchaseScrollPane.setViewportView(purchaseTable);

      purchaseCountLabel.setText("[0]");

      // Icons are loaded from the classpath root through getResource with a leading slash; each
      // toolbar button gets its own forwarder object holding this panel.
      purchaseSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
      purchaseSettingsButton.setToolTipText("");
      purchaseSettingsButton.addActionListener(new PurchaseSplitSettingsListener(this));

      purchaseFilterLabel.setText("Filter:");

      purchasePrintButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
      purchasePrintButton.setToolTipText("Drucken");
      purchasePrintButton.setFocusPainted(false);
      purchasePrintButton.setMaximumSize(new Dimension(57, 33));
      purchasePrintButton.setMinimumSize(new Dimension(57, 33));
      purchasePrintButton.setPreferredSize(new Dimension(57, 33));

      purchasePrintButton.addActionListener(new PrintPurchasesForwarder(this));

      purchaseExportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
      purchaseExportButton.setToolTipText("Exportieren");
      purchaseExportButton.setFocusPainted(false);

      purchaseExportButton.addActionListener(new ExportPurchasesForwarder(this));

      purchasePdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
      purchasePdfButton.setToolTipText("Als pdf-Datei speichern");
      purchasePdfButton.setFocusPainted(false);

      purchasePdfButton.addActionListener(new PdfPurchasesForwarder(this));

      purchaseRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));

      purchaseRefreshButton.addActionListener(new PurchaseFilterClearForwarder(this));

      purchaseButton.setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png")));
      purchaseButton.setText("Einkauf");

      purchaseButton.addActionListener(new OpenPurchaseForwarder(this));

      supplierButton.setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png")));
      supplierButton.setText("Lieferant");

      supplierButton.addActionListener(new OpenSupplierForwarder(this));

      GroupLayout purchasePanelLayout = new GroupLayout(purchasePanel);
      purchasePanel.setLayout(purchasePanelLayout);
      // One toolbar row: open buttons, refresh, print, export, PDF, filter label and a 128-pixel
      // field, then a gap that may grow to Short.MAX_VALUE pushes the count label and settings
      // button to the right edge; the scroll pane spans the full width below.
      purchasePanelLayout.setHorizontalGroup(
         purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(purchasePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(purchaseScrollPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
               .addGroup(purchasePanelLayout.createSequentialGroup()
                  .addComponent(purchaseButton)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(supplierButton)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchaseRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchasePrintButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchaseExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchasePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchaseFilterLabel)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchaseFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(purchaseCountLabel)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(purchaseSettingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
      );
      // Toolbar controls share one row aligned on baselines or tops, followed by an 11-pixel gap
      // and the scroll pane, which absorbs all extra height.
      purchasePanelLayout.setVerticalGroup(
         purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING, purchasePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
               .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(purchaseRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(purchaseButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(supplierButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                  .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                     .addComponent(purchasePrintButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addGroup(purchasePanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent(purchaseFilterLabel)
                           .addComponent(purchaseFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                     .addGroup(GroupLayout.Alignment.TRAILING, purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(purchasePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(purchaseExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))))
               .addGroup(purchasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addComponent(purchaseSettingsButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                  .addGroup(purchasePanelLayout.createSequentialGroup()
                     .addGap(9, 9, 9)
                     .addComponent(purchaseCountLabel))))
            .addGap(11, 11, 11)
            .addComponent(purchaseScrollPane, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
            .addContainerGap())
      );

      // The container only adds default gaps around purchasePanel so it fills the top part of the
      // split.
      GroupLayout leftContainerLayout = new GroupLayout(leftContainer);
      leftContainer.setLayout(leftContainerLayout);
      leftContainerLayout.setHorizontalGroup(
         leftContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(leftContainerLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(purchasePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
      leftContainerLayout.setVerticalGroup(
         leftContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(leftContainerLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(purchasePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );

      // In a VERTICAL_SPLIT pane the left component is drawn on top and the right one below.
      splitPane.setLeftComponent(leftContainer);

      // Unten

      positionPanel.setBorder(BorderFactory.createTitledBorder("Einkaufspositionen"));
      // Same placeholder model as the purchase table; the table is passed later to setTabMod in
      // initPositionTable.
      positionTable.setModel(new DefaultTableModel(new Object[][]{

         {null, null, null, null},

         {null, null, null, null},

         {null, null, null, null},

         {null, null, null, null}

      },

         new String[]{

            "Title 1", "Title 2", "Title 3", "Title 4"

         }
      ));
      positionTable.setRowHeight(20);
      positionScrollPane.setViewportView(positionTable);

      positionCountLabel.setText("[0]");

      positionSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
      positionSettingsButton.setToolTipText("");
      positionSettingsButton.addActionListener(new SettingsNoopForwarder(this));

      positionFilterLabel.setText("Filter:");

      positionPrintButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
      positionPrintButton.setToolTipText("Drucken");
      positionPrintButton.setFocusPainted(false);
      positionPrintButton.setMaximumSize(new Dimension(57, 33));
      positionPrintButton.setMinimumSize(new Dimension(57, 33));
      positionPrintButton.setPreferredSize(new Dimension(57, 33));

      positionPrintButton.addActionListener(new PrintPositionsForwarder(this));

      positionExportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
      positionExportButton.setToolTipText("Exportieren");
      positionExportButton.setFocusPainted(false);

      positionExportButton.addActionListener(new ExportPositionsForwarder(this));

      positionPdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
      positionPdfButton.setToolTipText("Als pdf-Datei speichern");
      positionPdfButton.setFocusPainted(false);

      positionPdfButton.addActionListener(new PdfPositionsForwarder(this));

      positionRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));

      positionRefreshButton.addActionListener(new PositionFilterClearForwarder(this));

      GroupLayout positionPanelLayout = new GroupLayout(positionPanel);
      positionPanel.setLayout(positionPanelLayout);
      // Mirrors the purchase toolbar without the two open buttons, so the refresh button is the
      // first control.
      positionPanelLayout.setHorizontalGroup(
         positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(positionPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(positionScrollPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
               .addGroup(positionPanelLayout.createSequentialGroup()
                  .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionFilterLabel)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(positionCountLabel)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(positionSettingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
      );
      // Starts with a fixed 14-pixel gap instead of a container gap; the scroll pane again takes
      // all extra height.
      positionPanelLayout.setVerticalGroup(
         positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING, positionPanelLayout.createSequentialGroup()
            .addGap(14, 14, 14)
            .addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(positionSettingsButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
               .addGroup(positionPanelLayout.createSequentialGroup()
                  .addGap(9, 9, 9)
                  .addComponent(positionCountLabel))
               .addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addGroup(positionPanelLayout.createSequentialGroup()
                     .addGap(5, 5, 5)
                     .addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(positionFilterLabel)
                        .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                  .addGroup(GroupLayout.Alignment.TRAILING, positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(positionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
               .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(positionScrollPane, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
            .addContainerGap())
      );

      GroupLayout rightContainerLayout = new GroupLayout(rightContainer);
      rightContainer.setLayout(rightContainerLayout);
      rightContainerLayout.setHorizontalGroup(
         rightContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(rightContainerLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(positionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
      rightContainerLayout.setVerticalGroup(
         rightContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(rightContainerLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(positionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );

      splitPane.setRightComponent(rightContainer);

      // The panel itself holds only the split pane, stretched in both directions.
      GroupLayout panelLayout = new GroupLayout(this);
      setLayout(panelLayout);
      panelLayout.setHorizontalGroup(
         panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(splitPane)
      );
      panelLayout.setVerticalGroup(
         panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(splitPane)
      );
      }

   void purchaseSettingsButtonActionPerformed(ActionEvent e)
      {
      }

   /**
    * Prints the table as currently shown, titled with purchaseTitle, through DialogPrintPdf.
    */
   final void onPrintPurchases(ActionEvent e)
      {
      String title = purchaseTitle;
      new DialogPrintPdf(controller, purchaseTable, title, this).drucken();
      }

   /**
    * The export name is purchaseTitle, a space and the current date string from
    * TmDatum.getCurDatum; table and name go to TmExportTabelle.export.
    */
   final void onExportPurchases(ActionEvent e)
      {
      String dateiname = purchaseTitle;
      dateiname += " " + TmDatum.getCurDatum(controller);
      TmExportTabelle.export(controller, purchaseTable, dateiname);
      }

   /**
    * Same DialogPrintPdf setup as printing, but speichernAlsPdf saves to a PDF file instead.
    */
   final void onPdfPurchases(ActionEvent e)
      {
      String title = purchaseTitle;
      new DialogPrintPdf(controller, purchaseTable, title, this).speichernAlsPdf();
      }

   /*
      * Ansuchefeld loeschen
      */

   final void onPurchaseFilterClear(ActionEvent e)
      {
      // Emptying the field before refreshing makes refreshPurchaseFilter skip the search
      // condition, leaving only the id list, so the table returns to every purchase with a
      // matching position.
      purchaseFilterField.setText("");
      refreshPurchaseFilter();
      }

   /*
    * Ausgewaehlten Einkauf oeffnen
    */

   final void onOpenPurchase(ActionEvent e)
      {
      // Acts only with exactly one selected row, matching the enabled state
      // PurchaseSelectionListener sets; the selected index is resolved to a data row through
      // purchaseTableModel.getObjNachIndex, and a null result shows the not-found message instead
      // of opening anything.
      int[] row = purchaseTable.getSelectedRows();
      DataboxZeile dataRow;
      if (row.length != 1)
         return;
      dataRow = purchaseTableModel.getObjNachIndex(row[0]);
      if (dataRow == null)
         {
         controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
         }
      else
         {
         // The cast requires the controller's GUI to be an AppGui; any other GUI class throws
         // ClassCastException.
         AppGui formMain = (AppGui) controller.getGui();
         formMain.oeffneEinkauf(dataRow);
         }
      }

   final void onSettingsNoop(ActionEvent e)
      {
      }

   /**
    * Same as onPrintPurchases but for the lower table and positionTitle.
    */
   final void onPrintPositions(ActionEvent e)
      {
      String title = positionTitle;
      new DialogPrintPdf(controller, positionTable, title, this).drucken();
      }

   /**
    * File name built as in onExportPurchases: positionTitle, a space and the current date string.
    */
   final void onExportPositions(ActionEvent e)
      {
      String dateiname = positionTitle;
      dateiname += " " + TmDatum.getCurDatum(controller);
      TmExportTabelle.export(controller, positionTable, dateiname);
      }

   /**
    * Saves the lower table as a PDF titled positionTitle.
    */
   final void onPdfPositions(ActionEvent e)
      {
      String title = positionTitle;
      new DialogPrintPdf(controller, positionTable, title, this).speichernAlsPdf();
      }

   /*
      * Ansuchefeld loeschen
      */

   final void onPositionFilterClear(ActionEvent e)
      {
      // Emptying the field before refreshing makes refreshPositionFilter skip the search
      // condition, leaving only the positions of the selected purchases.
      positionFilterField.setText("");
      refreshPositionFilter();
      }

   /*
      * Position des Trennelements speichern
      */

   void onDividerMoved(PropertyChangeEvent e)
      {
      // Reads the location from the split pane rather than from the event and stores it under
      // dividerSettingKey, where initTexts looks for it on the next construction.
      int location = splitPane.getDividerLocation();
      controller.setDBEinstellung(dividerSettingKey, location);
      }

   /**
    * Same single-selection rule as onOpenPurchase; column 25 of the purchase row is then used as
    * the id to look up in data table 3470, and a missing purchase or a missing supplier each shows
    * the not-found message and stops.
    */
   final void onOpenSupplier(ActionEvent e)
      {
      int[] row = purchaseTable.getSelectedRows();
      DataboxZeile dataRow;
      if (row.length != 1)
         return;
      dataRow = purchaseTableModel.getObjNachIndex(row[0]);
      if (dataRow == null)
         {
         controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
         return;
         }
      DataboxZeile lieferant = controller.getData().getTabelle(3470, 0).getObjById(dataRow.get(25));
      if (lieferant == null)
         {
         controller.showFehler(controller.s("das_objekt_ist_nicht_gefunden."));
         return;
         }
      AppGui formMain = (AppGui) controller.getGui();
      formMain.oeffneLieferant(lieferant);
      }

   // wurde erfolgreich initalisiert?
   public boolean isFormInitialisiert()
      {
      // False while the constructor is still running, true afterwards.
      return initialised;
      }

   // Feldinhalt wurde geaendert
   public void feldeGeaendert(int nummer)
      {
      // Code 0 triggers validation, 51 and 52 refresh the matching table's filter, and any other
      // code is ignored.
      if (nummer == 0)
         {
         validateForm();
         }
      else
         {
         // Prüfe, welcher Listener welche komponente ausloest
         if (nummer == 51)
            refreshPurchaseFilter();
         else if (nummer == 52)
            refreshPositionFilter();
         }
      }

   /**
    * Runs isInputValid, which shows any error message itself.
    */
   private void validateForm()
      {
      // validate form
      if (!isInputValid())
         return;
      }

   // GUI-Elemente bearbeiten
   // Cursor auf warten setzen
   public void setCursorWait()
      {
      // Both cursor methods simply delegate to the controller.
      controller.setCursorWait();
      }

   // Cursor auf default setzen
   public void setCursorDefault()
      {
      controller.setCursorDefault();
      }
   
   /*
    * Ansucheaufruf, wenn per Ansuchefeld ein Ansuchbegriff vorgegeben wird.
    */

   private void refreshPurchaseFilter()
      {
      
      // nur die mit einer dazu passenden position
      
      purchaseFilter.removeAllBedingungen();
      // The id condition lists, as strings, each purchase in table 3400 for which hasPosition
      // finds a position tied to rowIndex. Every purchase triggers a full scan of table 3410, so
      // the cost grows with purchases times positions. Example: purchases 7 and 9, with only one
      // position holding 7 in column 4 and rowIndex in column 5, give the list ["7"].
      List purchases = new ArrayList();
      for (Iterator it = controller.getData().getTabelle(3400, 0).getZeilen().iterator(); it.hasNext() ;)
         {
         DataboxZeile purchase = (DataboxZeile) it.next();
         if (hasPosition(controller, purchase, rowIndex))
            purchases.add("" + purchase.getId());
         }
      // Added even when no purchase matched, and always before any search term.
      purchaseFilter.addBedingung(-1, purchases);

      
      // Suchbegriff
      
      String s = purchaseFilterField.getText();
      // Whitespace-only input counts as empty, so no search condition is added and only the id
      // list applies.
      s = s.trim();
      if (!s.isEmpty())
         purchaseFilter.addBedingung(purchaseFilterColumns, s, 6);
      
      // Anzeige aktualisieren
      refreshPurchaseTable();
      }

   // gibt es einen passenden Eintrag in der Einkaufspositionen-Tabelle
   
   public static boolean hasPosition(Controller controller, DataboxZeile dataRow, int rowIndex)
      {
      // Public and static so it needs only a controller. A position matches when column 4 equals
      // the purchase id and column 5 equals rowIndex, both compared by equals against their
      // decimal strings; purchase 12 with rowIndex 3 matches a row holding "12" and "3". Returns
      // at the first match, false after a full scan.
      for (Iterator it = controller.getData().getTabelle(3410, 0).getZeilen().iterator(); it.hasNext() ; )
         {
         DataboxZeile positionRow = (DataboxZeile) it.next();
         if (positionRow.get(4).equals("" + dataRow.getId()))
            if (positionRow.get(5).equals("" + rowIndex))
               return true;
         }
      return false;
      }

   /*
    * Tabelle aktualisieren und Anzahl anzeigen
    */

   public void refreshPurchaseTable()
      {
      // The model is null during the first filter refresh inside initPurchaseTable, so that call
      // stops here and initPurchaseTable sets the count label itself.
      if (purchaseTableModel == null)
         return;
      TmTabelle.refreshTabelle(purchaseTableModel, null, purchaseTable);
      // The count is the table's row count after the refresh, formatted through TmZahl.
      purchaseCountLabel.setText("[" + TmZahl.getZahlToString(controller, purchaseTable.getRowCount()) + "]");
      }

   /*
    * Tabelle vorbereiten
    * Ueberdies legt diese Methode die Buttonleiste fest
    */

   private void initPurchaseTable()
      {
      // The add, delete and change buttons stay null because this panel has none; only the
      // settings button and the localized labels reach TmTabelle.
      int tabellenId = purchaseTableId;
      int variante = purchaseTableVariant;
      JTable tabelle = purchaseTable;
      final JButton hinzufuegen_Button = null;
      final String hinzufuegen = controller.s("hinzufuegen");
      final JButton loeschen_Button = null;
      final String loeschen = controller.s("loeschen");
      final JButton aendern_Button = null;
      final String aendern = controller.s("aendern");
      final JButton einstellungenButton = purchaseSettingsButton;
      final String einstellungen = controller.s("einstellungen");
      JLabel anzahlFeld = purchaseCountLabel;

      // The filter is created and filled before setTabMod, so the model is built with its
      // conditions already in place.
      purchaseFilter = new PanelEinstellungListe_Filter_BenDef(controller);
      refreshPurchaseFilter();

      // Model rufen
      purchaseTableModel = TmTabelle.setTabMod(controller, tabellenId, variante, tabelle, purchaseFilter);
      
      // Anzahlfeld setzen
      if (anzahlFeld != null)
         {
         // Set here because the earlier refreshPurchaseTable call returned before touching the
         // label; afterwards initEinstPopup runs twice, once with the settings button and once
         // with null to produce the value passed to setButtons_Event.
         anzahlFeld.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");
         }
      
      // Einstellungen verfuegbar machen
      TmTabelle.initEinstPopup(controller, einstellungenButton, tabellenId, variante, purchaseTableModel, tabelle);
      
      // Buttons setzen
      TmTabelle.setButtons_Event(tabelle, TmTabelle.initEinstPopup(controller, null, tabellenId, variante, purchaseTableModel, tabelle), hinzufuegen_Button, hinzufuegen, loeschen_Button, loeschen, aendern_Button, aendern, einstellungenButton, einstellungen);
      
      // Doppelclick setzen
      TmTabelle.setDoppelClick_Event(tabelle, aendern_Button);
      }

   /*
    * Positionen der ausgewaehlten Einkaeufe filtern, ggf. mit Ansuchbegriff
    */

   final void refreshPositionFilter()
      {
      
      // Reached from PurchaseSelectionListener, from feldeGeaendert with code 52, from the
      // position clear action and once from initPositionTable. Conditions are dropped first so
      // each call reflects only the current selection and text.
      positionFilter.removeAllBedingungen();
      
      // die mit einer dazu ausgewaehlten purchase
      
      List purchases = new ArrayList();
      // Collects the data rows behind all selected purchase rows through purchaseTableModel, which
      // must already be assigned, so initPurchaseTable has to run before any call here.
      for (int i = 0; i < purchaseTable.getSelectedRows().length; i++)
         {
         DataboxZeile purchase = (DataboxZeile) purchaseTableModel.getObjNachIndex(purchaseTable.getSelectedRows()[i]);
         purchases.add(purchase);
         }
      
      // aus der Positiontabelle die passenden rows
      
      List positions = new ArrayList();
      // Keeps each position whose column 4 holds the id of a selected purchase; unlike
      // hasPosition, column 5 is not checked. Example: selected purchases 7 and 9 keep positions
      // with 7 or 9 in column 4; with no selection the list stays empty.
      for (Iterator it = controller.getData().getTabelle(3410, 0).getZeilen().iterator(); it.hasNext() ;)
         {
         DataboxZeile position = (DataboxZeile) it.next();
         if (matchesAnySelected(purchases, position))
            positions.add("" + position.getId());
         }

      // Filterung setzen
      positionFilter.addBedingung(-1, positions);

      // verallgemeinernder Suchbegriff
      
      String s = positionFilterField.getText();
      // Trimmed as in refreshPurchaseFilter, so blank input adds no search condition.
      s = s.trim();
      if (!s.isEmpty())
         positionFilter.addBedingung(positionFilterColumns, s, 6);
      // Refreshing only after both conditions are set updates the table and its count together.
      refreshPositionTable();
      }

   // gehoert die eingegebene row einem der ausgewaehlten purchases
   
   private boolean matchesAnySelected(List purchases, DataboxZeile position)
      {
      // Linear scan that stops at the first selected purchase whose id string equals the
      // position's column 4.
      for (Iterator it = purchases.iterator(); it.hasNext() ; )
         {
         DataboxZeile purchase = (DataboxZeile) it.next();
         if (position.get(4).equals("" + purchase.getId()))
            return true;
         }
      return false;
      }

   /*
    * Tabelle aktualisieren und Anzahl anzeigen
    */

   public void refreshPositionTable()
      {
      // Same null guard as refreshPurchaseTable, for the refresh inside initPositionTable that
      // runs before positionTableModel is assigned.
      if (positionTableModel == null)
         return;
      // Tabelle mit Ansuchefilter versehen
      TmTabelle.refreshTabelle(positionTableModel, null, positionTable);
      positionCountLabel.setText("[" + TmZahl.getZahlToString(controller, positionTable.getRowCount()) + "]");
      }

   /*
    * Tabelle vorbereiten
    * Ueberdies legt diese Methode die Buttonleiste fest
    */

   private void initPositionTable()
      {
      // Mirrors initPurchaseTable for table 3410, variant 7; it must follow initPurchaseTable
      // because its refreshPositionFilter call reads purchaseTableModel.
      int tabellenId = positionTableId;
      int variante = positionTableVariant;
      JTable tabelle = positionTable;
      final JButton hinzufuegen_Button = null;
      final String hinzufuegen = controller.s("hinzufuegen");
      final JButton loeschen_Button = null;
      final String loeschen = controller.s("loeschen");
      final JButton aendern_Button = null;
      final String aendern = controller.s("aendern");
      final JButton einstellungenButton = positionSettingsButton;
      final String einstellungen = controller.s("einstellungen");
      JLabel anzahlFeld = positionCountLabel;

      positionFilter = new PanelEinstellungListe_Filter_BenDef(controller);
      refreshPositionFilter();

      // Model rufen
      positionTableModel = TmTabelle.setTabMod(controller, tabellenId, variante, tabelle, positionFilter);
      
      // Anzahlfeld setzen
      if (anzahlFeld != null)
         {
         anzahlFeld.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");
         }
      
      // Einstellungen verfuegbar machen
      TmTabelle.initEinstPopup(controller, einstellungenButton, tabellenId, variante, positionTableModel, tabelle);
      
      // Buttons setzen
      TmTabelle.setButtons_Event(tabelle, TmTabelle.initEinstPopup(controller, null, tabellenId, variante, positionTableModel, tabelle), hinzufuegen_Button, hinzufuegen, loeschen_Button, loeschen, aendern_Button, aendern, einstellungenButton, einstellungen);
      
      // Doppelclick setzen
      TmTabelle.setDoppelClick_Event(tabelle, aendern_Button);
      }

   JTable getPurchaseTable()
      {
      // Returns the same JTable object held in the package-private purchaseTable field.
      return purchaseTable;
      }
   }
