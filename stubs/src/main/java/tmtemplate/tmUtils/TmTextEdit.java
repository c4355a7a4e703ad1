// Replacement for the unavailable tmtemplate framework: switches a text field between editable and read-only.
package tmtemplate.tmUtils;

import javax.swing.JTextField;

public class TmTextEdit {

	public static void setEnabled(JTextField field, boolean enabled) {
		field.setEditable(enabled);
		field.setFocusable(enabled);
	}
}
