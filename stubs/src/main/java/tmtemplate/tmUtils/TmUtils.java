// Replacement for the unavailable tmtemplate framework: combo, check box, dialog and file helpers.
package tmtemplate.tmUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class TmUtils {

	/** The text of the selected item, "" when none is selected. */
	public static String getComboValue(JComboBox combo) {
		Object item = combo.getSelectedItem();
		return item == null ? "" : item.toString();
	}

	/** Selects the item with this text; a text the list lacks is added first. */
	public static void setComboItem(String value, JComboBox combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).equals(value)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		if (value == null || value.isEmpty()) {
			if (combo.getItemCount() > 0)
				combo.setSelectedIndex(0);
			return;
		}
		combo.addItem(value);
		combo.setSelectedItem(value);
	}

	public static String getCheckboxValue(JCheckBox checkBox) {
		return checkBox.isSelected() ? "J" : "N";
	}

	public static void setCheckboxItem(String value, JCheckBox checkBox) {
		checkBox.setSelected("J".equals(value));
	}

	public static int pars(String value, int defaultValue) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** Centres the dialog on its owner. */
	public static void setDialogPosition(JDialog dialog) {
		dialog.setLocationRelativeTo(dialog.getOwner());
	}

	/** Escape hides the dialog. */
	public static void setEscListener(JDialog dialog) {
		dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "tmEsc");
		dialog.getRootPane().getActionMap().put("tmEsc", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		});
	}

	public static void writeFile(String fileName, String content) throws IOException {
		Files.write(Paths.get(fileName), content.getBytes(StandardCharsets.UTF_8));
	}
}
