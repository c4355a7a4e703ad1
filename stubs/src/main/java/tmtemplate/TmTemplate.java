// Replacement for the unavailable tmtemplate framework: start-up arguments, data directory, language and trial marker.
package tmtemplate;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;

public class TmTemplate {

	/** The program's languages; each has its start logo. */
	public static final List<String> SPRACHEN = Arrays.asList("en", "de", "ru", "fr", "es", "it");

	public static String ARGS_LANG = "en";
	public static String DEMO_PRO = "";

	private static String configPath = "tmtemplate";

	/** Takes the data directory below the user's home and a language named among the arguments. */
	public static void parseArgs(String[] args, String pConfigPath) {
		configPath = pConfigPath;
		for (String arg : args) {
			if (SPRACHEN.contains(arg))
				ARGS_LANG = arg;
		}
	}

	public static File getDataVerz() {
		return new File(System.getProperty("user.home"), configPath);
	}

	public static void initStandard(String appKey) {
		getDataVerz().mkdirs();
		TmLog.log(appKey + " data: " + getDataVerz());
	}

	public static void selectLang(List<String> langs) {
		Object lang = JOptionPane.showInputDialog(null, "Language", "Language", JOptionPane.QUESTION_MESSAGE, null,
				langs.toArray(), ARGS_LANG);
		if (lang != null)
			ARGS_LANG = lang.toString();
	}

	/** True only for a start as a Windows store package, which this build never is. */
	public static boolean isUwpStart() {
		return false;
	}

	public static boolean istTestVersion(Controller controller) {
		return "demo".equals(DEMO_PRO);
	}

	public static void showTestVersionFehlermeldung(Controller controller) {
		JOptionPane.showMessageDialog(controller.getGui(), controller.s("testversion_fehler"), controller.s("fehler"),
				JOptionPane.ERROR_MESSAGE);
	}

	/** Puts the translation of the key column into the text column of every row whose key is set. */
	public static void translateDataboxTabelle(Controller controller, int tabNr, int tabIdx, int keyColumn, int textColumn) {
		DataboxTabelle tabelle = controller.getData().getTabelle(tabNr, tabIdx);
		for (DataboxZeile zeile : tabelle.getZeilen()) {
			String key = zeile.get(keyColumn);
			if (!key.isEmpty() && !zeile.get(textColumn).equals(controller.s(key))) {
				zeile.set(textColumn, controller.s(key));
				controller.getData().updateTabelle(tabNr, zeile);
			}
		}
	}
}
