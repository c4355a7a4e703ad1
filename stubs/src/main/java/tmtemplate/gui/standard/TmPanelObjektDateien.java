// Replacement for the unavailable tmtemplate framework: the base of the panels that list the files of one object, copied into the data directory.
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * The files of object id are the rows of table tabNr with the object id in field idFeld and the stored name (in
 * &lt;data dir&gt;/verzName) in field idFeld + 1. Added and deleted files are stored at once.
 */
public abstract class TmPanelObjektDateien extends JPanel {

	protected final Controller controller;
	protected final File verz;
	/** The object's rows, in the order shown. */
	protected final List<DataboxZeile> zeilen = new ArrayList<>();
	private final int id;
	private final int tabNr;
	private final int tabIdx;
	private final int idFeld;
	private IListener listener;

	protected TmPanelObjektDateien(Controller controller, int id, int tabNr, int tabIdx, int idFeld, String verzName) {
		super(new BorderLayout());
		this.controller = controller;
		this.id = id;
		this.tabNr = tabNr;
		this.tabIdx = tabIdx;
		this.idFeld = idFeld;
		verz = new File(controller.getData().getVerz(), verzName);
	}

	/** Told after each file added or deleted. */
	public void setListener(IListener listener) {
		this.listener = listener;
	}

	/** A button named name that runs aktion. */
	protected JButton knopf(String text, String name, Runnable aktion) {
		JButton knopf = new JButton(controller.s(text));
		knopf.setName(name);
		knopf.addActionListener(e -> aktion.run());
		return knopf;
	}

	/** Reads the object's rows into zeilen and shows them. */
	protected void laden() {
		zeilen.clear();
		for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, tabIdx).getZeilen())
			if (zeile.get(idFeld).equals(String.valueOf(id)))
				zeilen.add(zeile);
		zeigen();
	}

	/** Shows zeilen. */
	protected abstract void zeigen();

	/** Copies a chosen file (filter null for all) into verz and stores its row, with the original name in field idFeld + 2 if mitName. */
	protected void hinzufuegen(FileFilter filter, boolean mitName) {
		JFileChooser chooser = new JFileChooser();
		if (filter != null)
			chooser.setFileFilter(filter);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File quelle = chooser.getSelectedFile();
		DataboxZeile zeile = controller.newDto();
		String name = zeile.getId() + "_" + quelle.getName();
		try {
			verz.mkdirs();
			Files.copy(quelle.toPath(), new File(verz, name).toPath());
		} catch (IOException e) {
			controller.showFehler(e);
			return;
		}
		zeile.set(idFeld, id);
		zeile.set(idFeld + 1, name);
		if (mitName)
			zeile.set(idFeld + 2, quelle.getName());
		controller.getData().add(tabNr, zeile);
		geaendert();
	}

	/** Deletes the row at index of zeilen and its file; a negative index does nothing. */
	protected void loeschen(int index) {
		if (index < 0)
			return;
		DataboxZeile zeile = zeilen.get(index);
		controller.getData().remove(tabNr, zeile);
		new File(verz, zeile.get(idFeld + 1)).delete();
		geaendert();
	}

	private void geaendert() {
		laden();
		if (listener != null)
			listener.updateListener(null);
	}
}
