// Replacement for the unavailable tmtemplate framework: the application controller (texts, settings, data store, main window, error dialogs).
package tmtemplate;

import java.awt.Cursor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;

public abstract class Controller {

	protected List<String> wwwLangTutorials;

	private final String programmID;
	private final String programmVersion;
	private final Properties texte = new Properties();
	private final Data data;
	private JFrame gui;

	public Controller(String programmID, String programmVersion) {
		this.programmID = programmID;
		this.programmVersion = programmVersion;
		try (InputStream in = Controller.class.getResourceAsStream("/texte/texte_en.properties")) {
			if (in != null)
				texte.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			TmLog.log("texts not loaded: " + e);
		}
		data = new Data(TmTemplate.getDataVerz());
	}

	public abstract List getWizardPanels(boolean isFirstStart);

	public static boolean isMacOs() {
		return System.getProperty("os.name", "").toLowerCase().contains("mac");
	}

	public String getProgrammID() {
		return programmID;
	}

	public String getProgrammVersion() {
		return programmVersion;
	}

	public String s(String key) {
		return texte.getProperty(key, key);
	}

	public Data getData() {
		return data;
	}

	public JFrame getGui() {
		return gui;
	}

	public void setGui(JFrame gui) {
		this.gui = gui;
	}

	public String getDBEinstellung(String key) {
		return data.getDBEinstellungen().getEinstellung(key);
	}

	public int getDBEinstellungInt(String key) {
		return parseInt(getDBEinstellung(key));
	}

	public void setDBEinstellung(String key, String value) {
		data.getDBEinstellungen().setEinstellung(key, value);
	}

	public void setDBEinstellung(String key, int value) {
		setDBEinstellung(key, String.valueOf(value));
	}

	public String getEinstellung(String key) {
		return data.getEinstellungen().getEinstellung(key);
	}

	public int getEinstellungInt(String key) {
		return parseInt(getEinstellung(key));
	}

	public void setEinstellung(String key, String value) {
		data.getEinstellungen().setEinstellung(key, value);
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** GUI date pattern; the formats page of the settings changes it. */
	public String getFormatDatum() {
		String format = getDBEinstellung("format.datum");
		return format == null ? ("en".equals(TmTemplate.ARGS_LANG) ? "MM/dd/yyyy" : "dd.MM.yyyy") : format;
	}

	/** Decimal separator of amounts in the GUI. */
	public char getDezimaltrennzeichen() {
		String sep = getDBEinstellung("format.dezimal");
		return sep == null || sep.isEmpty() ? ("en".equals(TmTemplate.ARGS_LANG) ? '.' : ',') : sep.charAt(0);
	}

	public String getFormatTmZeitLang() {
		return "HH:mm:ss";
	}

	public String getWaehrungszeichen() {
		String sign = getDBEinstellung("waehrung");
		return sign == null ? "\u20ac" : sign;
	}

	public DataboxZeile newDto() {
		DataboxZeile row = new DataboxZeile();
		row.setId(data.neueId());
		return row;
	}

	public void setCursorWait() {
		if (gui != null)
			gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorDefault() {
		if (gui != null)
			gui.setCursor(Cursor.getDefaultCursor());
	}

	public void showFehler() {
		showFehler(s("fehler_aufgetreten"));
	}

	public void showFehler(String message) {
		TmLog.log("Fehler: " + message);
		JOptionPane.showMessageDialog(gui, message, s("fehler"), JOptionPane.ERROR_MESSAGE);
	}

	public void showFehler(Exception e) {
		e.printStackTrace();
		showFehler(s("fehler_aufgetreten") + "\n\n" + e);
	}

	public void showUnerwartetenFehler() {
		showFehler(s("unerwarteter_fehler"));
	}
}
