// Replacement for the unavailable tmtemplate framework: the settings page of the number series, a prefix and a counter each.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;

/** Each item stores its prefix and its counter (the last number given) as local settings under its own keys. */
public class PanelNummirierung extends EinstellungSeite {

	private final Controller controller;
	private final JPanel zeilen = new JPanel(new GridLayout(0, 3, 5, 5));
	private final List<String[]> keys = new ArrayList<>();
	private final List<JTextField[]> felder = new ArrayList<>();

	public PanelNummirierung(Controller controller) {
		super(new BorderLayout());
		this.controller = controller;
		zeilen.add(new JLabel(""));
		zeilen.add(new JLabel(controller.s("praefix")));
		zeilen.add(new JLabel(controller.s("nummer")));
		JButton speichern = new JButton(controller.s("speichern"));
		speichern.setName("speichern");
		speichern.addActionListener(e -> save());
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(zeilen);
		JPanel unten = new JPanel(new FlowLayout(FlowLayout.LEFT));
		unten.add(speichern);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(oben, BorderLayout.NORTH);
		add(unten, BorderLayout.CENTER);
	}

	/** Adds a row for one number series. */
	public void addItem(String caption, String prefixKey, String numberKey) {
		JTextField praefix = new JTextField(10);
		praefix.setName(prefixKey);
		JTextField nummer = new JTextField(10);
		nummer.setName(numberKey);
		zeilen.add(new JLabel(caption));
		zeilen.add(praefix);
		zeilen.add(nummer);
		keys.add(new String[] { prefixKey, numberKey });
		felder.add(new JTextField[] { praefix, nummer });
		refreshForm();
	}

	public String getTitle() {
		return controller.s("nummerierung");
	}

	public void refreshForm() {
		for (int i = 0; i < keys.size(); i++) {
			for (int j = 0; j < 2; j++) {
				String wert = controller.getEinstellung(keys.get(i)[j]);
				felder.get(i)[j].setText(wert == null ? "" : wert);
			}
		}
	}

	/** Stores all rows; 1 and an error message when a counter is not a whole number, else 0. */
	public int save() {
		for (JTextField[] zeile : felder) {
			String nummer = zeile[1].getText().trim();
			if (!nummer.isEmpty() && !nummer.matches("\\d+")) {
				controller.showFehler(controller.s("nummer") + ": " + nummer);
				return 1;
			}
		}
		for (int i = 0; i < keys.size(); i++) {
			controller.setEinstellung(keys.get(i)[0], felder.get(i)[0].getText().trim());
			controller.setEinstellung(keys.get(i)[1], felder.get(i)[1].getText().trim());
		}
		return 0;
	}

	public void setFocus() {
		if (!felder.isEmpty())
			felder.get(0)[0].requestFocusInWindow();
	}

}
