// Replacement for the unavailable tmtemplate framework: a modal dialog around a list panel; "choose" hands the panel's current entry to the listener.
package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

public class DialogSelectAusDict {

	private final JDialog dialog;
	private final InterfaceFuerDict dict;
	private final IListener listener;

	public DialogSelectAusDict(Controller controller, InterfaceFuerDict dict, IListener listener) {
		this.dict = dict;
		this.listener = listener;
		dialog = new JDialog(controller.getGui(), dict.toString(), true);
		dialog.getContentPane().add((JComponent) dict, BorderLayout.CENTER);
		JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton uebernehmenButton = new JButton(controller.s("uebernehmen"));
		uebernehmenButton.addActionListener(e -> uebernehmen());
		JButton abbrechenButton = new JButton(controller.s("abbrechen"));
		abbrechenButton.addActionListener(e -> dialog.dispose());
		unten.add(uebernehmenButton);
		unten.add(abbrechenButton);
		dialog.getContentPane().add(unten, BorderLayout.SOUTH);
		dialog.setSize(600, 600);
		TmUtils.setEscListener(dialog);
	}

	public void setDialogDimension(Dimension size) {
		dialog.setSize(size);
	}

	public void showDia() {
		TmUtils.setDialogPosition(dialog);
		dict.setFocusToFilter();
		dialog.setVisible(true);
	}

	/** Closes the dialog and hands the current entry to the listener; without one nothing happens. */
	public void uebernehmen() {
		Object eintrag = dict.getCurrentEintrag();
		if (eintrag == null)
			return;
		dialog.dispose();
		listener.updateListener(eintrag);
	}
}
