/*
 * A watcher thread polls every 100 ms for the first showing dialog, prints its message and presses
 * OK on the event thread, while the main thread runs the program. Exit code 3 reports that main
 * returned instead of ending the JVM.
 */
package rallevia;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Starts the program in a child JVM and answers the first message dialog, printing its text. */
public class ExpiredTrialChild {

	public static void main(String[] args) throws Exception {
		Thread answer = new Thread(() -> {
			while (true) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						// Takes the dialog's first content component to be its JOptionPane.
						JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
						System.out.println("MESSAGE: " + pane.getMessage());
						SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so a watcher that never finds a dialog cannot keep the JVM alive.
		answer.setDaemon(true);
		answer.start();
		RalleVia.main(args);
		System.out.println("NOT ENDED");
		System.exit(3);
	}
}
