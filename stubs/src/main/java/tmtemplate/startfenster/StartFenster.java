// Replacement for the unavailable tmtemplate framework: the splash window, shown from its construction until hideStartFenster.
package tmtemplate.startfenster;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class StartFenster {

	private final JWindow fenster = new JWindow();

	public StartFenster(String version, ImagePanel imagePanel) {
		fenster.getContentPane().add(imagePanel, BorderLayout.CENTER);
		fenster.getContentPane().add(new JLabel(version, SwingConstants.RIGHT), BorderLayout.SOUTH);
		fenster.pack();
		fenster.setLocationRelativeTo(null);
		fenster.setVisible(true);
	}

	public void hideStartFenster() {
		fenster.dispose();
	}
}
