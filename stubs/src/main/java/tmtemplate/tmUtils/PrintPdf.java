// Replacement for the unavailable tmtemplate framework: prints a PDF file on a Java print service that accepts PDF.
package tmtemplate.tmUtils;

import java.awt.print.PrinterException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;

public class PrintPdf {

	/**
	 * Sends the file to the printer named printerName; when none has that name (e.g. "auto") to the default printer,
	 * and without a default printer to the first one that takes the file. PDF is sent as PDF, else for the printer to
	 * detect.
	 */
	public static void print(String fileName, String printerName) throws IOException, PrinterException {
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		PrintService standard = PrintServiceLookup.lookupDefaultPrintService();
		for (PrintService service : services) {
			if (service.getName().equals(printerName))
				services = new PrintService[] { service };
		}
		if (services.length > 1 && standard != null)
			services = new PrintService[] { standard };
		for (DocFlavor flavor : new DocFlavor[] { DocFlavor.INPUT_STREAM.PDF, DocFlavor.INPUT_STREAM.AUTOSENSE }) {
			for (PrintService service : services) {
				if (!service.isDocFlavorSupported(flavor))
					continue;
				try (InputStream in = new FileInputStream(fileName)) {
					service.createPrintJob().print(new SimpleDoc(in, flavor, null), new HashPrintRequestAttributeSet());
					return;
				} catch (PrintException e) {
					throw new PrinterException(e.getMessage());
				}
			}
		}
		throw new PrinterException("no printer for PDF");
	}
}
