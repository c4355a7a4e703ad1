// Replacement for the unavailable tmtemplate framework: the settings page of the GUI date pattern and decimal separator.
package tmtemplate.einstellungen;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/** Stores the DB settings "format.datum" and "format.dezimal", which the controller reads. */
public class PanelEinstellungenFormate extends EinstellungSeite {

	private final Controller controller;
	private final JComboBox<String> datumsformat = new JComboBox<>(new String[] { "dd.MM.yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd/MM/yyyy" });
	private final JComboBox<String> dezimaltrennzeichen = new JComboBox<>(new String[] { ",", "." });

	public PanelEinstellungenFormate(Controller controller) {
		this.controller = controller;
		datumsformat.setEditable(true);
		datumsformat.setName("datumsformat");
		dezimaltrennzeichen.setName("dezimaltrennzeichen");
		JPanel felder = new JPanel(new GridLayout(2, 2, 5, 5));
		felder.add(new JLabel(controller.s("datumsformat")));
		felder.add(datumsformat);
		felder.add(new JLabel(controller.s("dezimaltrennzeichen")));
		felder.add(dezimaltrennzeichen);
		JButton speichern = new JButton(controller.s("speichern"));
		speichern.setName("speichern");
		speichern.addActionListener(e -> save());
		JPanel unten = new JPanel(new FlowLayout(FlowLayout.LEFT));
		unten.add(speichern);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		felder.setMaximumSize(new Dimension(400, 60));
		felder.setAlignmentX(LEFT_ALIGNMENT);
		unten.setAlignmentX(LEFT_ALIGNMENT);
		add(felder);
		add(unten);
		refreshForm();
	}

	public String getTitle() {
		return controller.s("formate");
	}

	public void refreshForm() {
		datumsformat.setSelectedItem(controller.getFormatDatum());
		dezimaltrennzeichen.setSelectedItem(String.valueOf(controller.getDezimaltrennzeichen()));
	}

	/** Stores both formats; 1 and an error message when the date pattern is not valid, else 0. */
	public int save() {
		String muster = String.valueOf(datumsformat.getSelectedItem()).trim();
		try {
			new SimpleDateFormat(muster);
		} catch (IllegalArgumentException e) {
			controller.showFehler(controller.s("ungueltiges_datumsformat") + ": " + muster);
			return 1;
		}
		controller.setDBEinstellung("format.datum", muster);
		controller.setDBEinstellung("format.dezimal", String.valueOf(dezimaltrennzeichen.getSelectedItem()));
		return 0;
	}

	public void setFocus() {
		datumsformat.requestFocusInWindow();
	}

}
