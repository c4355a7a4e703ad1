/*
 * Renders a purchase order's data, gathered from seven data panels, into an XHTML template for an
 * on-screen preview, a printed copy or a saved PDF. buildHtml turns the panels' current values
 * into heading-plus-table sections and substitutes them for the template's #doc# marker.
 * loadDocument parses that HTML into the preview panel, while createPdf writes it to a temporary
 * HTML file and renders it with ITextRenderer. Showing the panel or clicking refresh rebuilds the
 * preview, and the print and PDF buttons both go through createPdf. The initialized flag keeps a
 * refresh from running before the constructor has stored the data panels.
 */
package rallevia.purchases;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;

import rallevia.app.XhtmlDocuments;
import rallevia.app.HtmlFormatter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.dto.DtoUtils;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.PrintPdf;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.TmXhtml;

/**
 * Anzeigepanel für einen Bestellvorgang.
 */
public class OrderPrintPanel extends JPanel
{
  /**
   * Supplies the localized strings (s(key)), the settings, the template texts, cursor changes and
   * error dialogs that every action in this panel uses.
   */
  private Controller controller;

  /**
   * One preview component reused on every refresh: setDocument swaps its content, and
   * refreshPreview re-adds it to contentPanel.
   */
  private XHTMLPanel htmlPanel = new XHTMLPanel();
  /**
   * Stays false until the constructor has stored every data panel. A componentShown event that
   * arrives earlier makes refreshPreview return without reading null fields.
   */
  private boolean initialized = false;

  /**
   * The sources of every value in the generated document. buildHtml reads them at call time, so
   * each refresh, print or export reflects their current state.
   */
  private EinkaufEditPanel orderData;
  private SupplierPanel supplierData;
  private InvoiceEditPanel paymentData;
  private SettingsPanel deliveryData;
  private ExtraFieldsPanel additionalFieldsData;
  private DetailDescriptionPanel descriptionData;
  private StatusChangesPanel statusChangeData;

  /**
   * Static, so all instances share one value; whichever panel last ran updateTexts overwrites it
   * with the localized print-view title.
   */
  public static String printTitle;


  public OrderPrintPanel(Controller controller, EinkaufEditPanel orderData, SupplierPanel supplierData, InvoiceEditPanel paymentData,
      SettingsPanel deliveryData, ExtraFieldsPanel additionalFieldsData,
      DetailDescriptionPanel descriptionData, StatusChangesPanel statusChangeData)
  {
    // Must come first: it creates scrollPane and the buttons that the following lines and
    // updateTexts use, and it registers the shown listener that the initialized flag guards
    // against.
    initComponents();

    this.controller = controller;

    this.orderData = orderData;
    this.supplierData = supplierData;
    this.paymentData = paymentData;
    this.deliveryData = deliveryData;
    this.additionalFieldsData = additionalFieldsData;
    this.descriptionData = descriptionData;
    this.statusChangeData = statusChangeData;

    // Each arrow click or wheel step on the vertical bar scrolls the preview by 24 pixels.
    scrollPane.getVerticalScrollBar().setUnitIncrement(24);

    updateTexts();
    // Set only after every field is assigned; from here on refreshPreview actually builds the
    // document.
    initialized = true;
  }

  /**
   * Replaces the fixed German tooltips set in initComponents with localized strings, and sets the
   * shared printTitle.
   */
  private void updateTexts()
  {
    printTitle = controller.s("druckansicht");

    printButton.setToolTipText(controller.s("drucken"));
    pdfButton.setToolTipText(controller.s("speichern_in_pdf-format"));
    refreshButton.setToolTipText(controller.s("aktualisieren"));
  }

  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents()
  {

    previewPanel = new JPanel();
    scrollPane = new JScrollPane();
    contentPanel = new JPanel();
    toolbarPanel = new JPanel();
    printButton = new JButton();
    pdfButton = new JButton();
    refreshButton = new JButton();

    // Makes each showing of the panel trigger onShown, so the preview is rebuilt whenever the
    // panel becomes visible.
    addComponentListener(new ComponentShownListener(this));

    previewPanel.setBorder(BorderFactory.createEtchedBorder());
    previewPanel.setPreferredSize(new Dimension(1100, 890));

    // With horizontal scrolling off, the content is laid out to the viewport width. The vertical
    // bar is always visible, so that width does not change when the document grows past the
    // visible height.
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    // A placeholder layout with an 1085×883 gap. refreshPreview replaces it with a BorderLayout
    // that holds the HTML panel.
    GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
    contentPanel.setLayout(contentPanelLayout);
    contentPanelLayout.setHorizontalGroup(
      contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 1085, Short.MAX_VALUE)
    );
    contentPanelLayout.setVerticalGroup(
      contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 883, Short.MAX_VALUE)
    );

    scrollPane.setViewportView(contentPanel);

    GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
    previewPanel.setLayout(previewPanelLayout);
    previewPanelLayout.setHorizontalGroup(
      previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1104, Short.MAX_VALUE)
    );
    previewPanelLayout.setVerticalGroup(
      previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
    );

    // The icons are loaded from the classpath root by absolute resource names.
    printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
    printButton.setToolTipText("Drucken");
    printButton.setFocusPainted(false);
    printButton.setMaximumSize(new Dimension(57, 33));
    printButton.setMinimumSize(new Dimension(57, 33));
    printButton.setPreferredSize(new Dimension(57, 33));
    // Each button delegates to this panel through a small listener class: print goes to
    // printFromToolbar, pdf to savePdf and refresh to onRefreshClick.
    printButton.addActionListener(new PrintButtonListener(this));

    pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
    pdfButton.setToolTipText("Als pdf-Datei speichern");
    pdfButton.setFocusPainted(false);
    pdfButton.addActionListener(new PdfButtonListener(this));

    refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
    refreshButton.addActionListener(new RefreshButtonListener(this));

    GroupLayout toolbarPanelLayout = new GroupLayout(toolbarPanel);
    toolbarPanel.setLayout(toolbarPanelLayout);
    // Minimum and maximum are both PREFERRED_SIZE with a preferred width of 33, so each button is
    // pinned at 33 pixels wide here, whatever 57×33 sizes were set on printButton.
    toolbarPanelLayout.setHorizontalGroup(
      toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(toolbarPanelLayout.createSequentialGroup()
      .addContainerGap()
      .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
      .addContainerGap(79, Short.MAX_VALUE))
    );
    toolbarPanelLayout.setVerticalGroup(
      toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(toolbarPanelLayout.createSequentialGroup()
      .addContainerGap()
      .addGroup(toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
      .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
      .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
      .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The toolbar sits on the left and the preview is fixed at 1108 pixels wide. A trailing gap
    // that stretches from 0 to 145 pixels absorbs the extra width.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addComponent(toolbarPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, 1108, GroupLayout.PREFERRED_SIZE)
      .addGap(0, 145, Short.MAX_VALUE))
    );
    // Both columns stretch to the full height; the preview prefers 508 pixels.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(toolbarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(previewPanel, GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
    );
  }
  // </editor-fold>

  void printFromToolbar(ActionEvent evt)
  {
    // The wait cursor covers the whole print. printDocument catches its own checked exceptions, so
    // the default cursor comes back after those failures too.
    controller.setCursorWait();

    printDocument();

    controller.setCursorDefault();
  }

  final void savePdf(ActionEvent evt)
  {
    // A test build shows a message and exports nothing. This check comes before the cursor
    // changes, so this return needs no cursor reset.
    if (TmTemplate.istTestVersion(controller))
    {
      TmTemplate.showTestVersionFehlermeldung(controller);
      return;
    }

    controller.setCursorWait();

    try
    {
      // The order title is proposed as the file name, and the folder last saved under the setting
      // "verz.save.pdf" is the start directory.
      String dateiname = getOrderId();
      String startdir = controller.getData().getEinstellungen().getEinstellung("verz.save.pdf");

      File file = TmFileDialog.dialogVerz(controller, 1, 0, startdir, dateiname, true, false, false);
      // A null result means no file was chosen, so nothing is rendered or written.
      if (file != null)
      {
        String dir = file.getParent();
        // Stores the chosen folder for the next export. A bare name with no parent leaves the
        // stored setting as it was.
        if (dir != null)
        {
          controller.getData().getEinstellungen().setEinstellung("verz.save.pdf", dir);
        }

        String dname = file.toString();

        // Outside macOS, ".pdf" is appended unless the name's last four characters already match
        // it, ignoring case. For example, "Order7" becomes "Order7.pdf" and "a.PDF" stays as it
        // is. A name of four characters or fewer always gets the suffix, so ".pdf" alone becomes
        // ".pdf.pdf". On macOS the chosen name is used unchanged.
        if (!Controller.isMacOs())
        {
          if (dname.length() > 4)
          {
            if (!dname.substring(dname.length() - 4).equalsIgnoreCase(".pdf"))
            {
              dname += ".pdf";
            }
          }
          else
          {
            dname += ".pdf";
          }
        }

        // The PDF is first rendered into a temporary folder by createPdf and then copied byte for
        // byte to the chosen path.
        String dateiNameQuelle = createPdf();

        FileChannel source = new FileInputStream(new File(dateiNameQuelle)).getChannel();
        FileChannel destination = null;
        try
        {
          destination = new FileOutputStream(new File(dname)).getChannel();
          // Copies from position 0 for the source's full size in one transferTo call.
          source.transferTo(0, source.size(), destination);
        }
        finally
        {
          // Both channels are closed even if the copy throws, and the IOException then reaches the
          // catch below.
          if (source != null)
          {
            source.close();
          }
          if (destination != null)
          {
            destination.close();
          }
        }
      }
    }
    catch (IOException ex)
    {
      // Each caught error is shown to the user, and execution falls through to the cursor reset
      // after the try.
      controller.showFehler(ex);
    }
    catch (DocumentException ex)
    {
      controller.showFehler(ex);
    }
    catch (URISyntaxException ex)
    {
      controller.showFehler(ex);
    }

    controller.setCursorDefault();
  }

  void onShown(ComponentEvent evt)
  {
    // Becoming visible and pressing refresh both lead to refreshPreview.
    refreshPreview();
  }

  final void onRefreshClick(ActionEvent evt)
  {
    refreshPreview();
  }

  /**
   * Rebuilds the document from the current data panels and puts it on screen. It is public, so
   * outside callers can force a refresh too.
   */
  public void refreshPreview()
  {
    // Returns early while the constructor is still running, because initComponents has already
    // registered the shown listener at that point.
    if (!initialized)
    {
      return;
    }

    // If loading fails, loadDocument reports the error and htmlPanel keeps its previous document,
    // which is still re-added below.
    loadDocument();

    // Swaps the generated GroupLayout for a BorderLayout so that htmlPanel fills the content area.
    // removeAll runs first, so the panel ends up with exactly one child.
    contentPanel.setLayout(new BorderLayout());
    contentPanel.removeAll();
    contentPanel.add(htmlPanel);
    TmXhtml.setStyle(htmlPanel);

    // repaint, updateUI and paintAll together force an immediate redraw, so the newly set document
    // appears at once.
    contentPanel.repaint();
    contentPanel.updateUI();
    contentPanel.paintAll(contentPanel.getGraphics());
  }

  /**
   * Parses the HTML into a DOM document and hands it to the preview panel; failures are reported
   * here and never passed on.
   */
  private void loadDocument()
  {
    try
    {
      // The preview uses the "delivery" template with two changes: its print stylesheet link is
      // removed, and its screen stylesheet link becomes an inline style block holding the
      // "delivery_screen" template text, so no external CSS file is needed. buildHtml then fills
      // in the #doc# marker.
      org.w3c.dom.Document document = XhtmlDocuments.parse(buildHtml(controller.getData().getDataVorlagen().getVorlageTxt("delivery").replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>",
                                                                                                    "").replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>",
                                                                                                                "<style>" + controller.getData().getDataVorlagen().getVorlageTxt("delivery_screen") + "</style>")));

      htmlPanel.setDocument(document, null);
    }
    catch (Exception ex)
    {
      // Any exception from the template lookup, the HTML building or the parsing is logged at
      // SEVERE and shown in a localized error dialog.
      Logger.getLogger(OrderPrintPanel.class.getName()).log(Level.SEVERE, null, ex);

      JOptionPane.showMessageDialog(this,
                                    controller.s("es_ist_ein_fehler_aufgetreten.") + "\n" + ex.toString(),
                                    controller.s("fehler"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Erzeugt eine pdf-Datei für das Dokument und druckt sie aus.
   */
  public void printDocument()
  {
    // The same test-version gate as in savePdf: a test build gets a message and nothing is
    // printed.
    if (TmTemplate.istTestVersion(controller))
    {
      TmTemplate.showTestVersionFehlermeldung(controller);
      return;
    }

    try
    {
      // Printing goes through a PDF: createPdf renders a temporary file, and PrintPdf sends it to
      // the printer named by the localized "auto" string.
      String name = createPdf();
      printFile(name, controller.s("auto"));
    }
    catch (IOException ex)
    {
      // Each checked exception is logged and its text shown to the user; none reaches the caller.
      Logger.getLogger(OrderPrintPanel.class.getName()).log(Level.SEVERE, null, ex);

      controller.showFehler(ex.toString());
    }
    catch (DocumentException ex)
    {
      Logger.getLogger(OrderPrintPanel.class.getName()).log(Level.SEVERE, null, ex);

      controller.showFehler(ex.toString());
    }
    catch (PrinterException ex)
    {
      Logger.getLogger(OrderPrintPanel.class.getName()).log(Level.SEVERE, null, ex);

      controller.showFehler(ex.toString());
    }
    catch (URISyntaxException ex)
    {
      Logger.getLogger(OrderPrintPanel.class.getName()).log(Level.SEVERE, null, ex);

      controller.showFehler(ex.toString());
    }
  }

  /**
   * A thin wrapper that passes the file path and printer name to PrintPdf.print and lets its
   * exceptions propagate to printDocument.
   */
  private void printFile(String dateiname, String druckerName) throws IOException, PrinterException
  {
    PrintPdf.print(dateiname, druckerName);
  }

  /**
   * Returns the path of a freshly rendered PDF. Both savePdf and printDocument build their output
   * from this path.
   */
  public String createPdf() throws IOException, DocumentException, URISyntaxException
  {
    // Each call writes into a temporary directory from DtoUtils.createTmpDir("Dokument"). The HTML
    // goes to dokument.html there, and the PDF is written beside it.
    String tmpDir = DtoUtils.createTmpDir("Dokument");
    String dateiname = tmpDir + File.separator + "dokument.html";

    // The same stylesheet substitution as in loadDocument, but with the "delivery_file" template.
    // Its #ARIALUNI# marker becomes a relative font path, resolved from where the HTML file is
    // written, because the renderer loads that file by URL.
    String vorlage = controller.getData().getDataVorlagen().getVorlageTxt("delivery").replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>", "");
    String file = controller.getData().getDataVorlagen().getVorlageTxt("delivery_file").replaceAll("#ARIALUNI#", "..//..//ARIALUNI.TTF");
    vorlage = vorlage.replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>", "<style>" + file + "</style>");

    String html = buildHtml(vorlage);
    // For the language "ru" (in any case), every h2 opening and closing tag is removed from the
    // whole page, including the template, and the heading text stays in place.
    if (TmTemplate.ARGS_LANG.equalsIgnoreCase("ru"))
    {
      html = html.replace("<h2>", "");
      html = html.replace("</h2>", "");
    }

    TmUtils.writeFile(dateiname, html);

    // Creates a "vorlagen" subfolder beside the HTML file. An exception while doing so is shown to
    // the user, and the PDF is still produced.
    String verz = tmpDir + File.separator + "vorlagen";

    File vorlagenDir;
    try
    {
      vorlagenDir = new File(verz);
      vorlagenDir.mkdirs();
    }
    catch (Exception ex)
    {
      controller.showFehler(ex);
    }

    // The renderer gets a file URL rather than the HTML string, so relative references in the page
    // resolve against the temporary directory.
    String url = new File(dateiname).toURI().toURL().toString();

    // For example, ".../dokument.html" becomes ".../dokument.html.pdf", which is the path returned
    // to the callers.
    dateiname += ".pdf";
    OutputStream os = new FileOutputStream(dateiname);

    try
    {
      // layout() must run after setDocument and before createPDF. The stream is closed in the
      // finally block whether rendering succeeds or throws.
      ITextRenderer renderer = new ITextRenderer();

      renderer.setDocument(url);
      renderer.layout();

      renderer.createPDF(os);
    }
    finally
    {
      os.close();
    }

    return dateiname;
  }

  /**
   * Gives savePdf its default file name, which is the same title that heads the generated
   * document.
   */
  private String getOrderId()
  {
    return orderData.getTitel();
  }

  /**
   * Builds the document body as a fixed sequence of sections, each a localized heading followed by
   * a table of TmString label/value pairs. It returns the template with that body in place of
   * "#doc#"; a template without the marker comes back unchanged.
   */
  private String buildHtml(String vorlage)
  {
    StringBuilder html = new StringBuilder();

    String nummer = orderData.getTitel();

    // The document title is the order's getTitel value, which savePdf also offers as the default
    // file name.
    html.append(HtmlFormatter.title(nummer));

    html.append(HtmlFormatter.heading(controller.s("stammdaten")));
    List<TmString> t1 = new ArrayList<TmString>();
    // Each row pairs a localized label from controller.s with the panel's current text for that
    // field, and rows appear in the order they are added.
    t1.add(new TmString(controller.s("createdt"), orderData.getErstelltText()));
    t1.add(new TmString(controller.s("updatedt"), orderData.getGeaendertText()));
    t1.add(new TmString(controller.s("nummer"), orderData.getNummerText()));
    t1.add(new TmString(controller.s("bezeichnung"), orderData.getBezeichnungText()));
    t1.add(new TmString(controller.s("bestelldatum"), orderData.getBestelldatumText()));
    t1.add(new TmString(controller.s("status"), orderData.getStatusText()));
    t1.add(new TmString(controller.s("bestellweg"), orderData.getBestellwegText()));
    t1.add(new TmString(controller.s("typ"), orderData.getTypText()));
    t1.add(new TmString(controller.s("bearbeiter"), orderData.getBearbeiterText()));
    t1.add(new TmString(controller.s("bewertung"), orderData.getBewertungText()));
    t1.add(new TmString(controller.s("kommentar"), orderData.getKommentarText()));
    html.append(HtmlFormatter.table(t1));

    html.append(HtmlFormatter.heading(controller.s("summe")));
    List<TmString> t2 = new ArrayList<TmString>();
    t2.add(new TmString(controller.s("summe_brutto"), orderData.getSummeBruttoText()));
    t2.add(new TmString(controller.s("summe_netto"), orderData.getSummeNettoText()));
    t2.add(new TmString(controller.s("umsatzsteuer"), orderData.getUmsatzsteuerText()));
    t2.add(new TmString(controller.s("anzahl"), orderData.getAnzahlText()));
    t2.add(new TmString(controller.s("weitere_kosten"), orderData.getWeitereKostenText()));
    t2.add(new TmString(controller.s("rabatt"), orderData.getRabattText()));
    html.append(HtmlFormatter.table(t2));

    html.append(HtmlFormatter.heading(controller.s("bestellpositionen")));

    // Order items and, at the end, status changes arrive as ready-made tables from their panels
    // instead of label/value lists built here.
    html.append(HtmlFormatter.table(orderData.getPositionenTabelle()));

    html.append(HtmlFormatter.heading(controller.s("lieferant")));
    List<TmString> t100 = new ArrayList<TmString>();
    t100.add(new TmString(controller.s("lieferantennummer"), supplierData.getSupplierNumber()));
    t100.add(new TmString(controller.s("lieferantenname"), supplierData.getSupplierName()));
    t100.add(new TmString(controller.s("rechtsform"), supplierData.getLegalForm()));
    t100.add(new TmString(controller.s("lieferantengruppe"), supplierData.getSupplierGroup()));
    t100.add(new TmString(controller.s("status"), supplierData.getStatus()));
    t100.add(new TmString(controller.s("steuernummer"), supplierData.getTaxNumber()));
    t100.add(new TmString(controller.s("zusatzfeld_1"), supplierData.getExtra1()));
    t100.add(new TmString(controller.s("zusatzfeld_2"), supplierData.getExtra2()));
    t100.add(new TmString(controller.s("zusatzfeld_3"), supplierData.getExtra3()));
    t100.add(new TmString(controller.s("bestellnummer"), supplierData.getOrderNumber()));
    html.append(HtmlFormatter.table(t100));

    // The section heading joins two localized strings with " - ", so it reads "supplier - contact"
    // in the current language.
    html.append(HtmlFormatter.heading(controller.s("lieferant") + " - " + controller.s("ansprechpartner")));
    List<TmString> t101 = new ArrayList<TmString>();
    t101.add(new TmString(controller.s("anrede"), supplierData.getSalutation()));
    t101.add(new TmString(controller.s("name1"), supplierData.getName1()));
    t101.add(new TmString(controller.s("name2"), supplierData.getName2()));
    t101.add(new TmString(controller.s("name3"), supplierData.getName3()));
    t101.add(new TmString(controller.s("e-mail"), supplierData.getEmail()));
    t101.add(new TmString(controller.s("telefon"), supplierData.getPhone()));
    t101.add(new TmString(controller.s("handy"), supplierData.getMobile()));
    t101.add(new TmString(controller.s("fax"), supplierData.getFax()));
    t101.add(new TmString(controller.s("weitere_angaben"), supplierData.getFurtherInfo()));
    t101.add(new TmString(controller.s("kommentar"), supplierData.getComment()));
    html.append(HtmlFormatter.table(t101));

    html.append(HtmlFormatter.heading(controller.s("lieferant") + " - " + controller.s("adresse")));
    List<TmString> t102 = new ArrayList<TmString>();
    t102.add(new TmString(controller.s("bezeichnung"), supplierData.getDescription()));
    t102.add(new TmString(controller.s("empfaenger1"), supplierData.getRecipient1()));
    t102.add(new TmString(controller.s("empfaenger2"), supplierData.getRecipient2()));
    t102.add(new TmString(controller.s("strasse,_hausnummer"), supplierData.getStreetAndHouseNumber()));
    // Postal code and city share one row, whose label joins two localized strings with a space.
    t102.add(new TmString(controller.s("plz") + " " + controller.s("ort"), supplierData.getZipAndCity()));
    t102.add(new TmString(controller.s("provinz"), supplierData.getProvince()));
    t102.add(new TmString(controller.s("land"), supplierData.getCountry()));
    html.append(HtmlFormatter.table(t102));

    // The payment, shipping and discount sections all read from paymentData. The delivery and
    // invoice address sections read from deliveryData.
    html.append(HtmlFormatter.heading(controller.s("zahlung")));
    List<TmString> t3 = new ArrayList<TmString>();
    t3.add(new TmString(controller.s("status"), paymentData.getPaidText()));
    t3.add(new TmString(controller.s("bezahlt_am"), paymentData.getPaidOnText()));
    t3.add(new TmString(controller.s("zu_zahlen_bis"), paymentData.getDueDateText()));
    t3.add(new TmString(controller.s("bearbeiter"), paymentData.getPaymentEmployeeText()));
    t3.add(new TmString(controller.s("rechnungsnummer"), paymentData.getInvoiceNumberText()));
    t3.add(new TmString(controller.s("zahlungsweise"), paymentData.getPaymentMethodText()));
    t3.add(new TmString(controller.s("preis"), paymentData.getPaymentAmountText()));
    t3.add(new TmString(controller.s("preistyp"), paymentData.getPaymentTypeText()));
    t3.add(new TmString(controller.s("ust-satz"), paymentData.getPaymentTaxRateText()));
    t3.add(new TmString(controller.s("bemerkung"), paymentData.getPaymentRemarksText()));
    html.append(HtmlFormatter.table(t3));

    html.append(HtmlFormatter.heading(controller.s("versandart")));
    List<TmString> t4 = new ArrayList<TmString>();
    t4.add(new TmString(controller.s("versanddatum"), paymentData.getShippingDateText()));
    t4.add(new TmString(controller.s("bearbeiter"), paymentData.getShippingEmployeeText()));
    t4.add(new TmString(controller.s("versandart"), paymentData.getShippingMethodText()));
    t4.add(new TmString(controller.s("preis"), paymentData.getShippingAmountText()));
    t4.add(new TmString(controller.s("preistyp"), paymentData.getShippingTypeText()));
    t4.add(new TmString(controller.s("ust-satz"), paymentData.getShippingTaxRateText()));
    t4.add(new TmString(controller.s("bemerkung"), paymentData.getShippingRemarksText()));
    html.append(HtmlFormatter.table(t4));

    html.append(HtmlFormatter.heading(controller.s("rabatt")));
    List<TmString> t5 = new ArrayList<TmString>();
    t5.add(new TmString(controller.s("status"), paymentData.getDiscountLabelText()));
    t5.add(new TmString(controller.s("gilt_nur_fuer_bestellpositionen"), paymentData.getForOrderItemsText()));
    t5.add(new TmString(controller.s("bezeichnung"), paymentData.getDiscountNameText()));
    t5.add(new TmString(controller.s("typ"), paymentData.getDiscountValueText()));
    t5.add(new TmString(controller.s("preis"), paymentData.getDiscountAmountText()));
    t5.add(new TmString(controller.s("preistyp"), paymentData.getDiscountTypeText()));
    t5.add(new TmString(controller.s("ust-satz"), paymentData.getDiscountPresetText()));
    t5.add(new TmString(controller.s("bemerkung"), paymentData.getDiscountRemarksText()));
    html.append(HtmlFormatter.table(t5));

    html.append(HtmlFormatter.heading(controller.s("lieferadresse")));
    List<TmString> t6 = new ArrayList<TmString>();
    t6.add(new TmString(controller.s("bezeichnung"), deliveryData.getDeliveryDescription()));
    t6.add(new TmString(controller.s("empfaenger1"), deliveryData.getDeliveryRecipient1()));
    t6.add(new TmString(controller.s("empfaenger2"), deliveryData.getDeliveryRecipient2()));
    t6.add(new TmString(controller.s("strasse,_hausnummer"), deliveryData.getDeliveryStreet()));
    t6.add(new TmString(controller.s("plz") + " " + controller.s("ort"), deliveryData.getDeliveryZipCity()));
    t6.add(new TmString(controller.s("provinz"), deliveryData.getDeliveryProvince()));
    t6.add(new TmString(controller.s("land"), deliveryData.getDeliveryCountry()));
    t6.add(new TmString(controller.s("bemerkung"), deliveryData.getDeliveryRemark()));
    html.append(HtmlFormatter.table(t6));

    html.append(HtmlFormatter.heading(controller.s("rechnungsadresse")));
    List<TmString> t7 = new ArrayList<TmString>();
    t7.add(new TmString(controller.s("abweichender_rechnungsempfaenger"), deliveryData.getDifferentInvoiceRecipient()));
    t7.add(new TmString(controller.s("bezeichnung"), deliveryData.getInvoiceDescription()));
    t7.add(new TmString(controller.s("empfaenger1"), deliveryData.getInvoiceRecipient1()));
    t7.add(new TmString(controller.s("empfaenger2"), deliveryData.getInvoiceRecipient2()));
    t7.add(new TmString(controller.s("strasse,_hausnummer"), deliveryData.getInvoiceStreet()));
    t7.add(new TmString(controller.s("plz") + " " + controller.s("ort"), deliveryData.getInvoiceZipCity()));
    t7.add(new TmString(controller.s("provinz"), deliveryData.getInvoiceProvince()));
    t7.add(new TmString(controller.s("land"), deliveryData.getInvoiceCountry()));
    html.append(HtmlFormatter.table(t7));

    html.append(HtmlFormatter.heading(controller.s("zusatzfelder")));
    List<TmString> t8 = new ArrayList<TmString>();
    t8.add(new TmString(controller.s("zusatzfeld_1"), additionalFieldsData.getFieldInput1()));
    t8.add(new TmString(controller.s("zusatzfeld_2"), additionalFieldsData.getFieldInput2()));
    t8.add(new TmString(controller.s("zusatzfeld_3"), additionalFieldsData.getFieldInput3()));
    t8.add(new TmString(controller.s("zusatzfeld_4"), additionalFieldsData.getFieldInput4()));
    t8.add(new TmString(controller.s("zusatzfeld_5"), additionalFieldsData.getFieldInput5()));
    t8.add(new TmString(controller.s("zusatzfeld_6"), additionalFieldsData.getFieldInput6()));
    t8.add(new TmString(controller.s("zusatzfeld_7"), additionalFieldsData.getFieldInput7()));
    t8.add(new TmString(controller.s("zusatzfeld_8"), additionalFieldsData.getFieldInput8()));
    t8.add(new TmString(controller.s("zusatzfeld_9"), additionalFieldsData.getFieldInput9()));
    t8.add(new TmString(controller.s("zusatzfeld_10"), additionalFieldsData.getFieldInput10()));
    html.append(HtmlFormatter.table(t8));

    html.append(HtmlFormatter.heading(controller.s("detaillierte_beschreibung")));
    List<TmString> t9 = new ArrayList<TmString>();
    t9.add(new TmString(controller.s("beschreibung"), descriptionData.getTextArea()));
    html.append(HtmlFormatter.table(t9));

    html.append(HtmlFormatter.heading(controller.s("statusaenderungen")));
    html.append(HtmlFormatter.table(statusChangeData.getTable()));

    // String.replace swaps every occurrence of the marker literally, without regex interpretation,
    // so a template with two markers gets the body twice.
    return vorlage.replace("#doc#", html.toString());
  }

  // <editor-fold defaultstate="collapsed" desc="Variables">
  private JButton pdfButton;
  private JButton printButton;
  private JButton refreshButton;
  private JPanel contentPanel;
  private JPanel previewPanel;
  private JPanel toolbarPanel;
  private JScrollPane scrollPane;
// End of variables declaration//GEN-END:variables
  // </editor-fold>

}
