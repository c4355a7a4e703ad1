// Replacement for the unavailable tmtemplate framework: the settings page of the currency sign.
package tmtemplate.einstellungen;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import tmtemplate.Controller;

/** Stores the DB setting "waehrung", which the controller reads. */
public class PanelWaehrung extends EinstellungSeite {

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

	public String getTitle() {
		return controller.s("waehrung");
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

}
