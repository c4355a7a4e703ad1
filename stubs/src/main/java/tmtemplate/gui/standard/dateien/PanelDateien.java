// Replacement for the unavailable tmtemplate framework: the files attached to an object, copied into the data directory.
package tmtemplate.gui.standard.dateien;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * The attached files are the rows of table 10220 with the object id in field 1, the stored name (in
 * &lt;data dir&gt;/dateien) in field 2 and the original name in field 3.
 */
public class PanelDateien extends JPanel {

	private static final int TAB_NR = 10220;

	/** Tab title, translated by the last panel built. */
	public static String K_NAME = "dateien";

	private final Controller controller;
	private final int id;
	private final File dateiVerz;
	private final DefaultListModel<String> listModel = new DefaultListModel<>();
	private final JList<String> liste = new JList<>(listModel);
	private final List<DataboxZeile> zeilen = new ArrayList<>();
	private IListener listener;

	/** editPanel shows row (null while new); the files belong to id and are stored at once, apart from the panel's save. */
	public PanelDateien(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int id) {
		super(new BorderLayout());
		this.controller = controller;
		this.id = id;
		K_NAME = controller.s("dateien");
		dateiVerz = new File(controller.getData().getVerz(), "dateien");

		liste.setName("dateien");
		liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JButton add = new JButton(controller.s("hinzufuegen"));
		add.setName("dateiHinzufuegen");
		add.addActionListener(e -> hinzufuegen());
		JButton open = new JButton(controller.s("oeffnen"));
		open.setName("dateiOeffnen");
		open.addActionListener(e -> oeffnen());
		JButton delete = new JButton(controller.s("loeschen"));
		delete.setName("dateiLoeschen");
		delete.addActionListener(e -> loeschen());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		buttons.add(open);
		buttons.add(delete);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(liste), BorderLayout.CENTER);
		laden();
	}

	/** Told after each file added or deleted. */
	public void setListener(IListener listener) {
		this.listener = listener;
	}

	private void laden() {
		listModel.clear();
		zeilen.clear();
		for (DataboxZeile zeile : controller.getData().getTabelle(TAB_NR, 0).getZeilen()) {
			if (zeile.get(1).equals(String.valueOf(id))) {
				zeilen.add(zeile);
				listModel.addElement(zeile.get(3));
			}
		}
	}

	private void hinzufuegen() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File quelle = chooser.getSelectedFile();
		DataboxZeile zeile = controller.newDto();
		String name = zeile.getId() + "_" + quelle.getName();
		try {
			dateiVerz.mkdirs();
			Files.copy(quelle.toPath(), new File(dateiVerz, name).toPath());
		} catch (IOException e) {
			controller.showFehler(e);
			return;
		}
		zeile.set(1, id);
		zeile.set(2, name);
		zeile.set(3, quelle.getName());
		controller.getData().add(TAB_NR, zeile);
		geaendert();
	}

	/** Opens the selected file with the system's program, or shows where it lies. */
	private void oeffnen() {
		int index = liste.getSelectedIndex();
		if (index < 0)
			return;
		File datei = new File(dateiVerz, zeilen.get(index).get(2));
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(datei);
				return;
			} catch (IOException e) {
				controller.showFehler(e);
				return;
			}
		}
		JOptionPane.showMessageDialog(this, datei.getPath(), zeilen.get(index).get(3), JOptionPane.INFORMATION_MESSAGE);
	}

	private void loeschen() {
		int index = liste.getSelectedIndex();
		if (index < 0)
			return;
		DataboxZeile zeile = zeilen.get(index);
		controller.getData().remove(TAB_NR, zeile);
		new File(dateiVerz, zeile.get(2)).delete();
		geaendert();
	}

	private void geaendert() {
		laden();
		if (listener != null)
			listener.updateListener(null);
	}
}
