// Replacement for the unavailable tmtemplate framework: the settings page that edits the stored document templates.
package tmtemplate.gui.standard.extras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tmtemplate.Controller;
import tmtemplate.einstellungen.EinstellungSeite;

/** Lists the templates stored as &lt;name&gt;.txt in &lt;data dir&gt;/vorlagen; the chosen one is edited and saved. */
public class PanelVorlagen extends EinstellungSeite {

	private final Controller controller;
	private final JComboBox<String> vorlagen = new JComboBox<>();
	private final JTextArea text = new JTextArea(20, 60);
	private boolean laden;

	public PanelVorlagen(Controller controller) {
		super(new BorderLayout(5, 5));
		this.controller = controller;
		vorlagen.setName("vorlagen");
		text.setName("vorlageText");
		vorlagen.addActionListener(e -> {
			if (!laden)
				zeigeText();
		});
		JButton speichern = new JButton(controller.s("speichern"));
		speichern.setName("speichern");
		speichern.addActionListener(e -> save());
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(new JLabel(controller.s("vorlagen")));
		oben.add(vorlagen);
		oben.add(speichern);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(oben, BorderLayout.NORTH);
		add(new JScrollPane(text), BorderLayout.CENTER);
		refreshForm();
	}

	public String getTitle() {
		return controller.s("vorlagen");
	}

	/** Lists the stored templates again, keeps the chosen one and shows its stored text. */
	public void refreshForm() {
		Object gewaehlt = vorlagen.getSelectedItem();
		laden = true;
		vorlagen.removeAllItems();
		File[] dateien = new File(controller.getData().getVerz(), "vorlagen").listFiles((d, name) -> name.endsWith(".txt"));
		if (dateien != null) {
			Arrays.sort(dateien);
			for (File datei : dateien)
				vorlagen.addItem(datei.getName().substring(0, datei.getName().length() - 4));
		}
		if (gewaehlt != null)
			vorlagen.setSelectedItem(gewaehlt);
		laden = false;
		zeigeText();
	}

	private void zeigeText() {
		Object key = vorlagen.getSelectedItem();
		text.setText(key == null ? "" : controller.getData().getDataVorlagen().getVorlageTxt(key.toString()));
		text.setCaretPosition(0);
	}

	public int save() {
		Object key = vorlagen.getSelectedItem();
		if (key == null)
			return 1;
		controller.getData().getDataVorlagen().setVorlageTxt(key.toString(), text.getText());
		return 0;
	}

	public void setFocus() {
		text.requestFocusInWindow();
	}

}
