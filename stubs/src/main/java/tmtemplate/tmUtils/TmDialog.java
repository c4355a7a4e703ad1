// Replacement for the unavailable tmtemplate framework: dialog size and position helpers.
package tmtemplate.tmUtils;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

import tmtemplate.Controller;

public class TmDialog {

	/** Gives the dialog the size it had when last resized and keeps the new size on each resize. */
	public static void manageGroesse(Controller controller, JDialog dialog) {
		String key = "dialog.groesse." + dialog.getClass().getName();
		String stored = controller.getEinstellung(key);
		if (stored != null) {
			String[] wh = stored.split("x");
			dialog.setSize(new Dimension(Integer.parseInt(wh[0]), Integer.parseInt(wh[1])));
		}
		dialog.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				controller.setEinstellung(key, dialog.getWidth() + "x" + dialog.getHeight());
			}
		});
	}

	public static void setDialogMaxHeight(JDialog dialog, int maxHeight) {
		if (dialog.getHeight() > maxHeight)
			dialog.setSize(dialog.getWidth(), maxHeight);
	}

	public static void setDialogPosition(JDialog dialog) {
		TmUtils.setDialogPosition(dialog);
	}

	public static void setEscListener(JDialog dialog) {
		TmUtils.setEscListener(dialog);
	}
}
