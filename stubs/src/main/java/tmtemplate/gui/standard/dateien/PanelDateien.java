// Replacement for the unavailable tmtemplate framework: the files attached to an object, copied into the data directory.
package tmtemplate.gui.standard.dateien;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelObjektDateien;

/**
 * The attached files are the rows of table 10220 with the object id in field 1, the stored name (in
 * &lt;data dir&gt;/dateien) in field 2 and the original name in field 3.
 */
public class PanelDateien extends TmPanelObjektDateien {

	/** Tab title, translated by the last panel built. */
	public static String K_NAME = "dateien";

	private final DefaultListModel<String> listModel = new DefaultListModel<>();
	private final JList<String> liste = new JList<>(listModel);

	/** editPanel shows row (null while new); the files belong to id and are stored at once, apart from the panel's save. */
	public PanelDateien(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int id) {
		super(controller, id, 10220, 0, 1, "dateien");
		K_NAME = controller.s("dateien");

		liste.setName("dateien");
		liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(knopf("hinzufuegen", "dateiHinzufuegen", () -> hinzufuegen(null, true)));
		buttons.add(knopf("oeffnen", "dateiOeffnen", this::oeffnen));
		buttons.add(knopf("loeschen", "dateiLoeschen", () -> loeschen(liste.getSelectedIndex())));
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(liste), BorderLayout.CENTER);
		laden();
	}

	@Override
	protected void zeigen() {
		listModel.clear();
		for (DataboxZeile zeile : zeilen)
			listModel.addElement(zeile.get(3));
	}

	/** Opens the selected file with the system's program, or shows where it lies. */
	private void oeffnen() {
		int index = liste.getSelectedIndex();
		if (index < 0)
			return;
		File datei = new File(verz, zeilen.get(index).get(2));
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
}
