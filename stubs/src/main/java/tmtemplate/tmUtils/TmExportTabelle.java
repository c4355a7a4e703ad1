// Replacement for the unavailable tmtemplate framework: writes the shown columns and rows of a table to a CSV file the user chooses.
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import tmtemplate.Controller;

public class TmExportTabelle {

	public static void export(Controller controller, JTable table, String fileName) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(fileName.replaceAll("[\\\\/:*?\"<>|]", "_") + ".csv"));
		if (chooser.showSaveDialog(controller.getGui()) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			Files.write(chooser.getSelectedFile().toPath(), csv(table).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			controller.showFehler(e);
		}
	}

	/** The header line and one line a row, fields separated by ";" and quoted where needed. */
	static String csv(JTable table) {
		StringBuilder text = new StringBuilder();
		for (int c = 0; c < table.getColumnCount(); c++)
			text.append(c > 0 ? ";" : "").append(feld(table.getColumnName(c)));
		text.append("\r\n");
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++)
				text.append(c > 0 ? ";" : "").append(feld(String.valueOf(table.getValueAt(r, c))));
			text.append("\r\n");
		}
		return text.toString();
	}

	private static String feld(String wert) {
		if (wert.contains(";") || wert.contains("\"") || wert.contains("\n"))
			return "\"" + wert.replace("\"", "\"\"") + "\"";
		return wert;
	}
}
