// Replacement for the unavailable tmtemplate framework: a modal dialog around a list page; "choose" hands the selected row to the listener.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class DialogEinstellungenDict extends JDialog {

	private final InterfaceEinstellungPanel panel;
	private final IListener listener;
	private final JButton uebernehmenButton;

	public DialogEinstellungenDict(Controller controller, InterfaceEinstellungPanel panel, IListener listener) {
		super(controller.getGui(), panel.getTitle(), true);
		this.panel = panel;
		this.listener = listener;
		getContentPane().add(panel.getPanel(), BorderLayout.CENTER);
		JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		uebernehmenButton = new JButton(controller.s("uebernehmen"));
		uebernehmenButton.addActionListener(e -> uebernehmen());
		JButton schliessenButton = new JButton(controller.s("schliessen"));
		schliessenButton.addActionListener(e -> dispose());
		if (listener != null)
			unten.add(uebernehmenButton);
		unten.add(schliessenButton);
		getContentPane().add(unten, BorderLayout.SOUTH);
		panel.setmDialog(this);
		setSize(panel.getDialogSize());
		TmUtils.setDialogPosition(this);
		TmUtils.setEscListener(this);
	}

	JButton getUebernehmenButton() {
		return uebernehmenButton;
	}

	/** Closes the dialog and hands the selected row to the listener; without a selection nothing happens. */
	public void uebernehmen() {
		Object eintrag = ((InterfaceFuerDict) panel).getCurrentEintrag();
		if (eintrag == null || listener == null)
			return;
		dispose();
		listener.updateListener(eintrag);
	}
}
