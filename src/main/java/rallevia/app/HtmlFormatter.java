package rallevia.app;

import java.util.List;

import javax.swing.JTable;

import tmtemplate.tmUtils.TmString;

/**
 * Bausteine des Bestelldokuments (Druckansicht und pdf). Das Ergebnis wird als XML gelesen, daher
 * wird jeder Text maskiert.
 */
public class HtmlFormatter {

	public static String title(String text) {
		return "<h1>" + escape(text) + "</h1>\n";
	}

	/** Überschrift eines Abschnitts, immer als h2. */
	public static String heading(String text) {
		return "<h2>" + escape(text) + "</h2>\n";
	}

	/** Eine Zeile je Eintrag: Bezeichnung, Wert. */
	public static String table(List<TmString> eintraege) {
		StringBuilder html = new StringBuilder("<table>\n");
		for (TmString eintrag : eintraege) {
			html.append("<tr><th>").append(escape(eintrag.getKey())).append("</th><td>")
					.append(escape(eintrag.getValue())).append("</td></tr>\n");
		}
		return html.append("</table>\n").toString();
	}

	/** Die sichtbaren Spalten und Zeilen der Tabelle in ihrer Anzeigereihenfolge, mit Kopfzeile. */
	public static String table(JTable tabelle) {
		StringBuilder html = new StringBuilder("<table>\n<tr>");
		for (int spalte = 0; spalte < tabelle.getColumnCount(); spalte++) {
			html.append("<th>").append(escape(tabelle.getColumnName(spalte))).append("</th>");
		}
		html.append("</tr>\n");
		for (int zeile = 0; zeile < tabelle.getRowCount(); zeile++) {
			html.append("<tr>");
			for (int spalte = 0; spalte < tabelle.getColumnCount(); spalte++) {
				Object wert = tabelle.getValueAt(zeile, spalte);
				html.append("<td>").append(escape(wert == null ? "" : wert.toString())).append("</td>");
			}
			html.append("</tr>\n");
		}
		return html.append("</table>\n").toString();
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder s = new StringBuilder();
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&':
					s.append("&amp;");
					break;
				case '<':
					s.append("&lt;");
					break;
				case '>':
					s.append("&gt;");
					break;
				case '"':
					s.append("&quot;");
					break;
				case '\n':
					s.append("<br/>");
					break;
				default:
					// im XML nicht erlaubte Steuerzeichen fallen weg
					if (c >= 0x20 || c == '\t' || c == '\r') {
						s.append(c);
					}
			}
		}
		return s.toString();
	}
}
