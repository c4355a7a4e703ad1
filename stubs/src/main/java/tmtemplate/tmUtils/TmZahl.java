// Replacement for the unavailable tmtemplate framework: whole numbers as GUI text.
package tmtemplate.tmUtils;

import tmtemplate.Controller;

public class TmZahl {

	public static String getZahlToString(Controller controller, int number) {
		return String.valueOf(number);
	}
}
