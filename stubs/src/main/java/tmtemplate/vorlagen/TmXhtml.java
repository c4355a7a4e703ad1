// Replacement for the unavailable tmtemplate framework: the look of the XHTML preview panels.
package tmtemplate.vorlagen;

import java.awt.Color;

import org.xhtmlrenderer.simple.XHTMLPanel;

public class TmXhtml {

	/** A read-only document view on white. */
	public static void setStyle(XHTMLPanel panel) {
		panel.setInteractive(false);
		panel.setBackground(Color.WHITE);
		panel.setOpaque(true);
	}
}
