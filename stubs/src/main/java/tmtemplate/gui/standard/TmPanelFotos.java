// Replacement for the unavailable tmtemplate framework: the photo strip of one object, its photos copied into the data directory.
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ButtonGroup;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * The photos of object id are the rows of table tabNr with the object id in field 0 and the file name (in
 * &lt;data dir&gt;/fotos) in field 1.
 */
public class TmPanelFotos extends JPanel {

	private final Controller controller;
	private final int id;
	private final int tabNr;
	private final int tabIdx;
	private final int breite;
	private final int hoehe;
	private final File fotoVerz;
	private final JPanel streifen = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final List<JToggleButton> bilder = new ArrayList<>();
	private final List<DataboxZeile> zeilen = new ArrayList<>();
	private IListener listener;

	/**
	 * @param nurLesen hides the add and delete buttons
	 * @param breite   thumbnail width, 0 for 160
	 * @param hoehe    thumbnail height, 0 for 120
	 */
	public TmPanelFotos(Controller controller, int id, int tabNr, int tabIdx, boolean nurLesen, int breite, int hoehe) {
		super(new BorderLayout());
		this.controller = controller;
		this.id = id;
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.breite = breite > 0 ? breite : 160;
		this.hoehe = hoehe > 0 ? hoehe : 120;
		fotoVerz = new File(controller.getData().getVerz(), "fotos");

		JButton add = new JButton(controller.s("hinzufuegen"));
		add.setName("fotoHinzufuegen");
		add.addActionListener(e -> hinzufuegen());
		JButton delete = new JButton(controller.s("loeschen"));
		delete.setName("fotoLoeschen");
		delete.addActionListener(e -> loeschen());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		buttons.add(delete);
		if (!nurLesen)
			add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(streifen), BorderLayout.CENTER);
		laden();
	}

	/** Shows the title as a border; null shows none. */
	public void setTitle(String title) {
		setBorder(title == null ? null : BorderFactory.createTitledBorder(title));
	}

	/** Replaces the container's content with this panel. */
	public void integrateIn(JPanel container) {
		container.removeAll();
		container.setLayout(new BorderLayout());
		container.add(this, BorderLayout.CENTER);
		container.revalidate();
		container.repaint();
	}

	/** Told after each photo added or deleted. */
	public void setListener(IListener listener) {
		this.listener = listener;
	}

	private void laden() {
		streifen.removeAll();
		bilder.clear();
		zeilen.clear();
		ButtonGroup gruppe = new ButtonGroup();
		for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, tabIdx).getZeilen()) {
			if (!zeile.get(0).equals(String.valueOf(id)))
				continue;
			File datei = new File(fotoVerz, zeile.get(1));
			Image bild = new ImageIcon(datei.getPath()).getImage().getScaledInstance(breite, hoehe, Image.SCALE_SMOOTH);
			JToggleButton knopf = new JToggleButton(new ImageIcon(bild));
			knopf.setToolTipText(zeile.get(1));
			gruppe.add(knopf);
			bilder.add(knopf);
			zeilen.add(zeile);
			streifen.add(knopf);
		}
		streifen.revalidate();
		streifen.repaint();
	}

	private void hinzufuegen() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(controller.s("bilder"), "jpg", "jpeg", "png", "gif", "bmp"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File quelle = chooser.getSelectedFile();
		DataboxZeile zeile = controller.newDto();
		String name = zeile.getId() + "_" + quelle.getName();
		try {
			fotoVerz.mkdirs();
			Files.copy(quelle.toPath(), new File(fotoVerz, name).toPath());
		} catch (IOException e) {
			controller.showFehler(e);
			return;
		}
		zeile.set(0, id);
		zeile.set(1, name);
		controller.getData().add(tabNr, zeile);
		geaendert();
	}

	private void loeschen() {
		for (int i = 0; i < bilder.size(); i++) {
			if (!bilder.get(i).isSelected())
				continue;
			DataboxZeile zeile = zeilen.get(i);
			controller.getData().remove(tabNr, zeile);
			new File(fotoVerz, zeile.get(1)).delete();
			geaendert();
			return;
		}
	}

	private void geaendert() {
		laden();
		if (listener != null)
			listener.updateListener(null);
	}
}
