// Replacement for the unavailable tmtemplate framework: text area helpers.
package tmtemplate.tmUtils;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

public class TmTextArea {

	public static void setEnabled(JTextArea area, boolean enabled) {
		area.setEditable(enabled);
		area.setFocusable(enabled);
	}

	/** Tab and Shift+Tab move the focus on instead of typing a tab. */
	public static void turnOffTabs(JTextArea area) {
		area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
	}
}
