// Replacement for the unavailable tmtemplate framework: the file chooser dialog that picks a file or folder to open or save.
package tmtemplate.gui.fileDialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;

public class TmFileDialog {

	/**
	 * Shows a JFileChooser and returns the chosen file, null on cancel.
	 *
	 * @param mode                JFileChooser.OPEN_DIALOG (0) or SAVE_DIALOG (1)
	 * @param type                JFileChooser.FILES_ONLY (0), DIRECTORIES_ONLY (1) or FILES_AND_DIRECTORIES (2)
	 * @param startDir            folder shown first, null for the home folder
	 * @param fileName            name proposed, may be null
	 * @param ueberschreibenFragen asks before an existing file is chosen for saving
	 * @param versteckteZeigen    lists hidden files too
	 * @param nurPdf              lists only PDF files
	 */
	public static File dialogVerz(Controller controller, int mode, int type, String startDir, String fileName,
			boolean ueberschreibenFragen, boolean versteckteZeigen, boolean nurPdf) {
		JFileChooser chooser = new JFileChooser(startDir);
		chooser.setDialogType(mode);
		chooser.setFileSelectionMode(type);
		chooser.setFileHidingEnabled(!versteckteZeigen);
		if (nurPdf)
			chooser.setFileFilter(new FileNameExtensionFilter("PDF", "pdf"));
		if (fileName != null && !fileName.isEmpty())
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), fileName));
		while (true) {
			if (chooser.showDialog(controller.getGui(), null) != JFileChooser.APPROVE_OPTION)
				return null;
			File file = chooser.getSelectedFile();
			if (mode != JFileChooser.SAVE_DIALOG || !ueberschreibenFragen || !file.isFile())
				return file;
			int antwort = JOptionPane.showConfirmDialog(controller.getGui(), controller.s("datei_ueberschreiben") + "\n" + file,
					controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
			if (antwort == JOptionPane.YES_OPTION)
				return file;
		}
	}
}
