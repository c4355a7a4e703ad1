// Replacement for the unavailable tmtemplate framework: the photo strip of one object, its photos copied into the data directory.
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ButtonGroup;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * The photos of object id are the rows of table tabNr with the object id in field 0 and the file name (in
 * &lt;data dir&gt;/fotos) in field 1.
 */
public class TmPanelFotos extends TmPanelObjektDateien {

	private final int breite;
	private final int hoehe;
	private final JPanel streifen = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final List<JToggleButton> bilder = new ArrayList<>();

	/**
	 * @param nurLesen hides the add and delete buttons
	 * @param breite   thumbnail width, 0 for 160
	 * @param hoehe    thumbnail height, 0 for 120
	 */
	public TmPanelFotos(Controller controller, int id, int tabNr, int tabIdx, boolean nurLesen, int breite, int hoehe) {
		super(controller, id, tabNr, tabIdx, 0, "fotos");
		this.breite = breite > 0 ? breite : 160;
		this.hoehe = hoehe > 0 ? hoehe : 120;

		FileNameExtensionFilter filter = new FileNameExtensionFilter(controller.s("bilder"), "jpg", "jpeg", "png", "gif", "bmp");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(knopf("hinzufuegen", "fotoHinzufuegen", () -> hinzufuegen(filter, false)));
		buttons.add(knopf("loeschen", "fotoLoeschen", this::loeschen));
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

	@Override
	protected void zeigen() {
		streifen.removeAll();
		bilder.clear();
		ButtonGroup gruppe = new ButtonGroup();
		for (DataboxZeile zeile : zeilen) {
			File datei = new File(verz, zeile.get(1));
			Image bild = new ImageIcon(datei.getPath()).getImage().getScaledInstance(breite, hoehe, Image.SCALE_SMOOTH);
			JToggleButton knopf = new JToggleButton(new ImageIcon(bild));
			knopf.setToolTipText(zeile.get(1));
			gruppe.add(knopf);
			bilder.add(knopf);
			streifen.add(knopf);
		}
		streifen.revalidate();
		streifen.repaint();
	}

	private void loeschen() {
		for (int i = 0; i < bilder.size(); i++) {
			if (bilder.get(i).isSelected()) {
				loeschen(i);
				return;
			}
		}
	}
}
