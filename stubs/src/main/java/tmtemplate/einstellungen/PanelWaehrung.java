// Replacement for the unavailable tmtemplate framework: the settings page of the currency sign.
package tmtemplate.einstellungen;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Stores the DB setting "waehrung", which the controller reads. */
public class PanelWaehrung extends JPanel implements InterfaceEinstellungPanel {

	private final Controller controller;
	private final JTextField waehrung = new JTextField(6);

	public PanelWaehrung(Controller controller) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 5));
		this.controller = controller;
		waehrung.setName("waehrung");
		JButton speichern = new JButton(controller.s("speichern"));
		speichern.setName("speichern");
		speichern.addActionListener(e -> save());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(controller.s("waehrung")));
		add(waehrung);
		add(speichern);
		refreshForm();
	}

	public JPanel getPanel() {
		return this;
	}

	public String getTitle() {
		return controller.s("waehrung");
	}

	/** No icon. */
	public String getPanelIconName() {
		return null;
	}

	/** The page has no detail part. */
	public JPanel getDetailPanel() {
		return null;
	}

	public Dimension getDialogSize() {
		return getPreferredSize();
	}

	public void refreshForm() {
		waehrung.setText(controller.getWaehrungszeichen());
	}

	public int save() {
		controller.setDBEinstellung("waehrung", waehrung.getText().trim());
		return 0;
	}

	public void setFocus() {
		waehrung.requestFocusInWindow();
	}

	/** Shown in the settings tree only, so there is no dialog to keep. */
	public void setmDialog(DialogEinstellungenDict dialog) {
	}
}
