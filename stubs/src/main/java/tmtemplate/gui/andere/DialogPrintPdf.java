// Replacement for the unavailable tmtemplate framework: prints a table on the Java print service or saves it as a PDF file.
package tmtemplate.gui.andere;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.print.PrintServiceLookup;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.xhtmlrenderer.pdf.ITextRenderer;

import tmtemplate.Controller;

public class DialogPrintPdf {

	private final Controller controller;
	private final JTable table;
	private final String title;
	private final InterfaceWaitCursor waitCursor;
	private String kommentar = "";

	public DialogPrintPdf(Controller controller, JTable table, String title, InterfaceWaitCursor waitCursor) {
		this.controller = controller;
		this.table = table;
		this.title = title;
		this.waitCursor = waitCursor;
	}

	public void setKommentar(String comment) {
		kommentar = comment == null ? "" : comment;
	}

	/** Prints the table with its title; without a printer the error message says so. */
	public void drucken() {
		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			controller.showFehler(controller.s("kein_drucker_gefunden"));
			return;
		}
		try {
			table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(title.replace("'", "''")),
					new MessageFormat(kommentar.replace("'", "''")));
		} catch (PrinterException e) {
			controller.showFehler(e);
		}
	}

	/** Saves the table with its title and comment as a PDF file the user chooses. */
	public void speichernAlsPdf() {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf"));
		if (chooser.showSaveDialog(controller.getGui()) != JFileChooser.APPROVE_OPTION)
			return;
		waitCursor.setCursorWait();
		try (OutputStream out = new FileOutputStream(chooser.getSelectedFile())) {
			ITextRenderer renderer = new ITextRenderer();
			renderer.setDocumentFromString(xhtml());
			renderer.layout();
			renderer.createPDF(out);
		} catch (Exception e) {
			controller.showFehler(e);
		} finally {
			waitCursor.setCursorDefault();
		}
	}

	private String xhtml() {
		StringBuilder html = new StringBuilder("<html><head><style>@page { size: A4 landscape; margin: 15mm; }"
				+ " body { font-family: sans-serif; font-size: 9pt; } table { border-collapse: collapse; width: 100%; }"
				+ " th, td { border: 0.5pt solid #999; padding: 2pt; text-align: left; }</style></head><body>");
		html.append("<h2>").append(esc(title)).append("</h2>");
		if (!kommentar.isEmpty())
			html.append("<p>").append(esc(kommentar)).append("</p>");
		html.append("<table><tr>");
		for (int c = 0; c < table.getColumnCount(); c++)
			html.append("<th>").append(esc(table.getColumnName(c))).append("</th>");
		html.append("</tr>");
		for (int r = 0; r < table.getRowCount(); r++) {
			html.append("<tr>");
			for (int c = 0; c < table.getColumnCount(); c++)
				html.append("<td>").append(esc(String.valueOf(table.getValueAt(r, c)))).append("</td>");
			html.append("</tr>");
		}
		return html.append("</table></body></html>").toString();
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
