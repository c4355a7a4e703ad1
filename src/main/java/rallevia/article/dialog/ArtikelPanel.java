/*
 * Shows the rows of databox table 3450 in a JTable. A toolbar offers action buttons, and a search
 * field plus category and subcategory combos narrow the rows. The constructor builds the widgets,
 * sets the texts, fills the combos and builds the table model through TmTabelle around one shared
 * filter object. It then attaches change listeners and only after that marks itself initialised.
 * Changes from the field and combos arrive in feldeGeaendert and lead to refreshTable, which lets
 * applyFilter rebuild the filter conditions before the model is redrawn. The listener classes of
 * this package call the panel's handlers or read its controller, tabOpener and tableModel fields.
 */
package rallevia.article.dialog;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

public class ArtikelPanel extends javax.swing.JPanel implements InterfaceWaitCursor, TmListenersInterface {

  /**
   * DeleteRowsListener also reads this field directly, to remove data rows and to build its
   * confirmation dialog.
   */
  protected Controller controller;
  /**
   * NewArtikelListener calls openTab on this with null, and OpenRowListener calls it with the
   * selected row. DeleteRowsListener calls deleteObjGui on it for each removed row.
   */
  InterfaceOpenReiter tabOpener;
  /**
   * Static, so every panel instance shares it and each construction overwrites it in initTexts.
   * Print, PDF and export use it as the name they pass on.
   */
  public static String artikelPlName;
  /**
   * False until the constructor's last step. While it is false, refreshTable does nothing, and
   * isFormInitialisiert reports its value.
   */
  private boolean initialised = false;
  /**
   * Created in initTable and handed to TmTabelle.setTabMod. On every refresh, applyFilter empties
   * and refills this same instance instead of replacing it.
   */
  private PanelEinstellungListe_Filter_BenDef filterSettings;
  /**
   * Null until initTable assigns the result of setTabMod, and refreshTable skips the redraw while
   * it is null. The delete and open listeners map selected table indices to rows through
   * getObjNachIndex on this model.
   */
  TabellenModell tableModel = null;
  /**
   * Creates new form ArtikelPanel
   *
   * @param controller
   * @param tabOpener
   */
  public ArtikelPanel(Controller controller, InterfaceOpenReiter tabOpener) {
    // Must run first, because every later step reads or changes the widgets created here.
    initComponents();
    this.controller = controller;
    this.tabOpener = tabOpener;
    // Needs controller to be assigned above. It also fills both combos, so the first applyFilter
    // inside initTable already sees their starting selection.
    initTexts();
    // Builds the model before any listener exists; refreshTable could not redraw without it.
    initTable();
    // Attached after the combos were filled, so that filling does not pass through these
    // listeners.
    initListeners();
    // Set last, because refreshTable returns early until this flag is true.
    initialised = true;
  }

  private void initTexts() {
    // Overwrites the shared static name each time a panel is built.
    artikelPlName = controller.s("artikel_pl");
    newButton.setText(controller.s("artikel"));
    newButton.setToolTipText(controller.s("anlegen"));
    editButton.setToolTipText(controller.s("aendern"));
    deleteButton.setToolTipText(controller.s("loeschen"));
    refreshButton.setToolTipText(controller.s("aktualisieren"));
    printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
    exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
    pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
    filterLabel.setText(controller.s("filterbegriff") + ":");
    categoryLabel.setText(controller.s("kategorie") + ":");
    subcategoryLabel.setText(controller.s("subkategorie") + ":");
    // Replaces the placeholder text set in initComponents, so the first applyFilter adds no search
    // condition.
    filterField.setText("");
    // Also refills the subcategories to match whatever category ends up selected.
    fillCategories();
  }

  private void initListeners() {
    // Feld-IDs werden in feldeGeaendert ausgewertet
    TmListeners.initListener(this, filterField, 0);
    // Category changes use id 10, so feldeGeaendert refills the subcategories before refreshing.
    TmListeners.initListener(this, categoryCombo, 10);
    // Shares id 0 with the search field, so a subcategory change only refreshes the table.
    TmListeners.initListener(this, subcategoryCombo, 0);
  }

  /**
   * Creates every widget, the two GroupLayouts and the action listeners that forward to the on
   * handlers. initTexts and initTable overwrite part of the texts and tooltips set here, and
   * fillSubcategories clears the subcategory combo's placeholder entry.
   */
  @SuppressWarnings("unchecked")
  private void initComponents() {

    buttonGroup = new javax.swing.ButtonGroup();
    toolbarPanel = new javax.swing.JPanel();
    deleteButton = new javax.swing.JButton();
    editButton = new javax.swing.JButton();
    scrollPane = new javax.swing.JScrollPane();
    table = new javax.swing.JTable();
    countLabel = new javax.swing.JLabel();
    settingsButton = new javax.swing.JButton();
    newButton = new javax.swing.JButton();
    filterLabel = new javax.swing.JLabel();
    filterField = new javax.swing.JTextField();
    printButton = new javax.swing.JButton();
    exportButton = new javax.swing.JButton();
    pdfButton = new javax.swing.JButton();
    categoryCombo = new javax.swing.JComboBox<>();
    categoryLabel = new javax.swing.JLabel();
    refreshButton = new javax.swing.JButton();
    subcategoryLabel = new javax.swing.JLabel();
    subcategoryCombo = new javax.swing.JComboBox<>();

    deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
    deleteButton.setToolTipText("");
    // initTable adds DeleteRowsListener to this same button; that listener asks for confirmation
    // and removes the selected rows.
    deleteButton.addActionListener(new rallevia.article.dialog.DeleteListener(this));

    editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
    editButton.setToolTipText("");
    // initTable also adds OpenRowListener to this button, which opens the single selected row.
    editButton.addActionListener(new rallevia.article.dialog.EditListener(this));

    table.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][]{
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null}
            },
            new String[]{
              "Title 1", "Title 2", "Title 3", "Title 4"
            }
    ));
    table.setRowHeight(20);
    scrollPane.setViewportView(table);

    countLabel.setText("[0]");

    settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
    settingsButton.setToolTipText("");
    settingsButton.addActionListener(new rallevia.article.dialog.SettingsListener(this));

    newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
    newButton.setText("Artikel");
    newButton.setToolTipText("");

    filterLabel.setText("Filterbegriff:");

    filterField.setText("jTextField1");

    printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
    printButton.setToolTipText("Drucken");
    printButton.setFocusPainted(false);
    printButton.setMaximumSize(new java.awt.Dimension(57, 33));
    printButton.setMinimumSize(new java.awt.Dimension(57, 33));
    printButton.setPreferredSize(new java.awt.Dimension(57, 33));
    printButton.addActionListener(new rallevia.article.dialog.PrintListener(this));

    exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
    exportButton.setToolTipText("Exportieren");
    exportButton.setFocusPainted(false);
    exportButton.addActionListener(new rallevia.article.dialog.ExportListener(this));

    pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
    pdfButton.setToolTipText("Als pdf-Datei speichern");
    pdfButton.setFocusPainted(false);
    pdfButton.addActionListener(new rallevia.article.dialog.PdfListener(this));

    categoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"status"}));

    categoryLabel.setText("Kategorie:");

    refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
    refreshButton.addActionListener(new rallevia.article.dialog.RefreshListener(this));

    subcategoryLabel.setText("Subkategorie:");

    // fillSubcategories removes this placeholder and puts a blank entry first.
    subcategoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"status"}));

    // toolbarPanel holds every control plus the scroll pane with the table.
    javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
    toolbarPanel.setLayout(toolbarPanelLayout);
    // Horizontally, the scroll pane spans the full width between container gaps. The flexible gap
    // before countLabel pushes the count and the settings button to the right edge.
    toolbarPanelLayout.setHorizontalGroup(
      toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(toolbarPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1189, Short.MAX_VALUE)
          .addGroup(toolbarPanelLayout.createSequentialGroup()
            .addComponent(newButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(filterLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(categoryLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(subcategoryLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(subcategoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(countLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    // Vertically the order is a 14-pixel gap, then the button group, then after 5 more pixels the
    // count label with the baseline-aligned filter controls. The scroll pane comes last and takes
    // the remaining height, starting from a 324-pixel preference.
    toolbarPanelLayout.setVerticalGroup(
      toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
        .addGap(14, 14, 14)
        .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(settingsButton)
          .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(newButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
            .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))))
        .addGroup(toolbarPanelLayout.createSequentialGroup()
          .addGap(5, 5, 5)
          .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(countLabel)
            .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(filterLabel)
              .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(categoryLabel)
              .addComponent(subcategoryLabel)
              .addComponent(subcategoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
        .addContainerGap())
    );

    // The panel's own layout lets toolbarPanel fill it in both directions.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
  }

  void onDelete(java.awt.event.ActionEvent evt) {
  }

  final void onEdit(java.awt.event.ActionEvent evt) {
  }

  final void onSettings(java.awt.event.ActionEvent evt) {
  }

  /**
   * Print and PDF use the plain shared name; only export appends the date.
   */
  final void onPrint(java.awt.event.ActionEvent evt) {
    String exportName = artikelPlName;
    new DialogPrintPdf(controller, table, exportName, this).drucken();
  }

  final void onExport(java.awt.event.ActionEvent evt) {
    // The name becomes the shared plural name, a space, and the current date as TmDatum returns
    // it.
    String exportName = artikelPlName + " " + TmDatum.getCurDatum(controller);
    TmExportTabelle.export(controller, table, exportName);
  }

  final void onPdf(java.awt.event.ActionEvent evt) {
    String exportName = artikelPlName;
    new DialogPrintPdf(controller, table, exportName, this).speichernAlsPdf();
  }

  final void onRefresh(java.awt.event.ActionEvent evt) {
    // Clears the search text and reloads the categories, which also resets the subcategories. Only
    // then does it refresh, so applyFilter reads the reloaded state.
    filterField.setText("");
    fillCategories();
    refreshTable();
  }

  @Override
  public void setCursorWait() {
    applyCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  @Override
  public void setCursorDefault() {
    applyCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public void refreshTable() {
    // Ignores calls until the constructor has finished.
    if (!initialised) {
      return;
    }
    // Conditions are rebuilt before the redraw, so the redraw reflects the current field and combo
    // values.
    applyFilter();
    // Skips the redraw and the count update if setTabMod returned no model.
    if (tableModel == null) {
      return;
    }
    TmTabelle.refreshTabelle(tableModel, null, table);
    // Uses the same bracketed count format as the [0] start text and the count set in initTable.
    countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
  }

  /**
   * Rebuilds the conditions in filterSettings from the current widgets, one condition per active
   * control. With both combos at index 0 and an empty field, no condition remains.
   */
  private void applyFilter() {
    setCursorWait();
    // Starts from an empty set on each call, so only the current widget values count.
    filterSettings.removeAllBedingungen();
    Date date = new Date();
    date.setHours(0);
    date.setMinutes(0);
    // Spalte 6: Kategorie
    if (categoryCombo.getSelectedIndex() > 0) {
      filterSettings.addBedingung(6, TmUtils.getComboValue(categoryCombo));
    }
    // Spalte 7: Subkategorie
    if (subcategoryCombo.getSelectedIndex() > 0) {
      filterSettings.addBedingung(7, TmUtils.getComboValue(subcategoryCombo));
    }
    // Suchfilter anwenden
    if (!filterField.getText().isEmpty()) {
      // When no row matches, the empty list is still added as the ID condition.
      List<String> list = new ArrayList<String>();
      // In allen Zeilen suchen, ob der Suchbegriff enthalten ist
      for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3450, 0).getZeilen()) {
        if (!zeile.getAlleWerte(controller, 3450, 0).toUpperCase().contains(filterField.getText().toUpperCase())) {
          continue;
        }
        // IDs are added as strings, so id 42 becomes "42".
        list.add("" + zeile.getId());
      }
      // Filter einbauen (-1: Filter nach IDs)
      filterSettings.addBedingung(-1, list);
    }
    setCursorDefault();
  }

  /**
   * Both are set because a JTable that has its own cursor no longer shows its parent's. Updating
   * only the panel would leave the table's old cursor in place after the first call.
   */
  private void applyCursor(Cursor cursor) {
    this.setCursor(cursor);
    table.setCursor(cursor);
  }

  @Override
  public boolean isFormInitialisiert() {
    return initialised;
  }

  @Override
  public void feldeGeaendert(int feldID) {
    // 0: Filterfeld oder Subkategorie
    if (feldID == 0) {
      refreshTable();
      return;
    }
    // 10: Kategorie
    if (feldID == 10) {
      // Runs before refreshTable because refilling leaves the blank entry at index 0 selected.
      // That way the stale subcategory of the previous category is not used as a condition.
      fillSubcategories();
      refreshTable();
      return;
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Tabelle anlegen">
  private void initTable() {

    // The tooltips set below repeat those from initTexts and add the settings button's tooltip,
    // which initTexts does not set.
    JTable tab = table;
    int tabId = 3450;
    int variante = 0;
    JButton bAnlegen = newButton;
    String tTipAnlegen = controller.s("anlegen");
    bAnlegen.setToolTipText(tTipAnlegen);
    JButton bLoeschen = deleteButton;
    String tTipLoeschen = controller.s("loeschen");
    bLoeschen.setToolTipText(tTipLoeschen);
    JButton bAendern = editButton;
    String tTipAendern = controller.s("aendern");
    bAendern.setToolTipText(tTipAendern);
    JButton bEinstellungen = settingsButton;
    String tTipEinstellungen = controller.s("tabelleneinstellungen");
    bEinstellungen.setToolTipText(tTipEinstellungen);
    JLabel lAnzahl = countLabel;

    // The filter object must exist and hold the initial conditions before setTabMod receives it.
    // At this point applyFilter sees the cleared search field and the combos filled by initTexts.
    filterSettings = new PanelEinstellungListe_Filter_BenDef(controller);
    applyFilter();
    // From here on refreshTable can redraw, once initialised is also set.
    tableModel = TmTabelle.setTabMod(controller, tabId, variante, tab, filterSettings);

    // These three listeners read tableModel and tabOpener from this panel, so tableModel must be
    // assigned before they run.
    bAnlegen.addActionListener(new NewArtikelListener(this));
    bLoeschen.addActionListener(new DeleteRowsListener(this, tab));
    bAendern.addActionListener(new OpenRowListener(this, tab));
    // One popup is bound to the settings button. A second one, built without a button, is handed
    // to setBE_und_DoppelClick together with the buttons and their tooltips.
    TmTabelle.initEinstPopup(controller, bEinstellungen, tabId, variante, tableModel, tab);
    TmTabelle.setBE_und_DoppelClick(tab,
            TmTabelle.initEinstPopup(controller, null, tabId, variante, tableModel, tab),
            bAnlegen, tTipAnlegen,
            bLoeschen, tTipLoeschen,
            bAendern, tTipAendern,
            bEinstellungen, tTipEinstellungen);

    if (lAnzahl != null) {
      // Sets the initial count in the same bracketed form that refreshTable uses.
      lAnzahl.setText("[" + TmZahl.getZahlToString(controller, tab.getRowCount()) + "]");
    }
  }

  private void fillCategories() {
    // Fills the category combo from databox table 3451, then rebuilds the subcategories for the
    // resulting selection.
    Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3451, 0, 2);
    fillSubcategories();
  }

  private void fillSubcategories() {
    // Read before clearing, because the subcategory list depends on the category chosen now.
    String selectedCategory = TmUtils.getComboValue(categoryCombo);
    subcategoryCombo.removeAllItems();
    // This blank first entry becomes the selection and means no subcategory condition in
    // applyFilter.
    subcategoryCombo.addItem("");
    // Keeps rows of table 3452 whose column 2 equals the chosen category and whose column 4 is not
    // blank. A column-4 value that appears on several rows is added once per row.
    for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(3452, 0).getZeilen()) {
      if (!zeile.get(2).equals(selectedCategory)) {
        continue;
      }
      String subCat = zeile.get(4);
      if (subCat.trim().isEmpty()) {
        continue;
      }
      subcategoryCombo.addItem(subCat);
    }
    // Enabled only with at least one real entry. Rows giving A and B yield three items and an
    // enabled combo; no matching rows leave just the blank and disable it.
    subcategoryCombo.setEnabled(subcategoryCombo.getItemCount() > 1);
  }
  // </editor-fold>

  // Variablendeklaration
  private javax.swing.ButtonGroup buttonGroup;
  /**
   * applyFilter treats index 0 as no category restriction.
   */
  private javax.swing.JComboBox categoryCombo;
  private javax.swing.JLabel categoryLabel;
  /**
   * Shows the table row count in brackets, set by initTable and refreshTable.
   */
  private javax.swing.JLabel countLabel;
  private javax.swing.JButton deleteButton;
  private javax.swing.JButton editButton;
  private javax.swing.JButton exportButton;
  /**
   * applyFilter searches this text case-insensitively; initTexts and onRefresh clear it.
   */
  private javax.swing.JTextField filterField;
  private javax.swing.JLabel filterLabel;
  private javax.swing.JButton newButton;
  private javax.swing.JButton pdfButton;
  private javax.swing.JButton printButton;
  private javax.swing.JButton refreshButton;
  private javax.swing.JScrollPane scrollPane;
  private javax.swing.JButton settingsButton;
  /**
   * After each fillSubcategories run, its first entry is blank and means no restriction.
   */
  private javax.swing.JComboBox subcategoryCombo;
  private javax.swing.JLabel subcategoryLabel;
  private javax.swing.JTable table;
  private javax.swing.JPanel toolbarPanel;
  // Ende Variablendeklaration
}
