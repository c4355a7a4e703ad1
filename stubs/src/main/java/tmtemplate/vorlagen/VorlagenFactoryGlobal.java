// Replacement for the unavailable tmtemplate framework: the default stylesheets of the document templates.
package tmtemplate.vorlagen;

public class VorlagenFactoryGlobal {

	public static String getVorlage_delivery_screen_css() {
		return "body { font-family: sans-serif; font-size: 12px; margin: 10px; }\n"
				+ "h1 { font-size: 18px; }\n"
				+ "h2 { font-size: 14px; margin-top: 14px; }\n"
				+ "table { border-collapse: collapse; width: 100%; }\n"
				+ "td, th { border: 1px solid #999999; padding: 2px 4px; text-align: left; }\n";
	}

	/** The print stylesheet; #ARIALUNI# stands where the font file's address goes. */
	public static String getVorlage_delivery_file_css() {
		return "@font-face { font-family: ArialUni; src: url(#ARIALUNI#); -fs-pdf-font-embed: embed; -fs-pdf-font-encoding: Identity-H; }\n"
				+ "@page { size: A4; margin: 20mm; }\n"
				+ "body { font-family: ArialUni, sans-serif; font-size: 10pt; }\n"
				+ "h1 { font-size: 16pt; }\n"
				+ "h2 { font-size: 12pt; margin-top: 10pt; }\n"
				+ "table { border-collapse: collapse; width: 100%; }\n"
				+ "td, th { border: 0.5pt solid #999999; padding: 2pt 4pt; text-align: left; }\n";
	}
}
